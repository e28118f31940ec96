/*
 * Shows the logged-in user's loyalty card: its number and name, an EAN-13 barcode drawn at the
 * size of its view, the points balance fetched from a points service, and the user's name, email
 * and profile photo. onResume drives the flow. If a new photo was picked or taken it is uploaded
 * through the account service; otherwise updateUser refreshes the card and then requests points.
 * Both services answer through this activity's listener methods, which use runOnUiThread to update
 * views and hide the progress dialog held in the shared dialog field. m_bUserProfileChanged
 * carries the "photo changed" state from onActivityResult to the next onResume.
 */
package com.zenmeren.smrey.puntooro;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;
import com.zenmeren.smrey.webservices.retrievepoints.CardPointsWrapper;
import com.zenmeren.smrey.webservices.retrievepoints.IRetrievePointsResponseListener;
import com.zenmeren.smrey.webservices.retrievepoints.RetrievePointsRequest;
import com.zenmeren.smrey.webservices.retrievepoints.RetrievePointsResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the listener for both the points service and the account update service, so their
 * responses come back into the callbacks further down this class.
 */
public class MiPuntoOroActivity extends SMReyActionBarActivity 
							    implements IRetrievePointsResponseListener,
							    		   CODAccountResponseListener
{
	//------------------------------------------------- Members -----------------------------------------------------//
	private UserCard		 	 selectedCard;
	private TextView			 m_txtPoints;
	private TextView			 m_txtCardNumber;
	private TextView			 m_txtCardName;
	private TextView			 m_txtUpdate;
	private TextView			 m_txtCardType;
	/**
	 * Placeholder shown in place of m_imgUser; each branch that changes photo visibility makes one
	 * of the two views visible and hides the other.
	 */
	private ImageView 			 m_imgDefaultUser;
	private CircularImageView 	 m_imgUser;
	
	private ImageView		 	 m_imgBarCode;
	/**
	 * Stays null until the Runnable posted in refreshCard encodes it. The barcode tap handler
	 * checks for null, so a tap before encoding finishes, or after encoding fails, does nothing.
	 */
	private Bitmap			 	 currentBarCode;
	private TextView		 	 userMail;
	private TextView			 userName;
	
	private ProgressDialog		 dialog;
	
	/**
	 * Bitmap from the gallery or camera. Before it is replaced, the view is switched back to a
	 * resource and the old bitmap is recycled.
	 */
	private Bitmap	 	       	 userImage;
	
	/**
	 * Set in onActivityResult and read and cleared in onResume, which Android runs after
	 * onActivityResult when returning from the picker or camera.
	 */
	private boolean				 m_bUserProfileChanged	= false;
	
	private ViewGroup 			 barCodeContainer;
	
	//------------------------------------------------- Override methods --------------------------------------------//
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById below, or those lookups would return
		// null.
		setContentView(R.layout.mi_punto_oro_layout);

		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MI_PUNTO_ORO));

		setUpButton(true);
		
		Button verCatalogo = (Button) findViewById(R.id.mi_punto_oro_ver_catalogo);
		verCatalogo.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		verCatalogo.setText(I18nUtils.getTranslatedResource(R.string.TR_VER_CATALOGO));
		verCatalogo.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				SMReyIntentHelper.launchCatalogoRegalos(MiPuntoOroActivity.this);
			}
		});
		
		// Opens the card list. On return, onResume calls updateUser, and refreshCard then re-reads
		// whichever card is current.
		Button anyadirTarjeta = (Button) findViewById(R.id.mi_punto_oro_anyadir_tarjeta);
		anyadirTarjeta.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		anyadirTarjeta.setText(I18nUtils.getTranslatedResource(R.string.TR_CONSULTAR_OTRA_TARJETA_SHORT));
		anyadirTarjeta.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				SMReyIntentHelper.launchMisTarjetas(MiPuntoOroActivity.this);				
			}
		});
		

		// Refreshes only the points balance; the card, barcode and profile are not reloaded.
		ImageView refresh = (ImageView) findViewById(R.id.mi_punto_oro_refresh);
		refresh.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				refreshPoints();
			}
		});
		
		TextView puntostitle = (TextView) findViewById(R.id.mi_punto_oro_puntos_acumulados);
		puntostitle.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		puntostitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PUNTOS_ACUMULADOS));
		
		this.userName				= (TextView) 		findViewById(R.id.mi_punto_oro_user_name);
		userName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			
		this.userMail				= (TextView) 		findViewById(R.id.mi_punto_oro_user_email);
		userMail.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
		this.m_txtPoints			= (TextView)		findViewById(R.id.mi_punto_oro_points);
		m_txtPoints.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		this.m_imgBarCode			= (ImageView)		findViewById(R.id.mi_punto_oro_barcode);
		this.m_txtCardNumber		= (TextView)		findViewById(R.id.mi_punto_oro_cardnumber);
		m_txtCardNumber.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		this.m_txtCardName			= (TextView)		findViewById(R.id.mi_punto_oro_cardname);
		m_txtCardName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		this.m_txtUpdate			= (TextView)		findViewById(R.id.mi_punto_oro_update);
		this.m_txtCardType 			= (TextView) 		findViewById(R.id.mi_punto_oro_cardtype);
		
		this.m_imgUser				= (CircularImageView)findViewById(R.id.mi_punto_oro_user_image);
		// The border is turned off, so the color set on the next line has no visible effect while
		// it stays off.
		this.m_imgUser.setBorder(false);
		
		this.m_imgUser.setBorderColor(getResources().getColor(R.color.white_transparent_simulated));		 
		this.m_imgUser.setImageResource(R.drawable.ic_default_photo_profile);
		
		ViewGroup	imageContainer	= (ViewGroup)	findViewById(R.id.mi_punto_oro_user_image_container);
		// The chosen picture comes back through onActivityResult.
		imageContainer.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				showPickImageDialog();				
			}
		});
		
		this.m_imgDefaultUser		= (ImageView)		findViewById(R.id.mi_punto_oro_user_image_default);
		this.m_imgDefaultUser.setImageResource(R.drawable.ic_default_photo_profile);
		
		this.barCodeContainer = (ViewGroup) findViewById(R.id.mi_punto_oro_barcode_container);
		barCodeContainer.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if(currentBarCode != null)
				{
					// Uses a translucent, title-less theme so the enlarged barcode overlays the
					// current screen.
					final Dialog dialog = new Dialog(MiPuntoOroActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.barcode_landscape_layout);	
					
					
					//Rotate the bitmap
					Matrix matrix = new Matrix();
					// Quarter turn so the barcode, generated for the portrait view, is shown
					// lengthwise in the landscape layout.
					matrix.postRotate(90);
					
					// Creates a new bitmap with width and height swapped, for example 600x200
					// becomes 200x600. currentBarCode itself is left unrotated for the next tap.
					Bitmap rotated = Bitmap.createBitmap(currentBarCode, 0, 0, currentBarCode.getWidth(),currentBarCode.getHeight(), matrix, true);
					
					ImageView barcode = (ImageView) dialog.findViewById(R.id.barcode_landscape_image);
					barcode.setImageBitmap(rotated);
					ViewGroup container = (ViewGroup) dialog.findViewById(R.id.barcode_landscape_container);
					// A tap anywhere in the full-screen container closes the dialog.
					container.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							if(dialog != null)
								dialog.dismiss();
						}																																																								
					});
					dialog.show();
					
					// The card number shown on screen is used as the event label, wrapped so an
					// empty or null value does not break the call.
					TrackerManager.getInstance().trackEvent("PUNTO_ORO", //Track Category 
															"VIEW_BARCODE_FULLSCREEN",    //Track Action
															StringUtils.getStringNullSafe(m_txtCardNumber.getText().toString())); //Track Label  	
				}													 
			}			
		});										  
	} 
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		// Adds the logout entry handled in onOptionsItemSelected.
		inflater.inflate(R.menu.logout_menu, menu);
	 
		return super.onCreateOptionsMenu(menu);
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
	    boolean result = false;
	    switch (item.getItemId()) 
	    {   
	        case R.id.menu_logout:
	        	
	        	// LoginUtils shows the confirmation and performs the logout; the item is reported
	        	// as consumed.
	        	LoginUtils.showLogoutDialog(MiPuntoOroActivity.this);
	        	result = true;
	            break;
	        default:
	        	// Any other item, such as the up button, goes to the superclass.
	        	result = super.onOptionsItemSelected(item);
	            break;
	    }

	    return result;
	}	
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		if(m_bUserProfileChanged)
		{
			 // updateUser is not called on this path. The upload's success callback calls it once
			 // the server returns the updated user, so the screen refreshes after the upload.
			 doPhotoProfileUpdate();
			 m_bUserProfileChanged	= false;
	    }
		else
			updateUser();
	}
	
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    //Image picked from the gallery
	    if (requestCode == 1005)
	    {
	    	if(resultCode == Activity.RESULT_OK)
	    		if(data != null)
	    		{
	    			// URI of the image chosen in the picker; getBitmapFromGaleryChoice decodes it.
	    			Uri	selectedImageUri	= data.getData();
	    			
	    			if(userImage != null)
	    			{
	    				// Pointing the view at a resource first means the ImageView no longer
	    				// draws the bitmap that is about to be recycled.
	    				m_imgUser.setImageResource(R.drawable.ic_default_photo_profile);
	    				userImage.recycle();
	    			}
	    			
	    			// If decoding returns null, the photo views are left unchanged and no message
	    			// is shown, unlike the camera branch below.
	    			userImage	= getBitmapFromGaleryChoice(selectedImageUri);
	    			
	    			if(userImage != null)
	    			{
	    				m_imgUser.setImageBitmap(userImage);
	    				m_imgUser.setVisibility(View.VISIBLE);
	    				m_imgDefaultUser.setVisibility(View.GONE);
	    				
	    				// Picked up by the next onResume, which starts the upload.
	    				m_bUserProfileChanged = true;
	    			}	    			
	    		}
		}
	    //Picture taken with the camera
	    else if (requestCode == 1004)
	    {
	    	if(resultCode == Activity.RESULT_OK)
	    	{
				if(userImage != null)
				{
					m_imgUser.setImageResource(R.drawable.ic_default_photo_profile);
					userImage.recycle();
				}
				
				// Same replace-and-recycle order as the gallery branch, but a null result here
				// shows an error toast.
				userImage = getBitmapFromPictureTaken();
				
				if(userImage != null)
				{
					m_imgUser.setImageBitmap(userImage);
					m_imgUser.setVisibility(View.VISIBLE);
					m_imgDefaultUser.setVisibility(View.GONE);
					
					m_bUserProfileChanged = true;
				}
				else
					Toast.makeText(this,
								   I18nUtils.getTranslatedResource(R.string.TR_ERROR_RECUPERAR_FOTO_PERFIL),
								   Toast.LENGTH_LONG).show();
			}
	    }
	    else
	    	super.onActivityResult(requestCode, resultCode, data);
	}

	//------------------------------------------------- Methods -----------------------------------------------------//
	private void refreshCard()
	{
		// Takes the card stored in LoginUtils, falling back to the user's first card, which is
		// then stored as current so refreshPoints and onPointsRetrieved see the same one.
		this.selectedCard = LoginUtils.getCurrentUserCard();
		
		if(this.selectedCard == null)
		{
			User currentUSer = LoginUtils.getCurrentUser();
			if(currentUSer != null)
			{
				ArrayList<UserCard> tarjetas = currentUSer.getUserCards();
				if(tarjetas == null || tarjetas.isEmpty())
				{
					// A user with no cards cannot use this screen, so it closes and returns before
					// any barcode or text is set.
					finish();
					return;
				}
				else
				{
					this.selectedCard = tarjetas.get(0);
					LoginUtils.setCurrentUserCard(selectedCard);
				}
			}
		}
		
		// Cleared first, so that while the new barcode is being generated a tap cannot enlarge the
		// previous card's barcode.
		currentBarCode = null;
		
		// Posted to the view's queue so encoding runs after the pending layout work, when the
		// view's width and height are set and can be used as the bitmap size.
		m_imgBarCode.post(new Runnable()
		{
			public void run()
			{
				try 
				{
					LogUtils.d("Generate barcode size:" + m_imgBarCode.getWidth() + "x" + m_imgBarCode.getHeight());
					// Encodes the card number as EAN-13 at the view's current pixel size; the log
					// line above records that size.
					currentBarCode = SMReyStaticResources.encodeAsBitmap(selectedCard.getNumber(), 
																		 BarcodeFormat.EAN_13,
																		 m_imgBarCode.getWidth(),
																		 m_imgBarCode.getHeight());
				} 
				catch (WriterException e) 
				{
					e.printStackTrace();
					// On an encoding failure the image is cleared and currentBarCode stays null,
					// which also disables the full-screen tap.
					m_imgBarCode.setImageDrawable(null);
				}
				if(currentBarCode != null)
					m_imgBarCode.setImageBitmap(currentBarCode);
			}
		});
		
		// The text fields are filled at once, before the posted barcode work runs.
		m_txtCardNumber.setText(selectedCard.getNumber());
		m_txtCardName.setText(selectedCard.getName());
	}

	private void refreshPoints()
	{	
		// Reads the card from LoginUtils rather than the field. With no current card, no request
		// is sent and no dialog is shown.
		UserCard selectedCard = LoginUtils.getCurrentUserCard();
		
		if(selectedCard != null)
		{
			RetrievePointsRequest 	request = new RetrievePointsRequest();
			// The request carries only the one card, and onPointsRetrieved looks up its entry by
			// card number.
			request.addUserCard(selectedCard);
			
			showDialog(I18nUtils.getTranslatedResource(R.string.TR_OBTENIENDO_PUNTOS_DE_ORO));
			
			// Asynchronous. The result arrives in onPointsRetrieved or onError, and each hides the
			// dialog shown just above.
			SMReyApplication.getCurrent().getRetrievePointsService().retrievePoints(request, this);
		}
	}
	
	//------------------------------------------------- IRetrievePointsResponseListener ---------------------------------//
	public void onPointsRetrieved(final RetrievePointsResponse response) 
	{
		// View updates are posted with runOnUiThread, so they run on the UI thread whichever
		// thread the service calls back on.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				hideDialog();
				
				if(response.isOk())
				{
					UserCard selectedCard = LoginUtils.getCurrentUserCard();
					
					if(selectedCard != null)
					{
						// Entries are keyed by card number. If the card has changed since the
						// request, the lookup may find nothing and the error toast below is shown.
						CardPointsWrapper	info	= response.getElement(selectedCard.getNumber());
						
						if(info != null)
						{
							TrackerManager.getInstance().trackEvent("PUNTO_ORO", //Track Category 
																	"RETRIEVE_POINTS",    //Track Action
																	StringUtils.getStringNullSafe(selectedCard.getNumber())); //Track Label
							
							m_txtPoints.setText(SMReyStaticResources.getInstance().getNumberFormat().format(info.getPoints()));
							// The timestamp is the device's current time when the response is
							// handled, formatted with DATE_HOUR_FORMAT.
							m_txtUpdate.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_ACTUALIZADO_FECHA),
																SMReyStaticResources.DATE_HOUR_FORMAT.format(new Date())));
							
							//Card holder
							if(info.getClientType() == 0)
							{
								m_txtCardType.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_INFO_TARJETA_TITULAR_FORMAT),
																	info.getClientTypeString()));
							}
							//Not the card holder
							else if(info.getClientType() == 1)
							{
								m_txtCardType.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_INFO_TARJETA_NO_TITULAR_FORMAT),
																	info.getClientTypeString(),
																	info.getCardTitular())); 
							}
							
							// Success ends here. A missing current card or missing entry falls
							// through to the generic error toast, and a client type other than 0
							// or 1 leaves the previous type text as it was.
							return;
						}
					}
					
					Toast.makeText(MiPuntoOroActivity.this, 
									I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_PUNTOS_DE_ORO), 
									Toast.LENGTH_SHORT).show();
				}
				else
				{
					// A message returned by the service is preferred, and the generic translated
					// error is used only when that message is empty.
					if(!StringUtils.isEmpty(response.getError()))
					{
						Toast.makeText(MiPuntoOroActivity.this, 
								   response.getError(), 
								   Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(MiPuntoOroActivity.this, 
								   I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_PUNTOS_DE_ORO), 
								   Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	//------------------------------------------------- IServiceResponseListener methods --------------------------------//
	public void onError(ServiceResponseError serviceError)
	{
		// Any service-level failure shows the same generic points error after hiding the dialog.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				hideDialog();
				Toast.makeText(MiPuntoOroActivity.this, 
							   I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_PUNTOS_DE_ORO), 
							   Toast.LENGTH_SHORT).show();
			}
		});		
	}
	
	
	//------------------------------------------------- User Update utils -------------------------------------------//
	private void doPhotoProfileUpdate()
	{
		User	userToUpdate	= LoginUtils.getCurrentUser();
		
		// Needs both a current user and a non-empty local photo path; otherwise nothing is sent
		// and no dialog appears.
		if(userToUpdate != null && !StringUtils.isEmpty(m_sFotoLocalPath))
		{
			userToUpdate.setIconLocalPath(m_sFotoLocalPath);
			
			showDialog(I18nUtils.getTranslatedResource(R.string.TR_ACTUALIZANDO));
			
			try
			{
				// Configures an update-user call with the base URL and serializer. The reply
				// arrives in onCODAccountResponse through this activity.
				CODAccountService codaService		= new CODAccountService(userToUpdate);
				codaService.setServiceUrl(SMReyApplication.getInstance().getBaseWebservicesURL());
				codaService.setServiceType(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER);
				codaService.setServiceCODASerializer(new CODAccountSerializer());
				codaService.getCODAccountAsync(new CODAccountRequest(),
											   this);
			}
			catch(OutOfMemoryError e)
			{
				e.printStackTrace();
				// No callback follows this failure, so the dialog is hidden here after the toast.
				Toast.makeText(MiPuntoOroActivity.this,
							   I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_AL_ACTUALIZAR_USUARIO),
							   Toast.LENGTH_SHORT).show();
			
				hideDialog();
			}
		}
	}
	
	 //------------------------------------------------- CODAccountResponseListener methods --------------------------//
    public void onCODAccountResponse(final CODAccountResponse response)
    {
    	// Only an accepted update-user response counts as success. Anything else goes to the error branch.
    	if(response.getSuccess() && response.getType().equals(CODAccountService.CODAccountServiceType.SERVICE_UPDATE_USER))
		{
    		ICODAccountObject	codao	= response.getCodaObject();
    		
    		if(codao != null)
    		{
    			// The returned object is treated as the updated User and stored by loginWithUser.
    			// On success, updateUser reloads name, email, photo, card and points from the
    			// stored user.
    			if(LoginUtils.loginWithUser((User) codao))
    			{
    				runOnUiThread(new Runnable()
    				{
    					public void run()
    					{
    						hideDialog();
    						updateUser();
    					}
    				});
    			}
    			else
    			{
    				//Ha habido algún problema al registrar el usuario
    				runOnUiThread(new Runnable()
    				{
    					public void run()
    					{
    						hideDialog();
    						ErrorAlertManager.showErrorDialog(MiPuntoOroActivity.this, 
    														  I18nUtils.getTranslatedResource(R.string.TR_ERROR_INESPERADO_REGISTRAR),
    														  I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
    					}
    				});
    			}
    		}
    		else
    			hideDialog();
    	}
    	else
    	{
	    	runOnUiThread(new Runnable()
	    	{
				public void run()
				{
					// The error type is mapped to a message through SMReyStaticResources. Without
					// an error object the dialog is just hidden, with no message.
					CODAccountError		codae	= response.getErrorObject();
					
					if(codae != null)
					{
						hideDialog();
						ErrorAlertManager.showErrorDialog(MiPuntoOroActivity.this,
															 SMReyStaticResources.getInstance().getCODAccountError(codae.getErrorType()),
															 I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					}
					else
					{
						hideDialog();
					}
				}
			});
    	}
    }
    
    //------------------------------------------------- Util Methods ------------------------------------------------//
    private void updateUser()
	{
		User currentUser = LoginUtils.getCurrentUser();
		
		if(currentUser != null)
		{
			// The card is refreshed before the points, so refreshPoints requests the card that
			// refreshCard may have just chosen and stored.
			refreshCard();
			refreshPoints();
			
			userMail.setText(StringUtils.getStringNullSafe(currentUser.getEmail()));
			userName.setText(StringUtils.getStringNullSafe(currentUser.getName()));
			
			if(currentUser.getIcon() != null)
			{
				// Loads the icon asynchronously into m_imgUser. The listener below chooses which
				// photo view stays visible once loading ends.
				SMReyApplication.getCurrent().getImageLoader().displayImage(currentUser.getIcon(),
																			m_imgUser,
																			new ImageLoadingListener()
																			{																		
																				public void onLoadingStarted(String imageUri, View view)
																				{
																					//Nada de nada
																				}																					
																				public void onLoadingFailed(String imageUri, View view, FailReason failReason)
																				{
																					LogUtils.d("Error al recuperar la imagen del usuario:" + failReason.toString());
																					m_imgDefaultUser.setImageResource(R.drawable.ic_default_photo_profile);
																					m_imgUser.setVisibility(View.GONE);
																					m_imgDefaultUser.setVisibility(View.VISIBLE);
																				}																						 																					
																				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
																				{
																					int	getDimension	= DimensionUtils.getPixelsFromDPI(120);
																					
																					// Loading can complete without a bitmap, and then
																					// the placeholder is shown just as on failure.
																					if(loadedImage != null)
																					{
																						m_imgUser.setImageBitmap(loadedImage);
																						m_imgUser.setVisibility(View.VISIBLE);
																						m_imgDefaultUser.setVisibility(View.GONE);
																					}
																					else
																					{
																						m_imgDefaultUser.setImageResource(R.drawable.ic_default_photo_profile);
																						m_imgUser.setVisibility(View.GONE);
																						m_imgDefaultUser.setVisibility(View.VISIBLE);																					
																					}																					
																				}																						
																				public void onLoadingCancelled(String imageUri, View view)
																				{
																					// On cancellation m_imgUser is also reset to the
																					// placeholder resource, so it holds no partly loaded
																					// image.
																					m_imgUser.setImageResource(R.drawable.ic_default_photo_profile);
																					m_imgUser.setVisibility(View.GONE);
																					m_imgDefaultUser.setVisibility(View.VISIBLE);
																				}
																			});
			}
			else
			{
				// A user with no icon gets the placeholder view.
				m_imgUser.setVisibility(View.GONE);
				m_imgDefaultUser.setVisibility(View.VISIBLE);
			}
		}
	}
    
    private void showDialog(String text)
	{
		// Each call creates a new dialog and replaces the field, so hideDialog acts only on the
		// most recent one. It is cancelable, so the user can dismiss it before a response arrives.
		dialog = new ProgressDialog(this);
		dialog.setMessage(text);
		dialog.setCancelable(true);
		dialog.show();
	}
	
	private void hideDialog()
	{
		// The null check covers responses that arrive before any dialog has been shown.
		if(dialog != null)
			dialog.dismiss();
	}
	
}
