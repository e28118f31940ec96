/*
 * Lets the logged-in user activate a loyalty card by typing or scanning a card number and entering
 * a cedula. The mode passed in the launching intent sets the header text, the visibility of the
 * name, email and logout item, and the tracked screen name. Accept runs checkForm, checks
 * connectivity and sends a ValidateCardRequest; onValidateCardResponse saves a UserCard locally
 * and finishes with RESULT_OK. In REGISTERED_MODE the header can also change the profile photo:
 * onActivityResult shows the new bitmap, doPhotoProfileUpdate sends the user to the account
 * service, and onCODAccountResponse logs in with the returned user and refreshes the header
 * through updateUser.
 */
package com.zenmeren.smrey.puntooro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.CircularImageView;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.custom.ResizedRelativeLayout;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.model.UserCardTable;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;
import com.zenmeren.smrey.webservices.validatecard.IValidateCardResponseListener;
import com.zenmeren.smrey.webservices.validatecard.ValidateCardRequest;
import com.zenmeren.smrey.webservices.validatecard.ValidateCardResponse;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ActivarPuntoOroActivity extends SMReyActionBarActivity  implements IValidateCardResponseListener,CODAccountResponseListener {

    /**
     * Mode values read from the "EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE" extra. They also decide whether
     * a newly saved card becomes the current card (it does in the first two modes).
     */
    public static final int FROM_REGISTER_MODE = 0;
    public static final int REGISTERED_MODE = 1;
    public static final int ADD_MORE_CARDS_MODE = 2;
    private EditText m_etNumTarjeta;
    private EditText m_etCedula;
    private ImageView headIcon;
    private CircularImageView userIcon;
    private ViewGroup m_headContainer;
    private TextView email;
    private TextView userName;
    private TextView title;
    private TextView descr;
    /**
     * Read once in onCreate. It is -1 when the extra is absent, and the activity then finishes at
     * once.
     */
    private int m_intMode;
    /**
     * Last bitmap picked from the gallery or taken with the camera, kept so it can be recycled
     * when a newer one replaces it. Bitmaps loaded by updateUser are not stored here.
     */
    private Bitmap userImage;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        setContentView(R.layout.punto_oro_activar_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_PUNTO_ORO));

        setUpButton(true);

        ResizedRelativeLayout rrl = (ResizedRelativeLayout) findViewById(R.id.punto_oro_activar_main_container);
        // Collapses the header container while the soft keyboard is shown and restores it when the
        // keyboard hides, so the resized layout gives its space to the form.
        rrl.setOnSoftKeyboardListener(new ResizedRelativeLayout.OnSoftKeyboardListener() {
            @Override
            public void onShown() {
                m_headContainer.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {
                m_headContainer.setVisibility(View.VISIBLE);
            }
        });

        // The default of -1 separates a missing extra from the three mode constants, which are 0,
        // 1 and 2.
        m_intMode = getIntent().getIntExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", -1);
        if(m_intMode==-1)
        {
            // No views are bound on this path. Any other unknown value, such as 5, still binds
            // views but matches no mode branch, so the title keeps its layout text.
            finish();
        }
        else
        {
            m_headContainer = (ViewGroup) findViewById(R.id.punto_oro_activar_head_container);
            m_etCedula = (EditText) findViewById(R.id.punto_oro_activar_cedula);
            m_etCedula.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
            m_etCedula.setHint(I18nUtils.getTranslatedResource(R.string.TR_CEDULA));


            m_etNumTarjeta = (EditText) findViewById(R.id.punto_oro_activar_num_tarjeta);
            m_etNumTarjeta.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
            m_etNumTarjeta.setHint(I18nUtils.getTranslatedResource(R.string.TR_NUM_TARJETA));

            title = (TextView) findViewById(R.id.punto_oro_activar_title);
            title.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

            descr = (TextView) findViewById(R.id.punto_oro_activar_descripcion);
            descr.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());

            descr.setText(I18nUtils.getTranslatedResource(R.string.TR_ACTIVE_PUNTO_ORO_DESC));

            userName = (TextView) findViewById(R.id.punto_oro_activar_user_name);
            userName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

            email = (TextView) findViewById(R.id.punto_oro_activar_email);
            email.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());

            headIcon = (ImageView) findViewById(R.id.punto_oro_activar_image);

            userIcon = (CircularImageView) findViewById(R.id.punto_oro_activar_user_image);
            userIcon.setBorder(true);
            userIcon.setBorderColor(getResources().getColor(R.color.white_transparent_simulated));

            // Only REGISTERED_MODE keeps name and email visible, makes the image container
            // clickable for a new photo, and fills the header from the current user.
            if(m_intMode==FROM_REGISTER_MODE)
            {
                title.setText(I18nUtils.getTranslatedResource(R.string.TR_ACTIVE_PUNTO_ORO_TITLE));

                userName.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
            }
            else if(m_intMode==REGISTERED_MODE)
            {
                headIcon.setImageResource(R.drawable.ic_tomar_foto);


                title.setText(I18nUtils.getTranslatedResource(R.string.TR_BIENVENIDO));

                ViewGroup rl = (ViewGroup) findViewById(R.id.punto_oro_activar_image_container);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickImageDialog();
                    }
                });

                updateUser();
            }
            else if(m_intMode==ADD_MORE_CARDS_MODE)
            {
                title.setText(I18nUtils.getTranslatedResource(R.string.TR_ANYADIR_MAS_TARJETAS));

                headIcon.setImageResource(R.drawable.ic_puntooro_addcard);
                userName.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
            }
            Button aceptar = (Button) findViewById(R.id.punto_oro_activar_activar);
            aceptar.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            aceptar.setText(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
            aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Local checks come first, so invalid input never opens a dialog or touches
                    // the network. The progress dialog shown before the async call is dismissed in
                    // onValidateCardResponse or onError.
                    if(checkForm())
                    {
                        if(NetworkUtils.isNetworkAvailable(ActivarPuntoOroActivity.this))
                        {
                            ValidateCardRequest vcr = new ValidateCardRequest();
                            // Field text is sent as typed, with no trimming, so leading or
                            // trailing spaces reach the service.
                            vcr.setCardNumber(m_etNumTarjeta.getText().toString());
                            vcr.setNumCedula(m_etCedula.getText().toString());
                            showDialogWithText(null, I18nUtils.getTranslatedResource(R.string.TR_ACTIVANDO));
                            SMReyApplication.getCurrent().getValidateCardService().validateCard(vcr,ActivarPuntoOroActivity.this);
                        }
                        else
                        {
                            ErrorAlertManager.showErrorDialog(ActivarPuntoOroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                        }
                    }
                }
            });



            ImageView scanner = (ImageView) findViewById(R.id.punto_oro_activar_scanner);
            scanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onActivityResult handles request code 1003 as the scanner result and copies
                    // a non-empty scan into the card number field.
                    SMReyIntentHelper.launchUserCardScanner(ActivarPuntoOroActivity.this
                    );
                }
            });
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The screen name depends on the mode. An unknown mode tracks no screen.
        if(m_intMode == ADD_MORE_CARDS_MODE)
            TrackerManager.getInstance().trackScreen("ADD_USER_CARD");
        else if(m_intMode == FROM_REGISTER_MODE)
            TrackerManager.getInstance().trackScreen("LOGIN_PUNTO_ORO");
        else if(m_intMode == REGISTERED_MODE)
            TrackerManager.getInstance().trackScreen("LOGIN_ACTIVATE_PUNTO_ORO");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.punto_oro_activa_menu, _menu);

        MenuItem miLogout = _menu.findItem(R.id.menu_activa_logout);
        // Logout is offered only to an already registered user.
        boolean visible = (m_intMode == REGISTERED_MODE);
        miLogout.setVisible(visible);

        return super.onCreateOptionsMenu(_menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        // Stays true for the two handled items. Any other item, such as the up button, is decided
        // by the superclass.
        boolean toReturn = true;
        switch (_item.getItemId())
        {
            case R.id.menu_activa_info:
                SMReyIntentHelper.launchAyudaPuntoOro(ActivarPuntoOroActivity.this);
                break;
            case R.id.menu_activa_logout:
                LoginUtils.showLogoutDialog(this);
                break;

            default:
                toReturn = super.onOptionsItemSelected(_item);
                break;
        }
        return toReturn;
    }

    /*
onActivityResult maneja los resultados devueltos por las acciones de Pick Image, Scanner Result y Picture Result
 */
    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {



        // Each branch acts only on RESULT_OK, so a cancelled pick, photo or scan changes nothing.
        // Unknown request codes go to the superclass.
        if (_requestCode == 1003)//Resultado Scanner
        {
            if (_resultCode == RESULT_OK && _data != null) {

                // A null or empty scan leaves the field as it was. A non-empty one replaces the
                // field text and is tracked with the scanned value.
                String result = _data.getStringExtra("SCAN_RESULT");
                _data.getStringExtra("SCAN_RESULT_FORMAT");
                if (!StringUtils.isEmpty(result))
                {
                    TrackerManager.getInstance().trackEvent("SCANNER", "SCANNED_USER_CARD", result);
                    m_etNumTarjeta.setText(result);
                }

            }
        }
        else if (_requestCode == 1005)//Resultado Galeria Imagenes
        {
            if (_resultCode == RESULT_OK && _data != null) {
                Uri selectedImage = _data.getData();

                // The old bitmap's memory is released once a new one takes its place.
                Bitmap newImage = getBitmapFromGaleryChoice(selectedImage);

                // If no bitmap could be decoded, the header keeps its current image.
                if (newImage != null) {
                    headIcon.setVisibility(View.GONE);
                    userIcon.setImageBitmap(newImage);
                    userIcon.setVisibility(View.VISIBLE);
                    if (userImage != null) {
                        // The old bitmap is recycled only after the view already shows the new
                        // one, so the view is never left drawing a recycled bitmap.
                        userImage.recycle();
                    }
                    userImage = newImage;
                }

                // This runs whether or not a bitmap was decoded. doPhotoProfileUpdate itself sends
                // nothing unless the current user exists and m_sFotoLocalPath is non-empty.
                doPhotoProfileUpdate();
            }
        } else if (_requestCode == 1004)//Resultado Tomar Foto
        {
            // Unlike the other branches, this one does not require _data, since the bitmap comes
            // from getBitmapFromPictureTaken.
            if (_resultCode == RESULT_OK) {

                Bitmap newImage = getBitmapFromPictureTaken();
                if (newImage != null) {
                    userIcon.setImageBitmap(newImage);
                    if (userImage != null) {
                        userImage.recycle();
                    }
                    userImage = newImage;
                    headIcon.setVisibility(View.GONE);
                    userIcon.setVisibility(View.VISIBLE);
                    doPhotoProfileUpdate();
                } else {
                    // When the taken photo cannot be read, only this toast is shown and no profile
                    // update is sent.
                    Toast.makeText(ActivarPuntoOroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_RECUPERAR_FOTO_PERFIL), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(_requestCode, _resultCode, _data);
        }
    }

    //============================================================================================//
    //======================================METODOS PRIVADOS======================================//
    //============================================================================================//

    private boolean checkForm()
    {
        // Rules are checked in order, and only the first failure is reported: a toast, focus on
        // the offending field, and false. For example, with both fields empty only the card number
        // message appears.
        boolean toReturn = false;
        if(StringUtils.isEmpty(m_etNumTarjeta.getText().toString()))
        {
            Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_NUM_TARJETA_OBLIGATORIO), Toast.LENGTH_SHORT).show();
            m_etNumTarjeta.requestFocus();
        }
        else if(StringUtils.isEmpty(m_etCedula.getText().toString()))
        {
            Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_NUM_CEDULA_OBLIGATORIO), Toast.LENGTH_SHORT).show();
            m_etCedula.requestFocus();
        }
        // Comprobar si la tarjeta ya esta activada
        else if(UserCardTable.getCurrent().IsUserCardStored(m_etNumTarjeta.getText().toString()))
        {
            Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_TARJETA_YA_ACTIVADA), Toast.LENGTH_SHORT).show();
            m_etNumTarjeta.requestFocus();
        }
        else
        {
            toReturn = true;
        }

        return toReturn;
    }

    @Override
    public void onValidateCardResponse(ValidateCardResponse _vcr) {

       // Dismissed before branching, so the progress dialog closes on every outcome of the
       // validation.
       dismissDialog(false);
        // A null response is handled the same way as a rejected one.
        if (_vcr!=null && _vcr.isOk() ){
            UserCard toInsert = new UserCard();
            toInsert.setUser(LoginUtils.getCurrentUser());
            toInsert.setNumber(m_etNumTarjeta.getText().toString());
            toInsert.setName(_vcr.getCardOwner());
            // The cedula entered in the form is stored as the card's password.
            toInsert.setPassword(m_etCedula.getText().toString());
            // If the local save fails, the activity stays open with the form filled, so the user
            // can try again.
            if(toInsert.save().isSuccess())
            {

                // In ADD_MORE_CARDS_MODE the card is saved but the current card is left unchanged.
                if(m_intMode==FROM_REGISTER_MODE || m_intMode == REGISTERED_MODE)
                {
                    LoginUtils.setCurrentUserCard(toInsert);
                }
                TrackerManager.getInstance().trackEvent("PUNTO_ORO","ADD_CARD",StringUtils.getStringNullSafe(toInsert.getNumber()));
                // RESULT_OK is returned only after the card was both validated and saved.
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                // The toast is posted with runOnUiThread so it shows on the UI thread, whichever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivarPuntoOroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_ACTIVAR_PUNTO_ORO), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        else
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ActivarPuntoOroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_ACTIVAR_PUNTO_ORO), Toast.LENGTH_SHORT).show();
                }
            });


        }
    }

    @Override
    public void onError(ServiceResponseError _sre) {

       // Every service error shows the same generic activation message. The cause in _sre is not
       // used.
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               Toast.makeText(ActivarPuntoOroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_ACTIVAR_PUNTO_ORO), Toast.LENGTH_SHORT).show();
           }
       });
        dismissDialog(false);
    }

    /**
     * Sends nothing, and shows no dialog, unless there is a logged-in user and a non-empty
     * m_sFotoLocalPath. The path is set on the current user object before an async
     * SERVICE_UPDATE_USER call with an empty request; the reply arrives in onCODAccountResponse.
     */
    private void doPhotoProfileUpdate() {


        User userToUpdate = LoginUtils.getCurrentUser();
        if (userToUpdate != null && !StringUtils.isEmpty(m_sFotoLocalPath)) {
            userToUpdate.setIconLocalPath(m_sFotoLocalPath);
            showDialogWithText(null, I18nUtils.getTranslatedResource(R.string.TR_REGISTRANDO));
            try {
                CODAccountService codaService = new CODAccountService(userToUpdate);
                codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());
                codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER);
                codaService.setServiceCODASerializer(new CODAccountSerializer());
                codaService.getCODAccountAsync(new CODAccountRequest(), this);
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog(false);
                Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onCODAccountResponse(final CODAccountResponse _coaresp) {
        // Only an accepted update-user reply is treated as success. Anything else is handled as an
        // error, and its error object, if present, is shown.
        if (_coaresp.getSuccess() && _coaresp.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER)) {
            ICODAccountObject codao = _coaresp.getCodaObject();

            if (codao != null) {
                // The returned object is cast to User and used as the new login. On success, the
                // header is redrawn from the newly logged-in user.
                if (LoginUtils.loginWithUser((User) codao)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog(false);
                            updateUser();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog(false);
                            ErrorAlertManager.showErrorDialog(ActivarPuntoOroActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                        }
                    });
                }
            } else {
                // A successful reply with no object only closes the dialog, and does so directly
                // on the calling thread rather than through handler.
                dismissDialog(false);
            }


        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The error type is mapped to a message by SMReyStaticResources. Without an
                    // error object, the dialog just closes.
                    CODAccountError codae = _coaresp.getErrorObject();


                    if (codae != null) {
                        dismissDialog(false);
                        ErrorAlertManager.showErrorDialog(ActivarPuntoOroActivity.this, SMReyStaticResources.getInstance().getCODAccountError(codae.getErrorType()), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    } else {
                        dismissDialog(false);

                    }
                }
            });
        }
    }


    private void updateUser() {

        // With no logged-in user, the header keeps whatever it already shows.
        User currUser = LoginUtils.getCurrentUser();
        if (currUser != null) {
            email.setText(StringUtils.getStringNullSafe(currUser.getEmail()));
            userName.setText(StringUtils.getStringNullSafe(currUser.getName()));
            // Without an icon, or when the download fails or is cancelled, the camera placeholder
            // is shown in place of the round user image. A completed load with a null bitmap
            // leaves both views unchanged.
            if (currUser.getIcon() != null) {
                SMReyApplication.getCurrent().getImageLoader().displayImage(currUser.getIcon(), userIcon, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String _s, View _view) {

                    }

                    @Override
                    public void onLoadingFailed(String _s, View _view, FailReason _failReason) {
                        LogUtils.d("Error al descargar la foto del usuario:" + _failReason.toString());
                        headIcon.setImageResource(R.drawable.ic_tomar_foto);
                        headIcon.setVisibility(View.VISIBLE);
                        userIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String _s, View _view, Bitmap _bitmap) {
                        if (_bitmap != null) {
                            userIcon.setImageBitmap(_bitmap);
                            userIcon.setVisibility(View.VISIBLE);
                            headIcon.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onLoadingCancelled(String _s, View _view) {
                        LogUtils.d("Se ha cancelado la descarga de la foto del usuario");
                        headIcon.setImageResource(R.drawable.ic_tomar_foto);
                        headIcon.setVisibility(View.VISIBLE);
                        userIcon.setVisibility(View.GONE);
                    }
                });
            } else {
                headIcon.setImageResource(R.drawable.ic_tomar_foto);
                headIcon.setVisibility(View.VISIBLE);
                userIcon.setVisibility(View.GONE);
            }
        }
    }

}
