package com.zenmeren.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the key of the current application session in its own preferences file.
 */
public class ApplicationSessionManager {

    private static final String PREFERENCES_NAME = "application_session";
    private static final String SESSION_KEY = "SESSION_KEY";

    private final SharedPreferences preferences;

    public ApplicationSessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void clearSessionKey() {
        preferences.edit().remove(SESSION_KEY).commit();
    }
}
