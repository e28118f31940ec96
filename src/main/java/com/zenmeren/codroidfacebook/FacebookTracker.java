/*
 * Adapts the ITrackerProvider interface to Facebook app events: tracked events and screens are
 * logged with a parameter bundle, while user id, metric and dimension calls are ignored.
 */
package com.zenmeren.codroidfacebook;

import android.os.Bundle;

import com.zenmeren.commons.tracker.ITrackerProvider;
import com.facebook.AppEventsLogger;

public class FacebookTracker implements ITrackerProvider {
	
	private AppEventsLogger m_aelLogger;
	private String trackerName;

	public FacebookTracker(AppEventsLogger pLogger) {
		m_aelLogger = pLogger;
	}
	
	@Override
	public void setUserId(String id) {
	}
	
	@Override
	public void setMetric(Integer code, String value) {
	}
	
	@Override
	public void setDimension(Integer dimensionId, String value) {
	}
	
	@Override
	public void trackEvent(String category, String action, String label, Long value) {
		
		if (m_aelLogger != null) {
			
			Bundle params = new Bundle();
			// The category becomes the Facebook event name, action and label become content type
			// and content id, and the numeric value is not sent.
			params.putString("fb_content_type", action);
	        params.putString("fb_content_id", label);
			 
			m_aelLogger.logEvent(category, params);
		}
		
	}

	@Override
	public void trackScreen(String screen, String title) {
		
		if (m_aelLogger != null) {
			
			Bundle params = new Bundle();
			params.putString("fb_content_type", screen);
			// Every screen is logged under the single SCREEN event name; the title is not sent.
			m_aelLogger.logEvent(FacebookManager.SCREEN_CATEGORY, params);
		}
		
	}
	
	@Override
	public String getTrackerName() {
		return trackerName;
	}
	
	@Override
	public void setTrackerName(String trackerName) {
		this.trackerName = trackerName;
	}

}
