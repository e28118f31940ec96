package com.zenmeren.commons.utils;

import android.util.Log;

/**
 * Logging under one tag. Debug messages are written only while LOG_ENABLED is set; errors always.
 */
public class LogUtils {

    public static boolean LOG_ENABLED = false;
    public static String LOG_TAG = "LogUtils";

    public static void d(String message) {
        if (LOG_ENABLED) {
            Log.d(LOG_TAG, String.valueOf(message));
        }
    }

    public static void e(Throwable throwable) {
        Log.e(LOG_TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
