/*
 * Runs the foreground check off the UI thread as an AsyncTask, and the result comes back as the
 * task's Boolean.
 */
package com.zenmeren.commons.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Tells whether the process of the given context's package is in the foreground.
 */
@SuppressWarnings("deprecation")
public class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Context... params) {
        // Only the first context passed to execute is read, and an empty call throws
        // ArrayIndexOutOfBoundsException.
        Context context = params[0].getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Both foreground importance and a process name equal to the package name are
                // needed, so a secondary process named package:suffix does not count.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
