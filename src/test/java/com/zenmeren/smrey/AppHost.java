package com.zenmeren.smrey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.zenmeren.smrey.activities.SMReyActionBarActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * What the device does around the app, with Robolectric as the host: the backend on a free
 * loopback port (set as the app's base URL before the application is created), the launcher's
 * intent, the main looper running until the app opens its next screen, the screens' lifecycle and the
 * media provider.
 */
public class AppHost {

	private static BackendServer backend;

	/** The app's screens as the device keeps them, the one on top last. */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	/** Starts the backend once; call it from @BeforeClass, before Robolectric creates the app. */
	public static BackendServer backend() throws Exception {
		if (backend == null) {
			backend = new BackendServer(new File("stubs/backend"));
			backend.start(0);
			System.setProperty("smrey.webservices.url", "http://127.0.0.1:" + backend.getPort());
		}
		return backend;
	}

	/**
	 * Ends the app's process, as a device does between two runs: Robolectric keeps class statics
	 * from one test to the next, so the counted started screens (the first one starts the GPS
	 * updates) and the cache over an earlier app's preferences are dropped, and the earlier app's
	 * periodic sync stopped. Call it before a test class and after each test.
	 */
	public static void newProcess() {
		if (SMReyApplication.getInstance() != null && SMReyApplication.getInstance().getSynchronizationManager() != null) {
			SMReyApplication.getInstance().getSynchronizationManager().stopPeriodicUpdates();
		}
		ReflectionHelpers.setStaticField(SMReyActionBarActivity.class, "startedScreens", 0);
		ReflectionHelpers.setStaticField(SMReyApplicationCache.class, "_instance", null);
		screens.clear();
	}

	/** Opens the app as the launcher does and follows the splash to the first screen it leads to. */
	public static Activity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return next(show(launcher));
	}

	/** From the start, enters without an account, as a new user taps it, and returns the menu it reaches. */
	public static Activity menu() {
		Activity login = launch();
		login.findViewById(R.id.main_login_anonymous).performClick();
		return next(login);
	}

	/** Runs the main looper (and its clock) until the app starts another screen, then shows that screen. */
	public static Activity next(Activity from) {
		Intent intent = waitForStartedActivity(20000);
		if (intent == null) {
			throw new AssertionError("No screen was opened from " + from.getClass().getSimpleName());
		}
		return show(intent);
	}

	/**
	 * Creates and shows the screen an intent names, as the system does for a started activity: the one on
	 * top is paused, then stopped (and destroyed if it finished).
	 */
	@SuppressWarnings("unchecked")
	public static Activity show(Intent intent) {
		ActivityController<? extends Activity> top = screens.isEmpty() ? null : top();
		if (top != null) {
			top.pause();
		}
		try {
			screens.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		if (top != null) {
			top.stop();
			if (top.get().isFinishing()) {
				screens.remove(top.destroy());
			}
		}
		return top().get();
	}

	/** The screen on top, as the device runs it. */
	public static ActivityController<? extends Activity> top() {
		return screens.get(screens.size() - 1);
	}

	/**
	 * Back to a screen still open, as on a device: the screens above it close, and it comes to the front
	 * with the result of the one it started (when request is not null).
	 */
	public static void back(Activity to, Intent request, int resultCode, Intent data) {
		if (to.isFinishing()) {
			throw new AssertionError(to.getClass().getSimpleName() + " was closed");
		}
		List<ActivityController<? extends Activity>> above = new ArrayList<ActivityController<? extends Activity>>();
		while (top().get() != to) {
			above.add(screens.remove(screens.size() - 1));
		}
		// The top one is paused: the screen above, or this one when another app's screen (a gallery) came over it.
		(above.isEmpty() ? top() : above.get(0)).pause();
		top().restart();
		if (request != null) {
			shadowOf(to).receiveResult(request, resultCode, data);
		}
		top().resume();
		for (ActivityController<? extends Activity> screen : above) {
			if (!screen.get().isFinishing()) {
				screen.get().finish();
			}
			screen.stop().destroy();
		}
	}

	/**
	 * The device's media provider, asked by the framework about the camera's output file (target SDK < 30):
	 * the scan gives the file a content address, through which the camera then writes it.
	 */
	public static class MediaScanner extends ContentProvider {
		private final List<File> files = new ArrayList<File>();
		@Override public Bundle call(String method, String arg, Bundle extras) {
			files.add(new File(arg));
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/" + files.size()));
			return scanned;
		}
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.parseMode(mode));
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Runs the main looper, its clock included, until a screen is started; null after the time given. */
	public static Intent waitForStartedActivity(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			idle(20);
		}
		return null;
	}

	/** Lets background work go on for a while, running what it posts to the main looper. */
	public static void idle(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
