/*
 * Sets up the whole app when the process starts, in a fixed order: logging, Spanish translations,
 * the local SQLite database with its SynchronizationManager, a local broadcast receiver for sync
 * notices, the image loader, five web service clients, Parse push, analytics and finally a GPS
 * updater. Other code reaches all of these through getCurrent() or getInstance() and the getters.
 * initAppData can block its caller on a CountDownLatch until the sync listener callbacks report
 * that the initial data load has succeeded or failed. applicationStarted and applicationStopped
 * resume and pause periodic sync and GPS updates. On stop, a background task counts local rows
 * changed since the last sync and starts an upload if there are any.
 */
package com.zenmeren.smrey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.zenmeren.analytics.AnalyticsManager;
import com.zenmeren.codroidfacebook.FacebookTracker;
import com.zenmeren.commons.BaseApplication;
import com.zenmeren.commons.IApplicationContextListener;
import com.zenmeren.commons.IApplicationUpdaterListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerConfiguration;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.DefaultHttpsDummyClientBuilder;
import com.zenmeren.commons.utils.GeoUtils;
import com.zenmeren.commons.utils.GpsLocationUpdater;
import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.IGpsLocationUpdaterListener;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.ImageLoaderFileNameGenerator;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.sync.datachanges.SyncConflict;
import com.zenmeren.mdf.sync.synchronizationmanager.ISynchronizationManagerListener;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationManager;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationNotification;
import com.zenmeren.smrey.activities.MenuActivity;
import com.zenmeren.smrey.analytics.AppAnalyticsConstants;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.model.SMReyDatabase;
import com.zenmeren.smrey.notifications.ActivitiyNotificationBroadcastMessageReceiver;
import com.zenmeren.smrey.notifications.IManualSynchronizationListener;
import com.zenmeren.smrey.notifications.ManualSynchronizationHelper;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;
import com.zenmeren.smrey.webservices.productinfo.ProductInfoService;
import com.zenmeren.smrey.webservices.retrievepoints.RetrievePointsService;
import com.zenmeren.smrey.webservices.retrieveprice.RetrievePriceService;
import com.zenmeren.smrey.webservices.sugerencia.SuggestionService;
import com.zenmeren.smrey.webservices.validatecard.ValidateCardService;
import com.facebook.AppEventsLogger;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.PushService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Acts as its own listener for three sources: application context load/save events (all left
 * empty), SynchronizationManager callbacks (which drive the initial-load latch) and GPS location
 * updates.
 */
public class SMReyApplication extends BaseApplication implements IApplicationContextListener, ISynchronizationManagerListener, IGpsLocationUpdaterListener {

	/**
	 * Translations resource handed to the base class through getXMLResourceId().
	 */
	private static int RESOURCE_ID = R.xml.translations;

	/**
	 * Appended to the external storage path plus "/Android/data/<package>" to form the image cache
	 * directory.
	 */
	private static final String APP_MDF_CACHE_FILE_PATH = "/mdf_cache";

	/**
	 * Relative to the same external "/Android/data/<package>" root; initDatabase deletes the file
	 * at this path once, on the first run.
	 */
	private static final String APP_DATABASE_FILE_PATH = "/database/smrey.sqlite";

	/**
	 * A single slash, so the gallery directory resolves to the public Pictures directory itself.
	 */
	private static final String APP_GALERIA_PATH = "/";

	/**
	 * Filled lazily by getImageLoaderCacheDir and reused on later calls.
	 */
	private File m_fCacheDir;

	private File m_fGaleriaDir;

	private SMReyDatabase database;

	private ImageLoader imageLoader;

	/**
	 * Built when the field is initialised, so it posts to the looper of the thread that constructs
	 * the application; loadInitialDataIfNeeded and the manual sync callbacks post their work
	 * through it.
	 */
	private Handler handler = new Handler();

	private SynchronizationManager mSynchronizationManager;

	/**
	 * Set by initAppData and told about the outcome by correctInitialDataLoaded or
	 * failedToLoadInitialData; it may be null.
	 */
	private IApplicationUpdaterListener initialApplicationUpdaterListener;

	/**
	 * Set from the network operator name in onCreate; setEmulator can override it.
	 */
	private boolean isEmulator;

	/**
	 * Created only when the initial load needs a sync; a count of one means a single success or
	 * failure callback releases the waiting caller.
	 */
	private CountDownLatch m_CDSignal;

	/**
	 * Servicio que recoge el envio de sugerencias
	 */
	private SuggestionService m_svcSuggestion;

	/**
	 * Servicio que obtiene el precio de un producto en funcion de su codigo EAN
	 * 13
	 */
	private RetrievePriceService m_svcRetrievePrice;

	/**
	 * Servicio que valida un numero de tarjeta introducido por el usuario
	 */
	private ValidateCardService m_svcValidateCard;

	/**
	 * Servicio que obtiene la información de la tarjeta del usuario registrado
	 * (numero de puntos principalmente)
	 */
	private RetrievePointsService m_svcPoints;

	/**
	 * Servicio que obtiene la información adicional de un product a a partir de
	 * su código EAN-13
	 */
	private ProductInfoService m_svcProductInfo;

	/**
	 * ¿Ha sido parado el Synchronization manager al parar la aplicación?
	 */
	private boolean mStoppedPeriodicUpdates;

	/**
	 * The order of the init calls matters: initDatabase creates mSynchronizationManager, which the
	 * sync receiver registered next and the later lifecycle methods depend on.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// Registered before any of the init steps below, so that code reached through the static
		// accessors during setup sees this instance.
		setCurrentApplication(this);

		TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String networkOperatorName = mTelephony.getNetworkOperatorName();
		// A device counts as an emulator when its operator name is "Android", ignoring case; for
		// example, "android" gives true and any carrier name gives false.
		isEmulator = "Android".equalsIgnoreCase(networkOperatorName);

		LogUtils.LOG_ENABLED = true;
		LogUtils.LOG_TAG = "SMRey";
		setCurrentLanguage("es");
		initTranslations();
		initDatabase();
		LocalBroadcastManager.getInstance(this).registerReceiver(mSynchronizationReceiver, new IntentFilter(SynchronizationManager.SYNC_BROADCAST_ACTION));
		initImageLoader();
		initServices();
		initParse();
		initAnalytics();
		// The updater is only created here; location updates begin in applicationStarted and stop
		// in applicationStopped.
		m_LocationUpdater = new GpsLocationUpdater(this);
		m_LocationUpdater.addGpsListener(this);
	}

	// Inicia la caché de imágenes basada en la librería MDF
	@SuppressWarnings("deprecation")
	private void initImageLoader() {
		// The static cache type is set before MDFFileManager.getInstance() is first used here. One
		// file name generator is shared with the disc cache, so both name cached files the same
		// way.
		MDFFileManager.cacheType = MDFFileManager.MDFFileManagerCacheType.SDCARD_DATA_DIR;
		ImageLoaderFileNameGenerator fileNameGenerator = new ImageLoaderFileNameGenerator();
		File cacheDir = getImageLoaderCacheDir();
		MDFFileManager.getInstance().setFileNameGenerator(fileNameGenerator);
		UnlimitedDiscCache discCache = new UnlimitedDiscCache(cacheDir, fileNameGenerator);
		imageLoader = ImageLoader.getInstance();
		// RGB_565 stores two bytes per pixel, and IN_SAMPLE_POWER_OF_2 reduces decoded images by
		// factors of 2, 4 and so on, which keeps bitmaps small; images are cached both in memory
		// and on disc.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		// The weak memory cache lets the garbage collector reclaim bitmaps, while the unlimited
		// disc cache keeps every file; at most five threads load images at once.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCache(new WeakMemoryCache()).discCache(discCache).threadPoolSize(5).defaultDisplayImageOptions(defaultOptions).build();
		imageLoader.init(config);
	}

	/**
	 * Reads tracker settings from assets. The Google Analytics provider is added only when a
	 * configuration was parsed, and the Facebook tracker is always added. An IOException is
	 * rethrown unchecked, so a missing asset aborts application start.
	 */
	private void initAnalytics() {
		try {
			TrackerManager.getInstance().configureWithFile(getAssets().open("analytics/analytics.xml"));
			TrackerConfiguration trackConfiguration = TrackerManager.getInstance().getConfiguration();
			if (trackConfiguration != null) {
				AnalyticsManager gaManager = new AnalyticsManager(this, SMReyStaticResources.getGaCode());
				gaManager.setFrequency(trackConfiguration.getFrequency());
				TrackerManager.getInstance().addTrackerProvider(gaManager.getTrackerProvider());
			}

			FacebookTracker faTracker = new FacebookTracker(AppEventsLogger.newLogger(getApplicationContext()));
			TrackerManager.getInstance().addTrackerProvider(faTracker);
			// When a user is logged in, the user id is sent as a custom analytics dimension, so
			// hits can be tied to that user.
			if (LoginUtils.getCurrentUserID() != null) {
				LogUtils.d("Enviado UserId a la dimensión GA: " + LoginUtils.getCurrentUserID());
				TrackerManager.getInstance().setDimension(AppAnalyticsConstants.GA_DIMENSION_ID_USUARIO, String.valueOf(LoginUtils.getCurrentUserID()));
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	// Devuelve el directorio de tipo External Storage para la caché de
	// imágenes de la aplicación, creándolo si no existe
	private File getImageLoaderCacheDir() {
		// Created on first call only; with package p, the path is "<external
		// storage>/Android/data/p/mdf_cache". A directory that is absent and cannot be created
		// throws, which stops image loader setup in onCreate.
		if (m_fCacheDir == null) {
			String packageName = getPackageName();
			m_fCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packageName + APP_MDF_CACHE_FILE_PATH);
			LogUtils.d("Creando directorio para cache:" + m_fCacheDir.getAbsolutePath());

			if (!m_fCacheDir.exists()) {
				if (!m_fCacheDir.mkdirs()) {
					throw new RuntimeException("Error al crear la caché");
				}
			}
		}

		return m_fCacheDir;
	}

	/**
	 * Same lazy create-once pattern as the image cache, under the public Pictures directory; a
	 * failed mkdirs throws a RuntimeException to the caller.
	 */
	public File getNestleGaleriaDir() {
		if (m_fGaleriaDir == null) {
			m_fGaleriaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_GALERIA_PATH);
			LogUtils.d("Creando directorio para galeria:" + m_fGaleriaDir.getAbsolutePath());

			if (!m_fGaleriaDir.exists()) {
				if (!m_fGaleriaDir.mkdirs()) {
					throw new RuntimeException("Error al crear el directorio de galeria");
				}
			}
		}

		return m_fGaleriaDir;
	}

	private void initParse() {
		// Push notifications received with no explicit target open the activity returned by
		// getSessionMainActivityClass, which is MenuActivity.
		Parse.initialize(this, SMReyStaticResources.getParseApplicationId(), SMReyStaticResources.getParseClientKey());
		PushService.setDefaultPushCallback(this, getSessionMainActivityClass());
	}

	/**
	 * Devuelve el ImageLoader
	 * 
	 * @return
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Null until initDatabase has run in onCreate.
	 */
	public SynchronizationManager getSynchronizationManager() {
		return mSynchronizationManager;
	}

	/**
	 * Reapplies the interval between syncs from the current AppInfoTable row, so that a value
	 * changed by the server takes effect after a sync.
	 */
	public void configureSynchronizationManagerWithAppInfo() {
		mSynchronizationManager.setUpdateFrequency(AppInfoTable.getCurrent().getApplicationInfoTimeBetweenSynchronizations());
	}

	/**
	 * Devuelve la URL de los Webservices
	 * 
	 * @return
	 */
	public String getBaseWebservicesURL() {
		return SMReyStaticResources.getWebServicesUrl();
	}

	/**
	 * Each client gets the base URL with its own path appended, for example base +
	 * "/retrieve-product-price"; the clients are built once and shared through the getters below.
	 */
	private void initServices() {
		m_svcSuggestion = new SuggestionService(getBaseWebservicesURL() + "/send-suggestion");
		m_svcRetrievePrice = new RetrievePriceService(getBaseWebservicesURL() + "/retrieve-product-price");
		m_svcValidateCard = new ValidateCardService(getBaseWebservicesURL() + "/validate-card");
		m_svcPoints = new RetrievePointsService(getBaseWebservicesURL() + "/retrieve-card-points");
		m_svcProductInfo = new ProductInfoService(getBaseWebservicesURL() + "/retrieve-product-info");
	}

	/**
	 * 
	 * Devuelve el servicio que recoge las sugerencias
	 * 
	 * @return
	 */
	public SuggestionService getSuggestionService() {
		return m_svcSuggestion;
	}

	/**
	 * 
	 * Devuelve el servicio que obtiene el precio de un producto en función de
	 * su código de barras
	 * 
	 * @return
	 */
	public RetrievePriceService getRetrievePriceService() {
		return m_svcRetrievePrice;
	}

	/**
	 * Devuelve el servicio que valida el número de tarjeta de un usuario
	 * 
	 * @return Servicio para validar tarjetas
	 */
	public ValidateCardService getValidateCardService() {
		return m_svcValidateCard;
	}

	/**
	 * Devuelve el servicio que recoge los puntos desde el servidor.
	 * 
	 * @return Servicio para recuperar o actualizar los puntos
	 */
	public RetrievePointsService getRetrievePointsService() {
		return m_svcPoints;
	}

	/**
	 * Devuelve el servicio que obtiene la información adicional de un producto
	 * (EAN-13) determinado desde el servidor
	 * 
	 * @return Servicio con información de producto
	 */
	public ProductInfoService getProductInfoService() {
		return m_svcProductInfo;
	}

	/**
	 * Does nothing; the two-argument overload does the actual initial load.
	 */
	public void initAppData(Context context) {
		// do nothing
	}

	/**
	 * On the first run, as recorded by the cache flag, any file already at the database path is
	 * deleted before opening, so the database is created empty. When a user is logged in, their
	 * credentials are set before the SynchronizationManager is built around this database.
	 */
	private void initDatabase() {
		database = new SMReyDatabase();
		if (!isDatabaseCreated()) {
			getAppDatabaseFile().delete();
			setIsDatabaseCreated(true);
		}
		database.openOrCreateWithPath(getAppDatabaseFile());
		database.setCulture("es");
		if (LoginUtils.isUserLogged()) {
			database.setUserId(LoginUtils.getCurrentUserID());
			database.setUserPasswordProtected(LoginUtils.getCurrentPassword());
		}
		// The manager gets a new Handler bound to the thread running onCreate, and its update
		// interval comes from AppInfoTable, read from the database opened just above.
		mSynchronizationManager = new SynchronizationManager(this, database, getBaseWebservicesURL(), new Handler());
		mSynchronizationManager.setPostAlwaysNotification(false);
		mSynchronizationManager.setUpdateFrequency(AppInfoTable.getCurrent().getApplicationInfoTimeBetweenSynchronizations());
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Cache de valores, para poder acceder a determinados valores rápidamente desde cualquier
	// ///////////////////////////////////////////////////////////////////////////////////////////
	private boolean isInitialDataLoaded() {
		// These flags live in the SMReyApplicationCache singleton rather than in fields, so they
		// are shared with any code that reads that cache.
		return SMReyApplicationCache.getInstance().isInitialDataLoaded();
	}

	private void setIsInitialDataLoaded(boolean isInitialDataLoaded) {
		SMReyApplicationCache.getInstance().setIsInitialDataLoaded(isInitialDataLoaded);
	}

	/**
	 * Casts the base class INSTANCE; the listener registration in loadInitialDataIfNeeded relies
	 * on it being this application.
	 */
	public static SMReyApplication getInstance() {
		return (SMReyApplication) INSTANCE;
	}

	private boolean isDatabaseCreated() {
		return SMReyApplicationCache.getInstance().isDatabaseCreated();
	}

	private void setIsDatabaseCreated(boolean isDatabaseCreated) {
		SMReyApplicationCache.getInstance().setIsDatabaseCreated(isDatabaseCreated);
	}

	/**
	 * Recomputes and logs the path on every call; it creates neither the file nor its directories,
	 * and leaves that to openOrCreateWithPath.
	 */
	private File getAppDatabaseFile() {
		String packageName = getPackageName();

		ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
		File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packageName + APP_DATABASE_FILE_PATH);
		LogUtils.d("Creando fichero para base de datos:" + f.getAbsolutePath());
		return f;
	}

	/**
	 * Same cast as getInstance, but through BaseApplication.getCurrent();
	 * CheckLocalChangesAndSynchro reaches the app this way because it is a static class.
	 */
	public static SMReyApplication getCurrent() {
		return (SMReyApplication) BaseApplication.getCurrent();
	}

	public SMReyDatabase getAppDatabase() {
		return database;
	}

	@Override
	public void init() {
		super.init();
		// Calling getInstance() here makes sure the cache singleton exists once the base init has
		// finished.
		SMReyApplicationCache.getInstance();
	}

	@Override
	protected int getXMLResourceId() {
		return RESOURCE_ID;
	}

	@Override
	public void onApplicationContextLoadError() {
	}

	@Override
	public void onApplicationContextLoadFinished() {
	}

	@Override
	public void onApplicationContextSaveError() {
	}

	@Override
	public void onApplicationContextSaveFinished() {
	}

	public boolean isEmulator() {
		return isEmulator;
	}

	public void setEmulator(boolean isEmulator) {
		this.isEmulator = isEmulator;
	}

	public Intent getIntentStartApp() {
		return SMReyIntentHelper.getDefaultIntent(this);
	}

	/**
	 * Returns the manifest versionName, or null when the package manager cannot find this package.
	 */
	@Override
	public String getApplicationVersion() {
		PackageManager manager = getPackageManager();
		PackageInfo info;
		String version = null;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// too bad
		}
		return version;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Always returns null.
	 */
	public String getDeviceName() {
		return null;
	}

	/**
	 * The listener is stored before loading, so the callbacks fired during the load can reach it.
	 */
	public void initAppData(Context context, IApplicationUpdaterListener applicationUpdaterListener) {
		this.initialApplicationUpdaterListener = applicationUpdaterListener;
		loadInitialDataIfNeeded(context);
	}

	/**
	 * If initialLoad() reports the data as ready, the listener is told at once. Otherwise the
	 * caller waits on a one-count latch while startUpdate is posted to the handler. Callers must
	 * therefore run off the handler's thread, because await blocks that thread and the posted
	 * update could then never start.
	 */
	private void loadInitialDataIfNeeded(Context context) {
		// Sincronización si es necesaria
		if (mSynchronizationManager.initialLoad()) {
			LogUtils.d("Application, carga de paquete inicial OK");
			setIsInitialDataLoaded(true);
			if (initialApplicationUpdaterListener != null) {
				initialApplicationUpdaterListener.infoUpdated();
			}
		} else {
			m_CDSignal = new CountDownLatch(1);
			mSynchronizationManager.addISynchronizationManagerListener((SMReyApplication) INSTANCE);
			// startUpdate runs on the handler's looper rather than on the waiting thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mSynchronizationManager.startUpdate();
				}
			});
			try {
				// Released by correctInitialDataLoaded or failedToLoadInitialData. If the thread
				// is interrupted, the trace is printed and the method returns without any outcome
				// having been reported.
				m_CDSignal.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Several sync callbacks lead here. Removing the listener first stops later callbacks from the
	 * same run from arriving, and an extra countDown on a latch already at zero has no effect. For
	 * example, a count of 1 drops to 0 and releases await.
	 */
	private void correctInitialDataLoaded() {
		mSynchronizationManager.removeISynchronizationManagerListener((SMReyApplication) INSTANCE);
		setIsInitialDataLoaded(true);
		if (initialApplicationUpdaterListener != null) {
			initialApplicationUpdaterListener.infoUpdated();
		}
		// Libera la espera de la carga inicial
		if (m_CDSignal != null) {
			m_CDSignal.countDown();
		}
	}

	/**
	 * Unlike the success path, this leaves the initial-data flag unset and reports
	 * errorUpdatingInfo instead.
	 */
	private void failedToLoadInitialData() {
		mSynchronizationManager.removeISynchronizationManagerListener((SMReyApplication) INSTANCE);

		if (initialApplicationUpdaterListener != null) {
			initialApplicationUpdaterListener.errorUpdatingInfo();
		}
		// Libera la espera de la carga inicial
		if (m_CDSignal != null) {
			m_CDSignal.countDown();
		}
	}

	/**
	 * mStoppedPeriodicUpdates is only ever set to true, so after the first stop every later start
	 * restarts periodic updates.
	 */
	@Override
	public void applicationStarted() {

		if (mSynchronizationManager == null) {
			LogUtils.d("En applicationStarted. Sin mSynchronizationManager");
		} else {

			if (this.mStoppedPeriodicUpdates) {
				LogUtils.d("En applicationStarted. Reiniciando periodic updates");
				this.mSynchronizationManager.startPeriodicUpdates();
			} else
				LogUtils.d("En applicationStarted. No se ha había parado las periodic updates");

		}

		// //// Para GPS
		if (m_LocationUpdater != null) {
			// Location updates are wanted no more than once every 60000 ms (one minute) and after
			// a move of at least 50000 m (50 km).
			int mMinTime = 60000; // ms
			int mMinDistance = 50000; // metros
			m_LocationUpdater.startUpdatesForLocation(mMinTime, mMinDistance);
		}
	}

	@Override
	public void applicationStopped() {

		if (mSynchronizationManager == null) {
			LogUtils.d("En applicationStopped. Sin mSynchronizationManager");
		} else {
			LogUtils.d("En applicationStopped. Parando periodic updates");
			this.mStoppedPeriodicUpdates = true;
			this.mSynchronizationManager.stopPeriodicUpdates();
		}

		// ////// Para GPS
		if (m_LocationUpdater != null) {
			m_LocationUpdater.stopUpdatesForLocation();
		}

		// Runs after periodic updates have stopped, so pending local edits can still be pushed on
		// their own trigger.
		new CheckLocalChangesAndSynchro().execute();
	}

	/**
	 * A static class holds no reference to the application, so it reaches it through getCurrent().
	 */
	private static class CheckLocalChangesAndSynchro extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Skips the scan entirely until the first-run database setup has been recorded.
			if (SMReyApplication.getCurrent().isDatabaseCreated()) {
				int numChanges = 0;
				SMReyDatabase database = SMReyApplication.getCurrent().getAppDatabase();
				for (BaseTable table : database.getTables()) {
					// Read-only and unsynced tables can have no local changes to upload.
					if (table.getSyncMode().equals(TableSyncMode.TableSyncModeRead) || table.getSyncMode().equals(TableSyncMode.TableSyncModeNone)) {
						continue;
					}
					// Counts rows created, modified or deleted after the last sync time, plus rows
					// whose first primary key is negative. For example, with lastSync 1000, one
					// row modified at 1500 and another created at 900 with key -3 both count,
					// giving 2.
					String selectSQL = String.format("SELECT COUNT(*) count FROM %s WHERE %s > %d OR %s > %d OR %s > %d OR %s < 0 ORDER BY %s DESC", table.getSqlTableName(), table.getCreatedAtColumn().getSqlName(), database.getLastSync(),
							table.getModifiedAtColumn().getSqlName(), database.getLastSync(), table.getDeletedAtColumn().getSqlName(),
							database.getLastSync(), ((DatabaseColumn) table.getPrimaryKeysColumns().get(0)).getSqlName(), ((DatabaseColumn) table.getPrimaryKeysColumns().get(0)).getSqlName());
					Cursor cursor = database.executeSelect(selectSQL);
					// A failing query on one table is logged and the loop continues with the next
					// table; the cursor is closed either way.
					try {
						if (cursor.moveToFirst()) {
							// Reads the column through its "count" alias from the query.
							int localChanges = cursor.getInt(cursor.getColumnIndex("count"));
							if (localChanges > 0) {
								LogUtils.d(String.format("La tabla %s tiene %d cambios locales pendientes", table.getName(), localChanges));
								numChanges += localChanges;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Cerrar siempre el cursor.
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				// One startUpdate covers the changes of all the counted tables.
				if (numChanges > 0) {
					LogUtils.d(String.format("Hay %d cambios locales que subir al servidor. Los subimos antes de salir de la aplicación", numChanges));
					SMReyApplication.getCurrent().getSynchronizationManager().startUpdate();
				}
			}

			return null;
		}
	}

	/**
	 * This callback and dataSynSuccess, dataSyncFinishedWithConflicts, didFinishSinchronization,
	 * didFileSyncDownloadFinished, fileSyncDownloadFinishedWithErrors and
	 * fileSyncFinishedWithError all count as a completed initial load, so file errors and
	 * conflicts do not block the waiting caller.
	 */
	@Override
	public void dataIsUpToDate(SynchronizationManager manager) {
		LogUtils.d("SMRey Application - dataIsUpToDate");
		correctInitialDataLoaded();
	}

	/**
	 * Start and progress callbacks only log; they neither release the latch nor change any state.
	 */
	@Override
	public void didStartSynchronization(SynchronizationManager manager) {
		LogUtils.d("SMRey Application - didStartSynchronization");
	}

	@Override
	public void didFileSyncDownloadFinished(SynchronizationManager manager) {
		LogUtils.d("SMRey Application - didFileSyncDownloadFinished");
		correctInitialDataLoaded();
	}

	@Override
	public void didFileSyncUploadFinished(SynchronizationManager manager) {
		LogUtils.d("SMRey Application - didFileSyncUploadFinished");
	}

	@Override
	public void didFinishSinchronization(SynchronizationManager manager) {
		LogUtils.d("SMRey Application - didFinishSynchronization");
		correctInitialDataLoaded();
	}

	/**
	 * A timestamp failure, a data sync error and an auth error are the three paths that report
	 * failure to the initial-load listener.
	 */
	@Override
	public void failRetrieveSyncTimestamp(SynchronizationManager manager, String errorMessage) {
		LogUtils.d("SMRey Application - failRetrieveSyncTimestamp");
		failedToLoadInitialData();

	}

	@Override
	public void dataSynSuccess(SynchronizationManager manager, int numberOfChangesSent, int numberOfChangesReceived) {
		LogUtils.d(String.format("SMRey Application - dataSyncSuccess || %s changes sent / %s changes received", numberOfChangesSent, numberOfChangesReceived));

		correctInitialDataLoaded();
	}

	@Override
	public void dataSyncError(SynchronizationManager manager, String errorMessage) {
		LogUtils.d("SMRey Application - dataSyncError" + errorMessage);
		failedToLoadInitialData();
	}

	@Override
	public void dataSyncFinishedWithConflicts(SynchronizationManager manager, ArrayList<SyncConflict> conflicts) {
		LogUtils.d("SMRey Application - dataSyncFinishedWithConflicts");
		correctInitialDataLoaded();
	}

	@Override
	public void fileSyncStarted(SynchronizationManager manager, int numberOfDownloads, int numberOfUploads) {
		LogUtils.d("SMRey Application - fileSyncStarted");
	}

	@Override
	public void fileSyncDownloadStarted(SynchronizationManager manager, int numberOfDownloads) {
		LogUtils.d("SMRey Application - fileSyncDonwloadStarted");

	}

	@Override
	public void fileSyncUploadStarted(SynchronizationManager manager, int numberOfUploads) {
		LogUtils.d("SMRey Application - fileSyncUploadStarted");

	}

	@Override
	public void fileSyncDownloadFinishedWithErrors(SynchronizationManager manager, int numberOfDownloadErrors) {
		LogUtils.d("SMRey Application - fileSyncDownloadedFinishedWithErrors");
		correctInitialDataLoaded();
	}

	@Override
	public void fileSyncUploadFinishedWithErrors(SynchronizationManager manager, int numberOfUploadErrors) {
		LogUtils.d("SMRey Application - fileSyncUploadFinishedWithErrors");

	}

	@Override
	public void fileSyncFinishedWithError(SynchronizationManager manager, String errorMessage) {
		LogUtils.d("SMRey Application - fileSyncFinishedWithError" + errorMessage);
		correctInitialDataLoaded();
	}

	/**
	 * Does nothing, so this outcome does not release a waiting initial load.
	 */
	@Override
	public void dataSyncNotDoneBecauseNoLocalChanges(SynchronizationManager synchronizationManager) {
	}

	/**
	 * The flag is ignored; each finished update just reapplies the server-side sync interval.
	 */
	public void manageDataSyncSuccess(boolean hasLocalChangesToSend) {
		configureSynchronizationManagerWithAppInfo();
	}

	@Override
	public Class getSessionMainActivityClass() {
		return MenuActivity.class;
	}

	@Override
	public void dataSyncAuthError(SynchronizationManager manager) {
		failedToLoadInitialData();
	}

	/**
	 * Truncates every table, then drops and reopens the database file. An exception while
	 * truncating is logged and ends the truncation loop, but the drop and reopen still run. Always
	 * returns true.
	 */
	public boolean resetDatabase() {
		SMReyDatabase database = getAppDatabase();
		try {
			for (BaseTable table : database.getTables()) {
				table.truncate();
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
		database.doDropDatabase(false, true);
		database.openOrCreateWithPath(getAppDatabaseFile());
		return true;
	}

	/**
	 * Acts only for MenuActivity and an intent carrying EXTRA_NOTIFICATION_TYPE. It shows the
	 * notification title (null-safe) and message. Accepting starts a manual sync, and either sync
	 * outcome then opens the target and clears the intent's extras, so the same intent does not
	 * show the dialog again.
	 */
	public void manageNotificationInOnCreate(final Activity activity, final Intent intent) {
		if (activity.getClass().equals(getInstance().getSessionMainActivityClass())) {
			if (intent.hasExtra("EXTRA_NOTIFICATION_TYPE")) {
				final ActivitiyNotificationBroadcastMessageReceiver notificationMessageReceiver = new ActivitiyNotificationBroadcastMessageReceiver(activity, new Handler());
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The "txt" type shows no progress dialog while the sync runs.
						if (!intent.getStringExtra("EXTRA_NOTIFICATION_TYPE").equals("txt")) {
							notificationMessageReceiver.showProgressDialog(I18nUtils.getTranslatedResource(R.string.TR_ACCEDIENDO_A_SECCION), activity);
						}
						// Both callbacks post to the application handler, because the dialog and
						// the activity must be touched on that handler's thread whichever thread
						// the sync finishes on.
						new ManualSynchronizationHelper(handler, new IManualSynchronizationListener() {
							@Override
							public void manualSynchronizationFinishedWithError() {
								handler.post(new Runnable() {
									@Override
									public void run() {
										notificationMessageReceiver.hideProgressDialog();
										notificationMessageReceiver.doOpenIfExists(activity, intent);
										clearIntentExtras(intent);
									}
								});
							}

							@Override
							public void manualSynchronizationFinished() {
								handler.post(new Runnable() {
									@Override
									public void run() {
										notificationMessageReceiver.hideProgressDialog();
										notificationMessageReceiver.doOpenIfExists(activity, intent);
										clearIntentExtras(intent);
									}
								});
							}
						}).sync();
					}
				};
				
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(StringUtils.getStringNullSafe(intent.getStringExtra("EXTRA_NOTIFICATION_TITLE")))
					.setMessage(intent.getStringExtra("EXTRA_NOTIFICATION_MESSAGE"))
					.setNeutralButton(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), listener);
				dialog.show();
			}
		}
	}

	/**
	 * Intent.getExtras returns a copy of the extras, so removing keys from the intent while
	 * looping over that copy's key set does not disturb the loop.
	 */
	private void clearIntentExtras(Intent intent) {
		if (intent.getExtras() != null) {
			for (String key : intent.getExtras().keySet()) {
				intent.removeExtra(key);
			}
		}
	}

	/**
	 * Registered with LocalBroadcastManager in onCreate for the sync broadcast action; it reacts
	 * only to a SynchronizationNotification of type NOTIFICATION_UPDATE_DID_FINISH, by reapplying
	 * the sync interval.
	 */
	private BroadcastReceiver mSynchronizationReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bData = intent.getExtras();

			// Broadcasts that carry no extras or no sync extra are ignored.
			if ((bData != null) && (bData.containsKey("SYNC_BROADCAST_EXTRA"))) {
				SynchronizationNotification sn = (SynchronizationNotification) bData.get("SYNC_BROADCAST_EXTRA");
				if ("NOTIFICATION_UPDATE_DID_FINISH".equals(sn.getType())) {
					manageDataSyncSuccess(true);
				}
			}
		}
	};

	// /////////////////////////////////////////////
	// Para el GPS
	// /////////////////////////////////////////////
	private GpsLocationUpdater m_LocationUpdater;

	/**
	 * Stores the position in the shared cache as a geo point, then writes latitude and longitude
	 * to the Parse installation and saves it in the background, so the UI thread is not blocked.
	 */
	@Override
	public void onNewLocationObtained(Location location) {
		SMReyApplicationCache.getInstance().setDeviceLocation(GeoUtils.toGeoPoint(location));

		// Actualiza la ubicación en la instalación de Parse
		ParseInstallation pi = ParseInstallation.getCurrentInstallation();
		if (pi != null) {
			pi.put("LATITUDE", location.getLatitude());
			pi.put("LONGITUDE", location.getLongitude());
			pi.saveInBackground();

		}
	}

	/**
	 * Disabled providers and a failed location lookup are ignored, so the last cached location
	 * stays in place.
	 */
	@Override
	public void onGpsProvidersDisabled() {

	}

	@Override
	public void onLocationNotFound() {

	}
}
