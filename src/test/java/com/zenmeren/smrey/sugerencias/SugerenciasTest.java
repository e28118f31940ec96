/*
 * Fills the suggestions form, reached from the menu without signing in, and checks what the
 * backend's /send-suggestion receives. The form and send helpers hold the steps every case shares.
 * The backend keeps each parsed multipart request in arrival order, so the last entry is the one
 * just sent. The failure case points SuggestionService at a closed loopback port, which yields a
 * connection error instead of any reply.
 */
package com.zenmeren.smrey.sugerencias;

import static com.zenmeren.smrey.Screens.alert;
import static com.zenmeren.smrey.Screens.menuClick;
import static com.zenmeren.smrey.Screens.tr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.SuggestionType;

import org.json.JSONObject;
import org.junit.Test;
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
public class SugerenciasTest extends AppTest {

	@Test
	public void sendsTheFormWithItsPhotoAsTyped() throws Exception {
		Activity form = form();
		form.findViewById(R.id.sugerencias_btadjutar).performClick();
		// Item 1 of the attach dialog is the gallery; its request is answered as the form's
		// activity result, carrying the PNG's file URI.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		File photo = new File("stubs/backend/files/product_1.png");
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Accented letters and inverted punctuation check that the text part keeps its charset
		// from form to backend.
		send(form, "cliente@correo.es", "Más café en la tienda, señor: ¡gracias!", 2);

		AlertDialog done = alert(tr(R.string.TR_ENVIO_SUGERENCIA_OK));
		List<JSONObject> received = AppHost.backend().getSuggestions();
		// The last element is the newest, since the backend appends suggestions in arrival order.
		JSONObject suggestion = received.get(received.size() - 1);
		assertEquals("Más café en la tienda, señor: ¡gracias!", suggestion.getString("text"));
		assertEquals("cliente@correo.es", suggestion.getString("user_email"));
		// The chosen type is the SuggestionType kept as the type view's tag, and its oid is sent
		// as text.
		assertEquals(String.valueOf(((SuggestionType) form.findViewById(R.id.sugerencias_tipo).getTag()).getOid()), suggestion.getString("suggestion_type_id"));
		// The attachment's bytes must equal the file's, compared in Base64 as the backend stores
		// them.
		assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(photo.toPath())), suggestion.getString("attachment_data"));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// One idle pass lets the dialog's click handler finish the form.
		AppHost.idle(0);
		assertTrue(form.isFinishing());
	}

	@Test
	public void refusesAnEmptyTextAndTellsWhenTheServerIsDown() throws Exception {
		Activity form = form();
		// The count is taken first so that the test can show the rejected sends add nothing.
		int sent = AppHost.backend().getSuggestions().size();
		send(form, "cliente@correo.es", "", 0);
		assertEquals(tr(R.string.TR_SUGERENCIA_OBLIGATORIA), ShadowToast.getTextOfLatestToast());

		// Server down: the service's address names a loopback port nobody listens on.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket.close();
		SMReyApplication.getCurrent().getSuggestionService().setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/send-suggestion");
		send(form, "cliente@correo.es", "Hola", 0);
		// Up to 200 rounds of 50 ms, about 10 seconds, while the failed send reports back.
		for (int i = 0; i < 200 && !tr(R.string.TR_ENVIO_SUGERENCIA_KO).equals(ShadowToast.getTextOfLatestToast()); i++) {
			AppHost.idle(50);
		}
		assertEquals(tr(R.string.TR_ENVIO_SUGERENCIA_KO), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(sent, AppHost.backend().getSuggestions().size());
	}

	/** Opens the form from the menu, entering without an account. */
	private static Activity form() {
		Activity menu = AppHost.menu();
		menuClick(menu, "MENU_SUGERENCIAS");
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
}
