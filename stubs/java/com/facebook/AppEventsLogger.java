// Stand-in for the Facebook SDK 3.x AppEventsLogger: events are accepted and dropped, since the
// Facebook servers are not reachable here.
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
