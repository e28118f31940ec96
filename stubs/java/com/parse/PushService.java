// Stand-in for the Parse Android SDK PushService: delivers pushes to the app as Parse does.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class PushService {

	/** Broadcast action of a push whose data names no "action" (the action of Parse's own push receiver). */
	public static final String ACTION_PUSH = "com.parse.push.intent.RECEIVE";

	/** Kept only: pushes here go to the app's receivers, not to a default activity. */
	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
	}

	/**
	 * Delivers a push with the given data to the app: a broadcast limited to the app's package,
	 * with the push's "action" (ACTION_PUSH when it has none) and the data as a JSON string under
	 * the extra "com.parse.Data".
	 */
	public static void deliverPush(Context context, JSONObject data) {
		String action = data.optString("action");
		Intent intent = new Intent(action.isEmpty() ? ACTION_PUSH : action);
		intent.setPackage(context.getPackageName());
		intent.putExtra("com.parse.Data", data.toString());
		context.sendBroadcast(intent);
	}
}
