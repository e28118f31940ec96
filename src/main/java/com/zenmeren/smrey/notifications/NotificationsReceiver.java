/*
 * Decides how an incoming push broadcast reaches the user. When the application reports itself in
 * the foreground and the screen is on, the same intent is re-sent as a local broadcast for the
 * running screens to handle. Otherwise the JSON payload in the "com.parse.Data" extra is parsed
 * into instance fields, turned into extras on an intent for SplashActivity, and posted as a
 * status-bar notification. The parsed fields are shared state: createStatusNotification must fill
 * them before setUpNotificationIntents reads the title and message.
 */
package com.zenmeren.smrey.notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SplashActivity;

import org.json.JSONObject;

public class NotificationsReceiver extends BroadcastReceiver {

	// LOG PRINT
	private static final String TAG = "NotificacionesReceiver";

	// DATA
	private String type = "";
	/**
	 * These payload fields are overwritten on each status notification, so they describe only the
	 * last payload parsed by this receiver instance.
	 */
	private String id = "";
	private String status ="";
	private String title ="";
	private String message ="";
	private String action="";
	private String url="";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both conditions are needed for the in-app path. With the screen off the user could not
		// see a dialog, so a status notification is posted even when the app is in the foreground.
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = pm.isScreenOn();
		if(SMReyApplication.getInstance().isApplicationInForeground() && isScreenOn){
			LogUtils.d("showNotificationDialog");
			showNotificationDialog(context, intent);
		}else{
			LogUtils.d("createStatusNotification");
			createStatusNotification(context, intent);
		}
	}

	/** Show notification dialog. */
	public void showNotificationDialog(Context context, Intent intent) {
		// The original intent is forwarded unchanged, so local receivers get the same extras,
		// including the raw payload.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/** Create status notification */
	@SuppressWarnings("deprecation")
	public void createStatusNotification(Context context, Intent intent) {
		try {
            // Any exception in this block, such as missing extras or malformed JSON, lands in the
            // catch below, which only prints the stack trace, so no notification is posted.
            JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
			this.type = json.has("tp") ? StringUtils.getStringNullSafe(json.getString("tp")) : "";
			this.id = json.has("id") ? StringUtils.getStringNullSafe(json.getString("id")) : "";
			this.url = json.has("url") ? json.getString("url") : "";
			this.status = json.has("st") ? StringUtils.getStringNullSafe(json.getString("st")) : "";
			this.title = json.has("t") ? StringUtils.getStringNullSafe(json.getString("t")) : "";
			this.action = json.has("action") ? StringUtils.getStringNullSafe(json.getString("action")) : "";
			if (json.has("aps")) {
				JSONObject jsonAps = json.getJSONObject("aps");
				// An "aps" object without "alert" leaves the message null, and the null checks
				// below then skip it. Without "aps" at all the message is empty.
				this.message = jsonAps.has("alert") ? jsonAps.getString("alert") : null;
			} else {
				this.message = "";
			}

			Intent notificationIntent = new Intent(context, SplashActivity.class);
			notificationIntent.putExtra("EXTRA_NOTIFICATION_TYPE", type);
			// Worked example: the payload {"tp":"p","id":"42","t":"Sale","aps":{"alert":"Hi"}}
			// takes the else branch and adds message "Hi", title "Sale" and the string "42" under
			// EXTRA_KEY_PRODUCTO_ID. Any type other than "txt" and the four listed below gets only
			// the message and title.
			if(this.type.equals("txt")){
				if(this.message!=null){
					notificationIntent.putExtra("EXTRA_NOTIFICATION_MESSAGE", this.message);
				}
				if(this.title!=null){
					notificationIntent.putExtra("EXTRA_NOTIFICATION_TITLE", this.title);
				}
				if(this.url!=null){
					notificationIntent.putExtra("EXTRA_KEY_URL", this.url);
				}
                setUpNotificationIntents(context, notificationIntent, null);
			}else{
				if(this.message!=null){
					notificationIntent.putExtra("EXTRA_NOTIFICATION_MESSAGE", this.message);
				}
				if(this.title!=null){
					notificationIntent.putExtra("EXTRA_NOTIFICATION_TITLE", this.title);
				}
				if(this.type.equals("p")){
					notificationIntent.putExtra("EXTRA_KEY_PRODUCTO_ID", this.id);
				}else if(this.type.equals("pr")){
					notificationIntent.putExtra("EXTRA_KEY_PROMOCION_ID", this.id);
				}else if(this.type.equals("r")){
					notificationIntent.putExtra("KEY_RECIPE_ID", this.id);
	        	}else if(this.type.equals("s")){
					notificationIntent.putExtra("EXTRA_KEY_TIENDA_ID", this.id);
                }
                setUpNotificationIntents(context, notificationIntent, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void setUpNotificationIntents(Context context, Intent notificationIntent, PendingIntent contentIntent) {
		NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing SplashActivity instead of stacking
		// a new one on top.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The request code is always 0, so UPDATE_CURRENT replaces the extras of any pending
		// intent still held by an earlier notification. ONE_SHOT lets it fire once.
		PendingIntent appIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		// API 11 and up build the notification through NotificationCompat, while older levels use
		// the legacy constructor and setLatestEventInfo. Both branches add sound, lights and
		// cancel-on-tap.
		if (Build.VERSION.SDK_INT >= 11) {
            Notification note = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(this.title)
                .setContentText(this.message)
                .setContentIntent(appIntent).build();

			note.defaults |= Notification.DEFAULT_SOUND;
			note.defaults |= Notification.DEFAULT_LIGHTS;
			note.flags |= Notification.FLAG_AUTO_CANCEL;
			// The fixed id 0 means each new notification replaces the previous one instead of
			// stacking beside it.
			mNotificationManager.notify(0, note);
		}else {
			Notification note = new Notification(R.drawable.ic_launcher, "", System.currentTimeMillis());
			note.setLatestEventInfo(context, this.title, this.message, appIntent);
			note.defaults |= Notification.DEFAULT_SOUND;
			note.defaults |= Notification.DEFAULT_LIGHTS;
			note.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(0, note);
		}
	}

}
