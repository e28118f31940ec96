package com.zenmeren.smrey.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.IApplicationUpdaterListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.mdf.sync.IDatabasePartialSyncManagerListener;
import com.zenmeren.mdf.sync.datachanges.partialsync.PartialSyncChangesRequest;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationManager;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.HelpImageTable;
import com.zenmeren.smrey.model.SMReyDatabase;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.webservices.captive.CaptiveWebservice;
import com.parse.ParseInstallation;

import java.util.Date;

/**
 * Clase con la gestión de la Splash de la aplicación y procesos previos necesarios para el inicio de la misma.
 */
public class SplashActivity extends SMReyActionBarActivity implements IApplicationUpdaterListener{

	private final int SPLASH_DISPLAY_LENGHT = 3000;
	private long initTime;
	private Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSMReyActionBar();
        setContentView(R.layout.splashscreen);
        
        try{
        	WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        	WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        	String macAddress = wifiInfo.getMacAddress();
        	
        	new CaptiveWebservice().makeRequest(macAddress);
        }catch(Exception ex){
        	ex.printStackTrace();
        }
        
        TextView txtSplash = (TextView) findViewById(R.id.splash_loading_text);
        txtSplash.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        txtSplash.setText(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_LOADING_TEXT));
        
        ImageView animatedImage = (ImageView) findViewById(R.id.splash_animated_image);
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(4000);
        animatedImage.startAnimation(anim);
        
        initTime = System.currentTimeMillis();
        
        if (hasData()) 
        {
            //Obtenemos la versión de la base de datos de la aplicación
    		long mdfDatabaseSchemaVersion = SMReyDatabase.getCurrent().getMdfDatabaseSchemaVersion() != null ? SMReyDatabase
    				.getCurrent().getMdfDatabaseSchemaVersion() : 0;
    		//Obtenemos la versión de la BD que la aplicación estaba usando la última vez que realizó una sincronización del catálogo (si es que la ha habido)
    		long currentDeviceDatabaseVersion = SMReyDatabase.getCurrent().getLastSyncDeviceDatabaseSchemaVersion() != null ? SMReyDatabase
    				.getCurrent().getLastSyncDeviceDatabaseSchemaVersion() : 0;
    		
    		/**
    		 * Verificamos si la versión de base de datos de la aplicación difiere de la usada en la última sincronización
    		 * para actualizar la información de esta última.
    		 * Si es así, lanzamos la descarga directamente a través del SynchronizationManager.
    		 */
    		if (mdfDatabaseSchemaVersion != currentDeviceDatabaseVersion) 
    		{
    			//Creamos el request de sincronización y en él, añadimos el nuevo FilterModule requerido
    			PartialSyncChangesRequest request = new PartialSyncChangesRequest();
    			request.addFilterModuleWithId(String.format("UPGRADE_SYNC_%d_%d", mdfDatabaseSchemaVersion, currentDeviceDatabaseVersion));
    			
    			//Obtenemos la referencia al sincronizador del catálogo
    			SynchronizationManager mdfSynchronizationManager = SMReyApplication.getInstance().getSynchronizationManager();
    			
    			//Y pedimos realizar la sincronización de ese FilterModule
    			mdfSynchronizationManager.getDatabaseSyncManager().startPartialSync(request, new IDatabasePartialSyncManagerListener() {
    				
    				@Override
    				public void partialDataSyncSuccess(int amountChangesSent, int amountChangesReceived) {
    					/**
    					 * Al realizar la sincronización correctamente, lanzamos directamente el menú
    					 */
    					handler.post(new Runnable() {
    						@Override
    						public void run() {
    							doLaunchMenu();
    						}
    					});
    				}
    				
    				@Override
    				public void partialDataSyncStarted() {
    				}
    				
    				@Override
    				public void partialDataSyncError(String errorMessage) {
    					handler.post(new Runnable() {
    						@Override
    						public void run() {
    							ErrorAlertManager.showErrorDialog(SplashActivity.this, I18nUtils.getTranslatedResource
    									(R.string.TR_ERROR_INICIANDO_APP), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
    						}
    					});
    				}
    				
    				@Override
    				public void partialDataSyncAuthError() {
    					handler.post(new Runnable() {
    						@Override
    						public void run() {
    							ErrorAlertManager.showErrorDialog(SplashActivity.this, I18nUtils.getTranslatedResource
    									(R.string.TR_ERROR_INICIANDO_APP), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
    						}
    					});
    				}
    			});
    		}
    		else
    		{
    			//Si ya se tenía la última versión disponible de la base de datos, preparamos la actualización de lo que pueda haber cambiado desde la última sincronización
    			Thread thread = new Thread() {
    				public void run() {
    					SMReyApplication.getInstance().initAppData(SplashActivity.this, SplashActivity.this);
    				}
    			};
    			thread.start();
    		}
        }
        else
		{
			//Pedimos una sincronización limitada para traernos los datos mínimamente necesarios para poder usar la aplicación
			retrieveMinimumInformationToLaunch();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void retrieveMinimumInformationToLaunch() {
		//Creamos el request de sincronización y en él, añadimos el nuevo FilterModule requerido
		PartialSyncChangesRequest request = new PartialSyncChangesRequest();
		request.addFilterModuleWithId("INITIAL_LOAD");
		
		//Obtenemos la referencia al sincronizador del catálogo
		SynchronizationManager mdfSynchronizationManager = SMReyApplication.getInstance().getSynchronizationManager();
		
		//Y pedimos realizar la sincronización de ese FilterModule
		mdfSynchronizationManager.getDatabaseSyncManager().startPartialSync(request, new IDatabasePartialSyncManagerListener() {
			
			@Override
			public void partialDataSyncSuccess(int amountChangesSent, int amountChangesReceived) {
				/**
				 * Al realizar la sincronización correctamente, lanzamos directamente el menú
				 */
				handler.post(new Runnable() {
					@Override
					public void run() {
						doLaunchMenu();
					}
				});
			}
			
			@Override
			public void partialDataSyncStarted() {
			}
			
			@Override
			public void partialDataSyncError(String errorMessage) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						ErrorAlertManager.showErrorDialog(SplashActivity.this, I18nUtils.getTranslatedResource
								(R.string.TR_ERROR_INICIANDO_APP), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					}
				});
			}
			
			@Override
			public void partialDataSyncAuthError() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						ErrorAlertManager.showErrorDialog(SplashActivity.this, I18nUtils.getTranslatedResource
								(R.string.TR_ERROR_INICIANDO_APP), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					}
				});
			}
		});
	}
	
	private boolean hasData() {
		boolean result = false;

		try {
			if (SMReyApplication.getInstance().getSynchronizationManager().getDatabaseLastSync() != null || HelpImageTable.getCurrent().countAll() > 0)
				result = true;
		}catch(NullPointerException e) {}

		
		return result;
	}
	
	private void launchMenu() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				doLaunchMenu();
			}
		});

	}
	
	public void doLaunchMenu() {
		long delay = 0;
		long elapsedTime = System.currentTimeMillis() - initTime;
		elapsedTime = System.currentTimeMillis() - initTime;
		if (elapsedTime < SPLASH_DISPLAY_LENGHT) {
			delay = SPLASH_DISPLAY_LENGHT - elapsedTime;
		}
		SMReyApplication.getInstance().configureSynchronizationManagerWithAppInfo(); 
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				//Registramos en la instalación de Parse la hora de apertura de la aplicación
				ParseInstallation installation = ParseInstallation.getCurrentInstallation();
				if (installation != null) 
				{
					installation.put("TIMESTAMP_APERTURA_APLICACION", new Date());
					installation.saveInBackground();
				}
				//Abrimos la pantalla de inicio de la aplicación
				Intent intent = SMReyApplication.getInstance().getIntentStartApp();
				//Y le pasamos los valores contenidos en el intent original para que pueda gestionarlo correctamente
				if (getIntent().hasExtra("EXTRA_NOTIFICATION_TYPE"))
					intent.putExtras(getIntent().getExtras());
				//Si el intent original contenía una URL especial (por el schema), se la pasamos en un intent extra
				Uri data = getIntent().getData();
				if (data != null && data.getScheme().equalsIgnoreCase(getResources().getString(R.string.app_schema)))
				{
					intent.putExtra("KEY_INTENT_QR", getIntent().getDataString());
				}
				startActivity(intent);
				SplashActivity.this.finish();

			}
		}, delay);
	}
	
	
	@Override
	public void infoUpdated() {
		if (pd != null) {
			pd.dismiss();
		}
		launchMenu();
	}
	
	@Override
	public void infoUpdatedWithErrors(String errorString) {
		if (pd != null) {
			pd.dismiss();
		}
		launchMenu();
	}

	@Override
	public void authErrorUpdatingInfo() {
	}
	
	@Override
	public void errorUpdatingInfo() {
		if (hasData()) {
			launchMenu();
		}
	}

}
