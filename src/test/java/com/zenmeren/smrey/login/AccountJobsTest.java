package com.zenmeren.smrey.login;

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
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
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

	private static BackendServer backend;

	@BeforeClass
	public static void backendServer() throws Exception {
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
		newFacebookSession();
		System.clearProperty("facebook.user.id");
		System.clearProperty("facebook.user.name");
		System.clearProperty("facebook.user.email");
	}

	@Test
	public void entersWithoutAccount() throws Exception {
		long other = backend.addUser(new JSONObject().put("password", md5("x")).put("email", JSONObject.NULL).put("facebook_id", JSONObject.NULL));
		assertEquals(MenuActivity.class, AppHost.menu().getClass());
		assertTrue(LoginUtils.isCurrentUserAnonymous());
		assertTrue(LoginUtils.getCurrentUserID() > other);
		assertSynced();
	}

	@Test
	public void logsInAndRecoversPassword() throws Exception {
		String email = email("luis");
		long id = backend.addUser(new JSONObject().put("email", email).put("password", md5("clave1")).put("name", "Luis"));
		Activity login = tap(AppHost.launch(), R.id.main_login_login);
		type(login, R.id.login_form_email, "nadie" + email);
		assertEquals(tr(R.string.TR_ERROR_CODACCOUNT_USER_NOT_FOUND), alert(() -> recover(login)));
		type(login, R.id.login_form_email, email);
		assertEquals(tr(R.string.TR_CORREO_ENVIADO_RECUPERAR_CONTRASENYA), alert(() -> recover(login)));
		type(login, R.id.login_form_password, "");
		assertEquals(tr(R.string.TR_CONTRASENYA_OBLIGATORIA), alert(() -> click(login, R.id.login_aceptar)));
		type(login, R.id.login_form_password, "clave2");
		assertEquals(tr(R.string.TR_ERROR_CODACCOUNT_WRONG_PASSWORD), alert(() -> click(login, R.id.login_aceptar)));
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
		File photo = accept(registro, 0);
		Activity activar = AppHost.next(registro);
		assertEquals(ActivarPuntoOroActivity.FROM_REGISTER_MODE, activar.getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1));
		back(registro, activar);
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
		String legal = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), StandardCharsets.UTF_8))
				.getJSONObject("tables").getJSONArray("app_info").getJSONObject(0).getString("legal_info");
		assertEquals(Html.fromHtml(legal).toString(), text(terms, R.id.condiciones_descripcion));
		form(registro, "", taken, "clave1");
		assertEquals(tr(R.string.TR_NOMBRE_OBLIGATORIO), alert(() -> click(registro, R.id.register_aceptar)));
		form(registro, "Pepe", taken, "clave1");
		assertEquals(tr(R.string.TR_ERROR_CODACCOUNT_USER_ALREADY_EXISTS), alert(() -> accept(registro, -1)));
		assertFalse(LoginUtils.isUserLogged());
	}

	@Test
	public void anonymousUserWhoRegistersIsUpgradedInPlace() throws Exception {
		Activity menu = AppHost.menu();
		Long anonymous = LoginUtils.getCurrentUserID();
		Activity registro = tap(AppHost.show(puntoOro(menu)), R.id.main_login_register);
		String email = email("marta");
		form(registro, "Marta", email, "clave1");
		File photo = accept(registro, 1);
		Activity activar = AppHost.next(registro);
		assertEquals(ActivarPuntoOroActivity.REGISTERED_MODE, activar.getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1));
		User user = LoginUtils.getCurrentUser();
		assertEquals(anonymous, user.getOid());
		assertEquals(email, user.getEmail());
		assertFalse(LoginUtils.isCurrentUserAnonymous());
		assertPhotoServed(photo, user);
		assertSynced();
	}

	@Test
	public void logsInWithFacebook() throws Exception {
		Activity main = AppHost.launch();
		String id = facebook("eva");
		Activity activar = tap(main, R.id.main_login_facebook);
		assertEquals(ActivarPuntoOroActivity.FROM_REGISTER_MODE, activar.getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1));
		assertEquals(id, LoginUtils.getCurrentUser().getFacebookId());
		assertSynced();
		back(main, activar);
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
		long existing = backend.addUser(new JSONObject().put("email", System.getProperty("facebook.user.email")).put("facebook_id", id).put("password", md5("fb")));
		tap(main, R.id.main_login_facebook);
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
		UserCard card = new UserCard();
		card.setNumber("2000000000015");
		card.setName("Olga");
		card.setUser(LoginUtils.getCurrentUser());
		card.save();
		Activity cardScreen = AppHost.show(puntoOro(menu));
		assertEquals(MiPuntoOroActivity.class, cardScreen.getClass());
		shadowOf(cardScreen).clickMenuItem(R.id.menu_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(LoginUtils.isUserLogged());
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(cardScreen.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * The device's media scanner, asked by the framework about the camera's output file (target SDK < 30): it
	 * names the file (arg) by its own Uri, which the camera then gets.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Leaves the card activation with back: its result goes to the screen that asked for it, if still open. */
	private static void back(Activity caller, Activity activar) {
		assertFalse(caller.isFinishing());
		shadowOf(caller).receiveResult(activar.getIntent(), Activity.RESULT_CANCELED, null);
	}

	private static void recover(Activity login) {
		click(login, R.id.login_forgot_password);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static void form(Activity registro, String name, String email, String password) {
		type(registro, R.id.register_form_name, name);
		type(registro, R.id.register_form_email, email);
		type(registro, R.id.register_form_password, password);
	}

	/** Accepts the form and answers the photo question: later (-1), or a photo from the camera (0) or gallery (1). */
	private static File accept(Activity registro, int source) {
		click(registro, R.id.register_aceptar);
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment ask = dialog(registro, "TAKE_PHOTO");
		ask.getDialog().findViewById(source < 0 ? R.id.take_photo_later : R.id.take_photo_take).performClick();
		if (source < 0) {
			return null;
		}
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		Intent pick = shadowOf(registro).getNextStartedActivity();
		Uri image = source == 0 ? (Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(new File(registro.getFilesDir(), "picked.png"));
		try {
			ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(image.getPath()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(registro).receiveResult(pick, Activity.RESULT_OK, source == 0 ? null : new Intent().setData(image));
		return new File(image.getPath());
	}

	private static void assertPhotoServed(File photo, User user) throws Exception {
		try (InputStream in = new URL(user.getIcon()).openStream()) {
			assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
		}
	}

	/** The sync with the user's id and protected password was accepted by the server. */
	private static void assertSynced() {
		assertNotNull(SMReyApplication.getInstance().getAppDatabase().getLastSync());
	}

	/** Runs the action and the looper until the app shows an alert; returns its message. */
	private static String alert(Runnable action) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			AppHost.idle(50);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != before && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				return String.valueOf(shadowOf(dialog).getMessage());
			}
		}
		throw new AssertionError("No alert shown");
	}

	private static Activity tap(Activity activity, int id) {
		click(activity, id);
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
		String id = String.valueOf(System.nanoTime());
		System.setProperty("facebook.user.id", id);
		System.setProperty("facebook.user.name", who);
		System.setProperty("facebook.user.email", email(who));
		return id;
	}

	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}
}
