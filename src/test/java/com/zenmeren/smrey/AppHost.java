package com.zenmeren.smrey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.zenmeren.smrey.activities.SMReyActionBarActivity;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;

/**
 * What the device does around the app, with Robolectric as the host: the backend on a free
 * loopback port (set as the app's base URL before the application is created), the launcher's
 * intent, and the main looper running until the app opens its next screen.
 */
public class AppHost {

	private static BackendServer backend;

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

	/** Creates and shows the screen an intent names, as the system does for a started activity. */
	@SuppressWarnings("unchecked")
	public static Activity show(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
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
