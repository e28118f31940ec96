/*
 * Keeps track of the signed-in user in SMReyApplicationCache, the app database and UserTable. It
 * also adds helpers for dummy, anonymous and card-holding users. loginWithUser first compares the
 * user with the last stored user id and resets the local database when they differ. It then saves
 * the user and copies the email, password and id into both the current and the last cache fields.
 * logout clears only the current fields and sets the id to Long.MIN_VALUE, so the last-user data
 * survives for the next login's comparison. Every "current user" lookup here depends on that
 * cached current id.
 */
package com.zenmeren.smrey.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.SMReyApplicationCache;
import com.zenmeren.smrey.activities.SplashActivity;
import com.zenmeren.smrey.analytics.AppAnalyticsConstants;
import com.zenmeren.smrey.model.SMReyDatabase;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.model.UserTable;
import com.facebook.Session;
import com.parse.ParseInstallation;

import java.security.SecureRandom;

public class LoginUtils {

	/**
	 * Returns true only when the user was saved and every cache and database field was written; a
	 * failed reset or save returns false.
	 */
	public static boolean loginWithUser(User user) {
		boolean bReturnValue = false;
		
		// Mete el usuario en el singleton + almacena en la base de datos
		
		Long lLastUser = getLastUserID();
		// A null last id never equals the user's id, so a first login also resets the database.
		if (!user.getOid().equals(lLastUser)){
			// Borramos la BBDD local
			LogUtils.d("LoginUtils --> Reseteo de BBDD");
			if (!SMReyApplication.getInstance().resetDatabase()){
				LogUtils.d("LoginUtils --> error al salvar la BBDD");
				return bReturnValue;
			}
		}
		
		user.linkIfExists();
		// On a failed save the cache and database keep their previous user, and the method returns
		// false.
		if (!user.save().isSuccess()){
			System.out.println("Fallo al salvar el usuario");
		}
		else {
			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			if (installation != null) {
				// Tags the Parse installation with this user's id; the save runs in the background
				// and its outcome is not checked here.
				installation.put("USER_ID", user.getOid());
				installation.saveInBackground();
			}
			
			SMReyApplicationCache.getInstance().setCurrentUser(user.getEmail());
			SMReyApplicationCache.getInstance().setCurrentPassword(user.getPassword());
			SMReyApplicationCache.getInstance().setCurrentUserId(user.getOid());

			// TRACKING GOOGLE ANALYTICS
			if (getCurrentUserID() != null){
				LogUtils.d("Enviado UserId a la dimensión GA: "+getCurrentUserID());
				TrackerManager.getInstance().setDimension(AppAnalyticsConstants.GA_DIMENSION_ID_USUARIO, String.valueOf(user.getOid()));
			}

			System.out.println("Ponemos el usuario en la BBDD: "+user.getEmail()+"/"+user.getOid());
			SMReyApplication.getInstance().getAppDatabase().setUserId(user.getOid());
			SMReyApplication.getInstance().getAppDatabase().setUserPasswordProtected(user.getPassword());
			// Sync markers are cleared after the user id changes, so the next sync starts from
			// scratch for this user.
			SMReyApplication.getInstance().getAppDatabase().clearLastSyncs();
			// These last-user fields feed getLastUserID and the other getLast helpers, and logout
			// leaves them in place.
			SMReyApplicationCache.getInstance().setLastUser(user.getEmail());
			SMReyApplicationCache.getInstance().setLastPassword(user.getPassword());
			SMReyApplicationCache.getInstance().setLastUserId(user.getOid());
			// Marks a Facebook login when the user has a non-empty Facebook id.
			SMReyApplicationCache.getInstance().setLastUserFacebook(!StringUtils.isEmpty(user.getFacebookId()));
			bReturnValue = true;
		}
		
		return bReturnValue;
	}
	
	public static boolean updateUser(User user){
		return user.save().isSuccess();
	}

	/**
	 * bTruncate also resets the database while keeping local changes, and stops periodic
	 * synchronization.
	 */
	public static void logout(boolean bTruncate) {
		// Cerramos la sesión de Facebook si el usuario la usaba
		User currentUser = getCurrentUser();
		if (currentUser != null && currentUser.getFacebookId() != null){
			Session session = Session.getActiveSession();
			if (session.isClosed() == false) {
				session.closeAndClearTokenInformation();
			}
		}		
		
		if (bTruncate){
            SMReyDatabase db = SMReyApplication.getInstance().getAppDatabase(); 
			db.resetPreservingLocalChanges();
			SMReyApplication.getInstance().getSynchronizationManager().stopPeriodicUpdates();
			db.resetPreservingLocalChanges();
		}
		// Reseteamos el singleton que hace cache del usuario
		Long databaseLastSync = SMReyApplication.getInstance().getAppDatabase().getLastSync();
		SMReyApplicationCache.getInstance().setCurrentUser("");
		SMReyApplicationCache.getInstance().setCurrentPassword("");
		// Long.MIN_VALUE is the logged-out sentinel that isUserLogged checks.
		SMReyApplicationCache.getInstance().setCurrentUserId(Long.MIN_VALUE);
		SMReyApplication.getInstance().getAppDatabase().setLastSync(databaseLastSync);
	}
	
	/**
	 * Only the cached id decides the result; the username and password read here don't affect it.
	 */
	public static boolean isUserLogged() {
		String usuario = SMReyApplicationCache.getInstance().getCurrentUser();
		String password = SMReyApplicationCache.getInstance().getCurrentPass();
		Long idUsuario = SMReyApplicationCache.getInstance().getCurrentUserId();
		
		return (idUsuario != null && idUsuario != Long.MIN_VALUE);
	}
	public static String getCurrentUsername() {
		return SMReyApplicationCache.getInstance().getCurrentUser();
	}
	public static String getCurrentPassword() {
		return SMReyApplicationCache.getInstance().getCurrentPass();
	}
	public static String getLastUsername() {
		return SMReyApplicationCache.getInstance().getLastUser();
	}
	public static  String getLastPassword() {
		return SMReyApplicationCache.getInstance().getLastPass();
	}
	public static Long getLastUserID() {
		return SMReyApplicationCache.getInstance().getLastUserId();
	}
	public static boolean wasLastUserFromFacebook(){
		return SMReyApplicationCache.getInstance().getLastUserFacebook();
	}
	public static Long getCurrentUserID() {
		return SMReyApplicationCache.getInstance().getCurrentUserId();
	}

	/**
	 * Creates a user only when the device has a Google account and UserTable is empty. Its email
	 * is the first account's name and its password is empty. Only the cached current id is set,
	 * not the last-user fields or the database user, and the save result is not checked.
	 */
	public static void createDummyUser(Context context){
		User dummyUser = new User();
    	// Google account
    	Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if(accounts.length > 0)
        {
        	String accountName = accounts[0].name; // The first google account is used for this user.
	        if (UserTable.getCurrent().findAll().size() == 0){
	        	dummyUser.setEmail(accountName);
	        	dummyUser.setPassword("");
	        	dummyUser.save();	        	
	        	SMReyApplicationCache.getInstance().setCurrentUserId(dummyUser.getOid());
	        }
        }
	}
	
	/**
	 * Returns the user whose email matches the first Google account's name, or null when no row
	 * matches.
	 */
	public static User getDummyUser(Context context){
		User dummyUser = null;
		UserTable userTable = UserTable.getCurrent();
		final Criteria criteria = new Criteria(userTable);
		criteria.addWhereEquals(userTable.columnEmail, StringUtils.getStringNullSafe(getUserDummyEmail(context)));
		dummyUser = userTable.findOneWithCriteria(criteria);
		return dummyUser;
			
	}
	
	/**
	 * Returns null when the device has no Google account.
	 */
	public static String getUserDummyEmail(Context context){
		String sReturnValue = null;
		// Google account
    	Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if(accounts.length > 0)
        {
        	sReturnValue = accounts[0].name; // The first google account is used for this user.
        }
        return sReturnValue;
	}
	
	/**
	 * Returns null only when no id is cached. After logout the id is Long.MIN_VALUE, which is
	 * still looked up by primary key.
	 */
	public static User getCurrentUser() {
		User oUser = null;
		Long lUserId = getCurrentUserID();
		if (lUserId != null){
			oUser = (User) UserTable.getCurrent().findOneByPk(lUserId);
		}		
		return oUser;
	}
	
	/**
	 * The user is not saved here. Its password is the MD5 of a random long written in decimal, for
	 * example the MD5 of the text "-42".
	 */
	public static User createAnonymousUser(){
		User anonymousUser = new User();		
		anonymousUser.setPassword(MD5Utils.calculateMD5(String.format("%d", new SecureRandom().nextLong())));
		anonymousUser.setAnonymous(true);
		return anonymousUser;
	}
	
	public static boolean isCurrentUserAnonymous(){
		boolean bReturnValue = false;
		User oUser = getCurrentUser();
		// A null anonymous flag counts as not anonymous.
		if (oUser != null && Boolean.TRUE.equals(oUser.getAnonymous())){
			bReturnValue = true;
		}
		return bReturnValue;

	}
	
	public static boolean hasCurrentUserCards(){
		boolean bReturnValue = false;
		User oUser = getCurrentUser();
		if (oUser != null){
			bReturnValue = oUser.getUserCards().size() >  0;
		}
		return bReturnValue;
	}
	
	/**
	 * Does nothing when there is no current user; otherwise the card choice is saved with the
	 * user.
	 */
	public static void setCurrentUserCard(UserCard tarjeta){
		User oUser = getCurrentUser();
		if (oUser != null){
			oUser.setCurrentUserCard(tarjeta);
			oUser.save();
		}
	}
	
	public static UserCard getCurrentUserCard(){
		UserCard uCard = null;
		User oUser = getCurrentUser();
		if (oUser != null){
			uCard = oUser.getCurrentUserCard();
		}
		return uCard;
	}
	
	/**
	 * Accepting logs out with truncation and schedules SplashActivity about one second later. It
	 * then finishes the activity and exits the process, so the app restarts clean. Cancelling only
	 * closes the dialog.
	 */
	public static void showLogoutDialog(final Activity activity){
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle(I18nUtils.getTranslatedResource(R.string.TR_LOGOUT_TITLE))
			.setMessage(I18nUtils.getTranslatedResourceForFormat(R.string.TR_LOGOUT_MESSAGE))
			   .setCancelable(true)
			   .setNeutralButton(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), 
					   new DialogInterface.OnClickListener() {						
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								LoginUtils.logout(true);
								// Relanza la app desde el splash al cabo de un segundo
								Intent mainIntent = new Intent(activity, SplashActivity.class);
								AlarmManager mgr = (AlarmManager) activity
										.getSystemService(Context.ALARM_SERVICE);
								// Uses wall-clock time now plus 1000 ms. FLAG_CANCEL_CURRENT
								// replaces any earlier pending restart with request code 0.
								mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
										PendingIntent.getActivity(activity, 0, mainIntent,
												PendingIntent.FLAG_CANCEL_CURRENT));
								activity.finish();
								// Mata el proceso
								SMReyApplication.getInstance().exitApplication();
							}
						}).setNegativeButton(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR), 
							   new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
						});
			dialog.show();

	}
	
}
