/*
 * Drives the app's account flows through Robolectric activities against a backend server fetched
 * once per class, then checks login state through LoginUtils and the local database's last sync
 * time. Each test starts from AppHost.launch, AppHost.menu or the punto oro screen, fills fields
 * with type, presses views with click or tap (tap also returns the activity AppHost reports next),
 * and reads alerts and dialogs through the Screens helpers. The Facebook profile comes from system
 * properties that facebook() sets and defaultFacebook() clears, and the static Facebook session is
 * reset around every test. E-mails and ids carry System.nanoTime so users left in the shared
 * backend by earlier tests never collide.
 */
package com.zenmeren.smrey.login;

import static com.zenmeren.smrey.AppHost.back;
import static com.zenmeren.smrey.Screens.alert;
import static com.zenmeren.smrey.Screens.dialog;
import static com.zenmeren.smrey.Screens.puntoOro;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.tr;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.widget.EditText;

import com.facebook.Session;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.MenuActivity;
import com.zenmeren.smrey.activities.SplashActivity;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.puntooro.ActivarPuntoOroActivity;
import com.zenmeren.smrey.puntooro.MiPuntoOroActivity;
import com.zenmeren.smrey.utils.LoginUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * The account jobs from the login screen against the backend stand-in: entering without an account,
 * login and password recovery, registration (photo, terms, card activation offered, menu), the
 * in-place upgrade of an anonymous user, Facebook, and logout from the card screen.
 */
public class AccountJobsTest extends AppTest {

	/**
	 * Shared by every test in the class; users added here stay for later tests, which is why each
	 * test makes its own unique e-mail.
	 */
	private static BackendServer backend;

	@BeforeClass
	public static void backendServer() throws Exception {
		// Runs once before any test, so every addUser call below goes to the same server instance.
		backend = AppHost.backend();
	}

	/** A new Facebook session: the login screens of earlier tests listen to the old one and would hear a sign-in. */
	@Before
	public void newFacebookSession() {
		ReflectionHelpers.setStaticField(Session.class, "activeSession", null);
	}

	/** The Facebook stand-in's default profile and session for the next test. */
	@After
	public void defaultFacebook() {
		// Clearing the session again after the test, then the three profile properties, leaves the
		// next test with the default profile unless it calls facebook() itself.
		newFacebookSession();
		System.clearProperty("facebook.user.id");
		System.clearProperty("facebook.user.name");
		System.clearProperty("facebook.user.email");
	}

	@Test
	public void entersWithoutAccount() throws Exception {
		// An account with no e-mail or Facebook id is added first; JSONObject.NULL stores explicit
		// nulls rather than leaving the keys out, and the later id comparison proves the new
		// anonymous user got a fresh, higher id instead of this one.
		long other = backend.addUser(new JSONObject().put("password", md5("x")).put("email", JSONObject.NULL).put("facebook_id", JSONObject.NULL));
		assertEquals(MenuActivity.class, AppHost.menu().getClass());
		assertTrue(LoginUtils.isCurrentUserAnonymous());
		assertTrue(LoginUtils.getCurrentUserID() > other);
		assertSynced();
	}

	@Test
	public void logsInAndRecoversPassword() throws Exception {
		String email = email("luis");
		// The server row holds the MD5 hex of the password, as md5() produces, while the form is
		// typed in plain text.
		long id = backend.addUser(new JSONObject().put("email", email).put("password", md5("clave1")).put("name", "Luis"));
		Activity login = tap(AppHost.launch(), R.id.main_login_login);
		// Prefixing "nadie" gives an address no user has, so the recovery request must fail with
		// USER_NOT_FOUND before the real address is tried.
		type(login, R.id.login_form_email, "nadie" + email);
		recover(login);
		alert(tr(R.string.TR_ERROR_CODACCOUNT_USER_NOT_FOUND));
		type(login, R.id.login_form_email, email);
		recover(login);
		alert(tr(R.string.TR_CORREO_ENVIADO_RECUPERAR_CONTRASENYA));
		// The checks run in this order: an empty password is refused locally, a wrong one by the
		// server, and only the right one reaches the menu.
		type(login, R.id.login_form_password, "");
		click(login, R.id.login_aceptar);
		alert(tr(R.string.TR_CONTRASENYA_OBLIGATORIA));
		type(login, R.id.login_form_password, "clave2");
		click(login, R.id.login_aceptar);
		alert(tr(R.string.TR_ERROR_CODACCOUNT_WRONG_PASSWORD));
		// The refused attempts must leave no one logged in.
		assertFalse(LoginUtils.isUserLogged());
		type(login, R.id.login_form_password, "clave1");
		assertEquals(MenuActivity.class, tap(login, R.id.login_aceptar).getClass());
		assertEquals(id, (long) LoginUtils.getCurrentUserID());
		assertSynced();
	}

	@Test
	public void registersWithPhotoThenCardActivationIsOfferedAndMenuOpens() throws Exception {
		Activity registro = tap(AppHost.launch(), R.id.main_login_register);
		String email = email("ana");
		form(registro, "Ana", email, "clave1");
		byte[] photo = accept(registro, 0);
		// The camera path of accept recreates the activity, so the old reference is stale and the
		// current top one is read back.
		registro = AppHost.top().get();
		Activity activar = AppHost.next(registro);
		// The -1 default makes a missing mode extra fail the comparison instead of passing
		// silently.
		assertEquals(ActivarPuntoOroActivity.FROM_REGISTER_MODE, activar.getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1));
		// Cancelling card activation returns RESULT_CANCELED to the registration screen, which
		// must then open the menu.
		back(registro, activar.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(MenuActivity.class, AppHost.next(registro).getClass());
		User user = LoginUtils.getCurrentUser();
		assertEquals(email, user.getEmail());
		assertFalse(LoginUtils.isCurrentUserAnonymous());
		assertPhotoServed(photo, user);
		assertSynced();
	}

	@Test
	public void registrationShowsTermsAndRefusesEmptyFieldAndTakenEmail() throws Exception {
		String taken = email("tomado");
		backend.addUser(new JSONObject().put("email", taken).put("password", md5("x")));
		Activity registro = tap(AppHost.launch(), R.id.main_login_register);
		Activity terms = tap(registro, R.id.register_form_condiciones_title);
		// The expected terms come from the same catalogue.json the server loads; Html.fromHtml
		// strips the markup so it compares with the plain text shown.
		String legal = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), StandardCharsets.UTF_8))
				.getJSONObject("tables").getJSONArray("app_info").getJSONObject(0).getString("legal_info");
		assertEquals(Html.fromHtml(legal).toString(), text(terms, R.id.condiciones_descripcion));
		back(registro, null, 0, null);
		// An empty name with an already-taken e-mail shows the name error, so the local check runs
		// before any server call.
		form(registro, "", taken, "clave1");
		click(registro, R.id.register_aceptar);
		alert(tr(R.string.TR_NOMBRE_OBLIGATORIO));
		form(registro, "Pepe", taken, "clave1");
		// Answering "later" sends the form without a photo; the server then refuses the duplicate
		// e-mail.
		accept(registro, -1);
		alert(tr(R.string.TR_ERROR_CODACCOUNT_USER_ALREADY_EXISTS));
		assertFalse(LoginUtils.isUserLogged());
	}

	@Test
	public void anonymousUserWhoRegistersIsUpgradedInPlace() throws Exception {
		Activity menu = AppHost.menu();
		Long anonymous = LoginUtils.getCurrentUserID();
		Activity registro = tap(AppHost.show(puntoOro(menu)), R.id.main_login_register);
		String email = email("marta");
		form(registro, "Marta", email, "clave1");
		// Source 1 is the gallery, which delivers its result to the same activity, so registro
		// stays valid here unlike the camera test.
		byte[] photo = accept(registro, 1);
		Activity activar = AppHost.next(registro);
		// An anonymous user who registers gets REGISTERED_MODE, whereas a fresh registration gets
		// FROM_REGISTER_MODE.
		assertEquals(ActivarPuntoOroActivity.REGISTERED_MODE, activar.getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1));
		User user = LoginUtils.getCurrentUser();
		// The same oid as before registering proves the anonymous user was updated rather than
		// replaced.
		assertEquals(anonymous, user.getOid());
		assertEquals(email, user.getEmail());
		assertFalse(LoginUtils.isCurrentUserAnonymous());
		assertPhotoServed(photo, user);
		assertSynced();
	}

	@Test
	public void logsInWithFacebook() throws Exception {
		Activity main = AppHost.launch();
		// The profile properties are set before the Facebook button is tapped.
		String id = facebook("eva");
		Activity activar = tap(main, R.id.main_login_facebook);
		assertEquals(ActivarPuntoOroActivity.FROM_REGISTER_MODE, activar.getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1));
		assertEquals(id, LoginUtils.getCurrentUser().getFacebookId());
		assertSynced();
		back(main, activar.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(MenuActivity.class, AppHost.next(main).getClass());
	}

	@Test
	public void anonymousUserIsUpgradedWithFacebook() throws Exception {
		Activity main = AppHost.show(puntoOro(AppHost.menu()));
		Long anonymous = LoginUtils.getCurrentUserID();
		String id = facebook("raul");
		tap(main, R.id.main_login_facebook);
		User user = LoginUtils.getCurrentUser();
		assertEquals(anonymous, user.getOid());
		assertEquals(id, user.getFacebookId());
		assertFalse(LoginUtils.isCurrentUserAnonymous());
		assertSynced();
	}

	/** The anonymous user cannot take the e-mail of an existing Facebook account: the app logs into that account. */
	@Test
	public void anonymousUserWithExistingFacebookAccountLogsIntoIt() throws Exception {
		Activity main = AppHost.show(puntoOro(AppHost.menu()));
		String id = facebook("sara");
		// An account already holding this profile's e-mail and Facebook id is added, so the
		// sign-in must end in that account.
		long existing = backend.addUser(new JSONObject().put("email", System.getProperty("facebook.user.email")).put("facebook_id", id).put("password", md5("fb")));
		tap(main, R.id.main_login_facebook);
		// The current id is the existing account's, not the anonymous user's.
		assertEquals(existing, (long) LoginUtils.getCurrentUserID());
		assertSynced();
	}

	@Test
	public void logsOutFromCardScreen() throws Exception {
		String email = email("olga");
		backend.addUser(new JSONObject().put("email", email).put("password", md5("clave1")));
		Activity login = tap(AppHost.launch(), R.id.main_login_login);
		type(login, R.id.login_form_email, email);
		type(login, R.id.login_form_password, "clave1");
		Activity menu = tap(login, R.id.login_aceptar);
		// A card saved locally for the logged-in user precedes the check that the punto oro entry
		// opens MiPuntoOroActivity.
		UserCard card = new UserCard();
		card.setNumber("2000000000015");
		card.setName("Olga");
		card.setUser(LoginUtils.getCurrentUser());
		card.save();
		Activity cardScreen = AppHost.show(puntoOro(menu));
		assertEquals(MiPuntoOroActivity.class, cardScreen.getClass());
		shadowOf(cardScreen).clickMenuItem(R.id.menu_logout);
		// The neutral button confirms the logout; idling the main looper then runs the work it
		// posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(LoginUtils.isUserLogged());
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// Logout schedules an alarm whose saved intent must restart at SplashActivity, and the
		// process is then killed.
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(cardScreen.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private static void recover(Activity login) {
		click(login, R.id.login_forgot_password);
		// The positive button confirms the recovery dialog, which sends whatever e-mail is typed
		// in the form at that moment.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static void form(Activity registro, String name, String email, String password) {
		type(registro, R.id.register_form_name, name);
		type(registro, R.id.register_form_email, email);
		type(registro, R.id.register_form_password, password);
	}

	/**
	 * Accepts the form and answers the photo question: later (-1), or a photo from the camera (0) or gallery (1);
	 * returns the photo's bytes.
	 */
	private static byte[] accept(Activity registro, int source) {
		click(registro, R.id.register_aceptar);
		// Idling the main looper lets the posted fragment transaction show the TAKE_PHOTO dialog
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment ask = dialog(registro, "TAKE_PHOTO");
		ask.getDialog().findViewById(source < 0 ? R.id.take_photo_later : R.id.take_photo_take).performClick();
		if (source < 0) {
			return null;
		}
		// The chooser's item index equals source: 0 for the camera, 1 for the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		Intent pick = shadowOf(registro).getNextStartedActivity();
		// The camera app writes its photo to the address it is given; the gallery gives a file's.
		Uri image = source == 0 ? (Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(new File(registro.getFilesDir(), "picked.png"));
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// An 8 by 6 blank PNG is written to the chosen address, and the same bytes are returned so
		// they can later be compared with the server's copy.
		try (OutputStream out = registro.getContentResolver().openOutputStream(image)) {
			ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", photo);
			out.write(photo.toByteArray());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		if (source == 0) {
			// The screen is turned while the camera app is open: the new one gets the photo.
			shadowOf(AppHost.top().recreate().get()).callOnActivityResult(1004, Activity.RESULT_OK, null);
		} else {
			// The gallery answer carries the image address as the result's data and goes to the
			// same activity.
			shadowOf(registro).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		}
		return photo.toByteArray();
	}

	private static void assertPhotoServed(byte[] photo, User user) throws Exception {
		// The icon URL stored on the user must serve exactly the bytes written during
		// registration.
		try (InputStream in = new URL(user.getIcon()).openStream()) {
			assertArrayEquals(photo, in.readAllBytes());
		}
	}

	/** The sync with the user's id and protected password was accepted by the server. */
	private static void assertSynced() {
		assertNotNull(SMReyApplication.getInstance().getAppDatabase().getLastSync());
	}

	private static Activity tap(Activity activity, int id) {
		click(activity, id);
		// Returns the activity AppHost reports after the click, such as the screen the button
		// opened.
		return AppHost.next(activity);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String email(String who) {
		return who + System.nanoTime() + "@example.com";
	}

	/** The profile the Facebook stand-in signs in with; returns its id. */
	private static String facebook(String who) {
		// nanoTime also gives a distinct Facebook id for each call.
		String id = String.valueOf(System.nanoTime());
		System.setProperty("facebook.user.id", id);
		System.setProperty("facebook.user.name", who);
		System.setProperty("facebook.user.email", email(who));
		return id;
	}

	private static String md5(String text) throws Exception {
		// The 16-byte digest becomes a positive BigInteger through signum 1, and %032x pads it to
		// 32 hex digits, so a digest starting with byte 0x0f yields "0f…" rather than losing the
		// leading zero.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}
}
