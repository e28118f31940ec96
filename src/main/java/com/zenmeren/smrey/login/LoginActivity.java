/*
 * Logs a user in by email and password against the account web service, and lets them request a
 * password-recovery email. doLogin validates the form through checkRequiredFields, shows a
 * progress dialog and starts an asynchronous login call. onCODAccountResponse and onError receive
 * the result and post UI work to the handler. A successful login stores the user through
 * LoginUtils and starts a manual synchronization; only when onSynchronizationPerformed fires does
 * the activity open the menu and finish. The recovery path goes through openRecoverPasswordDialog
 * and doRecoverPassword and reuses the same response callback, which tells the two replies apart
 * by response type.
 */
package com.zenmeren.smrey.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmeren.codroidaccount.CODAccountError;
import com.zenmeren.codroidaccount.CODAccountSerializer;
import com.zenmeren.codroidaccount.ICODAccountObject;
import com.zenmeren.codroidaccount.webservices.CODAccountRequest;
import com.zenmeren.codroidaccount.webservices.CODAccountResponse;
import com.zenmeren.codroidaccount.webservices.CODAccountResponseListener;
import com.zenmeren.codroidaccount.webservices.CODAccountService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.commons.utils.InfoAlertManager;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.IOnSynchronizationPerformedListener;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.custom.ResizedRelativeLayout;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;

public class LoginActivity 
	extends SMReyActionBarActivity 
	implements CODAccountResponseListener, IOnSynchronizationPerformedListener{

	private EditText m_etEMail;
	private EditText m_etPasswd;
	/**
	 * Created anew each time the recovery dialog opens, and read afterwards by doRecoverPassword.
	 */
	private EditText m_etInputAddress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login_layout);
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_LOGIN_TITLE));
        setUpButton(true);
        
        // Hides the logo while the soft keyboard is shown, leaving room for the form, and restores
        // it when the keyboard hides.
        ResizedRelativeLayout container = (ResizedRelativeLayout) findViewById(R.id.login_main_container);
        container.setOnSoftKeyboardListener(new ResizedRelativeLayout.OnSoftKeyboardListener() {
			@Override
			public void onShown() {
				findViewById(R.id.login_logo).setVisibility(View.GONE);
			}
			
			@Override
			public void onHidden() {
				findViewById(R.id.login_logo).setVisibility(View.VISIBLE);
			}
		});
        
        m_etEMail = (EditText) findViewById(R.id.login_form_email);
        m_etEMail.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        m_etEMail.setHint(I18nUtils.getTranslatedResource(R.string.TR_EMAIL));
        
        m_etPasswd = (EditText) findViewById(R.id.login_form_password);
        m_etPasswd.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        m_etPasswd.setHint(I18nUtils.getTranslatedResource(R.string.TR_CONTRASENYA));
        
        TextView forgotPasswd = (TextView) findViewById(R.id.login_forgot_password);
        forgotPasswd.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        forgotPasswd.setText(I18nUtils.getTranslatedResource(R.string.TR_RECORDAR_CONTRASENYA));
        forgotPasswd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openRecoverPasswordDialog(); 
			}
		});
        
        Button aceptar = (Button) findViewById(R.id.login_aceptar);
        aceptar.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        aceptar.setText(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        aceptar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doLogin();
			}
		});
        
        // Makes this activity the receiver for the synchronization started after login;
        // registration is tied to onResume and undone in onPause.
        setSynchronizationPerformedListener(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		registerAsSynchronizationListener();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		unregisterAsSynchronizationListener();
	}
	
	/**
	 * Checks the network first; without it, only an error dialog is shown. When
	 * checkRequiredFields returns null, it has already shown its own error, so nothing more
	 * happens.
	 */
	private void doLogin() {
		if (NetworkUtils.isNetworkAvailable(this)){
			User userToLogin = checkRequiredFields();
			if(userToLogin != null){
				// pd and handler are inherited from the base activity. The progress dialog is
				// cancelable, so the user can close it while the request runs.
				pd = ProgressDialog.show(
						this, 
						null, 
						I18nUtils.getTranslatedResource(R.string.TR_REGISTRANDO));
	        	pd.setCancelable(true);
	        	// The service gets its URL, login type and serializer before getCODAccountAsync.
	        	// This activity is the listener, so the reply arrives in onCODAccountResponse or
	        	// onError.
	        	CODAccountService codaService = new CODAccountService(userToLogin);
	        	codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());
	        	codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_LOGIN);
	        	codaService.setServiceCODASerializer(new CODAccountSerializer());
	        	codaService.getCODAccountAsync(new CODAccountRequest(), this);
			}
		}else{
			ErrorAlertManager.showErrorDialog(
					this, 
					I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED), 
					I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
	}
	
	/**
	 * Collects every validation message into one string so the user sees all problems in a single
	 * dialog. It returns null on any error and otherwise a User ready to send. Example: an invalid
	 * email and an empty password give two messages, the email-required one and then the
	 * password-required one, separated by a newline.
	 */
	private User checkRequiredFields(){
		StringBuilder sbErrors = new StringBuilder();
		boolean bError = false;
		String username = "";
		String password = "";
		if (!StringUtils.isEmailValid(m_etEMail.getText().toString())){
			sbErrors.append(I18nUtils.getTranslatedResource(R.string.TR_EMAIL_OBLIGATORIO)).append("\n");
			bError = true;
		}else{
			username = m_etEMail.getText().toString();
		}
		
		if (m_etPasswd.getText() == null || StringUtils.isEmpty(m_etPasswd.getText().toString())){
			sbErrors.append(I18nUtils.getTranslatedResource(R.string.TR_CONTRASENYA_OBLIGATORIA)).append("\n");
			bError = true;
		}else{
			password = m_etPasswd.getText().toString();
		}
		
		User usuario = null;
		if(bError){
			// Drops the newline appended after the last message; whenever bError is true, at least
			// one message plus newline was appended, so the length is at least 1.
			sbErrors.delete(sbErrors.length() - 1, sbErrors.length());
			ErrorAlertManager.showErrorDialog(
					this, 
					sbErrors.toString(), 
					I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}else{
			usuario = new User();
			// The typed email goes into the email field and the username is left empty. The
			// password is stored only as its MD5 digest.
			usuario.setUsername("");
			usuario.setPassword(MD5Utils.calculateMD5(password));
			usuario.setEmail(username);
		}
		return usuario;
	}

	@Override
	public void onCODAccountResponse(final CODAccountResponse response) {
		if (response != null){
			if (response.getSuccess()){
				// The type tells a login reply from a password-recovery reply, since both requests
				// use this listener.
				if (response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_LOGIN)){
					ICODAccountObject codao = response.getCodaObject();
					if (codao != null){
						// The returned account object is cast to User. If LoginUtils rejects it,
						// an unexpected-login error is shown instead of starting the
						// synchronization.
						if (LoginUtils.loginWithUser((User) codao)){
							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(false);
									launchManualSynchronization();
								}
							});
						}else{
							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog(false);
									ErrorAlertManager.showErrorDialog(
											LoginActivity.this, 
											I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_AL_HACER_LOGIN), 
											I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
								}
							});
						}
					}else{
						// With no account object the dialog is only dismissed, and no error is
						// shown.
						dismissDialog(false);
					}
				}else if (response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_RECOVER_PASSWORD)){
					handler.post(new Runnable() {
						@Override
						public void run() {
							dismissDialog(false);
							InfoAlertManager.showInfoDialog(
									LoginActivity.this, 
									I18nUtils.getTranslatedResource(R.string.TR_CORREO_ENVIADO_RECUPERAR_CONTRASENYA), 
									I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
						}
					});
				}
			}else{
				//Existe algún error en el objeto
				handler.post(new Runnable() {
					@Override
					public void run() {
						// On failure, SMReyStaticResources maps the error type to a message;
						// without an error object, the dialog just closes.
						CODAccountError codae = response.getErrorObject();
						if (codae != null){
							dismissDialog(false);
							ErrorAlertManager.showErrorDialog(
									LoginActivity.this, 
									SMReyStaticResources.getInstance().getCODAccountError(codae.getErrorType()), 
									I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
						}else{
							dismissDialog(false);
						}
					}
				});
				
			}
		}
	}

	@Override
	public void onError(final ServiceResponseError error) {
		// dismissDialog runs on the calling thread, while the error dialog, whose text is
		// error.getMessage(), is posted to handler.
		dismissDialog(false);
		handler.post(new Runnable() {
			@Override
			public void run() {
				ErrorAlertManager.showErrorDialog(LoginActivity.this, error.getMessage(), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));	
			}
		});
	}

	@Override
	public void onSynchronizationPerformed() {
		// After the synchronization completes, this reconfigures synchronization from the app info
		// and schedules periodic updates. It then opens the menu with this activity's intent
		// extras passed along, and finishes so Back does not return to login.
		SMReyApplication.getInstance().configureSynchronizationManagerWithAppInfo();
		schedulePeriodicUpdates(false);
		SMReyIntentHelper.launchMenuWithExtras(this, getIntent().getExtras());
		finish();
	}
	
	/**
	 * Muestra un dialog preguntando si se desea recuperar la contraseña.
	 */
	private void openRecoverPasswordDialog(){
		// A fresh field for each dialog, prefilled with whatever is typed in the login email field
		// so the user need not retype it.
		m_etInputAddress = new EditText(this);
		m_etInputAddress.setSingleLine(true);
		m_etInputAddress.setBackgroundResource(R.drawable.bg_form);
		m_etInputAddress.setTextColor(getResources().getColor(R.color.grey));
		m_etInputAddress.setHintTextColor(getResources().getColor(R.color.light_grey));
		m_etInputAddress.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
		
		if (m_etEMail.getText() != null){
			m_etInputAddress.setText(m_etEMail.getText().toString());
		}else{
			m_etInputAddress.setText("");
		}
		
		new AlertDialog.Builder(LoginActivity.this)
			.setIcon(android.R.drawable.ic_dialog_alert)
	    		.setView(m_etInputAddress)
	    		.setTitle(I18nUtils.getTranslatedResource(R.string.TR_RECUPERAR_CONTRASENYA_TIT))
	    		.setMessage(I18nUtils.getTranslatedResource(R.string.TR_RECUPERAR_CONTRASENYA_MSG))
	    		.setPositiveButton(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), new DialogInterface.OnClickListener() {
	        
	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				// The positive button posts doRecoverPassword to handler instead of
	    				// calling it directly; the dialog itself closes on the click.
	    				handler.post(new Runnable() {
                            public void run() {
                                doRecoverPassword();
                            }
	    				});
	    			}
	    		})
	    		.setNegativeButton(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR), null).show();
			// Posted to a new Handler on this thread, so focus and the forced keyboard are
			// requested on a later pass of the message loop, after show() has returned.
			Handler delayedRun = new Handler();
			delayedRun.post(new Runnable(){
			   @Override
			   public void run(){
			      m_etInputAddress.requestFocus();
			      InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			   }
			});
	}
	
	/**
	 * Metodo que se encarga de realizar una validación de email.
	 */
	private void doRecoverPassword(){
		// Checks run in order: network, then a non-empty address, then email format. Each failure
		// shows its own error dialog and sends nothing. An empty field and an invalid email both
		// show the same email-required message.
		if (NetworkUtils.isNetworkAvailable(this)){
			if(m_etInputAddress.getText() != null && !StringUtils.isEmpty(m_etInputAddress.getText().toString())){
				if (!StringUtils.isEmailValid(m_etInputAddress.getText().toString())){
					ErrorAlertManager.showErrorDialog(
							this, 
							I18nUtils.getTranslatedResource(R.string.TR_EMAIL_OBLIGATORIO), 
							I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
				}else{
					pd = ProgressDialog.show(
							this, 
							null, 
							I18nUtils.getTranslatedResource(R.string.TR_RECUPERANDO_CONTRASENYA));
		        	pd.setCancelable(true);
		        	// Only the email is set on the User. The reply returns through
		        	// onCODAccountResponse with type SERVICE_RECOVER_PASSWORD, which shows the
		        	// email-sent message.
		        	User user = new User();
		        	user.setEmail(m_etInputAddress.getText().toString());
		        	CODAccountService codaService = new CODAccountService(user);
		        	codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_RECOVER_PASSWORD);
		        	codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());
		        	codaService.setServiceCODASerializer(new CODAccountSerializer());
		        	codaService.getCODAccountAsync(new CODAccountRequest(), this);
				}
			}else{
				ErrorAlertManager.showErrorDialog(
						this, 
						I18nUtils.getTranslatedResource(R.string.TR_EMAIL_OBLIGATORIO), 
						I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
			}
		}else{
			ErrorAlertManager.showErrorDialog(
					this, 
					I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED), 
					I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));	
		}
	}
	
}
