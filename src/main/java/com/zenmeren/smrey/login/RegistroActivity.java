/*
 * Runs the sign-up screen: the accept button validates name, email and password, then a
 * TakePhotoDialog offers an optional profile picture before doRegister builds a User and sends it
 * asynchronously through CODAccountService. When a current user already exists, the request
 * updates that user instead of registering a new one, and registerFromAnonymous carries that
 * choice to doRegister and to onSynchronizationPerformed. A successful response logs the user in
 * and starts a manual synchronization, whose completion arrives in onSynchronizationPerformed and
 * opens the next screen. Service callbacks post their error dialogs and the synchronization start
 * through handler, and the synchronization listener is registered only between onResume and
 * onPause.
 */
package com.zenmeren.smrey.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeren.codroidaccount.CODAccountError;
import com.zenmeren.codroidaccount.CODAccountSerializer;
import com.zenmeren.codroidaccount.ICODAccountObject;
import com.zenmeren.codroidaccount.webservices.CODAccountRequest;
import com.zenmeren.codroidaccount.webservices.CODAccountResponse;
import com.zenmeren.codroidaccount.webservices.CODAccountResponseListener;
import com.zenmeren.codroidaccount.webservices.CODAccountService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.ErrorAlertManager;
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

public class RegistroActivity extends SMReyActionBarActivity implements CODAccountResponseListener, IOnSynchronizationPerformedListener
{

    private EditText m_etEMail;
    private EditText m_etPasswd;
    private EditText m_etRepeatPasswd;
    private EditText m_etNombre;
    /**
     * Set to true only in getUserToRegister, when a current user exists. doRegister reads it right
     * after that call to choose update or register, and onSynchronizationPerformed reads it to
     * choose the next screen. This class never sets it back to false.
     */
    boolean registerFromAnonymous = false;
    /**
     * Profile picture taken from onActivityResult; the previous bitmap is recycled before each
     * replacement so its pixel memory is released at once rather than waiting for collection.
     */
    private Bitmap userImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_REGISTRO_TITLE));
        setUpButton(true);

        ResizedRelativeLayout container = (ResizedRelativeLayout) findViewById(R.id.register_main_container);
        // Hides the logo while the soft keyboard is up so the form fields keep room on screen, and
        // shows it again when the keyboard closes.
        container.setOnSoftKeyboardListener(new ResizedRelativeLayout.OnSoftKeyboardListener()
        {
            @Override
            public void onShown()
            {
                findViewById(R.id.register_logo).setVisibility(View.GONE);
            }

            @Override
            public void onHidden()
            {
                findViewById(R.id.register_logo).setVisibility(View.VISIBLE);
            }
        });

        // Campo nombre
        m_etNombre = (EditText) findViewById(R.id.register_form_name);
        m_etNombre.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        m_etNombre.setHint(I18nUtils.getTranslatedResource(R.string.TR_NOMBRE));

        // Campo email
        m_etEMail = (EditText) findViewById(R.id.register_form_email);
        m_etEMail.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        m_etEMail.setHint(I18nUtils.getTranslatedResource(R.string.TR_EMAIL));

        // campo contrasenya
        m_etPasswd = (EditText) findViewById(R.id.register_form_password);
        m_etPasswd.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        m_etPasswd.setHint(I18nUtils.getTranslatedResource(R.string.TR_CONTRASENYA));

        // campo contraseña repetida
        m_etRepeatPasswd = (EditText) findViewById(R.id.register_form_repeat_password);
        m_etRepeatPasswd.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
        m_etRepeatPasswd.setHint(I18nUtils.getTranslatedResource(R.string.TR_REPITA_CONTRASENYA));
        // The repeat-password field stays hidden, so checkRequiredFields validates only the single
        // password entry.
        m_etRepeatPasswd.setVisibility(View.GONE);

        // Boton aceptar
        Button aceptar = (Button) findViewById(R.id.register_aceptar);
        aceptar.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        aceptar.setText(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        aceptar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // checkRequiredFields returns true when something is invalid, so the photo prompt
                // appears only once every field passes.
                if (!checkRequiredFields())
                {
                    showTakePhoto();
                }
            }
        });

        // Confirmación de términos de uso y condiciones legales
        TextView condiciones = (TextView) findViewById(R.id.register_form_condiciones_title);
        condiciones.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        StringBuilder strAcuerdo = new StringBuilder();
        strAcuerdo.append(I18nUtils.getTranslatedResource(R.string.TR_CONFIRMO_ESTAR_DE_ACUERDO_CON_LOS));
        strAcuerdo.append(" ");
        // Offset where the terms text starts, just after the prefix and its space; for example, a
        // 20-character prefix gives 21, and the red span then covers 21 to the end of the whole
        // string.
        int posIniRojo = strAcuerdo.length();
        strAcuerdo.append(I18nUtils.getTranslatedResource(R.string.TR_TERMINOS_DE_USO_Y_POLITICA_DE_PRIVACIDAD));

        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.default_red)); //specify the color
        android.text.Spannable str = new SpannableString(strAcuerdo.toString());
        str.setSpan(fcs, posIniRojo, strAcuerdo.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        condiciones.setText(str);
        condiciones.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                SMReyIntentHelper.launchCondicionesLegales(RegistroActivity.this);
            }
        });

        setSynchronizationPerformedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // This request code always leads to the menu and closes this screen, whatever resultCode
        // holds.
        if (requestCode == 1002)
        {
            SMReyIntentHelper.launchMenuWithExtras(this, null);
            finish();
        }
        else if (requestCode == 1005)
        {
            // This result carries the picked image as a Uri in data; a cancelled result or null
            // data skips the image, but registration still goes ahead below.
            if (resultCode == RESULT_OK && data != null)
            {
                Uri _uri = data.getData();
                if (userImage != null)
                {
                    userImage.recycle();
                }

                userImage = getBitmapFromGaleryChoice(_uri);
                if (userImage == null)
                {
                    Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_RECUPERAR_FOTO_PERFIL), Toast.LENGTH_LONG).show();
                }
            }
            // Runs whether or not an image was obtained, so a failed or cancelled pick still
            // registers the user, just without a new picture.
            doRegister();
        }
        else if (requestCode == 1004)
        {
            if (resultCode == RESULT_OK)
            {
                if (userImage != null)
                {
                    userImage.recycle();
                }
                // Unlike the Uri result above, this branch reads the picture without using data.
                userImage = getBitmapFromPictureTaken();
                if (userImage == null)
                {
                    Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_RECUPERAR_FOTO_PERFIL), Toast.LENGTH_LONG).show();
                }

            }
            doRegister();
        }

        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with the unregister in onPause so onSynchronizationPerformed fires only while
        // this screen is in the foreground.
        registerAsSynchronizationListener();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        unregisterAsSynchronizationListener();
    }

    private void doRegister()
    {
        // Without a network nothing is sent and only an error dialog appears, so the user can
        // press accept again later.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            // Must run before the registerFromAnonymous check below, because this call is what
            // sets the flag.
            User userToRegister = getUserToRegister();
            if (userToRegister != null)
            {
                try
                {
                    pd = ProgressDialog.show(this, null, I18nUtils.getTranslatedResource(R.string.TR_REGISTRANDO));
                    pd.setCancelable(true);

                    CODAccountService codaService = new CODAccountService(userToRegister);
                    codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());

                    if (registerFromAnonymous)
                    {
                        // Upgrading an existing user: the serializer is given the last stored
                        // password from LoginUtils, while a new registration uses the default
                        // serializer.
                        codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER);
                        codaService.setServiceCODASerializer(new CODAccountSerializer(null, "", LoginUtils.getLastPassword(), ""));

                    }
                    else
                    {
                        codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_USER_REGISTER);
                        codaService.setServiceCODASerializer(new CODAccountSerializer());
                    }

                    // The answer comes back through onCODAccountResponse or onError, since this
                    // activity is passed as the listener.
                    codaService.getCODAccountAsync(new CODAccountRequest(), this);
                }
                catch (OutOfMemoryError e)
                {
                    e.printStackTrace();
                    dismissDialog(false);
                    ErrorAlertManager.showErrorDialog(this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                }
            }
        }
        else
        {
            ErrorAlertManager.showErrorDialog(this, I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    private User getUserToRegister()
    {
        User usuario;

        // An existing current user is upgraded in place: it keeps its identity, loses the
        // anonymous flag and receives the form's name, email and password. Otherwise a fresh User
        // with an empty username is filled in.
        if (LoginUtils.getCurrentUser() != null)
        {
            registerFromAnonymous = true;
            usuario = LoginUtils.getCurrentUser();
            usuario.setAnonymous(false);

        }
        else
        {
            usuario = new User();
            usuario.setUsername("");
        }

        // Only the MD5 digest of the typed password is stored in the User, not the plain text.
        usuario.setPassword(MD5Utils.calculateMD5(m_etPasswd.getText().toString()));

        usuario.setName(m_etNombre.getText().toString());
        usuario.setEmail(m_etEMail.getText().toString());

        // The icon path is set only when a local photo path exists, so a reused user without a new
        // photo keeps the icon path it already had.
        if (!StringUtils.isEmpty(m_sFotoLocalPath))
        {
            usuario.setIconLocalPath(m_sFotoLocalPath);
        }
        return usuario;
    }

    /**
     * Returns true when at least one field is invalid, the opposite of a success flag, and then
     * shows every message together in one error dialog. Each message is followed by a newline, and
     * the last one is trimmed before display; for example, email and name errors build "A\nB\n",
     * which is shown as "A\nB".
     */
    private boolean checkRequiredFields()
    {
        StringBuilder sbErrors = new StringBuilder();
        boolean bError = false;

        // Email is checked for format, so an empty field also fails here.
        if (!StringUtils.isEmailValid(m_etEMail.getText().toString()))
        {
            sbErrors.append(I18nUtils.getTranslatedResource(R.string.TR_EMAIL_OBLIGATORIO)).append("\n");
            bError = true;
        }

        if (m_etPasswd.getText() == null || StringUtils.isEmpty(m_etPasswd.getText().toString()))
        {
            sbErrors.append(I18nUtils.getTranslatedResource(R.string.TR_CONTRASENYA_OBLIGATORIA)).append("\n");
            bError = true;
        }
        else
        {
            String pass= m_etPasswd.getText().toString();
        }

        if (m_etNombre.getText() == null || StringUtils.isEmpty(m_etNombre.getText().toString()))
        {
            sbErrors.append(I18nUtils.getTranslatedResource(R.string.TR_NOMBRE_OBLIGATORIO)).append("\n");
            bError = true;
        }

        if (bError)
        {
            sbErrors.delete(sbErrors.length() - 1, sbErrors.length());
            ErrorAlertManager.showErrorDialog(this, sbErrors.toString(), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }

        return bError;
    }

    /**
     * Picks a branch by response type. Register and update both log the returned User in through
     * LoginUtils and, when that works, start the manual synchronization; a failed response turns
     * its error type into a message through SMReyStaticResources. When the response carries no
     * object, the progress dialog is only dismissed.
     */
    @Override
    public void onCODAccountResponse(final CODAccountResponse response)
    {
        if (response != null)
        {
            if (response.getSuccess())
            {
                if (response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_USER_REGISTER))
                {
                    ICODAccountObject codao = response.getCodaObject();
                    if (codao != null)
                    {
                        // The returned object is cast to User, so for these service types it has
                        // to be a User.
                        if (LoginUtils.loginWithUser((User) codao))
                        {
                            handler.post(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    dismissDialog(false);
                                    launchManualSynchronization();
                                }
                            });
                        }
                        else
                        {
                            handler.post(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    dismissDialog(false);
                                    ErrorAlertManager.showErrorDialog(RegistroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR),
                                            I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                                }
                            });
                        }
                    }
                    else
                    {
                        dismissDialog(false);
                    }
                }
                else if (response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER))
                {
                    ICODAccountObject codao = response.getCodaObject();
                    if (codao != null)
                    {
                        if (LoginUtils.loginWithUser((User) codao))
                        {
                            handler.post(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    dismissDialog(false);
                                    launchManualSynchronization();
                                }
                            });
                        }
                        else
                        {
                            handler.post(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    dismissDialog(false);
                                    ErrorAlertManager.showErrorDialog(RegistroActivity.this,
                                            I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_AL_ACTUALIZAR_USUARIO),
                                            I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                                }
                            });
                        }
                    }
                    else
                    {
                        dismissDialog(false);
                    }
                }
            }
            else
            {
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        CODAccountError codae = response.getErrorObject();
                        if (codae != null)
                        {
                            dismissDialog(false);
                            ErrorAlertManager.showErrorDialog(RegistroActivity.this, SMReyStaticResources.getInstance().getCODAccountError(codae.getErrorType()),
                                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                        }
                        else
                        {
                            dismissDialog(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Any transport-level failure ends the wait and shows the generic registration error, whether
     * the request was a registration or an update.
     */
    @Override
    public void onError(ServiceResponseError error)
    {
        dismissDialog(false);
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                ErrorAlertManager.showErrorDialog(RegistroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR),
                        I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
            }
        });
    }

    /**
     * Reached after the manual synchronization started on successful login. It applies app info to
     * the synchronization manager, schedules periodic updates with false, and opens a screen that
     * differs for an upgraded anonymous user and a brand-new one.
     */
    @Override
    public void onSynchronizationPerformed()
    {
        SMReyApplication.getInstance().configureSynchronizationManagerWithAppInfo();
        schedulePeriodicUpdates(false);

        if (registerFromAnonymous)
        {
            SMReyIntentHelper.launchActivarPuntoOroLogged(this);
        }
        else
        {
            SMReyIntentHelper.launchActivarPuntoOroFromRegister(this);
        }
    }

    /**
     * Muestra popup para tomar foto
     */
    private void showTakePhoto()
    {
        TakePhotoDialog dialog = TakePhotoDialog.newInstance();
        dialog.setListener(new IOnTakePhotoDialog()
        {

            @Override
            public void pressedTakePhotoButton()
            {
                showPickImageDialog();
            }

            @Override
            public void cancelDialog()
            {
                doRegister();
            }

        });

        // Not cancelable, so the user must press one of its two buttons. "Later" calls doRegister
        // straight away, while the photo path goes through showPickImageDialog, and
        // onActivityResult calls doRegister after picture and gallery results.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "TAKE_PHOTO");
    }
}
