package com.zenmeren.smrey.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.StrikethroughSpan;

import com.zenmeren.codroidaccount.CODAccountError;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.analytics.AppAnalyticsConstants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Fixed values of the application: server settings, menu titles and icons, formats and texts.
 * Server and key settings are read from system properties, with harmless defaults.
 */
public class SMReyStaticResources {

	private static SMReyStaticResources _INSTANCE = null;

	/** Spanish texts, with numbers and dates written as "1,234.50" and "16/12/2014 17:30". */
	private static final Locale LOCALE = new Locale("es", "US");

	public static final DateFormat DATE_HOUR_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm", LOCALE);

	public static final DateFormat DATE_HOUR_NOTICES_FORMAT = new SimpleDateFormat("d 'de' MMMM 'de' yyyy, HH:mm", LOCALE);

	/** Strike-through for previous prices and bought items; one shared instance. */
	public static final StrikethroughSpan SPAN_TEXTO_TACHADO = new StrikethroughSpan();

	private HashMap<String, Integer> menuTitles = new HashMap<String, Integer>();
	private HashMap<String, Integer> menuImages = new HashMap<String, Integer>();

	private NumberFormat priceFormat = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(LOCALE));
	private NumberFormat numberFormat = NumberFormat.getIntegerInstance(LOCALE);

	private SMReyStaticResources() {
		addMenu("MENU_PUNTO_ORO", R.string.TR_MENU_PUNTO_ORO, R.drawable.menu_punto_oro);
		addMenu("MENU_PROMOS", R.string.TR_MENU_PROMOS, R.drawable.menu_promos);
		addMenu("MENU_LISTA_COMPRA", R.string.TR_MENU_LISTA_COMPRA, R.drawable.menu_lista_compra);
		addMenu("MENU_PRODUCTOS", R.string.TR_MENU_PRODUCTOS, R.drawable.menu_productos);
		addMenu("MENU_UBICACION", R.string.TR_MENU_UBICACION, R.drawable.menu_ubicacion);
		addMenu("MENU_RECETAS", R.string.TR_MENU_RECETAS, R.drawable.menu_recetas);
		addMenu("MENU_SUGERENCIAS", R.string.TR_MENU_SUGERENCIAS, R.drawable.menu_sugerencias);
		addMenu("MENU_AYUDA", R.string.TR_MENU_AYUDA, R.drawable.menu_ayuda);
		addMenu("MENU_NOTICIAS", R.string.TR_MENU_NOTICIAS, R.drawable.menu_noticias);
		addMenu("MENU_ESCANER", R.string.TR_MENU_ESCANER, R.drawable.menu_escaner);
	}

	private void addMenu(String key, int title, int image) {
		menuTitles.put(key, title);
		menuImages.put(key, image);
	}

	public static SMReyStaticResources getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new SMReyStaticResources();
		}
		return _INSTANCE;
	}

	/**
	 * Base URL of the application's web services, of the account service and of the MDF sync.
	 */
	public static String getWebServicesUrl() {
		return System.getProperty("smrey.webservices.url", "http://localhost:8080");
	}

	public static String getParseApplicationId() {
		return System.getProperty("smrey.parse.application.id", "smrey-parse-application-id");
	}

	public static String getParseClientKey() {
		return System.getProperty("smrey.parse.client.key", "smrey-parse-client-key");
	}

	/**
	 * Google Analytics property; the default is the placeholder code of AppAnalyticsConstants.
	 */
	public static String getGaCode() {
		return System.getProperty("smrey.ga.code", AppAnalyticsConstants.GA_CODE);
	}

	/**
	 * Translated title of a MENU_* option; "" for an unknown option.
	 */
	public String getMenuTitles(String key) {
		Integer title = menuTitles.get(key);
		return title == null ? "" : I18nUtils.getTranslatedResource(title);
	}

	/**
	 * Drawable of a MENU_* option; null for an unknown option.
	 */
	public Integer getMenuImages(String key) {
		return menuImages.get(key);
	}

	public NumberFormat getPriceFormat() {
		return priceFormat;
	}

	public NumberFormat getNumberFormat() {
		return numberFormat;
	}

	/**
	 * Text shown to the user for an account service error; a null or unknown type gives the
	 * generic one.
	 */
	public String getCODAccountError(CODAccountError.CODAccountErrorType type) {
		int text = R.string.TR_ERROR_CODACCOUNT_UNKNOWN;
		if (type == CODAccountError.CODAccountErrorType.CODAccountErrorTypeUserAlreadyExists) {
			text = R.string.TR_ERROR_CODACCOUNT_USER_ALREADY_EXISTS;
		} else if (type == CODAccountError.CODAccountErrorType.CODAccountErrorTypeUserNotFound) {
			text = R.string.TR_ERROR_CODACCOUNT_USER_NOT_FOUND;
		} else if (type == CODAccountError.CODAccountErrorType.CODAccountErrorTypeWrongPassword) {
			text = R.string.TR_ERROR_CODACCOUNT_WRONG_PASSWORD;
		}
		return I18nUtils.getTranslatedResource(text);
	}

	/**
	 * Black on white barcode of the given size (zxing may widen it to fit the code). zxing throws
	 * IllegalArgumentException for contents the format cannot encode.
	 */
	public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
