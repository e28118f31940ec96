package com.zenmeren.smrey.sugerencias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.SuggestionType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/**
 * The suggestions form, sent by SuggestionService to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SugerenciasTest {

	@BeforeClass
	public static void host() throws Exception {
		AppHost.backend();
	}

	@After
	public void endProcess() {
		AppHost.newProcess();
	}

	@Test
	public void sendsTheFormWithItsPhotoAsTyped() throws Exception {
		Activity form = form();
		form.findViewById(R.id.sugerencias_btadjutar).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		File photo = new File("stubs/backend/files/product_1.png");
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		send(form, "cliente@correo.es", "Más café en la tienda, señor: ¡gracias!", 2);

		AlertDialog done = waitFor(R.string.TR_ENVIO_SUGERENCIA_OK);
		List<JSONObject> received = AppHost.backend().getSuggestions();
		JSONObject suggestion = received.get(received.size() - 1);
		assertEquals("Más café en la tienda, señor: ¡gracias!", suggestion.getString("text"));
		assertEquals("cliente@correo.es", suggestion.getString("user_email"));
		assertEquals(String.valueOf(((SuggestionType) form.findViewById(R.id.sugerencias_tipo).getTag()).getOid()), suggestion.getString("suggestion_type_id"));
		assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(photo.toPath())), suggestion.getString("attachment_data"));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle(0);
		assertTrue(form.isFinishing());
	}

	@Test
	public void refusesAnEmptyTextAndTellsWhenTheServerIsDown() throws Exception {
		Activity form = form();
		int sent = AppHost.backend().getSuggestions().size();
		send(form, "cliente@correo.es", "", 0);
		assertEquals(I18nUtils.getTranslatedResource(R.string.TR_SUGERENCIA_OBLIGATORIA), ShadowToast.getTextOfLatestToast());

		// Server down: the service's address names a loopback port nobody listens on.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket.close();
		SMReyApplication.getCurrent().getSuggestionService().setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/send-suggestion");
		send(form, "cliente@correo.es", "Hola", 0);
		for (int i = 0; i < 200 && !I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_KO).equals(ShadowToast.getTextOfLatestToast()); i++) {
			AppHost.idle(50);
		}
		assertEquals(I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_KO), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(sent, AppHost.backend().getSuggestions().size());
	}

	/** Opens the form from the menu, entering without an account. */
	private static Activity form() {
		Activity menu = AppHost.menu();
		GridView grid = (GridView) menu.findViewById(R.id.main_menu_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if ("MENU_SUGERENCIAS".equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(null, i, i);
			}
		}
		return AppHost.next(menu);
	}

	/** Types the e-mail and the text, picks the type at that position and taps send. */
	private static void send(Activity form, String email, String text, int type) {
		((EditText) form.findViewById(R.id.sugerencias_email)).setText(email);
		((EditText) form.findViewById(R.id.sugerencias_texto)).setText(text);
		form.findViewById(R.id.sugerencias_tipo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
		form.findViewById(R.id.sugerencias_enviar).performClick();
	}

	private static AlertDialog waitFor(int message) {
		for (int i = 0; i < 200; i++) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing() && I18nUtils.getTranslatedResource(message).equals(String.valueOf(shadowOf(dialog).getMessage()))) {
				return dialog;
			}
			AppHost.idle(50);
		}
		throw new AssertionError("No dialog " + I18nUtils.getTranslatedResource(message));
	}
}
