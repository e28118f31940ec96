package com.zenmeren.smrey.ubicacion;

import static com.zenmeren.smrey.Screens.dialog;
import static com.zenmeren.smrey.Screens.locate;
import static com.zenmeren.smrey.Screens.menuClick;
import static com.zenmeren.smrey.Screens.scan;
import static com.zenmeren.smrey.Screens.started;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.tr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.parse.ParseInstallation;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplicationCache;
import com.zenmeren.smrey.model.Shop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Shop locations: the list by distance from the device with directions, call, share and images;
 * the map with its markers and the shop panel; the device location from the GPS.
 */
public class ShopLocationsTest extends AppTest {

	@Test
	public void shopListWithDirectionsCallShareAndImages() {
		Activity menu = AppHost.menu();
		menuClick(menu, "MENU_UBICACION");
		Activity shops = AppHost.next(menu);
		ListView list = (ListView) shops.findViewById(R.id.ubicacion_list);
		// Three shops are listed; the actions of row 0 must carry that shop's phone and name.
		assertEquals(3, list.getAdapter().getCount());
		Shop shop = (Shop) list.getAdapter().getItem(0);
		View row = list.getAdapter().getView(0, null, list);
		// The address opens directions through a waze: URI.
		row.findViewById(R.id.ubication_item_address).performClick();
		assertEquals("waze", started().getData().getScheme());
		row.findViewById(R.id.ubication_item_phone).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + shop.getPhone(), dial.getDataString());
		row.findViewById(R.id.ubicacion_item_share).performClick();
		assertEquals("Te espero en la tienda " + shop.getName() + " (SMRey: https://www.smrey.example/app)", started().getStringExtra(Intent.EXTRA_TEXT));
		row.findViewById(R.id.ubicacion_item_image).performClick();
		// Idling lets the images dialog appear before it is looked up by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(dialog(shops, "SHOP_IMAGES"));
		// Without Waze: a message instead of directions.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row.findViewById(R.id.ubication_item_address).performClick();
		assertEquals(tr(R.string.TR_WAZE_APP_NO_INSTALADA), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapMarkersOpenTheShopPanel() {
		Activity menu = AppHost.menu();
		// A scanned link to shop 2 opens the map with that shop's panel showing and the list
		// hidden.
		scan(menu, "smrey://tienda/2");
		Activity shops = AppHost.next(menu);
		GoogleMap map = ((SupportMapFragment) ((FragmentActivity) shops).getSupportFragmentManager().findFragmentById(R.id.ubicacion_mapa)).getMap();
		View panel = shops.findViewById(R.id.ubicacion_infowindow_container);
		assertEquals(View.GONE, shops.findViewById(R.id.ubicacion_list).getVisibility());
		assertEquals(3, map.getMarkers().size());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("SMRey El Dorado", text(panel, R.id.ubication_item_name));
		// A 1e-9 tolerance is used for comparing doubles; the camera is centred on the linked
		// shop's longitude.
		assertEquals(-79.54, map.getCameraTarget().longitude, 1e-9);
		Marker centro = map.getMarkers().get(0);
		// Clicking a marker switches the panel to its shop and gives that marker the selected
		// icon, while the others keep the plain one.
		map.clickMarker(centro);
		assertEquals("SMRey Centro", text(panel, R.id.ubication_item_name));
		assertEquals(R.drawable.ic_mapa_marker_sel, centro.getIcon().getResourceId());
		assertEquals(R.drawable.ic_mapa_marker, map.getMarkers().get(1).getIcon().getResourceId());
		panel.findViewById(R.id.ubication_item_phone).performClick();
		assertEquals("tel:300-0001", started().getDataString());
		// A click on the map outside any marker hides the panel.
		map.clickMap(new LatLng(9, -79.5));
		assertEquals(View.GONE, panel.getVisibility());
		// The list menu item brings the list back.
		shops.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ubicacion));
		assertEquals(View.VISIBLE, shops.findViewById(R.id.ubicacion_list).getVisibility());
	}

	@Test
	public void deviceLocationFromTheGps() {
		// A fresh GPS fix stamped with the current time becomes the last known location. The menu
		// reads it at start and keeps it in E6 integers: 9.0149 × 10^6 = 9014900.
		Location last = new Location(LocationManager.GPS_PROVIDER);
		last.setLatitude(9.0149);
		last.setLongitude(-79.4715);
		last.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
		Activity menu = AppHost.menu();
		assertEquals(9014900, SMReyApplicationCache.getInstance().getDeviceLocation().getLatitudeE6());
		assertEquals("SMRey Costa del Este", firstShop(menu));
		// locate moves the device to (9.0, -80.1). The longitude is stored as -80.1 × 10^6 =
		// -80100000, the Parse installation gets the latitude, and the nearest shop changes.
		locate(9.0, -80.1);
		assertEquals(-80100000, SMReyApplicationCache.getInstance().getDeviceLocation().getLongitudeE6());
		assertEquals(9.0, ParseInstallation.getCurrentInstallation().get("LATITUDE"));
		assertEquals("SMRey El Dorado", firstShop(menu));
	}

	private static String firstShop(Activity menu) {
		// The list is opened again on each call so that its order reflects the current device
		// location.
		menuClick(menu, "MENU_UBICACION");
		ListView list = (ListView) AppHost.next(menu).findViewById(R.id.ubicacion_list);
		return ((Shop) list.getAdapter().getItem(0)).getName();
	}
}
