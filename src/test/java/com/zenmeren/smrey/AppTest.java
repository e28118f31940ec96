package com.zenmeren.smrey;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app: the backend is up before Robolectric creates the app, and
 * each test ends the app's process, so the next one starts as a fresh run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void host() throws Exception {
		AppHost.newProcess();
		AppHost.backend();
	}

	@After
	public void endProcess() {
		AppHost.newProcess();
	}
}
