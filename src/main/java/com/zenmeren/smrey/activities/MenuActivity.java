/*
 * Main menu screen with three parts: a grid of menu options whose taps are routed by option string
 * to SMReyIntentHelper, a banner carousel above it, and hidden debug labels (version, Parse
 * installation id, user id) revealed by tapping the logo in a custom action bar many times.
 * onCreate wires the views and listeners, forwards any QR extra from the launching intent, and
 * hides the debug labels. onResume attaches the grid adapter. loadViewFlowBanners fills the
 * carousel and schedules its first rotation on this class's handler.
 */
package com.zenmeren.smrey.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.adapters.HeadBannerFlowAdapter;
import com.zenmeren.smrey.activities.adapters.MenuGridAdapter;
import com.zenmeren.smrey.model.HeadBanner;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.parse.ParseInstallation;

public class MenuActivity extends SMReyActionBarActivity {

	/**
	 * Debug labels: parseId and userId start hidden, and version gets its text only once the logo
	 * tap threshold is passed.
	 */
	private TextView version, parseId, userId;
	
	private GridView m_gridMenu;
	private Handler handler = new Handler();
	/**
	 * Counts logo taps toward the debug reveal and is never reset, so the count lasts for the life
	 * of this activity instance.
	 */
	private int numClicks = 0;
	private final static int CLICKS_TO_DEBUG = 20;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smrey_main_menu_layout);
		setActionBarIcon(R.drawable.smrey_blacktext_logo);
		setActionBarTitle(null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewActionBar = inflater.inflate(R.layout.smrey_custom_actionbar, null);
		ImageView imgDebugLogo = (ImageView) viewActionBar.findViewById(R.id.smrey_custom_actionbar_logo);
		// Tras varias pulsaciones sobre el logo se muestra la información de depuración
		imgDebugLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first 20 taps only raise the count to 20. From the 21st tap on, every tap
				// takes the else branch and shows the labels again.
				if (numClicks < CLICKS_TO_DEBUG)
					numClicks++;
				else 
				{
					// parseId and userId are assigned later in onCreate, which works because a tap
					// can only arrive after onCreate has returned.
					parseId.setVisibility(View.VISIBLE);
					userId.setVisibility(View.VISIBLE);
					version.setText("Versión: " + SMReyApplication.getCurrent().getApplicationVersion()); 
				}
			}
		});
		// The custom view holding the clickable logo is attached only when an action bar exists,
		// so without one the debug reveal cannot be reached.
		if (getSMReyActionBar() != null) 
		{
			setUpButton(false);
			getSMReyActionBar().setCustomView(viewActionBar, layout);
			getSMReyActionBar().setDisplayShowCustomEnabled(true);
		}
		
		this.version = (TextView)this.findViewById(R.id.main_menu_version);
		this.version.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		m_gridMenu = (GridView) findViewById(R.id.main_menu_grid);
		m_gridMenu.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		m_gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's items are option strings, and SMReyIntentHelper decides what each
				// one opens.
				MenuGridAdapter adapter = (MenuGridAdapter) m_gridMenu.getAdapter();
				if (adapter != null) {
					String menuOption = (String) adapter.getItem(position);

					SMReyIntentHelper.manageMenuClick(MenuActivity.this, menuOption);
				}
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// SplashActivity adds this extra, holding its own launch URI string, when that URI
			// uses the app's scheme.
			if (extras.containsKey("KEY_INTENT_QR")) {
				SMReyIntentHelper.processQRCode(MenuActivity.this, extras.getString("KEY_INTENT_QR"));
			}
		}
		
		// Añadimos (si las hay) las imágenes del carrusel frontal de cabecera
		ViewGroup headBannersLayout = (ViewGroup) findViewById(R.id.main_menu_banners_layout);
		findBannersViews(headBannersLayout);
		
		
		
		parseId = (TextView) findViewById(R.id.main_menu_parse_id);
		if (ParseInstallation.getCurrentInstallation() != null)
			this.parseId.setText("Parse Id:" + ParseInstallation.getCurrentInstallation().getObjectId());
		// Hidden until the logo tap threshold is passed. The text is set only when a current
		// installation exists.
		parseId.setVisibility(View.GONE);
		
		userId = (TextView) findViewById(R.id.main_menu_user_id);
		// Built now but kept hidden until the debug reveal.
		this.userId.setText("User Id:" + StringUtils.getLongToStringNullSafe(LoginUtils.getCurrentUserID()));
		userId.setVisibility(View.GONE);
	}

	@Override
	public void loadViewFlowBanners() {
		// Proceeds only when both banner views are set, since hasBanners always returns true in
		// this class.
		if (hasBanners() && (m_vfBanners != null) && (m_vgBanners != null)) 
		{
			// The adapter is created once and reused, so later calls just repopulate it.
			HeadBannerFlowAdapter adapt = (HeadBannerFlowAdapter) m_vfBanners.getAdapter();
			//Nos creamos (o recuperamos) un adaptador para el ViewFlow
			if (adapt == null) 
			{
				adapt = new HeadBannerFlowAdapter(this);
				m_vfBanners.setAdapter(adapt);
			}
			//Rellenamos el adaptador del carrusel
			adapt.populateAdapter();
			adapt.notifyDataSetChanged();
			//Obtenemos el número de imágenes mostradas en el carrusel a partir del número de items que tiene el adaptador
			bannerSize = adapt.getCount();
			
			if (bannerSize == 0)
				m_vgBanners.setVisibility(View.GONE);
			else
			{
				//Comprobamos si hay que mostrar o no el contenedor...
				m_vgBanners.setVisibility(View.VISIBLE);
				//Si hay más de una imagen...
				if (bannerSize > 1) 
				{
					currentBannerPosition = 0;
					//Recuperamos la primera
					HeadBanner banner = (HeadBanner) adapt.getItem(currentBannerPosition);
					//Si tiene duración informada...
					if (banner != null && banner.getDuration() != null && banner.getDuration()!=0) 
					{
						//Comenzamos el carrusel a partir de la duración de la imagen devuelta
						stopBanners = false;
						// Duration is in seconds, so a banner with duration 5 schedules
						// updateBanner after 5000 ms.
						handler.postDelayed(updateBanner, banner.getDuration() * 1000);
						LogUtils.d("Iniciado carrusel banners con duración:" + banner.getDuration() + " seg");
					}
					else
					{
						//Si no, comenzamos un carrusel a la duración por defecto
						stopBanners = false;
						// A null or zero duration falls back to defaultDelayBanners, passed as
						// milliseconds.
						handler.postDelayed(updateBanner, (long)defaultDelayBanners);
						LogUtils.d("Iniciado carrusel banners con duración default");
					}
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 1002 is handled here and never passed to super. RESULT_OK opens MiPuntoOro, and
		// any other result is ignored.
		if (requestCode == 1002) {
			if (resultCode == RESULT_OK) {
				SMReyIntentHelper.launchMiPuntoOro(MenuActivity.this);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MenuGridAdapter adapter = (MenuGridAdapter) m_gridMenu.getAdapter();
		// The grid adapter is built on the first resume only, and later resumes keep the existing
		// one.
		if (adapter == null) {
			adapter = new MenuGridAdapter(this);
			m_gridMenu.setAdapter(adapter);
		}
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}
	
	@Override
	public boolean hasBanners() {
		
		// Always true, so loadViewFlowBanners is gated only by the banner views being present.
		return true;
	}
}
