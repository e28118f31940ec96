/*
 * Shows the shops stored in ShopTable either as a list or as markers on a Google map, switched
 * from an action-bar item. isListShowing decides which view refreshView fills, and refreshView
 * runs on every onResume and after each toggle. When started with a shop id extra, the screen
 * opens on the map, and refreshMap selects and centres that shop's marker once before clearing
 * shopToShow. Each marker carries its shop's oid as the snippet. Selecting a marker looks the shop
 * up again from that snippet and fills the info panel, whose views keep the shop as a tag for the
 * directions, dial and share actions.
 */
package com.zenmeren.smrey.ubicacion;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.imagedetailviewer.ImageDetailViewerFragment;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopImage;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.ubicacion.adapters.UbicacionListAdapter;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class UbicacionActivity extends SMReyActionBarActivity implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener{
	private ListView m_lTiendas;
	
	private GoogleMap m_gmMapa;
	
	private ViewGroup m_vgInfowindow;
	private ImageView infoImagen;
	private ImageView infoShare;
	private TextView infoName;
	private TextView infoAddress;
	private TextView infoPhone;
	private ImageView infoImgPhone;
	
	/**
	 * true means the list is visible; it also chooses the toggle icon.
	 */
	private boolean isListShowing = true;
	private MenuItem m_toogleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ubicacion_layout);				
		
		//Actionbar
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_UBICACION));
		setUpButton(true);
		
		//Recuperamos la listView
		this.m_lTiendas = (ListView)this.findViewById(R.id.ubicacion_list);
		
		//Instancio el Objeto Map.
		this.m_gmMapa = ((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.ubicacion_mapa)).getMap();
		this.m_gmMapa.setOnMarkerClickListener(this);
		this.m_gmMapa.setOnMapClickListener(this);
		this.m_gmMapa.setMyLocationEnabled(true);
		
		m_vgInfowindow = (ViewGroup)this.findViewById(R.id.ubicacion_infowindow_container);
		// Consuming taps on the panel keeps them from reaching the map, where onMapClick would
		// deselect the marker and hide the panel.
		m_vgInfowindow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//No hacemos nada para evitar eventos doble toque en el mapa
			}
		});
		infoImagen = (ImageView)this.findViewById(R.id.ubicacion_item_image);
		infoShare = (ImageView) this.findViewById(R.id.ubicacion_item_share);
		infoName = (TextView)this.findViewById(R.id.ubication_item_name);
		infoName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		infoAddress = (TextView)this.findViewById(R.id.ubication_item_address);
		infoAddress.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
		infoPhone = (TextView)this.findViewById(R.id.ubication_item_phone);
		infoPhone.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
		infoImgPhone = (ImageView)this.findViewById(R.id.ubication_item_img_phone);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			if (extras.containsKey("EXTRA_KEY_TIENDA_ID")){
				// An id with no matching shop leaves shopToShow null, so the list is shown as if
				// no extra were given.
				Long lTienda = extras.getLong("EXTRA_KEY_TIENDA_ID");
				shopToShow = (Shop) ShopTable.getCurrent().findOneByPk(lTienda);
			}
		}
		// Example: launched with the id of an existing shop, the list is hidden and the first
		// refresh draws the map.
		isListShowing =  shopToShow == null;
		m_lTiendas.setVisibility(isListShowing?View.VISIBLE:View.GONE);
		
		ViewGroup bannerContainer = (ViewGroup)findViewById(R.id.ubicacion_banners_layout);
		findBannersViews(bannerContainer);
		setBannerSection(BannerSectionTable.UBICACIONES);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.ubicacion_menu, menu);
		
		m_toogleView = menu.findItem(R.id.menu_ubicacion);
		// The icon shows the view the toggle switches to: the map icon while the list is visible.
		m_toogleView.setIcon(isListShowing?R.drawable.ic_actionbar_mapa:R.drawable.ic_actionbar_lista);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		boolean bResult = true;
		
		switch (item.getItemId()) {
		case R.id.menu_ubicacion:
			this.toggleView();						
			break;
		default:
			// Items other than the toggle, such as the up button enabled in onCreate, go to the
			// superclass, whose result is returned.
			bResult = super.onOptionsItemSelected(item);
			break;
		}

		return bResult;
	}

	@Override
	public void onResume(){
		super.onResume();
		this.refreshView();
	}
	
	/* Cambiar entre map y listView. */
	private void toggleView(){
		// m_toogleView is set in onCreateOptionsMenu; this is reached only from that menu item, so
		// it exists by then.
		isListShowing = !isListShowing;
		m_lTiendas.setVisibility(isListShowing?View.VISIBLE:View.GONE);
		m_toogleView.setIcon(isListShowing?R.drawable.ic_actionbar_mapa:R.drawable.ic_actionbar_lista);
		refreshView();
	}
	
	/* Refresca el contenido de la vista actual. */
	private void refreshView(){
		
		if (isListShowing){
			TrackerManager.getInstance().trackScreen("SHOP_LIST");
			this.refreshList();
		} else {
			TrackerManager.getInstance().trackScreen("SHOP_MAP");
			this.refreshMap();
		}
	}
	
	/* Refresca el listview con las tiendas. */
	private void refreshList(){
		
		// The adapter is created on the first list refresh and reused afterwards; populateAdapter
		// reloads its data on each refresh.
		UbicacionListAdapter adapter = (UbicacionListAdapter)m_lTiendas.getAdapter();
		if (adapter == null){
			adapter = new UbicacionListAdapter(this, getSupportFragmentManager());
			m_lTiendas.setAdapter(adapter);
		}
		adapter.populateAdapter();
		adapter.notifyDataSetChanged();
	}
	
	/* Refresca el mapa con las ubicaciones. */
	private void refreshMap(){
		// Stays null unless the marker of the requested shop is added below.
		Marker mk = null;
		// Deselecting before clear hides the panel and drops the reference to a marker that clear
		// is about to remove.
		this.unselectMarker();
		m_gmMapa.clear();		
		LatLngBounds.Builder bld = new LatLngBounds.Builder();
		ArrayList<Shop> lTiendas = ShopTable.getCurrent().findAll();
		int count = 0;
		for (Shop tienda : lTiendas){
			
			// Shops without a location get no marker and do not widen the bounds.
			if (tienda.getLocation() != null){
				MarkerOptions  mo = new MarkerOptions();
				mo.position(tienda.getLocation());			
				mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapa_marker));	
				// The snippet stores the oid as text, which getShopFromMarker parses back.
				mo.snippet(tienda.getOid().toString());
				
				//Guardamos el marker de la tienda concreta a mostrar para seleccionarlo después
				if (shopToShow != null && shopToShow.getOid().equals(tienda.getOid())){
					mk = m_gmMapa.addMarker(mo);					
				} else {
					m_gmMapa.addMarker(mo);
				}
				
				bld.include(tienda.getLocation());
				count++;
			}
		}
		
		// The guard is needed because building a LatLngBounds with no included points throws.
		if (count > 0){			
			LatLngBounds bounds = bld.build();
			
			try {
				// Fitting bounds with only padding throws IllegalStateException when the map view
				// has not been laid out yet; the catch then gives the size explicitly.
				m_gmMapa.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40));
			} catch (IllegalStateException e){
				//Si el mapa aún no tiene tamaño, usamos el de la pantalla.
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;
				int height = size.y;
				
				// Example: on a 1080x1920 display the bounds are fitted into 1080 by (1920 minus
				// 60 dp converted to pixels) pixels, with the same 40 padding.
				height = height - DimensionUtils.getPixelsFromDPI(this, 60);
				m_gmMapa.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 40));
			}
		}
		
		// After all shops are fitted, the camera is recentred on the requested shop at the zoom
		// that fit chose.
		if (mk != null){
			selectMarker(mk);
			m_gmMapa.moveCamera(CameraUpdateFactory.newLatLng(mk.getPosition()));
			
			// Cleared so that later refreshes from onResume or toggleView do not select it again.
			shopToShow = null;
		}
	}
	
	/* Almacena qué markers está seleccionado. */
	private Marker m_mkCurrent;
	private Shop shopToShow;
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Tapping the already selected marker does not rebuild the panel.
		if (!marker.equals(m_mkCurrent)){
			
			selectMarker(marker);			
		}
		
		//devolvemos false, para que se generen eventos y se muestre su centrado.
		return false;
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
		unselectMarker();
		
	}
	
	/* Selecciona un marker. */
	private void selectMarker(Marker marker){
		
		// The previous marker's icon is restored, so only one marker is highlighted at a time.
		if (m_mkCurrent != null){
			m_mkCurrent.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapa_marker));
		}
		this.m_mkCurrent = marker;
		this.m_mkCurrent.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapa_marker_sel));
		
		// If no shop matches the snippet, the marker stays highlighted but the panel is hidden.
		final Shop tienda = getShopFromMarker(marker);
		if (tienda != null){
			TrackerManager.getInstance().trackEvent("SHOP", "OPEN_IN_MAP", StringUtils.getStringNullSafe(tienda.getName()));
			
			m_vgInfowindow.setVisibility(View.VISIBLE);
			
			infoName.setText(StringUtils.getStringNullSafe(tienda.getName()));
			infoAddress.setText(StringUtils.getStringNullSafe(tienda.getAddress()));
			// Each action reads the shop from its view's tag, so it always acts on the shop
			// selected most recently.
			infoAddress.setTag(tienda);
			infoAddress.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Shop){
						SMReyIntentHelper.comoLlegarShop(UbicacionActivity.this, (Shop)v.getTag());
					}
				}
			});
			infoPhone.setText(StringUtils.getStringNullSafe(tienda.getPhone()));
			infoPhone.setTag(tienda);			
			infoPhone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Shop){
						SMReyIntentHelper.dialToShop(UbicacionActivity.this, (Shop)v.getTag());
					}
				}
			});
			
			// INVISIBLE rather than GONE keeps the row layout steady when the shop has no phone.
			infoImgPhone.setVisibility(StringUtils.isEmpty(tienda.getPhone())?View.INVISIBLE:View.VISIBLE);	
	
			ShopImage shopImage = tienda.getDefaultImage();
			if (shopImage != null && !StringUtils.isEmpty(shopImage.getImage())){
				SMReyApplication.getCurrent().getImageLoader().displayImage(shopImage.getImage(), infoImagen);
			} else {
				// Clearing the image keeps the previous shop's picture from staying on screen.
				infoImagen.setImageDrawable(null);
			}
			infoImagen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final ImageDetailViewerFragment images = ImageDetailViewerFragment.newInstance(tienda);
					images.show(getSupportFragmentManager(), "SHOP_IMAGES");
				}
			});
			
			infoShare.setTag(tienda);
			infoShare.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Shop){
						SMReyIntentHelper.shareShop(UbicacionActivity.this, (Shop)v.getTag());
					}	
				}
			});
			
		} else {
			m_vgInfowindow.setVisibility(View.GONE);
		}
	}
	
	/* Deselecciona un marker. */
	private void unselectMarker(){
		// Resets the icon and the reference together, so m_mkCurrent is null exactly when no
		// marker is highlighted.
		if (m_mkCurrent != null){
			m_mkCurrent.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapa_marker));
		}
		this.m_mkCurrent = null;
		
		m_vgInfowindow.setVisibility(View.GONE);
	}

	/* Devuelve el objeto tienda a partir del objeto marker. */
	private Shop getShopFromMarker(Marker marker){
		
		Shop tienda = null;
		
		if (marker != null){
			
			try {
				// A null or non-numeric snippet makes Long.valueOf throw NumberFormatException,
				// which is caught and yields a null shop.
				Long loid = Long.valueOf(marker.getSnippet());
				tienda = (Shop) ShopTable.getCurrent().findOneByPk(loid);
			} catch (NumberFormatException e){
			}
		}
		return tienda;
	}

	@Override
	public boolean hasBanners() {		
		return true;
	}
}
