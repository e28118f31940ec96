package com.zenmeren.commons.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * One-button alerts. Call on the UI thread.
 */
public class ErrorAlertManager {

    public static void showErrorDialog(Activity activity, String message, String buttonText) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, null).show();
    }

    /**
     * The activity finishes when the alert goes away, by the button or otherwise.
     */
    public static void showErrorDialogWithActivityToFinish(final Activity activity, String message, String buttonText) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                }).show();
    }
}
