/*
 * Runs the whole app against the backend that AppHost starts once for all test classes. The first
 * test checks that a launch sends the device's MAC to the captive endpoint. It then checks that a
 * help image changed on the server shows in a relaunched login's view flow, and that a later
 * change arrives through the periodic update after the app's sync interval. The second logs in a
 * new user and checks that an ITrackerProvider proxy receives that user's id as the analytics user
 * dimension.
 */
package com.zenmeren.smrey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.AdapterView;

import com.zenmeren.commons.tracker.ITrackerProvider;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.smrey.activities.MenuActivity;
import com.zenmeren.smrey.analytics.AppAnalyticsConstants;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.model.HelpImage;
import com.zenmeren.smrey.model.HelpImageTable;
import com.zenmeren.smrey.utils.LoginUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * What every launch does: the splash's captive notice, the update of a later launch, the periodic
 * updates that follow, and the analytics user set by a first login.
 */
public class LaunchTest extends AppTest {

	@Test
	public void launchesSendTheMacAndUpdateThenUpdatesArePeriodic() throws Exception {
		BackendServer backend = AppHost.backend();
		Activity login = AppHost.launch();
		String mac = ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		List<String> macs = backend.getCaptiveMacs();
		// The last MAC the backend received must be this device's.
		assertEquals(mac, macs.get(macs.size() - 1));

		try {
			backend.saveRow("help_image", new JSONObject().put("id", 3).put("image", "/files/help_1.png"));
			// Finishing the login first lets AppHost.show destroy it when the new launch's splash
			// comes over it.
			login.finish();
			login = AppHost.launch();
			AdapterView<?> help = (AdapterView<?>) login.findViewById(R.id.smrey_common_viewflow);
			// The third image in the view flow must already show the server's change made before
			// this launch.
			assertTrue(((HelpImage) help.getAdapter().getItem(2)).getImage().endsWith("/files/help_1.png"));

			backend.saveRow("help_image", new JSONObject().put("id", 3).put("image", "/files/help_2.png"));
			// Moves the looper's clock ahead by the app's own interval between syncs, so the
			// periodic update fires.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppInfoTable.getCurrent().getApplicationInfoTimeBetweenSynchronizations()));
			// Polls up to 200 times, 50 ms apart, for the background sync to write the row.
			for (int i = 0; i < 200 && !((HelpImage) HelpImageTable.getCurrent().findOneByPk(3L)).getImage().endsWith("/files/help_2.png"); i++) {
				AppHost.idle(50);
			}
			assertTrue(((HelpImage) HelpImageTable.getCurrent().findOneByPk(3L)).getImage().endsWith("/files/help_2.png"));
		} finally {
			// The backend is shared by every later test class, so the row is restored even when an
			// assertion fails.
			backend.saveRow("help_image", new JSONObject().put("id", 3).put("image", "/files/help_3.png"));
		}
	}

	@Test
	public void firstLoginSetsTheAnalyticsUser() throws Exception {
		final List<String> users = new ArrayList<String>();
		// The proxy records the value of each setDimension call for the user dimension and returns
		// null for every call.
		TrackerManager.getInstance().addTrackerProvider((ITrackerProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ITrackerProvider.class }, (proxy, method, args) -> {
					if (method.getName().equals("setDimension") && AppAnalyticsConstants.GA_DIMENSION_ID_USUARIO.equals(args[0])) {
						users.add((String) args[1]);
					}
					return null;
				}));
		// nanoTime gives a new email on each run, as the shared backend keeps its users; the
		// password is the MD5 of "clave", which Screens.login types.
		Activity menu = Screens.login(AppHost.launch(), new JSONObject().put("email", "ga" + System.nanoTime() + "@correo.es")
				.put("password", MD5Utils.calculateMD5("clave")).put("name", "Inés"));
		assertEquals(MenuActivity.class, menu.getClass());
		// The last value set must be the logged-in user's id.
		assertEquals(String.valueOf(LoginUtils.getCurrentUserID()), users.get(users.size() - 1));
	}
}
