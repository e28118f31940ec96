/*
 * Collects a suggestion (a contact email, free text, a type chosen from the stored SuggestionType
 * list and an optional image) and submits it through the application's suggestion service. The
 * send button runs checkForm, then a network check, then shows a progress dialog and builds a
 * SuggestionRequest. The service answers through onSuggestionResponse or onError, which post onto
 * the handler to dismiss the dialog and report the outcome. The chosen type lives only as the tag
 * of the tipo TextView, which both the picker dialog and the validation read. Picked images come
 * back through onActivityResult and replace the bitmap held in userImage.
 */
package com.zenmeren.smrey.sugerencias;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.custom.ResizedRelativeLayout;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.SuggestionType;
import com.zenmeren.smrey.model.SuggestionTypeTable;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.webservices.sugerencia.ISuggestionResponseListener;
import com.zenmeren.smrey.webservices.sugerencia.SuggestionRequest;
import com.zenmeren.smrey.webservices.sugerencia.SuggestionResponse;

import java.io.File;
import java.util.ArrayList;

public class SugerenciasActivity extends SMReyActionBarActivity implements ISuggestionResponseListener  {

	/*interfaz*/
	private EditText m_etEmail;
	private EditText m_etDescripcion;
	private ImageView m_imgAdjunto;
	
	/**
	 * Loaded once in onCreate; the picker builds its option array in this same order, so a dialog
	 * index maps straight back to an element here.
	 */
	private ArrayList<SuggestionType> listaTipos;
	
	private TextView tipo;

	private ImageView imagen;
	private TextView title;
	private TextView descr;
	
	private Bitmap userImage; //Foto del adjunto
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sugerencias_layout);
		
		//Actionbar
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_SUGERENCIAS));
		setUpButton(true);
		
		m_etEmail = (EditText)this.findViewById(R.id.sugerencias_email);
		m_etEmail.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
		m_etEmail.setHint(I18nUtils.getTranslatedResource(R.string.TR_EMAIL));
		// Anonymous users start with an empty field and must type an address; otherwise the
		// username is prefilled and must still pass isEmailValid in checkForm.
		if (!LoginUtils.isCurrentUserAnonymous()){
			m_etEmail.setText(LoginUtils.getCurrentUsername());
		}

		listaTipos = SuggestionTypeTable.getCurrent().findAll();
		
		//Ocultar logo
		final ResizedRelativeLayout container = (ResizedRelativeLayout) findViewById(R.id.sugerencias_main_container);
		// The callbacks use imagen, title and descr, which are assigned further down; they run
		// after onCreate has finished. Hiding the header leaves room for the form while the
		// keyboard is open.
		container.setOnSoftKeyboardListener(new ResizedRelativeLayout.OnSoftKeyboardListener() {
			@Override
			public void onShown() {
				imagen.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				descr.setVisibility(View.GONE);
			}
			@Override
			public void onHidden() {
				imagen.setVisibility(View.VISIBLE);
				title.setVisibility(View.VISIBLE);
				descr.setVisibility(View.VISIBLE);
			}
		});
		
		m_etDescripcion = (EditText)this.findViewById(R.id.sugerencias_texto);
		m_etDescripcion.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
		m_etDescripcion.setHint(I18nUtils.getTranslatedResource(R.string.TR_LES_SUGIERO));
		
		imagen = (ImageView) this.findViewById(R.id.sugerencias_logo);
		
		title = (TextView)this.findViewById(R.id.sugerencias_title);
		title.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		title.setText(I18nUtils.getTranslatedResource(R.string.TR_SUGERENCIAS_TIT));
		
		descr = (TextView)this.findViewById(R.id.sugerencias_descripcion);
		descr.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		descr.setText(I18nUtils.getTranslatedResource(R.string.TR_SUGERENCIAS_MSG));
		
		tipo = (TextView)this.findViewById(R.id.sugerencias_tipo);
		tipo.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
		tipo.setText(I18nUtils.getTranslatedResource(R.string.TR_TIPO_DE_SUGERENCIA));
		tipo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The tag holds the previously chosen type, or nothing before the first choice.
				SuggestionType tipoSugerencia = null;
				if (v.getTag() instanceof SuggestionType){
					tipoSugerencia = (SuggestionType) v.getTag();
				}
				// Stays -1, meaning no row is pre-checked, until an oid matches. Example: if the
				// tag's oid equals that of the third element, selectedItem becomes 2 and that row
				// opens checked.
				int selectedItem = -1;
				String[] opcionesStr = new String[listaTipos.size()];
				for (int i = 0; i < listaTipos.size(); i++) {
					opcionesStr[i] = listaTipos.get(i).getName();
					if (tipoSugerencia != null && tipoSugerencia.getOid().equals(listaTipos.get(i).getOid())){
						selectedItem = i;
					}
				}
				
				AlertDialog.Builder dialog = new AlertDialog.Builder(SugerenciasActivity.this);
				dialog.setSingleChoiceItems(opcionesStr, selectedItem, new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						// which indexes listaTipos directly because opcionesStr was filled in the
						// same order.
						SuggestionType seleccionado = listaTipos.get(which);
						if (seleccionado != null){
							tipo.setTag(seleccionado);
							tipo.setText(seleccionado.getName());
							// The colour change marks the field as answered rather than showing
							// its placeholder text.
							tipo.setTextColor(getResources().getColor(R.color.grey));
						}
						dialog.dismiss();
					}
				});
				
				dialog.show();
				
				
			}
		});
		//Enviar
		Button enviar = (Button)this.findViewById(R.id.sugerencias_enviar);
		enviar.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		enviar.setText(I18nUtils.getTranslatedResource(R.string.TR_ENVIAR));
		enviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkForm()){
					//Mostrar progress
					if (NetworkUtils.isNetworkAvailable(SugerenciasActivity.this)){
						// The progress dialog is shown before the request starts and is dismissed
						// in the response callbacks.
						showDialog();
						SuggestionRequest request = new SuggestionRequest();
						request.setEMail(m_etEmail.getText().toString());
						request.setText(m_etDescripcion.getText().toString());
						// The attachment is sent as the file at m_sFotoLocalPath, not as the
						// userImage bitmap, and only when that path is non-empty.
						if (!StringUtils.isEmpty(m_sFotoLocalPath)){
							File adjunto = new File(m_sFotoLocalPath);
							request.setAttachmentFile(adjunto);
						}
						
						// checkForm has already confirmed that the tag is a SuggestionType, so
						// this cast cannot fail here.
						SuggestionType selTipo = (SuggestionType) tipo.getTag();
						request.setTipo(selTipo);
						// The activity is passed both as context and as the listener, so the
						// result arrives in onSuggestionResponse or onError.
						SMReyApplication.getCurrent().getSuggestionService().makeSuggestion(SugerenciasActivity.this,request, SugerenciasActivity.this);
					} else {
						ErrorAlertManager.showErrorDialog(SugerenciasActivity.this, I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					}
				}
				
			}
		});
		
		//Adjuntar
		m_imgAdjunto = (ImageView)this.findViewById(R.id.sugerencias_btadjutar);
		m_imgAdjunto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPickImageDialog();
			}
		});
				
		ViewGroup bannerContainer = (ViewGroup)findViewById(R.id.sugerencias_banners_layout);
		findBannersViews(bannerContainer);
		setBannerSection(BannerSectionTable.SUGERENCIAS);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//Imagen elegida de la galería
		if (requestCode == 1005){
			// data is checked because the image Uri is read from it.
			if (resultCode == RESULT_OK  && data != null) {			           			           
				Uri uri = data.getData();				
				Bitmap nuevaImagen = getBitmapFromGaleryChoice(uri);
                if (nuevaImagen != null){ 
                	m_imgAdjunto.setImageBitmap(nuevaImagen);
                	// The previous bitmap is recycled only after the new one is on screen, which
                	// frees its pixel memory. A null decode leaves the old image and field
                	// untouched.
                	if (userImage != null){
                		userImage.recycle();
                	}
                	userImage = nuevaImagen;
                }
			}
		//Foto tomada con la cámara
		} else if (requestCode == 1004){
			// This branch ignores data, and unlike the 1005 branch it reports a failed decode with
			// a toast.
			if (resultCode == RESULT_OK) {
				
				Bitmap nuevaImagen = getBitmapFromPictureTaken();
                if (nuevaImagen != null){ 
                	m_imgAdjunto.setImageBitmap(nuevaImagen);
                	if (userImage != null){
                		userImage.recycle();
                	}
                	userImage = nuevaImagen;
                } else {
                	Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_ERROR_RECUPERAR_FOTO_PERFIL), Toast.LENGTH_LONG).show();
                }
			}
		} else{
			// Any other request code is left to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/***********************/
	/** DIALOG PROGRESS **/
	/********************/
	
	/* Muestra el dialog de progreso. */
	private void showDialog(){
		pd = ProgressDialog.show(this, null, I18nUtils.getTranslatedResource(R.string.TR_ENVIANDO_SUGERENCIA));
		// Cancelable, so the user can close it with back; the callbacks still call dismissDialog
		// when the answer comes.
		pd.setCancelable(true);
	}
	
	/************************/
	/** VALIDACIÓN DE FORM **/
	/**********************/
	
	/* Valida el formulario. */
	private boolean checkForm(){
		
		// Checks run in order (email, text, type) and stop at the first failure, so one tap shows
		// at most one toast. Example: an empty email and empty text give only the email toast,
		// with focus moved to the email field.
		boolean continuar=false;
		if (m_etEmail.getText()==null || !StringUtils.isEmailValid(m_etEmail.getText().toString())){
			Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_EMAIL_OBLIGATORIO), Toast.LENGTH_SHORT).show();
			m_etEmail.requestFocus();
		} else if (m_etDescripcion.getText()==null || StringUtils.isEmpty(m_etDescripcion.getText().toString())){
			Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_SUGERENCIA_OBLIGATORIA), Toast.LENGTH_SHORT).show();
			m_etDescripcion.requestFocus();
		} else if (!(tipo.getTag() instanceof SuggestionType)){
			// No focus request here, since the type is picked through a dialog rather than typed.
			Toast.makeText(this, I18nUtils.getTranslatedResource(R.string.TR_TIPO_DE_SUGERENCIA_OBLIGATORIO), Toast.LENGTH_SHORT).show();
		} else {
			continuar = true;
		}
		return continuar;
	}

	/********************************/
	/** Respuesta del Web Service  **/
	/******************************/	
	
	@Override
	public void onSuggestionResponse(SuggestionResponse response) {		
		// A null response is treated the same as one whose isOk is false.
		if (response != null && response.isOk()){
			// UI work is posted to the handler so the dialog and messages are touched on the
			// handler's thread.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					dismissDialog(false);
					// Success is shown through the dialog helper that is given this activity to
					// finish, and it is tracked only in this branch.
					ErrorAlertManager.showErrorDialogWithActivityToFinish(SugerenciasActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_OK), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					TrackerManager.getInstance().trackEvent("SUGGESTION", "SEND", "");
				}
			});
		} else {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					dismissDialog(false);
					Toast.makeText(SugerenciasActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_KO), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	@Override
	public void onError(ServiceResponseError error) {
		// Service errors produce the same toast as a rejected response.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				dismissDialog(false);
				Toast.makeText(SugerenciasActivity.this, I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_KO), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Declares that this screen has banners, matching the banner container set up in onCreate.
	 */
	@Override
	public boolean hasBanners() {		
		return true;
	}	
}
