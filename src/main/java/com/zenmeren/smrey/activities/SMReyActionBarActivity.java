package com.zenmeren.smrey.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.mdf.sync.datachanges.SyncConflict;
import com.zenmeren.mdf.sync.synchronizationmanager.ISynchronizationManagerListener;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationManager;
import com.zenmeren.smrey.IOnSynchronizationPerformedListener;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.adapters.BannerFlowAdapter;
import com.zenmeren.smrey.analytics.AppAnalyticsConstants;
import com.zenmeren.smrey.escaner.SelectShopFragment;
import com.zenmeren.smrey.model.Banner;
import com.zenmeren.smrey.model.BannerSection;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.HeadBanner;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.notifications.ActivitiyNotificationBroadcastMessageReceiver;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base of the application's screens: action bar helpers, progress dialog, photo pick, banner
 * carousel, manual and periodic synchronization, in-app pushes, scan results (request 1001) and
 * the application's foreground state.
 */
public class SMReyActionBarActivity extends AppCompatActivity {

	/**
	 * Action of the push intents (Parse's) that NotificationsReceiver receives and re-sends locally
	 * while a screen is shown.
	 */
	public static final String ACTION_PUSH_NOTIFICATION = "com.parse.push.intent.RECEIVE";

	private static final int REQUEST_SCAN = 1001;
	private static final int REQUEST_CAMERA = 1004;
	private static final int REQUEST_GALLERY = 1005;

	/** Longest side, in pixels, of the bitmaps decoded from a photo. */
	private static final int MAX_PHOTO_SIZE = 1024;

	/** Screens started and not stopped: the application is in the foreground while above 0. */
	private static int startedScreens = 0;

	protected ProgressDialog pd;

	/** Handler of the main thread, for UI work posted from service threads. */
	protected Handler handler = new Handler();

	/** Local file of the photo last taken or picked; null until one could be read. */
	protected String m_sFotoLocalPath;

	/** File the camera was asked to write. */
	private String m_sCameraFilePath;

	private ActivitiyNotificationBroadcastMessageReceiver notificationReceiver;

	//------------------------------------------------- Banners -------------------------------------------------//
	protected ViewFlow m_vfBanners;
	protected ViewGroup m_vgBanners;
	protected int bannerSize;
	protected int currentBannerPosition;
	protected boolean stopBanners = true;
	/** Time on screen, in ms, of a banner without a duration. */
	protected long defaultDelayBanners = 5000;
	private Long bannerSection;
	private ProductCategory bannerCatProduct;

	/**
	 * Shows the next banner and schedules the following one with its duration. Removing pending
	 * copies first keeps a single chain when the first step was posted on another handler.
	 */
	protected Runnable updateBanner = new Runnable() {
		public void run() {
			handler.removeCallbacks(this);
			if (stopBanners || m_vfBanners == null || m_vfBanners.getAdapter() == null) {
				return;
			}
			int count = m_vfBanners.getAdapter().getCount();
			if (count > 1) {
				currentBannerPosition = (currentBannerPosition + 1) % count;
				m_vfBanners.setSelection(currentBannerPosition);
				handler.postDelayed(this, getBannerDelay(m_vfBanners.getAdapter().getItem(currentBannerPosition)));
			}
		}
	};

	//------------------------------------------------- Synchronization -----------------------------------------//
	private IOnSynchronizationPerformedListener synchronizationPerformedListener;
	private boolean manualSynchronizationRunning = false;
	private ISynchronizationManagerListener synchronizationListener = new ActivitySynchronizationListener();

	//------------------------------------------------- Lifecycle -----------------------------------------------//
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			m_sCameraFilePath = savedInstanceState.getString("m_sCameraFilePath");
		}
		// Acts only for the session main activity opened from a status-bar push.
		SMReyApplication.getCurrent().manageNotificationInOnCreate(this, getIntent());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("m_sCameraFilePath", m_sCameraFilePath);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (startedScreens++ == 0) {
			SMReyApplication.getCurrent().applicationStarted();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (--startedScreens == 0) {
			SMReyApplication.getCurrent().applicationStopped();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		notificationReceiver = new ActivitiyNotificationBroadcastMessageReceiver(this, handler);
		LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter(ACTION_PUSH_NOTIFICATION));
		if (hasBanners()) {
			loadViewFlowBanners();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
		stopBanners = true;
		handler.removeCallbacks(updateBanner);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SCAN) {
			if (resultCode == RESULT_OK && data != null) {
				processScanResult(data.getStringExtra("SCAN_RESULT"), data.getStringExtra("SCAN_RESULT_FORMAT"));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A QR code or a value of the app scheme goes to processQRCode; any other code is a product
	 * bar code, priced in a nearby shop: the stored product when the code is known, else the code
	 * alone.
	 */
	private void processScanResult(String code, String format) {
		if (StringUtils.isEmpty(code)) {
			return;
		}
		if ("QR_CODE".equals(format) || getString(R.string.app_schema).equalsIgnoreCase(Uri.parse(code).getScheme())) {
			SMReyIntentHelper.processQRCode(this, code);
		} else {
			TrackerManager.getInstance().trackEvent(AppAnalyticsConstants.GA_CATEGORY_SCANNER, AppAnalyticsConstants.GA_CATEGORY_SCANNER_EVENT_SCANNED_PRODUCT_BAR_CODE, code);
			Product product = ProductTable.getCurrent().findOneWithBarCode(code);
			SelectShopFragment frag = (product != null) ? SelectShopFragment.newInstance(product) : SelectShopFragment.newInstance(null, code);
			frag.show(getSupportFragmentManager(), "SELECCION_TIENDA");
		}
	}

	//------------------------------------------------- Action bar ----------------------------------------------//
	public void setUpButton(boolean show) {
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(show);
		}
	}

	public void setActionBarTitle(String title) {
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setTitle(title);
		}
	}

	public void setActionBarIcon(int iconResId) {
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayShowHomeEnabled(true);
			bar.setIcon(iconResId);
		}
	}

	/**
	 * Null when the theme has no action bar.
	 */
	public ActionBar getSMReyActionBar() {
		return getSupportActionBar();
	}

	public void hideSMReyActionBar() {
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.hide();
		}
	}

	//------------------------------------------------- Dialogs -------------------------------------------------//
	public void showDialogWithText(String title, String message) {
		pd = ProgressDialog.show(this, title, message);
	}

	/**
	 * Closes the progress dialog pd; may be called from any thread. No caller sets the flag, so
	 * it has no effect.
	 */
	public void dismissDialog(boolean flag) {
		final ProgressDialog dialog = pd;
		if (dialog == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {
			handler.post(new Runnable() {
				public void run() {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
	}

	//------------------------------------------------- Photos --------------------------------------------------//
	/**
	 * Offers the camera (result 1004) or the gallery (result 1005).
	 */
	public void showPickImageDialog() {
		String[] options = { I18nUtils.getTranslatedResource(R.string.TR_TOMAR_FOTO), I18nUtils.getTranslatedResource(R.string.TR_ELEGIR_FOTO_GALERIA) };
		new AlertDialog.Builder(this).setItems(options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					File file = new File(SMReyApplication.getCurrent().getNestleGaleriaDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
					m_sCameraFilePath = file.getAbsolutePath();
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
					startActivityForResult(intent, REQUEST_CAMERA);
				} else {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_GALLERY);
				}
			}
		}).setNegativeButton(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR), null).show();
	}

	/**
	 * Bitmap of the photo the camera wrote, or null; on success m_sFotoLocalPath is its file.
	 */
	public Bitmap getBitmapFromPictureTaken() {
		if (m_sCameraFilePath == null) {
			return null;
		}
		Bitmap bitmap = decodePhoto(m_sCameraFilePath);
		if (bitmap != null) {
			m_sFotoLocalPath = m_sCameraFilePath;
		}
		return bitmap;
	}

	/**
	 * Copies the chosen image to a local file and returns its bitmap, or null; on success
	 * m_sFotoLocalPath is that file.
	 */
	public Bitmap getBitmapFromGaleryChoice(Uri uri) {
		if (uri == null) {
			return null;
		}
		File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis());
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (Exception e) {
			LogUtils.e(e);
			file.delete();
			return null;
		}
		Bitmap bitmap = decodePhoto(file.getAbsolutePath());
		if (bitmap != null) {
			m_sFotoLocalPath = file.getAbsolutePath();
		} else {
			file.delete();
		}
		return bitmap;
	}

	/**
	 * Decodes a photo scaled down by powers of two until its longest side fits MAX_PHOTO_SIZE;
	 * null when the file is not an image.
	 */
	private Bitmap decodePhoto(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_PHOTO_SIZE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	//------------------------------------------------- Banners -------------------------------------------------//
	/**
	 * Opt-in of the screens that show a banner carousel.
	 */
	public boolean hasBanners() {
		return false;
	}

	/**
	 * The container (hidden when there is no banner) and the ViewFlow with id banners_viewflow
	 * inside it.
	 */
	public void findBannersViews(ViewGroup container) {
		m_vgBanners = container;
		if (container != null) {
			m_vfBanners = (ViewFlow) container.findViewById(R.id.banners_viewflow);
		}
	}

	public void setBannerSection(Long section) {
		bannerSection = section;
	}

	public void setBannerCatProduct(ProductCategory category) {
		bannerCatProduct = category;
	}

	/**
	 * Fills the carousel with the banners of the section (and category) set, and starts it when
	 * there is more than one.
	 */
	public void loadViewFlowBanners() {
		if (hasBanners() && (m_vfBanners != null) && (m_vgBanners != null)) {
			BannerFlowAdapter adapt = (BannerFlowAdapter) m_vfBanners.getAdapter();
			if (adapt == null) {
				adapt = new BannerFlowAdapter(this);
				m_vfBanners.setAdapter(adapt);
			}
			BannerSection section = null;
			if (bannerSection != null) {
				section = (BannerSection) BannerSectionTable.getCurrent().findOneByPk(bannerSection);
			}
			adapt.populateAdapter(section, bannerCatProduct);
			adapt.notifyDataSetChanged();
			bannerSize = adapt.getCount();
			m_vgBanners.setVisibility(bannerSize == 0 ? View.GONE : View.VISIBLE);
			if (bannerSize > 1) {
				currentBannerPosition = 0;
				stopBanners = false;
				handler.postDelayed(updateBanner, getBannerDelay(adapt.getItem(currentBannerPosition)));
			}
		}
	}

	/**
	 * Duration of a Banner or HeadBanner in ms, or the default when it has none.
	 */
	private long getBannerDelay(Object banner) {
		Integer duration = null;
		if (banner instanceof HeadBanner) {
			duration = ((HeadBanner) banner).getDuration();
		} else if (banner instanceof Banner) {
			duration = ((Banner) banner).getDuration();
		}
		return (duration != null && duration != 0) ? duration * 1000L : defaultDelayBanners;
	}

	//------------------------------------------------- Synchronization -----------------------------------------//
	public void setSynchronizationPerformedListener(IOnSynchronizationPerformedListener listener) {
		synchronizationPerformedListener = listener;
	}

	public void registerAsSynchronizationListener() {
		SMReyApplication.getInstance().getSynchronizationManager().addISynchronizationManagerListener(synchronizationListener);
	}

	public void unregisterAsSynchronizationListener() {
		SMReyApplication.getInstance().getSynchronizationManager().removeISynchronizationManagerListener(synchronizationListener);
	}

	/**
	 * Runs one synchronization behind a progress dialog; when it ends, with or without errors,
	 * the listener's onSynchronizationPerformed runs on the main thread. The screen must be
	 * registered as synchronization listener meanwhile.
	 */
	public void launchManualSynchronization() {
		manualSynchronizationRunning = true;
		pd = ProgressDialog.show(this, null, I18nUtils.getTranslatedResource(R.string.TR_CARGANDO));
		SMReyApplication.getInstance().getSynchronizationManager().startUpdate();
	}

	/**
	 * Starts the periodic updates of the synchronization manager. No caller sets the flag, so it
	 * has no effect.
	 */
	public void schedulePeriodicUpdates(boolean flag) {
		SMReyApplication.getInstance().getSynchronizationManager().startPeriodicUpdates();
	}

	private void synchronizationEnded() {
		handler.post(new Runnable() {
			public void run() {
				if (!manualSynchronizationRunning) {
					return;
				}
				manualSynchronizationRunning = false;
				dismissDialog(false);
				if (synchronizationPerformedListener != null) {
					synchronizationPerformedListener.onSynchronizationPerformed();
				}
			}
		});
	}

	/**
	 * Ends a manual synchronization on the same outcomes as ManualSynchronizationHelper, plus an
	 * authentication error.
	 */
	class ActivitySynchronizationListener implements ISynchronizationManagerListener {

		@Override
		public void dataIsUpToDate(SynchronizationManager manager) {
			synchronizationEnded();
		}

		@Override
		public void dataSynSuccess(SynchronizationManager manager, int numChangesSent, int numChangesReceived) {
			synchronizationEnded();
		}

		@Override
		public void dataSyncNotDoneBecauseNoLocalChanges(SynchronizationManager manager) {
			synchronizationEnded();
		}

		@Override
		public void dataSyncError(SynchronizationManager manager, String error) {
			synchronizationEnded();
		}

		@Override
		public void dataSyncAuthError(SynchronizationManager manager) {
			synchronizationEnded();
		}

		@Override
		public void dataSyncFinishedWithConflicts(SynchronizationManager manager, ArrayList<SyncConflict> conflicts) {
			synchronizationEnded();
		}

		@Override
		public void failRetrieveSyncTimestamp(SynchronizationManager manager, String error) {
			synchronizationEnded();
		}

		@Override
		public void fileSyncDownloadFinishedWithErrors(SynchronizationManager manager, int numOfFilesWithErrors) {
			synchronizationEnded();
		}

		@Override
		public void fileSyncUploadFinishedWithErrors(SynchronizationManager manager, int numOfFilesWithErrors) {
			synchronizationEnded();
		}

		@Override
		public void fileSyncFinishedWithError(SynchronizationManager manager, String error) {
			synchronizationEnded();
		}

		@Override
		public void didStartSynchronization(SynchronizationManager manager) {
		}

		@Override
		public void fileSyncStarted(SynchronizationManager manager, int totalNumDownloads, int totalNumUploads) {
		}

		@Override
		public void fileSyncDownloadStarted(SynchronizationManager manager, int totalNumDownloads) {
		}

		@Override
		public void fileSyncUploadStarted(SynchronizationManager manager, int totalNumUploads) {
		}

		@Override
		public void didFileSyncDownloadFinished(SynchronizationManager manager) {
		}

		@Override
		public void didFileSyncUploadFinished(SynchronizationManager manager) {
		}

		@Override
		public void didFinishSinchronization(SynchronizationManager manager) {
		}
	}
}
