/*
 * Turns app events (menu choices, scanned text, share and call buttons) into Android intents and
 * starts them, so screens do not build intents themselves. Navigation methods put one object id
 * from getOid under a string extra key and start the target activity. Scanner and card-activation
 * launches use startActivityForResult with request codes 1001, 1003 and 1002, so the caller's
 * onActivityResult can tell the results apart. Share text comes from the current AppInfo record,
 * whose template has #NOMBRE#, #APPNAME#, #APPLINK# and sometimes #ITEMS# replaced. processQRCode
 * parses scanned text and routes it back into the detail launchers. All methods are static and no
 * state is kept.
 */
package com.zenmeren.smrey.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.GeoUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.MenuActivity;
import com.zenmeren.smrey.activities.WebActivity;
import com.zenmeren.smrey.gift.GiftDetailActivity;
import com.zenmeren.smrey.gift.GiftListActivity;
import com.zenmeren.smrey.help.HelpActivity;
import com.zenmeren.smrey.lista.ListaActivity;
import com.zenmeren.smrey.lista.ListaDetalleActivity;
import com.zenmeren.smrey.login.CondicionesActivity;
import com.zenmeren.smrey.login.LoginActivity;
import com.zenmeren.smrey.login.MainLoginActivity;
import com.zenmeren.smrey.login.RegistroActivity;
import com.zenmeren.smrey.model.AppInfo;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.model.Gift;
import com.zenmeren.smrey.model.Notice;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductImage;
import com.zenmeren.smrey.model.ProductListTemplate;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionTable;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeTable;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.notices.NoticesActivity;
import com.zenmeren.smrey.notices.NoticesDetailActivity;
import com.zenmeren.smrey.productos.MainProductsActivity;
import com.zenmeren.smrey.productos.ProductDetailActivity;
import com.zenmeren.smrey.productos.ProductsWithCategoryListActivity;
import com.zenmeren.smrey.productos.SubCategoryListActivity;
import com.zenmeren.smrey.promos.PromocionesDetalleActivity;
import com.zenmeren.smrey.promos.PromocionesListActivity;
import com.zenmeren.smrey.puntooro.ActivarPuntoOroActivity;
import com.zenmeren.smrey.puntooro.AyudaPuntoOroActivity;
import com.zenmeren.smrey.puntooro.MiPuntoOroActivity;
import com.zenmeren.smrey.puntooro.TarjetaListActivity;
import com.zenmeren.smrey.recetas.RecetasDetalleActivity;
import com.zenmeren.smrey.recetas.RecetasListActivity;
import com.zenmeren.smrey.sugerencias.SugerenciasActivity;
import com.zenmeren.smrey.ubicacion.UbicacionActivity;
import com.google.android.maps.GeoPoint;
import com.google.zxing.client.android.CaptureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields, so every method works only from its arguments and from app-wide singletons such
 * as LoginUtils, the AppInfo, Product, Promotion, Recipe and Shop tables, and TrackerManager.
 */
public class SMReyIntentHelper {

	/**
	 * Maps a menu option key, compared ignoring case, to its screen. Most branches only pick an
	 * Intent and rely on the single startActivity at the end. Branches that launch through another
	 * helper leave intent null, so nothing is started twice. An unknown or null option matches no
	 * branch and does nothing, because equalsIgnoreCase(null) is false.
	 */
	public static void manageMenuClick(Activity activity, String option) {
		Intent intent = null;
		if("MENU_PUNTO_ORO".equalsIgnoreCase(option)){
			boolean loginFromAnonymous = false;
			// Anonymous users and users who are not logged in both go to the main login screen.
			// The extra put there is always true on this path.
			if(LoginUtils.isCurrentUserAnonymous() || (!LoginUtils.isUserLogged())){
				loginFromAnonymous = true;
				intent = new Intent(activity, MainLoginActivity.class);
				intent.putExtra("KEY_LOGIN_FROM_ANONYMOUS", loginFromAnonymous);				
			} else {
				// A logged user without cards goes to card activation in registered mode, started
				// for a result; a user with cards goes to their card screen. Both helpers start
				// the activity themselves, hence the early returns.
				if(!LoginUtils.hasCurrentUserCards()){
					launchActivarPuntoOroLogged(activity);
					return ;
				} else {
					launchMiPuntoOro(activity);
					return ;	
				}
			}
		} else if("MENU_PROMOS".equalsIgnoreCase(option)) {
			intent = new Intent(activity, PromocionesListActivity.class);
		} else if("MENU_RECETAS".equalsIgnoreCase(option)) {
			intent = new Intent(activity, RecetasListActivity.class);
		} else if("MENU_LISTA_COMPRA".equalsIgnoreCase(option)) {
			intent = new Intent(activity, ListaActivity.class);
		} else if("MENU_PRODUCTOS".equalsIgnoreCase(option)) {
			intent = new Intent(activity, MainProductsActivity.class);
		} else if("MENU_UBICACION".equalsIgnoreCase(option)) {
			intent = new Intent(activity, UbicacionActivity.class);
		} else if("MENU_ESCANER".equalsIgnoreCase(option)) {
			// The screen view is tracked before the scanner opens. intent stays null here, so the
			// final start is skipped.
			TrackerManager.getInstance().trackScreen("SCANNER");
			launchQRBarCode(activity);
		} else if("MENU_SUGERENCIAS".equalsIgnoreCase(option)) {
			intent = new Intent(activity, SugerenciasActivity.class);
		} else if("MENU_AYUDA".equalsIgnoreCase(option)) {
			intent = new Intent(activity, HelpActivity.class);
		} else if("MENU_NOTICIAS".equalsIgnoreCase(option)) {
			intent = new Intent(activity, NoticesActivity.class);
		}
		if(intent != null){
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Opens the bundled ZXing capture screen for both QR codes and product barcodes. The scan
	 * comes back to the calling activity's onActivityResult under request code 1001. processQRCode
	 * accepts such scanned text.
	 */
	public static void launchQRBarCode(Activity activity) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
		intent.putExtra("PROMPT_MESSAGE", I18nUtils.getTranslatedResource(R.string.TR_SCAN_INSTRUCCIONES));
		activity.startActivityForResult(intent, 1001);
	}
	
	/**
	 * Uses the same capture screen, limited to PRODUCT_MODE barcodes, with its own prompt. Request
	 * code 1003 keeps its result apart from a general scan.
	 */
	public static void launchUserCardScanner(Activity activity) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
		intent.putExtra("PROMPT_MESSAGE", I18nUtils.getTranslatedResource(R.string.TR_SCAN_USER_CARD_INSTRUCCIONES));
		activity.startActivityForResult(intent, 1003);
	}
	
	public static void launchRegister(Activity activity){
		Intent intent = new Intent(activity, RegistroActivity.class);
		activity.startActivity(intent);
	}
	
	public static void launchLogin(Activity activity){
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, if a MenuActivity is already in the task, the activities above
	 * it are finished instead of a second menu being stacked. Null extras are simply not added.
	 */
	public static void launchMenuWithExtras(Activity activity, Bundle extras){
		Intent i = new Intent(activity, MenuActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(extras != null){
			i.putExtras(extras);
		}
		activity.startActivity(i);
	}
	
	/**
	 * Returns, without starting it, the entry screen for the current login state: the menu when a
	 * user is logged in, otherwise the main login screen.
	 */
	public static Intent getDefaultIntent(Context context){
		Intent intent;
		if(LoginUtils.isUserLogged()){
			intent = new Intent(context, MenuActivity.class);
		} else {
			intent = new Intent(context, MainLoginActivity.class);
		}
		// setFlags replaces any flags already set rather than adding to them. CLEAR_TOP drops the
		// screens above an existing instance of the target.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
	
	/**
	 * Returns null when the recipe is null or no AppInfo is stored, so callers must check the
	 * result before starting it.
	 */
	public static Intent getShareRecetaIntent(Recipe receta){
		Intent intent = null;
		if(receta != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				// Fields go through getStringNullSafe before String.replace, which replaces every
				// literal occurrence. For example, the template '#NOMBRE# in #APPNAME#' with
				// recipe name 'Paella' and app name 'Shop' yields 'Paella in Shop'.
				String text = StringUtils.getStringNullSafe(info.getShareRecipe()).replace("#NOMBRE#", StringUtils.getStringNullSafe(receta.getName()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				intent.putExtra(Intent.EXTRA_TEXT, text);
			}
		}
		return intent;
	}
	
	/**
	 * Shares a product with its picture when one can be found: the first product image if there is
	 * one, otherwise the icon URL. The image is fetched asynchronously through the app's
	 * ImageLoader, and only onLoadingComplete goes on to the image share. On failure or cancel, or
	 * when no loader exists, nothing is shared. When there is no URL at all, the text-only share
	 * runs at once.
	 */
	public static void shareProductIntent(final Context c, final Product product){
		if(product != null){
			ProductImage productImage = null;
			// Only index 0 is used. The count guard makes an empty image list fall back to the
			// icon.
			if(product.getProductImagesCount() > 0) 
				productImage = product.getProductImages().get(0);
			
			String imageURL;
			if (productImage != null) {
				imageURL = productImage.getImage();
			} else { 
				imageURL = product.getIcon();
			}
			if(!StringUtils.isEmpty(imageURL)){
				ImageLoader imageLoader = SMReyApplication.getInstance().getImageLoader();
				if (imageLoader != null) {
					// The listener captures c and product, hence the final parameters. The share
					// may happen after this method has returned.
					imageLoader.loadImage(imageURL, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {}
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							shareProductIntentWithImage(c, product, loadedImage);
						}
						@Override
						public void onLoadingCancelled(String imageUri, View view) {}
						});	
				}
			} else {
				shareProductIntentNoImage(c, product);
			}
		}
	}
	
	/**
	 * Writes the bitmap to a new JPEG in a subfolder of the public Pictures directory and shares
	 * it as EXTRA_STREAM, together with the filled product template. image must be non-null, as it
	 * is when it comes from onLoadingComplete. Returns without sharing when there is no AppInfo or
	 * the folder cannot be made. Any exception while writing or starting is printed, and the share
	 * and tracking are skipped.
	 */
	public static void shareProductIntentWithImage(Context c, final Product product, final Bitmap image){
		if(product != null){
	    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("image/*"); 
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if (info == null) return ;
			String text = StringUtils.getStringNullSafe(info.getShareProduct()).replace("#NOMBRE#", StringUtils.getStringNullSafe(product.getName()));
			text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
			text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
			// Locale.ENGLISH keeps the digits ASCII whatever the device locale. For a share at
			// 14:05:09 the name ends in _140509_, after the yyyyMMdd part.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
			String timeStamp = sdf.format(new Date());
			String imageFileName = "IMG_"+ timeStamp + "_";
			File albumF = new File(Environment.getExternalStoragePublicDirectory(
	                 Environment.DIRECTORY_PICTURES), "zaz");
			if (albumF != null) {
	            // mkdirs returns false both on failure and when the folder already exists, so
	            // exists() tells the two apart. Only a folder that is really missing aborts the
	            // share.
	            if (!albumF.mkdirs()) {
	                if (!albumF.exists()){
	                    Log.d("Sharing", "failed to create directory");
	                    return ;
	                }
	            }
	        }
			try {
				// createTempFile inserts random characters between the prefix and the suffix, so
				// two shares in the same second still get distinct files.
				File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
				FileOutputStream ostream;
				ostream = new FileOutputStream(imageF);
				try {
					// Quality 100 is the highest JPEG setting. The finally block closes the stream
					// even if compress or flush throws.
					image.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
					ostream.flush();
				} finally {
					ostream.close();
				}
				Uri fileUri = Uri.fromFile(imageF);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				c.startActivity(sharingIntent);
				TrackerManager.getInstance().trackEvent("SHARE", "SHARE_PRODUCT", StringUtils.getStringNullSafe(product.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Used when the product has no image URL. It applies the same template and tracking as the
	 * image share but with MIME type text/plain.
	 */
	public static void shareProductIntentNoImage(Context c, final Product product){
		if(product != null){
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if (info == null) return ;
			String text = StringUtils.getStringNullSafe(info.getShareProduct()).replace("#NOMBRE#", StringUtils.getStringNullSafe(product.getName()));
			text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
			text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			sendIntent.setType("text/plain");
			c.startActivity(sendIntent);
			TrackerManager.getInstance().trackEvent("SHARE", "SHARE_PRODUCT", StringUtils.getStringNullSafe(product.getName()));
		}
	}
	
	/**
	 * Fills the shop template and starts the send intent directly, with no chooser. Does nothing
	 * when the shop is null or no AppInfo is stored.
	 */
	public static void shareShop(Context cxt, Shop tienda){
		if(tienda != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				String text = StringUtils.getStringNullSafe(info.getShareShop()).replace("#NOMBRE#", StringUtils.getStringNullSafe(tienda.getName()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				intent.putExtra(Intent.EXTRA_TEXT, text);
				cxt.startActivity(intent);
				TrackerManager.getInstance().trackEvent("SHARE", "SHARE_SHOP", StringUtils.getStringNullSafe(tienda.getName()));
			}
		}
	}
	
	/**
	 * Works like the shop share but uses the list template and an extra #ITEMS# placeholder filled
	 * from the list's products as text.
	 */
	public static void shareUserList(Context cxt, UserProductList lista){
		if(lista != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				String text = StringUtils.getStringNullSafe(info.getShareList()).replace("#NOMBRE#", StringUtils.getStringNullSafe(lista.getName()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				// #ITEMS# is replaced last, after the name and app fields. A product name that
				// contains one of those placeholders therefore stays literal in the text.
				text = text.replace("#ITEMS#", lista.getAllProductsAsStringList());
				intent.putExtra(Intent.EXTRA_TEXT, text);
				cxt.startActivity(intent);
				TrackerManager.getInstance().trackEvent("SHARE", "SHARE_USER_PRODUCT_LIST", StringUtils.getStringNullSafe(lista.getName()));
			}
		}
	}
	
	/**
	 * Template lists reuse the user-list template text from getShareList and differ only in their
	 * tracker action.
	 */
	public static void shareTemplateList(Context cxt, ProductListTemplate lista){
		if(lista != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				String text = StringUtils.getStringNullSafe(info.getShareList()).replace("#NOMBRE#", StringUtils.getStringNullSafe(lista.getName()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				text = text.replace("#ITEMS#", lista.getAllProductsAsStringList());
				intent.putExtra(Intent.EXTRA_TEXT, text);
				cxt.startActivity(intent);
				TrackerManager.getInstance().trackEvent("SHARE", "SHARE_PRODUCT_LIST_TEMPLATE", StringUtils.getStringNullSafe(lista.getName()));
			}
		}
	}
	
	/**
	 * Like the recipe builder, returns null when the promotion or AppInfo is missing. The
	 * promotion title fills #NOMBRE#.
	 */
	public static Intent getSharePromotionIntent(Promotion promo){
		Intent intent = null;
		if(promo != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				String text = StringUtils.getStringNullSafe(info.getSharePromo()).replace("#NOMBRE#", StringUtils.getStringNullSafe(promo.getTitle()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				intent.putExtra(Intent.EXTRA_TEXT, text);
			}
		}
		return intent;
	}
	
	/**
	 * Gift variant: the name goes into #NOMBRE#. Returns null when the gift or AppInfo is missing.
	 */
	public static Intent getShareGiftIntent(Gift regalo){
		Intent intent = null;
		if(regalo != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				String text = StringUtils.getStringNullSafe(info.getShareGift()).replace("#NOMBRE#", StringUtils.getStringNullSafe(regalo.getName()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				intent.putExtra(Intent.EXTRA_TEXT, text);
			}
		}
		return intent;
	}
	
	/**
	 * Notice variant: the title goes into #NOMBRE# using the notices template. Returns null when
	 * the notice or AppInfo is missing.
	 */
	public static Intent getShareNoticeIntent(Notice notice){
		Intent intent = null;
		if(notice != null){
			AppInfo info = AppInfoTable.getCurrent().getApplicationInfo();
			if(info != null){
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/*"); 
				String text = StringUtils.getStringNullSafe(info.getShareNotices()).replace("#NOMBRE#", StringUtils.getStringNullSafe(notice.getTitle()));
				text = text.replace("#APPNAME#", StringUtils.getStringNullSafe(info.getName()));
				text = text.replace("#APPLINK#", StringUtils.getStringNullSafe(info.getAppUrl()));
				intent.putExtra(Intent.EXTRA_TEXT, text);
			}
		}
		return intent;
	}
	
	/**
	 * Opens directions to the shop through the Waze intent from GeoUtils. Nothing happens if the
	 * shop has no location or GeoUtils returns null. If no app handles the intent, a translated
	 * toast is shown and the tracker event is skipped.
	 */
	public static void comoLlegarShop(Context cxt, Shop tienda){
		if (tienda.getLocation() != null) {
			// GeoPoint takes integer microdegrees. A latitude of 40.416775 times 1e6 is
			// 40416775.0, and the int cast truncates any further fraction toward zero.
			GeoPoint tiendaLocation = new GeoPoint((int) (tienda.getLocationLatitude()*1e6), (int) (tienda.getLocationLongitude()*1e6));
			Intent comoLlegar = GeoUtils.getComoLlegarIntentUsingWaze(tiendaLocation);
			
			if(comoLlegar != null){
				try{
					cxt.startActivity(comoLlegar);
					TrackerManager.getInstance().trackEvent("SHOP", "HOW_TO_GO", StringUtils.getStringNullSafe(tienda.getName()));
				} catch (ActivityNotFoundException e){
					Toast.makeText(cxt, I18nUtils.getTranslatedResource(R.string.TR_WAZE_APP_NO_INSTALADA), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; it places no call. A null shop
	 * or an empty phone does nothing, and a missing dialer is only printed, not shown to the user.
	 */
	public static void dialToShop(Context cxt, Shop tienda){
		if(tienda != null && !StringUtils.isEmpty(tienda.getPhone())){
			try{
				// Surrounding spaces are trimmed so the tel: Uri holds just the number; for
				// example ' 912 ' becomes 'tel:912'.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tienda.getPhone().trim()));
				cxt.startActivity(intent);
				TrackerManager.getInstance().trackEvent("SHOP", "CALL", StringUtils.getStringNullSafe(tienda.getName()));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Acts on a free-form value according to its shape. The checks run in order, so a value that
	 * passes more than one test is treated as an email before a phone, and as a phone before a web
	 * address. Empty values and values matching none of the tests do nothing. A missing handler is
	 * printed.
	 */
	public static void launchActionForValue(Context c, String value){
		Intent intent = null;
		if(!StringUtils.isEmpty(value)){
			String trimValue = value.trim(); 
			// An email opens a send intent with the address in EXTRA_EMAIL as a one-element array,
			// the type that extra takes.
			if(StringUtils.isEmailValid(trimValue)){
				intent = new Intent(Intent.ACTION_SEND);
			    intent.setType("text/plain");
			    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{trimValue});	
			} else if(StringUtils.isValidPhoneNumber(trimValue)){
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+trimValue));
			} else if(StringUtils.isValidWeb(trimValue)){
				Uri web = Uri.parse(trimValue);
				if(web.getScheme() != null){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trimValue));	
				} else {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + trimValue));
				}
			}
			if (intent != null){
				try {
					c.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * All three modes share request code 1002 for the result.
	 */
	public static void launchActivarPuntoOroFromRegister(Activity activity){
		launchActivarPuntoOro(activity, ActivarPuntoOroActivity.FROM_REGISTER_MODE);
	}
	
	public static void launchActivarPuntoOroLogged(Activity activity){
		launchActivarPuntoOro(activity, ActivarPuntoOroActivity.REGISTERED_MODE);
	}
	
	public static void addAnotherPuntoOroCard(Activity activity){
		launchActivarPuntoOro(activity, ActivarPuntoOroActivity.ADD_MORE_CARDS_MODE);
	}
	
	/**
	 * Serves all three public activation entry points. The mode integer travels in the extra, so
	 * one activity handles all three modes.
	 */
	private static void launchActivarPuntoOro(Activity activity, int mode){
		Intent i = new Intent(activity, ActivarPuntoOroActivity.class);
		i.putExtra("EXTRA_KEY_ACTIVAR_PUNTO_ORO_MODE", mode);
		activity.startActivityForResult(i, 1002);
	}
	
	public static void launchAyudaPuntoOro(Activity activity){
		Intent i = new Intent(activity, AyudaPuntoOroActivity.class);
		activity.startActivity(i);
	}
	
	public static void launchCondicionesLegales(Activity activity){
		Intent i = new Intent(activity, CondicionesActivity.class);
		activity.startActivity(i);
	}
	
	public static void launchMiPuntoOro(Activity activity){
		Intent i = new Intent(activity, MiPuntoOroActivity.class);
		activity.startActivity(i);
	}
	
	/**
	 * Each detail launcher passes only the object's id, under a key specific to its screen, and
	 * ignores null objects.
	 */
	public static void openRecipeDetail(Activity activity, Recipe receta){
		if(receta != null){
			Intent intent = new Intent(activity, RecetasDetalleActivity.class);
			intent.putExtra("KEY_RECIPE_ID", receta.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void openProductDetail(Activity activity, Product product){
		if(product != null){
			Intent intent = new Intent(activity, ProductDetailActivity.class);
			intent.putExtra("EXTRA_KEY_PRODUCTO_ID", product.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void openPromocionDetail(Activity activity, Promotion promotion){
		if(promotion != null){
			Intent intent = new Intent(activity, PromocionesDetalleActivity.class);
			intent.putExtra("EXTRA_KEY_PROMOCION_ID", promotion.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void openTiendaMapDetail(Activity activity, Shop tienda){
		if(tienda != null){
			Intent intent = new Intent(activity, UbicacionActivity.class);
			intent.putExtra("EXTRA_KEY_TIENDA_ID", tienda.getOid());
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Opens the URL in the in-app WebActivity only if it is non-empty and passes isValidWeb. Any
	 * other value is ignored silently.
	 */
	public static void openURLInApp(Context context, String url) {
		if(!StringUtils.isEmpty(url) && StringUtils.isValidWeb(url)){
			String s = url;
			if(!(url.startsWith("https://") || url.startsWith("http://"))) {
				s = "http://" + url;
			}
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("EXTRA_KEY_URL", s);
			context.startActivity(intent);
		}
	}
	
	/**
	 * The user-list and template-list overloads open the same detail screen. They differ only in
	 * the extra key that carries the id, KEY_USER_ID or KEY_TEMPLATE_LIST_ID.
	 */
	public static void openListDetail(Activity activity, UserProductList lista){
		if(lista != null){
			Intent intent = new Intent(activity, ListaDetalleActivity.class);
			intent.putExtra("KEY_USER_ID", lista.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void openListDetail(Activity activity, ProductListTemplate lista){
		if(lista != null){
			Intent intent = new Intent(activity, ListaDetalleActivity.class);
			intent.putExtra("KEY_TEMPLATE_LIST_ID", lista.getOid());
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Opens the category's product list with the user list's id added under KEY_USER_ID;
	 * launchProductWithCategoryList opens the same screen without it. Both arguments must be
	 * non-null, otherwise nothing happens.
	 */
	public static void addProductToListWithCategory(Activity activity, UserProductList lista, ProductCategory category){
		if(lista != null && category != null){
			Intent intent = new Intent(activity, ProductsWithCategoryListActivity.class);
			intent.putExtra("KEY_USER_ID", lista.getOid());
			intent.putExtra("EXTRA_KEY_PRODUCT_CATEGORY_ID", category.getOid());
			activity.startActivity(intent);			
		}
	}
	
	public static void launchProductWithCategoryList(Activity activity, ProductCategory category){
		if(category != null){
			Intent intent = new Intent(activity, ProductsWithCategoryListActivity.class);
			intent.putExtra("EXTRA_KEY_PRODUCT_CATEGORY_ID", category.getOid());
			activity.startActivity(intent);			
		}
	}
	
	/**
	 * Follows the same pattern for the main products screen: the list id is the only difference
	 * from the plain menu entry.
	 */
	public static void openAllProductsToAddToList(Activity activity, UserProductList lista) {
		if(lista != null){
			Intent intent = new Intent(activity, MainProductsActivity.class);
			intent.putExtra("KEY_USER_ID", lista.getOid());
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Opens the subcategory screen with a list id. openSubCategoryProducts is the browse-only
	 * variant without KEY_USER_ID.
	 */
	public static void openSubCategoryToAddToList(Activity activity, UserProductList lista, ProductCategory parent) {
		if(lista != null && parent != null){
			Intent intent = new Intent(activity, SubCategoryListActivity.class);
			intent.putExtra("KEY_USER_ID", lista.getOid());
			intent.putExtra("EXTRA_KEY_PRODUCT_CATEGORY_ID", parent.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void openSubCategoryProducts(Activity activity, ProductCategory parent){
		if(parent != null){
			Intent intent = new Intent(activity, SubCategoryListActivity.class);
			intent.putExtra("EXTRA_KEY_PRODUCT_CATEGORY_ID", parent.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void launchMisTarjetas(Activity activity){
		Intent intent = new Intent(activity, TarjetaListActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Resolves scanned text. A Uri whose scheme equals the app_schema string, ignoring case, is
	 * read as type and id: the host names the type and the first path segment the numeric id, so
	 * '<schema>://receta/42' opens recipe 42. A record that is found is tracked and opened; a
	 * missing one gets a toast for its type. Other text opens in the web view if isValidWeb
	 * accepts it.
	 */
	public static void processQRCode(Activity activity, String scanCode) {
		try{
			Uri data = Uri.parse(scanCode);
			String schema = activity.getResources().getString(R.string.app_schema);
			// getScheme is null for text without a scheme, and equalsIgnoreCase(null) is false, so
			// such text goes to the web check.
			if(schema != null && schema.equalsIgnoreCase(data.getScheme())){
				
				String qrType = data.getHost();
				String id = null;
				List<String> lista = data.getPathSegments();
				if (lista.size() > 0) {
					id = lista.get(0);			
				}
				
				if(!StringUtils.isEmpty(qrType) && !StringUtils.isEmpty(id)){
					// A non-numeric id throws NumberFormatException here. It is caught below, so
					// that case ends at the generic error toast.
					long lId = Long.parseLong(id);
					// Each known type returns after its own toast or navigation. An unknown type
					// falls out of the if chain to the generic error toast.
					if("producto".equalsIgnoreCase(qrType)){
						Product product = (Product)ProductTable.getCurrent().findOneByPk(lId);
						if(product != null){
							TrackerManager.getInstance().trackEvent("SCANNER", "SCANNED_PRODUCT", StringUtils.getStringNullSafe(product.getName()));
							openProductDetail(activity, product);
							return ;
						} else {
							Toast.makeText(activity, I18nUtils.getTranslatedResource(R.string.TR_PRODUCTO_NO_ENCONTRADO), Toast.LENGTH_SHORT).show();
							return ;
						}
					} else if("promocion".equalsIgnoreCase(qrType)){
						Promotion promo = (Promotion)PromotionTable.getCurrent().findOneByPk(lId);
						if(promo != null){
							TrackerManager.getInstance().trackEvent("SCANNER", "SCANNED_PROMOTION", StringUtils.getStringNullSafe(promo.getTitle()));
							openPromocionDetail(activity, promo);
							return ;
						} else {
							Toast.makeText(activity, I18nUtils.getTranslatedResource(R.string.TR_PROMOCION_NO_ENCONTRADA), Toast.LENGTH_SHORT).show();
							return ;
						}
					} else if("receta".equalsIgnoreCase(qrType)){
						Recipe receta = (Recipe)RecipeTable.getCurrent().findOneByPk(lId);
						if(receta != null){
							TrackerManager.getInstance().trackEvent("SCANNER", "SCANNED_RECIPE", StringUtils.getStringNullSafe(receta.getName()));
							openRecipeDetail(activity, receta);
							return ;
						} else {
							Toast.makeText(activity, I18nUtils.getTranslatedResource(R.string.TR_RECETA_NO_ENCONTRADA), Toast.LENGTH_SHORT).show();
							return ;
						}
					} else if("tienda".equalsIgnoreCase(qrType)){
						Shop tienda = (Shop)ShopTable.getCurrent().findOneByPk(lId);
						if(tienda != null){
							TrackerManager.getInstance().trackEvent("SCANNER", "SCANNED_SHOP", StringUtils.getStringNullSafe(tienda.getName()));
							openTiendaMapDetail(activity, tienda);
							return ;
						} else {
							Toast.makeText(activity, I18nUtils.getTranslatedResource(R.string.TR_TIENDA_NO_ENCONTRADA), Toast.LENGTH_SHORT).show();
							return ;
						}
					}
				}
			} else {
				if (StringUtils.isValidWeb(scanCode)) {
					openURLInApp(activity, scanCode);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached only when no branch returned. That covers a matched schema with a missing or
		// unknown type or id, non-matching text that is not a web value, and any caught exception.
		Toast.makeText(activity, I18nUtils.getTranslatedResource(R.string.TR_ERROR_CODIGO_QR), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Opens the gift detail by id under KEY_GIFT_ID; launchCatalogoRegalos below opens the gift
	 * list instead.
	 */
	public static void openGiftDetail(Activity activity, Gift gift) {
		if(gift != null){
			Intent intent = new Intent(activity, GiftDetailActivity.class);
			intent.putExtra("KEY_GIFT_ID", gift.getOid());
			activity.startActivity(intent);
		}
	}
	
	public static void launchCatalogoRegalos(Activity activity) {
		Intent intent = new Intent(activity, GiftListActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Accepts any Context, including one that is not an Activity.
	 */
	public static void launchNoticeDetail(Context context, Notice notice) {
		if(notice != null){
			Intent intent = new Intent(context, NoticesDetailActivity.class);
			intent.putExtra("EXTRA_NOTICE_ID", notice.getOid());
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
			// non-Activity context, otherwise startActivity throws. An Activity context keeps the
			// new screen in its own task.
			if(!(context instanceof Activity)){
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
}
