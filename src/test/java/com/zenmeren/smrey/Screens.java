package com.zenmeren.smrey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.zenmeren.commons.i18n.I18nUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/** What the test classes do alike on the app's screens: reading them, and acting as the user and the device. */
public class Screens {

	private static final ComponentName CHAT = new ComponentName("org.example.chat", "org.example.chat.Send");

	/** The text of the view with that id in a screen (an Activity) or a view. */
	public static String text(Object in, int id) {
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The app's translated text of that code. */
	public static String tr(int code) {
		return I18nUtils.getTranslatedResource(code);
	}

	/** The non-empty texts a view shows, joined by "|". */
	public static String shown(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = shown(((ViewGroup) view).getChildAt(i));
			if (!text.isEmpty()) {
				sb.append(sb.length() > 0 ? "|" : "").append(text);
			}
		}
		return sb.toString();
	}

	/** The children of an expandable list as "group: child" by their names, with their packed positions. */
	@SuppressWarnings("unchecked")
	public static <G, C> Map<String, Long> children(ExpandableListAdapter a, Function<G, String> group, Function<C, String> child) {
		Map<String, Long> shown = new TreeMap<String, Long>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				shown.put(group.apply((G) a.getGroup(g)) + ": " + child.apply((C) a.getChild(g, c)), ExpandableListView.getPackedPositionForChild(g, c));
			}
		}
		return shown;
	}

	/** Waits for the image loader to show a downloaded bitmap. */
	public static void waitForImage(ImageView view) {
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			AppHost.idle(100);
		}
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
	}

	/** The next screen the app started, without waiting. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen's options menu, with a messaging app installed that takes shared texts. */
	public static MenuBuilder options(Activity screen) throws Exception {
		shadowOf(screen.getPackageManager()).addActivityIfNotPresent(CHAT);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/*");
		shadowOf(screen.getPackageManager()).addIntentFilterForActivity(CHAT, filter);
		MenuBuilder options = new MenuBuilder(screen);
		screen.onCreateOptionsMenu(options);
		return options;
	}

	/** Picks the messaging app in the share action's list, as the user does, and returns the text sent. */
	public static String share(Activity screen, MenuBuilder options) {
		RoboSubMenu targets = new RoboSubMenu(screen);
		((ShareActionProvider) MenuItemCompat.getActionProvider(options.findItem(R.id.menu_share_provider))).onPrepareSubMenu(targets);
		((RoboMenuItem) targets.getItem(0)).click();
		Intent sent = shadowOf(screen.getApplication()).getNextStartedActivity();
		assertEquals(CHAT, sent.getComponent());
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}

	/** With a messaging app installed, picks it in the share action's list as the user does; the text sent. */
	public static String share(Activity screen) throws Exception {
		return share(screen, options(screen));
	}

	/** Taps the menu option with that key. */
	public static void menuClick(Activity menu, String key) {
		GridView grid = (GridView) menu.findViewById(R.id.main_menu_grid);
		int position = 0;
		while (!key.equals(grid.getAdapter().getItem(position))) {
			position++;
		}
		grid.performItemClick(null, position, 0);
	}

	/** Logs in, from the account entry screen, a user the back office added with the password "clave"; returns the menu. */
	public static Activity login(Activity entry, JSONObject user) throws Exception {
		AppHost.backend().addUser(user);
		entry.findViewById(R.id.main_login_login).performClick();
		Activity login = AppHost.next(entry);
		((EditText) login.findViewById(R.id.login_form_email)).setText(user.getString("email"));
		((EditText) login.findViewById(R.id.login_form_password)).setText("clave");
		login.findViewById(R.id.login_aceptar).performClick();
		return AppHost.next(login);
	}

	/** Taps the menu's Punto Oro option, the first one; returns the intent of the screen it starts. */
	public static Intent puntoOro(Activity menu) {
		GridView grid = menu.findViewById(R.id.main_menu_grid);
		assertEquals("MENU_PUNTO_ORO", grid.getAdapter().getItem(0));
		grid.performItemClick(null, 0, 0);
		Intent started = AppHost.waitForStartedActivity(20000);
		assertNotNull(started);
		return started;
	}

	/** Taps the menu's scanner option; the scanner reads the code and answers the menu. */
	public static void scan(Activity menu, String code) {
		CaptureActivity.setNextScan(code);
		menuClick(menu, "MENU_ESCANER");
		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		assertEquals(1001, started.requestCode);
		Activity scanner = AppHost.show(started.intent);
		AppHost.back(menu, started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A minute later (the app asks for one fix a minute at most), the GPS reports the device at that place. */
	public static void locate(double latitude, double longitude) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog fragment shown in a screen with that tag, or null. */
	public static DialogFragment dialog(Activity activity, String tag) {
		return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Runs the looper until the app shows an alert with that message; returns it. */
	public static AlertDialog alert(String message) {
		for (int i = 0; i < 200; i++) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()))) {
				return dialog;
			}
			AppHost.idle(50);
		}
		throw new AssertionError("No dialog " + message);
	}
}
