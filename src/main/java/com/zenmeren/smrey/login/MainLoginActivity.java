/*
 * Shows the entry screen of the app: a help carousel, buttons that open the login or registration
 * screens, a Facebook login button, and a button that either registers an anonymous account or,
 * when opened from an anonymous session, just closes. Facebook session changes pass through the
 * UiLifecycleHelper into onSessionStateChange, which fetches the Graph "me" user and hands it to
 * doRegisterFacebook. That method and doRegisterNewDummyUser each start an asynchronous account
 * service call, and the result comes back through onCODAccountResponse or onError. A successful
 * login starts a manual synchronization, and onSynchronizationPerformed then picks the next
 * screen. The progress dialog pd, the handler and the registerFromAnonymous flag are shared across
 * these steps.
 */
package com.zenmeren.smrey.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenmeren.codroidaccount.CODAccountError;
import com.zenmeren.codroidaccount.CODAccountSerializer;
import com.zenmeren.codroidaccount.ICODAccountObject;
import com.zenmeren.codroidaccount.webservices.CODAccountRequest;
import com.zenmeren.codroidaccount.webservices.CODAccountResponse;
import com.zenmeren.codroidaccount.webservices.CODAccountResponseListener;
import com.zenmeren.codroidaccount.webservices.CODAccountService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.genericviewflow.CircleFlowIndicator;
import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.smrey.IOnSynchronizationPerformedListener;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.login.adapter.HelpViewFlowAdapter;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Arrays;

/**
 * Receives account service results and synchronization completion on this same instance, which
 * onCreate and onResume register as the listener.
 */
public class MainLoginActivity extends SMReyActionBarActivity implements CODAccountResponseListener, IOnSynchronizationPerformedListener{

	private ViewFlow m_vfHelp;
	private ImageView m_ivDefaultImage;
	private CircleFlowIndicator m_vfHelpIndicator;

	private boolean m_bIsLoginWithFacebook = false;
	/**
	 * Taken from the launching intent's KEY_LOGIN_FROM_ANONYMOUS extra; when true the screen stays
	 * open even with a logged user, and the anonymous button cancels instead of registering.
	 */
	private boolean m_bIsLoginFromAnonymous = false;
	/**
	 * Set only in doRegisterFacebook: true when the current user is being upgraded through the
	 * update-user service, false on a forced retry. A user-already-exists error while it is true
	 * triggers that forced retry, and the retry clears it, so the retry happens at most once per
	 * attempt.
	 */
	private boolean registerFromAnonymous;

	private UiLifecycleHelper uiHelper;
	/**
	 * The UiLifecycleHelper invokes this on every Facebook session state change; it only forwards
	 * to onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session,state,exception);			
		}
	};
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_login_layout);
		
		hideSMReyActionBar();
		
		setSynchronizationPerformedListener(this);

		Bundle extras = getIntent().getExtras();

		// A missing extra or missing key leaves the flag at false.
		if(extras != null && extras.containsKey("KEY_LOGIN_FROM_ANONYMOUS"))
		{
			m_bIsLoginFromAnonymous = extras.getBoolean("KEY_LOGIN_FROM_ANONYMOUS");
		}
		
		m_ivDefaultImage=(ImageView) findViewById(R.id.smrey_common_viewflow_default_image);
		m_ivDefaultImage.setImageResource(R.drawable.default_image_detail);

		// Set up the form:
		Button m_btnOpenLogin = (Button)findViewById(R.id.main_login_login);
		m_btnOpenLogin.setText(I18nUtils.getTranslatedResource(R.string.TR_YA_TENGO_CUENTA));
		m_btnOpenLogin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//Open Login
				SMReyIntentHelper.launchLogin(MainLoginActivity.this);
			}
		});
		m_btnOpenLogin.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		
		Button m_btnOpenRegister = (Button)findViewById(R.id.main_login_register);
		m_btnOpenRegister.setText(I18nUtils.getTranslatedResource(R.string.TR_REGISTRARME));
		m_btnOpenRegister.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//Open Register
				SMReyIntentHelper.launchRegister(MainLoginActivity.this);
			}
		});
		m_btnOpenRegister.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		
		LoginButton authButton = (LoginButton)findViewById(R.id.main_login_facebook);
		authButton.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		// The email granted here is what the "me" request later reads as the "email" property.
		authButton.setReadPermissions(Arrays.asList("user_likes", "email",
		"user_friends", "user_birthday"));
		

		Button m_btnAnonymous = (Button)findViewById(R.id.main_login_anonymous);
		// Coming from an anonymous session, the same button becomes a cancel that just closes the
		// screen.
		if(m_bIsLoginFromAnonymous)
		{
			m_btnAnonymous.setText(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR));
		}
		else
		{
			m_btnAnonymous.setText(I18nUtils.getTranslatedResource(R.string.TR_ENTRAR_SIN_CUENTA));
		}
		m_btnAnonymous.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (m_bIsLoginFromAnonymous) {
					finish();
				} else {
					doRegisterNewDummyUser();
				}
			}
		});
		m_btnAnonymous.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		
		// The carousel fields are assigned only here, and refreshData dereferences them; onResume
		// calls refreshData under the same condition (no logged user, or from anonymous),
		// otherwise it finishes first.
		if(!LoginUtils.isUserLogged() || m_bIsLoginFromAnonymous)
		{
			m_vfHelp = (ViewFlow)findViewById(R.id.smrey_common_viewflow);
			HelpViewFlowAdapter adapter = new HelpViewFlowAdapter(this);
			m_vfHelp.setAdapter(adapter);
	
			m_vfHelpIndicator = (CircleFlowIndicator)findViewById(R.id.smrey_common_viewflow_indicator);
			m_vfHelp.setFlowIndicator(m_vfHelpIndicator);
		}
		
        // The helper must see every lifecycle callback of this activity (create, resume, pause,
        // result, save, destroy) for the Facebook session and callback to follow it.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);
	};
	
	@Override
	public void onResume() {
		super.onResume();
		registerAsSynchronizationListener();
		
		// A real login completed elsewhere, such as on the login screen, closes this screen when
		// the user returns here.
		if(LoginUtils.isUserLogged() && !m_bIsLoginFromAnonymous)
		{
			finish();
		}
		else if(!m_bIsLoginWithFacebook)
		{
			refreshData();
		}
        uiHelper.onResume();
	};
	
	@Override
	public void onPause(){
		super.onPause();
		// Paired with the registration in onResume, so synchronization completions reach only a
		// resumed activity.
		unregisterAsSynchronizationListener();
		
		// Closes any progress dialog still shown so it does not outlive the paused screen.
		dismissDialog(false);
		uiHelper.onPause();
	};

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // A result for request code 1002 goes straight to the menu and closes this screen whatever
	    // its resultCode; every other result is passed to the Facebook helper so it can complete
	    // its login flow.
	    if(requestCode == 1002) {
	    	SMReyIntentHelper.launchMenuWithExtras(this, null);
			finish();
		}
	    else { 
	    	super.onActivityResult(requestCode, resultCode, data);
	        uiHelper.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    /**
     * Reloads the help pages and sets visibility by page count: with 0 pages the default image
     * shows and the indicator hides; with 1 page the indicator stays hidden; with 2 or more it
     * shows.
     */
    private void refreshData() {
    	HelpViewFlowAdapter adapter = (HelpViewFlowAdapter) m_vfHelp.getAdapter();
		if(adapter == null){
			adapter = new HelpViewFlowAdapter(this);
			m_vfHelp.setAdapter(adapter);
		}
		adapter.populateAdapter();
		adapter.notifyDataSetChanged();
		
		if(adapter.getCount() == 0) {
			m_ivDefaultImage.setVisibility(View.VISIBLE);
			m_vfHelpIndicator.setVisibility(View.INVISIBLE);
		}
		else {
			m_ivDefaultImage.setVisibility(View.GONE);
			if (adapter.getCount()>1)
				m_vfHelpIndicator.setVisibility(View.VISIBLE);
			else
				m_vfHelpIndicator.setVisibility(View.INVISIBLE);
		}
	}
    
    /**
     * Login is not finished until the manual synchronization ends; onSynchronizationPerformed
     * chooses the next screen.
     */
    private void enterApplicattionLogged()
	{
		launchManualSynchronization();
	}
    
    /**
     * Fetches the profile for the open active session and, only if nobody is logged or the current
     * user is anonymous, posts doRegisterFacebook with forceLogoutIfExists false to the handler so
     * the dialog and service call start on the handler's thread.
     */
    private void performMeFacebookRequest()
    {
        final Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            // Get the user's data.
            Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(final GraphUser user, Response response) {
                    // Only if the session is still the active one
                	if (session == Session.getActiveSession()) {
                      if (user != null && (LoginUtils.isCurrentUserAnonymous() || !LoginUtils.isUserLogged())) {
                    	  handler.post(new Runnable() {
							
							@Override
							public void run() {
		                          // Null id or name pass through getStringNullSafe; the email may
		                          // be absent when that permission was not granted.
		                          doRegisterFacebook(StringUtils.getStringNullSafe(user.getId()),StringUtils.getStringNullSafe(user.getName()),(String) user.getProperty("email"), false);
								
							}
						});
                      }
                    }
                }
            });
            Request.executeBatchAsync(request);
        }	
    }
    

    /**
     * Same fetch as performMeFacebookRequest but passes true, used when upgrading the anonymous
     * user fails because the Facebook account already exists, so the retry sends a new user rather
     * than the anonymous one.
     */
    private void performMeFacebookRequestWithForceLogout()
    {
        final Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            // Get the user's data.
            Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(final GraphUser user, Response response) {
                    // Only if the session is still the active one
                	if (session == Session.getActiveSession()) {
                      if (user != null && (LoginUtils.isCurrentUserAnonymous() || !LoginUtils.isUserLogged())) {
                    	  handler.post(new Runnable() {
							
							@Override
							public void run() {
		                          doRegisterFacebook(StringUtils.getStringNullSafe(user.getId()),StringUtils.getStringNullSafe(user.getName()),(String) user.getProperty("email"), true);
								
							}
						});
                      }
                    }
                }
            });
            Request.executeBatchAsync(request);
        }	
    }

    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        // Every report of an opened session fetches the profile again, and that fetch is what
        // starts registration.
        if (state.isOpened()) {
            LogUtils.d("Facebook Logged in...");
            //Take the me Facebook Graph
            performMeFacebookRequest();
        } else if (state.isClosed()) {
            LogUtils.d("Facebook Logged out...");
        }
    }
    
    /**
     * Builds the user to send and picks the service from registerFromAnonymous. Forced: a new user
     * with empty username, flag false, Facebook login service. Not forced with a current user:
     * that user is marked non-anonymous, flag true, update-user service. Example: an anonymous
     * user taps Facebook, the update fails with user-already-exists, the retry arrives here with
     * true and switches to Facebook login.
     */
    private void doRegisterFacebook(String id, String name, String email, boolean forceLogoutIfExists)
    {
		if(NetworkUtils.isNetworkAvailable(MainLoginActivity.this)) {
			User userToRegister;
			
			if (forceLogoutIfExists) {
				registerFromAnonymous = false;
				userToRegister = new User();
				userToRegister.setUsername("");
			  }
			  else
			  {
					if(LoginUtils.getCurrentUser() != null)
					{
						//Register from anonymous
						registerFromAnonymous = true;
						userToRegister = LoginUtils.getCurrentUser();
						userToRegister.setAnonymous(false);
					}
					else
					{
						//Register "normal"
						userToRegister = new User();
						userToRegister.setUsername("");
					}
				 
			  }
			
			  userToRegister.setName(name);
			  userToRegister.setEmail(email);
			  userToRegister.setFacebookId(id);
			  // The icon is the large profile picture of the given Facebook id, so an empty id
			  // still yields a URL.
			  userToRegister.setIcon("http://graph.facebook.com/"+id+"/picture?type=large");
			
			if(userToRegister != null)
			{
				//Call to login api:
				dismissDialog(false);
				// No dialog is shown and no request is sent once the activity is finishing.
				if (!isFinishing()) {
					pd = ProgressDialog.show(MainLoginActivity.this, null, I18nUtils.getTranslatedResource(R.string.TR_REGISTRANDO));
					// Cancelling only hides the dialog; the request still runs and its response is
					// still handled.
					pd.setCancelable(true);

					CODAccountService codaService = new CODAccountService(userToRegister);
					codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());
					if (registerFromAnonymous) {
						codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER);
						// The update call carries the last saved password through the serializer.
						codaService.setServiceCODASerializer(new CODAccountSerializer(null, "", LoginUtils.getLastPassword(), ""));
					} else {
						codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_FACEBOOK_LOGIN);
						codaService.setServiceCODASerializer(new CODAccountSerializer());
					}
						
					codaService.getCODAccountAsync(new CODAccountRequest(), this);
				}
			}
		}
		else
		{
			ErrorAlertManager.showErrorDialog(MainLoginActivity.this, I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED),I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
    }
    
    /**
     * Shows a non-cancelable dialog before the network check, then registers the user from
     * LoginUtils.createAnonymousUser with the user-register service. Without network the error
     * dialog variant used here is given the activity to finish.
     */
    private void doRegisterNewDummyUser()
    {
    	pd = ProgressDialog.show(MainLoginActivity.this,"",I18nUtils.getTranslatedResource(R.string.TR_REGISTRANDO),false,false);
		if(NetworkUtils.isNetworkAvailable(MainLoginActivity.this)) {
			User dummyUser = LoginUtils.createAnonymousUser();
			
			//Call the account service to register.
			CODAccountService codaService = new CODAccountService(dummyUser);
			codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());
			codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_USER_REGISTER);
		
			codaService.setServiceCODASerializer(new CODAccountSerializer());
			codaService.getCODAccountAsync(new CODAccountRequest(), this);
		}
		else
		{
			ErrorAlertManager.showErrorDialogWithActivityToFinish(MainLoginActivity.this, I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED),I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
    }
    
    @Override
	public void onError(final ServiceResponseError error) {
    	dismissDialog(false);
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				ErrorAlertManager.showErrorDialog(MainLoginActivity.this, error.getMessage(), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
				
			}
		});
	}

	/**
	 * Dispatches by the service type echoed in the response. On success each type logs in the
	 * returned user and, on the handler, dismisses the dialog and starts synchronization, or shows
	 * a type-specific error. A null response is ignored.
	 */
	@Override
	public void onCODAccountResponse(final CODAccountResponse response) {
		if(response != null)
		{
			if(response.getSuccess()) {
				if(response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_FACEBOOK_LOGIN)) {
					ICODAccountObject codao = response.getCodaObject();
					if(codao != null) {

						// Object is cast to User; a failed local login shows an error and closes
						// the Facebook session.
						if(LoginUtils.loginWithUser((User)codao)) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									dismissDialog(false);
									enterApplicattionLogged();
								}
							});
						} else {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									dismissDialog(false);
									ErrorAlertManager.showErrorDialog(MainLoginActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_LOGEANDO_CON_FACEBOOK), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
									//Borramos el token de facebook para que siga pidiendo login.
									Session session = Session.getActiveSession();
									// Calls isClosed directly on the active session, so that
									// session must still exist when this runs.
									if (!session.isClosed()) {
										session.closeAndClearTokenInformation();
									}
								}
							});
						}

					} else {
						dismissDialog(false);
					}
				} else if (response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER)) {
					ICODAccountObject codao = response.getCodaObject();
					// A success without a user object only removes the dialog.
					if(codao != null) {

						if(LoginUtils.loginWithUser((User)codao)) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									dismissDialog(false);
									enterApplicattionLogged();
								}
							});
						} else {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									dismissDialog(false);
									ErrorAlertManager.showErrorDialog(MainLoginActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_AL_ACTUALIZAR_USUARIO), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
								}
							});
						}

					}else {
						dismissDialog(false);
					}
				} else if(response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_USER_REGISTER)) {
					ICODAccountObject codao = response.getCodaObject();
					// Unlike the other two branches this one has no null check on the returned
					// object; it is marked anonymous before login so onSynchronizationPerformed
					// later routes it to the menu.
					User anonymous = (User) codao;
					anonymous.setAnonymous(true);
					if(LoginUtils.loginWithUser(anonymous)) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								dismissDialog(false);
								enterApplicattionLogged();
							}
						});
					} else {
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								dismissDialog(false);
								ErrorAlertManager.showErrorDialog(MainLoginActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR),
										I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));

							}
						});
					}

				}
			} else {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						CODAccountError codae = response.getErrorObject();
						if(codae != null) {
							
						  // Only an upgrade of the anonymous user that hits user-already-exists is
						  // retried, by fetching the profile again with a forced logout; the
						  // dialog is left open because doRegisterFacebook replaces it.
						  if (registerFromAnonymous && codae.getErrorType().equals(CODAccountError.CODAccountErrorType.CODAccountErrorTypeUserAlreadyExists))
						  {
							  performMeFacebookRequestWithForceLogout();
						  }
						  else
						  {
							  dismissDialog(false);
							  // Other errors map their type to a message through
							  // SMReyStaticResources.
							  ErrorAlertManager.showErrorDialog(MainLoginActivity.this, 
									  SMReyStaticResources.getInstance().getCODAccountError(codae.getErrorType()), 
									  I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR)); 
						  }
						} else {
							dismissDialog(false);
						}
					}
				});
			}
		}
	}

	/**
	 * Configures the synchronization manager, schedules periodic updates, then routes: anonymous
	 * users go to the menu with this intent's extras, real users without cards go to the card
	 * activation screen, and real users with cards go to the menu.
	 */
	@Override
	public void onSynchronizationPerformed() {
		
		SMReyApplication.getInstance().configureSynchronizationManagerWithAppInfo();
		schedulePeriodicUpdates(false);
		
		if (LoginUtils.isCurrentUserAnonymous()) {
			SMReyIntentHelper.launchMenuWithExtras(MainLoginActivity.this, getIntent().getExtras());
		} else {
			
			if (!LoginUtils.hasCurrentUserCards()) {
				SMReyIntentHelper.launchActivarPuntoOroFromRegister(MainLoginActivity.this);
			} else {
				SMReyIntentHelper.launchMenuWithExtras(MainLoginActivity.this, getIntent().getExtras());
			}
		}
	}

}
