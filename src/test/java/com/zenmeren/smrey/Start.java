package com.zenmeren.smrey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.zenmeren.smrey.login.MainLoginActivity;
import com.zenmeren.smrey.model.HelpImage;

import org.junit.Test;

/**
 * Starts the app as Android would, on Robolectric: the backend stand-in, SMReyApplication (created
 * by Robolectric from the manifest), the launcher's SplashActivity with its initial load, and the
 * first screen a new user sees. Prints what that screen shows. Run: mvn -B -q test -Dtest=Start
 */
public class Start extends AppTest {

	@Test
	public void start() {
		Activity screen = AppHost.launch();
		AdapterView<?> help = (AdapterView<?>) screen.findViewById(R.id.smrey_common_viewflow);
		System.out.println("Screen reached: " + screen.getClass().getSimpleName());
		for (int i = 0; i < help.getAdapter().getCount(); i++) {
			System.out.println("  help page " + (i + 1) + ": " + ((HelpImage) help.getAdapter().getItem(i)).getImage());
		}
		assertEquals(MainLoginActivity.class, screen.getClass());
		assertTrue(help.getAdapter().getCount() > 0);
		assertEquals(View.VISIBLE, help.getVisibility());
	}
}
