/*
 * Drives the Punto Oro screens end to end under Robolectric, against the backend's card and
 * account services. Each test logs in a fresh user, opens the feature through the menu, and
 * asserts on views, toasts, dialogs and the user that LoginUtils stores. Card checks, photo
 * uploads and syncs finish asynchronously, so the helpers follow one pattern: act on the screen,
 * then poll with await while AppHost idles. myCard chains login, activation and the menu's result
 * so that a test can start on the card screen. activate and toast both fill the form through type,
 * and differ only in what they wait for afterwards.
 */
package com.zenmeren.smrey.puntooro;

import static com.zenmeren.smrey.AppHost.back;
import static com.zenmeren.smrey.Screens.alert;
import static com.zenmeren.smrey.Screens.login;
import static com.zenmeren.smrey.Screens.puntoOro;
import static com.zenmeren.smrey.Screens.started;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.tr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.login.MainLoginActivity;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.utils.LoginUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Punto Oro from the menu's option, against the backend stand-in's cards: activation, my card with its
 * barcode, points and photo, the list of my cards, help and rules.
 */
public class PuntoOroTest extends AppTest {

	/**
	 * Card numbers checked against the backend's "cards" list. The tests activate MARIA with ID
	 * number 8-765-4321 and LUIS with 8-222-3333. UNKNOWN matches no card, so the card services
	 * answer it with "Tarjeta no encontrada".
	 */
	private static final String MARIA = "2000000000015", LUIS = "2000000000039", UNKNOWN = "2000000000046";

	@Test
	public void menuOptionLeadsEachUserToTheirScreen() throws Exception {
		// With no session, the menu's option opens the login screen, flagged as coming from
		// anonymous use, instead of Punto Oro.
		Activity entry = AppHost.show(puntoOro(AppHost.menu()));
		assertEquals(MainLoginActivity.class, entry.getClass());
		assertTrue(entry.getIntent().getBooleanExtra("KEY_LOGIN_FROM_ANONYMOUS", false));
		JSONObject user = user();
		Activity menu = login(entry, user);
		// Once logged in with no card yet, the same option leads to activation.
		Intent request = puntoOro(menu);
		Activity activar = AppHost.show(request);
		assertEquals(ActivarPuntoOroActivity.class, activar.getClass());
		// Its header's photo, refused by the account service (password changed elsewhere): error shown, user kept.
		user.put("password", MD5Utils.calculateMD5("otra"));
		pickPhoto(activar, R.id.punto_oro_activar_image_container);
		alert(tr(R.string.TR_ERROR_CODACCOUNT_WRONG_PASSWORD));
		assertNull(LoginUtils.getCurrentUser().getIconLocalPath());
		// Activation still succeeds after the refused photo, because /validate-card checks only
		// the card number and ID number, not the account password.
		activate(activar, MARIA, "8-765-4321");
		// Hands activation's result code back to the menu as the answer to its request, which
		// moves the menu on to my card.
		back(menu, request, shadowOf(activar).getResultCode(), null);
		assertEquals(MiPuntoOroActivity.class, AppHost.next(menu).getClass());
		// Chosen again, the option goes straight to my card, since the user now has one.
		assertEquals(MiPuntoOroActivity.class, AppHost.show(puntoOro(menu)).getClass());
	}

	@Test
	public void activationChecksTheCardWithTheServerAndSyncsIt() throws Exception {
		Activity activar = AppHost.show(puntoOro(login(AppHost.launch(), user())));
		// Each refusal answers with a toast: empty card number, empty ID number, a number no card
		// has, and María's number with an ID number that does not match it.
		assertEquals(tr(R.string.TR_NUM_TARJETA_OBLIGATORIO), toast(activar, "", "8-765-4321"));
		assertEquals(tr(R.string.TR_NUM_CEDULA_OBLIGATORIO), toast(activar, MARIA, ""));
		assertEquals(tr(R.string.TR_ERROR_ACTIVAR_PUNTO_ORO), toast(activar, UNKNOWN, "8-765-4321"));
		assertEquals(tr(R.string.TR_ERROR_ACTIVAR_PUNTO_ORO), toast(activar, MARIA, "8-000-0000"));
		// Refusals keep the screen open and store no card for the user.
		assertFalse(activar.isFinishing());
		assertTrue(LoginUtils.getCurrentUser().getUserCards().isEmpty());
		// The number scanned, the ID number typed.
		CaptureActivity.setNextScan(MARIA);
		// Empty strings clear both fields, so the card number can only come from the scan.
		type(activar, "", "");
		activar.findViewById(R.id.punto_oro_activar_scanner).performClick();
		// started() returns the intent the scanner button launched; showing it runs the scanner,
		// which was primed with setNextScan.
		Intent scan = started();
		Activity scanner = AppHost.show(scan);
		// Returns the scanner's result code and intent to activation, which puts the scanned
		// number into its field.
		back(activar, scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		// A null number keeps the scanned one in the field, so only the ID number is typed.
		activate(activar, null, "8-765-4321");
		// The activated card becomes the current one, with the owner's name from /validate-card
		// and the ID number as its password.
		UserCard card = LoginUtils.getCurrentUserCard();
		assertEquals(MARIA, card.getNumber());
		assertEquals("María Pérez", card.getName());
		assertEquals("8-765-4321", card.getPassword());
		// The periodic sync uploads it: the server gives it its id.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		await(() -> LoginUtils.getCurrentUser().getUserCards().get(0).getOid() > 0);
	}

	@Test
	public void myCardShowsBarcodeAndPointsAndUpdatesThePhoto() throws Exception {
		JSONObject user = user();
		// myCard leaves the user on my card with María's card activated.
		Activity mine = myCard(user);
		// Points arrive later from /retrieve-card-points, and the field stays empty until then.
		await(() -> text(mine, R.id.mi_punto_oro_points).length() > 0);
		assertEquals("12,500", text(mine, R.id.mi_punto_oro_points));
		assertEquals("Cliente Oro (titular)", text(mine, R.id.mi_punto_oro_cardtype));
		assertEquals("María Pérez", text(mine, R.id.mi_punto_oro_cardname));
		// Decoding the bitmap with ZXing proves it encodes the card number, not just that an image
		// is shown. The ARGB pixels feed an RGBLuminanceSource, HybridBinarizer turns that into a
		// black-and-white matrix, and MultiFormatReader tries every format it knows.
		Bitmap barcode = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.mi_punto_oro_barcode)).getDrawable()).getBitmap();
		int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
		barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels);
		assertEquals(MARIA, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
		// Tapping the barcode opens a dialog. It is dismissed again so that later dialog lookups
		// find the right latest one.
		mine.findViewById(R.id.mi_punto_oro_barcode_container).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// A photo from the gallery goes to the account service, which serves it as the user's icon.
		pickPhoto(mine, R.id.mi_punto_oro_user_image_container);
		// The app receives the icon as an absolute URL of the server, while the account's "icon"
		// field holds the /files/ path, so endsWith compares the two.
		await(() -> LoginUtils.getCurrentUser().getIcon() != null);
		assertTrue(LoginUtils.getCurrentUser().getIcon().endsWith(user.getString("icon")));
		// Refused (the password was changed elsewhere): the error shows and the stored user stays as it was.
		String photo = LoginUtils.getCurrentUser().getIconLocalPath();
		// Only the account's password changes; the app still sends the old MD5, so
		// /coaf-update-user answers with the wrong-password error.
		user.put("password", MD5Utils.calculateMD5("otra"));
		pickPhoto(mine, R.id.mi_punto_oro_user_image_container);
		alert(tr(R.string.TR_ERROR_CODACCOUNT_WRONG_PASSWORD));
		assertEquals(photo, LoginUtils.getCurrentUser().getIconLocalPath());
	}

	@Test
	public void myCardsListAddsChoosesAndDeletes() throws Exception {
		Activity mine = myCard(user());
		// The add-card button opens the list of the user's cards.
		mine.findViewById(R.id.mi_punto_oro_anyadir_tarjeta).performClick();
		Activity list = AppHost.next(mine);
		// The list's add item starts activation for a result.
		shadowOf(list).clickMenuItem(R.id.menu_add);
		Intent request = started();
		Activity activar = AppHost.show(request);
		// María's card already belongs to this user, so activating it again is refused with a
		// toast.
		assertEquals(tr(R.string.TR_TARJETA_YA_ACTIVADA), toast(activar, MARIA, "8-765-4321"));
		activate(activar, LUIS, "8-222-3333");
		// The list receives activation's result and now holds both cards, while the current card
		// stays María's.
		back(list, request, shadowOf(activar).getResultCode(), null);
		ListView cards = list.findViewById(R.id.tarjetas_list);
		assertEquals(2, cards.getAdapter().getCount());
		assertEquals(MARIA, LoginUtils.getCurrentUserCard().getNumber());
		// Chosen: current card, and my card shows it, held by another.
		cards.performItemClick(null, position(cards, LUIS), 0);
		assertTrue(list.isFinishing());
		// The list finished after the choice, so my card resumes and shows the newly chosen card.
		back(mine, null, 0, null);
		// The type text only changes once the points reply for Luis's card arrives, hence the
		// await.
		await(() -> text(mine, R.id.mi_punto_oro_cardtype).contains("no titular"));
		assertEquals("Cliente Oro (no titular). Titular: María Pérez", text(mine, R.id.mi_punto_oro_cardtype));
		assertEquals("Luis Pérez", text(mine, R.id.mi_punto_oro_cardname));
		// Deleted after confirming.
		mine.findViewById(R.id.mi_punto_oro_anyadir_tarjeta).performClick();
		// The earlier list finished, so a new one is opened to delete from.
		ListView again = AppHost.next(mine).findViewById(R.id.tarjetas_list);
		// A long press asks for confirmation, and the neutral button is the one that confirms the
		// delete.
		again.getOnItemLongClickListener().onItemLongClick(again, null, position(again, MARIA), 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the main looper lets the delete and the list refresh run before the count is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, again.getAdapter().getCount());
		assertEquals(LUIS, ((UserCard) again.getAdapter().getItem(0)).getNumber());
	}

	@Test
	public void pointsOfACardTheServerDoesNotKnow() throws Exception {
		Activity menu = login(AppHost.launch(), user());
		// A card that the server does not know is saved straight into the local store, bypassing
		// activation, which would refuse it.
		UserCard card = new UserCard();
		card.setUser(LoginUtils.getCurrentUser());
		card.setNumber(UNKNOWN);
		card.setPassword("8-765-4321");
		card.save();
		// The count is taken before opening, so await waits for a toast from this screen rather
		// than an earlier one.
		int shown = ShadowToast.shownToastCount();
		Activity mine = AppHost.show(puntoOro(menu));
		// The points request fails with the server's own message, which the screen shows as it is,
		// leaving the points blank.
		await(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("Tarjeta no encontrada: " + UNKNOWN, ShadowToast.getTextOfLatestToast());
		assertEquals("", text(mine, R.id.mi_punto_oro_points));
	}

	@Test
	public void helpThenRulesThenBackToHelp() throws Exception {
		Activity activar = AppHost.show(puntoOro(login(AppHost.launch(), user())));
		// The info menu item opens the help screen.
		shadowOf(activar).clickMenuItem(R.id.menu_activa_info);
		Activity help = AppHost.next(activar);
		assertTrue(text(help, R.id.punto_oro_ayuda_descripcion).contains("acumulas puntos en cada compra"));
		// The rules button swaps the description text in place rather than opening another screen.
		help.findViewById(R.id.punto_oro_ayuda_reglamento).performClick();
		assertTrue(text(help, R.id.punto_oro_ayuda_descripcion).startsWith("Reglamento Punto Oro"));
		// Back from the rules returns to the help text instead of closing the screen.
		help.onBackPressed();
		assertFalse(help.isFinishing());
		assertTrue(text(help, R.id.punto_oro_ayuda_descripcion).contains("acumulas puntos en cada compra"));
	}

	private static JSONObject user() throws Exception {
		// System.nanoTime makes each e-mail new, because /coaf-user-register refuses an e-mail it
		// already has. The password is the MD5 of "clave", since the services compare protected
		// passwords.
		return new JSONObject().put("email", "po" + System.nanoTime() + "@example.com").put("password", MD5Utils.calculateMD5("clave")).put("name", "Ana");
	}

	/** My card of a user who logs in and activates María's card from the menu. */
	private static Activity myCard(JSONObject user) throws Exception {
		Activity menu = login(AppHost.launch(), user);
		Intent request = puntoOro(menu);
		Activity activar = AppHost.show(request);
		activate(activar, MARIA, "8-765-4321");
		back(menu, request, shadowOf(activar).getResultCode(), null);
		return AppHost.next(menu);
	}

	/** Fills the activation form (null keeps a field) and accepts; waits until the screen closes with OK. */
	private static void activate(Activity activar, String number, String idNumber) {
		type(activar, number, idNumber);
		activar.findViewById(R.id.punto_oro_activar_activar).performClick();
		// The card check answers asynchronously, so the screen finishes only some time after the
		// tap.
		await(activar::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activar).getResultCode());
	}

	/** Fills the activation form and accepts; returns the text of the toast that answers. */
	private static String toast(Activity activar, String number, String idNumber) {
		// Counting first makes sure the latest toast is the one answering this tap.
		int shown = ShadowToast.shownToastCount();
		type(activar, number, idNumber);
		activar.findViewById(R.id.punto_oro_activar_activar).performClick();
		await(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(Activity activar, String number, String idNumber) {
		// A null number leaves the field as it is, for example already filled by the scanner; the
		// ID number is always set.
		if (number != null) {
			((EditText) activar.findViewById(R.id.punto_oro_activar_num_tarjeta)).setText(number);
		}
		((EditText) activar.findViewById(R.id.punto_oro_activar_cedula)).setText(idNumber);
	}

	/** Taps the photo and picks an image from the gallery. */
	private static void pickPhoto(Activity screen, int photo) {
		screen.findViewById(photo).performClick();
		// Item 1 of the photo source dialog is the gallery, whose intent started() then returns.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = started();
		// Answers the gallery request with a PNG from the backend's files folder as the picked
		// image.
		back(screen, gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/backend/files/help_1.png").getAbsoluteFile())));
	}

	private static int position(ListView cards, String number) {
		// Linear search over the adapter; a missing number fails the test instead of returning a
		// position.
		for (int i = 0; i < cards.getAdapter().getCount(); i++) {
			if (number.equals(((UserCard) cards.getAdapter().getItem(i)).getNumber())) {
				return i;
			}
		}
		throw new AssertionError("No card " + number);
	}

	private static void await(BooleanSupplier condition) {
		// The condition is checked before any idling, so a condition that already holds returns at
		// once. Otherwise it polls for up to 20 seconds of wall-clock time, idling AppHost 50 ms
		// per round so background work and posted tasks can finish, and fails with "Timed out".
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean();) {
			assertTrue("Timed out", System.currentTimeMillis() < end);
			AppHost.idle(50);
		}
	}
}
