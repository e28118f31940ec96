/*
 * Exercises push handling and synchronization against the backend server that AppHost provides.
 * The sync test first creates and logs in a fresh user and registers a counting listener on the
 * sync manager. It then moves the main looper's clock to fire periodic syncs, stops the top
 * activity to trigger an upload, and restarts it. The two push tests deliver payloads built by
 * push. With a screen shown, the push is answered through an alert whose neutral button opens the
 * item. With the screen off, it is answered through a status bar notification whose saved intent
 * is replayed. syncs is the state shared by countSyncs, waitForSyncs and the assertions.
 */
package com.zenmeren.smrey.notifications;

import static com.zenmeren.smrey.Screens.alert;
import static com.zenmeren.smrey.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.EditText;

import com.parse.PushService;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.mdf.sync.synchronizationmanager.ISynchronizationManagerListener;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.MenuActivity;
import com.zenmeren.smrey.activities.WebActivity;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.productos.ProductDetailActivity;
import com.zenmeren.smrey.promos.PromocionesDetalleActivity;
import com.zenmeren.smrey.recetas.RecetasDetalleActivity;
import com.zenmeren.smrey.ubicacion.UbicacionActivity;
import com.zenmeren.smrey.utils.LoginUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/**
 * Push messages (in the app and from the status bar) and the synchronizations: after login,
 * periodic, and the upload when the app leaves the foreground. Screens are shown with the lifecycle
 * a device gives them (the one below is paused and stopped), since the app's foreground state and
 * its in-app push receiver follow it.
 */
public class PushAndSyncTest extends AppTest {

	/**
	 * Incremented by the proxy listener from countSyncs. It is an instance field, and JUnit
	 * creates a new instance for each test, so each test method starts counting from zero.
	 */
	private final AtomicInteger syncs = new AtomicInteger();

	@Test
	public void syncsAfterLoginThenPeriodicallyAndUploadsWhenLeaving() throws Exception {
		BackendServer backend = AppHost.backend();
		// The nanoTime suffix keeps the address unique each time the test adds a user to the
		// backend.
		String email = "sync" + System.nanoTime() + "@correo.es";
		// The backend row holds the MD5 hash of the password, while the form below types the plain
		// "clave".
		backend.addUser(new JSONObject().put("email", email).put("password", MD5Utils.calculateMD5("clave")).put("name", "Sara"));
		Activity main = AppHost.launch();
		main.findViewById(R.id.main_login_login).performClick();
		Activity login = AppHost.next(main);
		((EditText) login.findViewById(R.id.login_form_email)).setText(email);
		((EditText) login.findViewById(R.id.login_form_password)).setText("clave");
		login.findViewById(R.id.login_aceptar).performClick();
		assertEquals(MenuActivity.class, AppHost.next(login).getClass());
		// Login clears the last sync: the manual sync after it recorded a new one.
		assertNotNull(SMReyApplication.getCurrent().getAppDatabase().getLastSync());
		// Registered only after the login sync, so the count starts at 0 for the periodic syncs.
		countSyncs();

		// The current interval is read before the backend changes, so the finally block can put it
		// back and the first periodic sync can be timed against it.
		int frequency = AppInfoTable.getCurrent().getApplicationInfoTimeBetweenSynchronizations();
		// The backend now says 600 seconds, but the app only learns this at its next sync.
		backend.saveRow("app_info", new JSONObject().put("id", 1).put("update_frequency_android", 600));
		try {
			// One second short of the interval must not fire a sync; the following second reaches
			// it.
			clock(frequency - 1);
			assertEquals(0, syncs.get());
			clock(1);
			waitForSyncs(1);
			// The update brought the new frequency; the sync broadcast put it in force at once.
			assertEquals(600, AppInfoTable.getCurrent().getApplicationInfoTimeBetweenSynchronizations());
			// The next sync comes after 600 seconds, which proves the new interval took effect.
			clock(600);
			waitForSyncs(2);
		} finally {
			// Restores the backend row so later tests see the original frequency.
			backend.saveRow("app_info", new JSONObject().put("id", 1).put("update_frequency_android", frequency));
		}

		UserProductList list = new UserProductList();
		list.setName("Para el viernes");
		list.setUser(LoginUtils.getCurrentUser());
		// Saved locally only; the upload on leaving must send it to the server.
		assertTrue(list.save().isSuccess());
		LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// While in the foreground, the app has location listeners registered on the shadowed
		// manager.
		assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());
		ActivityController<? extends Activity> top = AppHost.top();
		// Pause then stop, the order a device uses when the app goes to the background.
		top.pause().stop();
		// Leaving: the new list goes up and gets the server's id; GPS and periodic updates stop.
		waitForSyncs(3);
		// An oid above zero shows that the upload got an id back from the server.
		assertTrue(UserProductListTable.getCurrent().findAll().get(0).getOid() > 0);
		assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
		// Three full intervals pass with no new sync, which shows periodic updates are off while
		// stopped.
		clock(3 * 600);
		assertEquals(3, syncs.get());
		// Back in the foreground: GPS and periodic updates start again.
		top.restart().resume();
		assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());
		// Advancing by the original interval after returning must produce the fourth sync.
		clock(frequency);
		waitForSyncs(4);
	}

	@Test
	public void pushWhileShownSyncsAndOpensItsItem() throws Exception {
		Activity menu = AppHost.menu();
		// Nothing changed on the server: each sync ends up to date, and the item opens all the same.
		Object[][] pushes = { { "p", "1", ProductDetailActivity.class, "EXTRA_KEY_PRODUCTO_ID", 1L },
				{ "pr", "2", PromocionesDetalleActivity.class, "EXTRA_KEY_PROMOCION_ID", 2L },
				{ "r", "1", RecetasDetalleActivity.class, "KEY_RECIPE_ID", 1L },
				{ "s", "3", UbicacionActivity.class, "EXTRA_KEY_TIENDA_ID", 3L },
				{ "txt", "", WebActivity.class, "EXTRA_KEY_URL", "https://www.smrey.example/ofertas" } };
		for (Object[] push : pushes) {
			PushService.deliverPush(menu, push(push[0], push[1], "Mira esto").put("url", "https://www.smrey.example/ofertas"));
			// The alert titled with the push message opens the item through its neutral button.
			alert("Mira esto").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			// The long timeout leaves room for the sync that runs before the item opens.
			Intent opened = AppHost.waitForStartedActivity(20000);
			assertEquals(((Class<?>) push[2]).getName(), opened.getComponent().getClassName());
			// push[4] is a Long for ids and a String for the URL. equals also compares types, so
			// id extras must be stored as long.
			assertEquals(push[4], opened.getExtras().get((String) push[3]));
		}

		// An id that no product in the catalogue has.
		PushService.deliverPush(menu, push("p", "999999", "No existe"));
		alert("No existe").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Polls at most 400 times 50 ms, about 20 seconds, for the alert to close.
		for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			AppHost.idle(50);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The missing product opens nothing.
		assertNull(started());
	}

	@Test
	public void pushWhileAwayNotifiesThenTheAppSyncsAndOpensTheNewItem() throws Exception {
		AppHost.menu();
		// The product exists only on the server; the local table gets it only after the app syncs.
		long id = AppHost.backend().saveRow("product", new JSONObject().put("name", "Turrón de almendra").put("visible", 1));
		try {
			// With the screen reported off, the push is expected to produce a status bar
			// notification rather than an alert.
			shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
			PushService.deliverPush(RuntimeEnvironment.getApplication(), push("p", String.valueOf(id), "Ya tenemos turrón"));
			AppHost.idle(0);
			Notification note = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
			assertEquals("Ya tenemos turrón", shadowOf(note).getContentText());
			// Confirms the new product has not reached the local database yet.
			assertNull(ProductTable.getCurrent().findOneByPk(id));

			// Replays the intent held by the notification's content intent. The entry activity
			// must then pass on to the menu, where the alert appears.
			Activity entry = AppHost.show(shadowOf(note.contentIntent).getSavedIntent());
			assertEquals(MenuActivity.class, AppHost.next(entry).getClass());
			alert("Ya tenemos turrón").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			Intent opened = AppHost.waitForStartedActivity(20000);
			assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(id, opened.getLongExtra("EXTRA_KEY_PRODUCTO_ID", 0));
		} finally {
			// Sets the row's status to "D" in finally, so the product added here does not stay as
			// created for other tests.
			AppHost.backend().saveRow("product", new JSONObject().put("id", id).put("status", "D"));
		}
	}

	private static JSONObject push(Object type, Object id, String message) throws Exception {
		// Builds the payload the tests deliver: the type under tp, the id, a fixed title under t,
		// and the message under aps.alert.
		return new JSONObject().put("tp", type).put("id", id).put("t", "SMRey").put("aps", new JSONObject().put("alert", message));
	}

	/** Counts the synchronizations the app's manager finishes from now on. */
	private void countSyncs() {
		// A dynamic proxy implements the listener interface, so only didFinishSinchronization
		// needs handling and every other callback returns null.
		SMReyApplication.getCurrent().getSynchronizationManager().addISynchronizationManagerListener((ISynchronizationManagerListener) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ISynchronizationManagerListener.class }, (proxy, method, args) -> {
					if (method.getName().equals("didFinishSinchronization")) {
						syncs.incrementAndGet();
					}
					// equals answers by identity, letting the manager match this listener.
					// Returning null from a method that returns boolean would throw on unboxing.
					return method.getName().equals("equals") ? proxy == args[0] : null;
				}));
	}

	private void waitForSyncs(int count) {
		// Polls at most 400 times 50 ms, about 20 seconds. The exact-count assertion after the
		// loop also fails if an extra sync has happened.
		for (int i = 0; i < 400 && syncs.get() < count; i++) {
			AppHost.idle(50);
		}
		assertEquals(count, syncs.get());
	}

	/** Moves the app's clock on by that many seconds, then gives a started update time to finish. */
	private static void clock(long seconds) {
		// idleFor moves the paused main looper's clock forward and runs the tasks that fall due,
		// which is how scheduled syncs fire with no real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		AppHost.idle(1500);
	}
}
