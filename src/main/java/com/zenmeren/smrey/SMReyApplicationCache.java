package com.zenmeren.smrey;

import android.content.Context;

import com.zenmeren.commons.BaseApplicationCache;
import com.google.android.maps.GeoPoint;

/**
 * Implementación del patrón singleton para un caché donde guardar información de la aplicación de forma temporal y
 * que no tenga por qué borrarse.
 */
public class SMReyApplicationCache extends BaseApplicationCache
{	
	/**
	 * Instancia única de la clase
	 */
	private static SMReyApplicationCache _instance;
	
	/**
	 * Keys para acceder a la información contenida en el caché. 
	 */
	private static final String KEY_DATABASE_CREATED = "DATABASE_CREATED",
								KEY_INITIAL_DATA_LOADED = "INITIAL_DATA_LOADED",
								KEY_LAST_SYNCHRONIZATION_TRY = "LAST_SYNCHRONIZATION_TRY";
	
	private static final String KEY_DEVICE_LOCATION_LATITUDE_E6 = "DEVICE_LOCATION_LATITUDE_E6",
								KEY_DEVICE_LOCATION_LONGITUDE_E6 = "DEVICE_LOCATION_LONGITUDE_E6";
	
	private static final String KEY_LAST_USERNAME = "LAST_USERNAME",
								KEY_LAST_PASSWORD = "LAST_PASSWORD",
								KEY_LAST_USER_ID = "LAST_USER_ID",
								KEY_LAST_USER_FACEBOOK = "LAST_USER_FACEBOOK",
								KEY_CURRENT_USERNAME = "CURRENT_USERNAME",
								KEY_CURRENT_PASSWORD = "CURRENT_PASSWORD",
								KEY_CURRENT_USER_ID = "CURRENT_USER_ID";
	
	/**
	 * Devuelve la instancia existente o crea una si no la hay
	 * @return Instancia del singleton.
	 */
	public static SMReyApplicationCache getInstance()
	{
		if (_instance == null)
		{
			_instance = new SMReyApplicationCache(SMReyApplication.getCurrent());		
		}
		
		return _instance;
	}
	
	/**
	 * Constructor de la clase.
	 * @param context
	 *        Contexto de ejecución de la aplicación.
	 */
	private SMReyApplicationCache(Context context) {
		super(context);
	}
	
	/**
	 * Obtiene true si la base de datos está creada o false en caso contrario.
	 * @return Devuelve true o false.
	 */
	public boolean isDatabaseCreated() {
		return super.getBoolean(KEY_DATABASE_CREATED, false);
	}
	
	/**
	 * Establece el booleano indicado como valor para el campo isDatabaseCreated
	 * @param isDatabaseCreated
	 * 		  Booleano a guardar
	 */
	public void setIsDatabaseCreated(boolean isDatabaseCreated) {
		super.saveBoolean(KEY_DATABASE_CREATED, isDatabaseCreated);
	}
	
	public boolean isInitialDataLoaded() {
		return super.getBoolean(KEY_INITIAL_DATA_LOADED, false);
	}
	
	public void setIsInitialDataLoaded(boolean isInitialDataLoaded) {
		super.saveBoolean(KEY_INITIAL_DATA_LOADED, isInitialDataLoaded);
	}

	/**
	 * Obtiene la fecha del último intento de inicio de la sincronización
	 * @return Devuelve un valor númerico con la fecha del último intento de inicializacin de la sincronziación
	 */
	public Long getLastSynchronizationTry() {
		return super.getLong(KEY_LAST_SYNCHRONIZATION_TRY);
	}
	
	/**
	 * Establece un valor númerico con la fecha del último intento de inicializacion de la sincronziación
	 * @param lastSynchronizationTry
	 * 		  Valor con la fecha del último intento de inicializacion de la sincronziación
	 */
	public void setLastSynchronizationTry(Long lastSynchronizationTry) {
		super.saveLong(KEY_LAST_SYNCHRONIZATION_TRY, lastSynchronizationTry);
	}
	
	public void setCurrentUser(String username) {
		super.saveString(KEY_CURRENT_USERNAME, username);
	}
	
	public String getCurrentUser() {
		return super.getString(KEY_CURRENT_USERNAME);
	}
	
	public void setCurrentPassword(String password) {
		super.saveString(KEY_CURRENT_PASSWORD, password);
	}
	
	public String getCurrentPass() {
		return super.getString(KEY_CURRENT_PASSWORD);
	}
	
	public void setCurrentUserId(Long userId) {
		super.saveLong(KEY_CURRENT_USER_ID, userId);
	}
	
	public Long getCurrentUserId() {
		return super.getLong(KEY_CURRENT_USER_ID);
	}
	
	public void setLastUser(String username) {
		super.saveString(KEY_LAST_USERNAME, username);
	}
	
	public String getLastUser() {
		return super.getString(KEY_LAST_USERNAME);
	}
	
	public void setLastPassword(String password) {
		super.saveString(KEY_LAST_PASSWORD, password);
	}
	
	public String getLastPass() {
		return super.getString(KEY_LAST_PASSWORD);
	}
	
	public void setLastUserId(Long userId) {
		super.saveLong(KEY_LAST_USER_ID, userId);
	}
	
	public Long getLastUserId() {
		return super.getLong(KEY_LAST_USER_ID);
	}
	
	public void setLastUserFacebook(boolean isFacebook) {
		super.saveBoolean(KEY_LAST_USER_FACEBOOK, isFacebook);
	}
	
	public boolean getLastUserFacebook() {
		return super.getBoolean(KEY_LAST_USER_FACEBOOK, false);
	}
	
	public GeoPoint getDeviceLocation() {
		int latitudeE6 = super.getInt(KEY_DEVICE_LOCATION_LATITUDE_E6);
		int longitudeE6 = super.getInt(KEY_DEVICE_LOCATION_LONGITUDE_E6);
		
		GeoPoint deviceLocation = null;
		
		if (latitudeE6 != -1 && longitudeE6 != -1) {
			deviceLocation = new GeoPoint(latitudeE6, longitudeE6);
		}
		
		return deviceLocation;
	}
	
	public void setDeviceLocation(GeoPoint deviceLocation) {
		super.saveInt(KEY_DEVICE_LOCATION_LATITUDE_E6, deviceLocation.getLatitudeE6());
		super.saveInt(KEY_DEVICE_LOCATION_LONGITUDE_E6, deviceLocation.getLongitudeE6());
	}

}
