/*
 * Exercises price checks from the menu's scanner. Screens.scan feeds a code, Screens.locate sets
 * the device position, and the SELECCION_TIENDA and CONSULTA_PRECIO dialog fragments are found by
 * tag. A position near the shops yields three choices and a price for each chosen shop; a distant
 * position yields an empty choice and no price request. Scanned QR text is handled by its form: an
 * app-scheme product link, a web address, an unknown product id and plain text each have their own
 * outcome. An app-scheme recipe link resolves to the splash screen, which then routes on to the
 * recipe.
 */
package com.zenmeren.smrey.escaner;

import static com.zenmeren.smrey.Screens.dialog;
import static com.zenmeren.smrey.Screens.locate;
import static com.zenmeren.smrey.Screens.scan;
import static com.zenmeren.smrey.Screens.started;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.tr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.MenuActivity;
import com.zenmeren.smrey.activities.SplashActivity;
import com.zenmeren.smrey.activities.WebActivity;
import com.zenmeren.smrey.productos.ProductDetailActivity;
import com.zenmeren.smrey.recetas.RecetasDetalleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Price check from the menu's scanner option (a product bar code, the nearby shop chosen, its price
 * from the backend stand-in), QR codes and app-scheme links.
 */
public class PriceCheckTest extends AppTest {

	/**
	 * A bar code the backend resolves to "Leche entera 1 L", priced 1.21 in the first shop offered
	 * and 1.26 in the third.
	 */
	private static final String MILK = "7441001600012";

	@Test
	public void priceOfScannedProductInChosenShop() {
		Activity menu = AppHost.menu();
		// Coordinates close enough to the shops for three of them to be offered.
		locate(9.0078, -79.54);
		scan(menu, MILK);
		ListView shops = (ListView) dialog(menu, "SELECCION_TIENDA").getView().findViewById(R.id.select_shop_listas);
		assertEquals(3, shops.getAdapter().getCount());
		// Position 0 is the shop shown as "SMRey El Dorado".
		shops.performItemClick(null, 0, 0);
		View price = shownPrice(menu);
		assertEquals(tr(R.string.TR_PRODUCTO_LOCALIZADO_CON_EXITO), text(price, R.id.consulta_precio_titulo));
		assertEquals("Leche entera 1 L", text(price, R.id.consulta_precio_producto));
		assertEquals("1.21", text(price, R.id.consulta_precio_precio));
		assertEquals("SMRey El Dorado", text(price, R.id.consulta_precio_rey));
		// Another shop: back to the choice; Aceptar: the scanner again.
		price.findViewById(R.id.consulta_precio_cambiar_rey).performClick();
		// Idling lets the shop-choice dialog be shown again before it is looked up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		shops = (ListView) dialog(menu, "SELECCION_TIENDA").getView().findViewById(R.id.select_shop_listas);
		shops.performItemClick(null, 2, 0);
		price = shownPrice(menu);
		assertEquals("1.26", text(price, R.id.consulta_precio_precio));
		price.findViewById(R.id.consulta_precio_aceptar).performClick();
		// Aceptar starts the scanner again for a result, with request code 1001.
		assertEquals(1001, shadowOf(menu).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void unknownBarCodeAndNoShopNear() {
		Activity menu = AppHost.menu();
		locate(9.0078, -79.54);
		// A bar code absent from the catalogue: the price dialog reports "Producto no encontrado"
		// and hides its price container.
		scan(menu, "4006381333931");
		((ListView) dialog(menu, "SELECCION_TIENDA").getView().findViewById(R.id.select_shop_listas)).performItemClick(null, 0, 0);
		View price = shownPrice(menu);
		assertEquals("Producto no encontrado", text(price, R.id.consulta_precio_titulo));
		assertEquals(View.GONE, price.findViewById(R.id.consulta_precio_container).getVisibility());
		// Far from every shop: nothing to choose, no price asked.
		dialog(menu, "CONSULTA_PRECIO").dismiss();
		// Coordinates far from every shop.
		locate(40.4168, -3.7038);
		scan(menu, MILK);
		View choice = dialog(menu, "SELECCION_TIENDA").getView();
		assertEquals(View.VISIBLE, choice.findViewById(R.id.select_shop_empty).getVisibility());
		assertEquals(View.GONE, choice.findViewById(R.id.select_shop_listas).getVisibility());
		// The price dialog dismissed above is not shown again, because no shop can be chosen.
		assertNull(dialog(menu, "CONSULTA_PRECIO"));
	}

	@Test
	public void scannedQrCodesOpenWhatTheyName() {
		Activity menu = AppHost.menu();
		scan(menu, "smrey://producto/1");
		Intent opened = started();
		assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
		// The default of 0 makes a missing product id fail.
		assertEquals(1L, opened.getLongExtra("EXTRA_KEY_PRODUCTO_ID", 0));
		scan(menu, "https://www.smrey.example/ofertas");
		opened = started();
		assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("https://www.smrey.example/ofertas", opened.getStringExtra("EXTRA_KEY_URL"));
		scan(menu, "smrey://producto/999");
		assertEquals(tr(R.string.TR_PRODUCTO_NO_ENCONTRADO), ShadowToast.getTextOfLatestToast());
		scan(menu, "hola, mundo");
		assertEquals(tr(R.string.TR_ERROR_CODIGO_QR), ShadowToast.getTextOfLatestToast());
		// Neither the unknown product nor the plain text started a screen; each only showed a
		// toast.
		assertNull(started());
	}

	@Test
	public void appLinkOpensTheAppAtTheSplashAndThenWhatItNames() {
		AppHost.menu();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smrey://receta/1"));
		link.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
		assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
		// From the splash screen the app goes on to the menu, which must then start the recipe
		// named by the link.
		Activity menu = AppHost.next(AppHost.show(link));
		assertEquals(MenuActivity.class, menu.getClass());
		// The recipe intent follows the menu, so it is awaited (argument 1000) rather than read at
		// once.
		Intent opened = AppHost.waitForStartedActivity(1000);
		assertEquals(RecetasDetalleActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1L, opened.getLongExtra("KEY_RECIPE_ID", 0));
	}

	/** The price dialog once its request is answered. */
	private static View shownPrice(Activity menu) {
		// Runs posted work so the price dialog exists. It then polls until the progress bar is no
		// longer visible, giving up after 10 s of wall time. The view is returned either way, so a
		// request that never ends fails at the callers' text assertions.
		shadowOf(Looper.getMainLooper()).idle();
		View price = dialog(menu, "CONSULTA_PRECIO").getView();
		for (long end = System.currentTimeMillis() + 10000; price.findViewById(R.id.consulta_precio_progressbar).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end;) {
			AppHost.idle(50);
		}
		return price;
	}
}
