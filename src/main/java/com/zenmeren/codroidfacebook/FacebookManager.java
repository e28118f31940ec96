/*
 * Creates a Facebook app-events logger for the given context and exposes it, wrapped in a
 * FacebookTracker, as an ITrackerProvider.
 */
package com.zenmeren.codroidfacebook;

import android.content.Context;

import com.zenmeren.commons.tracker.ITrackerProvider;
import com.facebook.AppEventsLogger;

public class FacebookManager {

	public static String SCREEN_CATEGORY = "SCREEN";

	private FacebookTracker tracker;
	
	public FacebookManager(Context mContext) {
		
		AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
		
		tracker = new FacebookTracker(logger);
		
	}
	
	public ITrackerProvider getTrackerProvider() {
		return tracker;
	}
	
}
