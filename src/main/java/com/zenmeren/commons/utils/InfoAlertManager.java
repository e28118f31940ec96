package com.zenmeren.commons.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * One-button informational alert. Call on the UI thread.
 */
public class InfoAlertManager {

    public static void showInfoDialog(Activity activity, String message, String buttonText) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, null).show();
    }
}
