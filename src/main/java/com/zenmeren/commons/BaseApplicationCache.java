package com.zenmeren.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store that survives restarts, kept in a private SharedPreferences file. The last
 * instance created is the one getCurrent() returns. Writes are committed at once, so a value is on
 * disk even if the process is killed right after.
 */
public class BaseApplicationCache {

    private static final String PREFERENCES_NAME = "application_cache";

    private static BaseApplicationCache current;

    private final SharedPreferences preferences;

    public BaseApplicationCache(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        current = this;
    }

    public static BaseApplicationCache getCurrent() {
        return current;
    }

    public String getLanguage() {
        return getString(BaseApplication.LANGUAGE_KEY);
    }

    public void setLanguage(String language) {
        saveString(BaseApplication.LANGUAGE_KEY, language);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns null when the key was never stored (or was stored as null).
     */
    public Long getLong(String key) {
        return preferences.contains(key) ? preferences.getLong(key, 0L) : null;
    }

    public void saveLong(String key, Long value) {
        if (value == null) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().putLong(key, value).commit();
        }
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Returns -1 when the key was never stored.
     */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
