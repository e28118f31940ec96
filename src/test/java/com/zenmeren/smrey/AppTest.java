package com.zenmeren.smrey;

import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app: the backend is up before Robolectric creates the app, the
 * device has its media provider, and each test ends the app's process, so the next one starts as a
 * fresh run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void host() throws Exception {
		AppHost.newProcess();
		AppHost.backend();
	}

	@Before
	public void mediaProvider() {
		Robolectric.setupContentProvider(AppHost.MediaScanner.class, MediaStore.AUTHORITY);
	}

	@After
	public void endProcess() {
		AppHost.newProcess();
	}
}
