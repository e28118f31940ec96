// Stand-in for the Facebook SDK 3.x UiLifecycleHelper: hooks the activity's status callback to the active Session while resumed.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session.getActiveSession();
	}

	public void onResume() {
		if (callback != null) {
			Session.getActiveSession().addCallback(callback);
		}
	}

	public void onPause() {
		if (callback != null) {
			Session.getActiveSession().removeCallback(callback);
		}
	}

	/** No Facebook login activity is started by the stand-in, so there is no result to take. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
