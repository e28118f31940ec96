/*
 * Drives the main menu on Robolectric: each grid cell's title, its icon and the screen its click
 * starts, the user data revealed by repeated logo taps, and the banner carousels on the menu, the
 * recipe list and product subcategories. Each test starts from AppHost.menu() and checks every
 * click through the intent it started. Carousel timing is driven by idling the main looper for
 * exact durations, not by real time. Image loads are awaited with waitForImage before the clock is
 * advanced or a banner whose image must be loaded is clicked.
 */
package com.zenmeren.smrey.activities;

import static com.zenmeren.smrey.Screens.shown;
import static com.zenmeren.smrey.Screens.started;
import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.zxing.client.android.CaptureActivity;
import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.help.HelpActivity;
import com.zenmeren.smrey.lista.ListaActivity;
import com.zenmeren.smrey.login.MainLoginActivity;
import com.zenmeren.smrey.notices.NoticesActivity;
import com.zenmeren.smrey.productos.MainProductsActivity;
import com.zenmeren.smrey.productos.ProductDetailActivity;
import com.zenmeren.smrey.promos.PromocionesDetalleActivity;
import com.zenmeren.smrey.promos.PromocionesListActivity;
import com.zenmeren.smrey.recetas.RecetasDetalleActivity;
import com.zenmeren.smrey.recetas.RecetasListActivity;
import com.zenmeren.smrey.sugerencias.SugerenciasActivity;
import com.zenmeren.smrey.ubicacion.UbicacionActivity;

import org.junit.Test;

import java.time.Duration;

/** The main menu and the banner carousels, on the stand-in's catalogue. */
public class MenuBannersTest extends AppTest {

	/**
	 * Expected cell titles in grid order, paired by index with SCREENS. The loop below indexes
	 * both arrays by grid position, so each must be at least as long as the adapter's count: ten
	 * entries here, while the count is only checked to be at least nine.
	 */
	private static final String[] TITLES = { "PUNTO DE ORO", "PROMOCIONES", "LISTA DE LA COMPRA", "PRODUCTOS", "UBICACIÓN", "RECETAS", "SUGERENCIAS", "AYUDA", "NOTICIAS", "ESCÁNER" };
	/**
	 * Activity each grid position must start, in the same order as TITLES. Position 0 leads to the
	 * login screen for the anonymous user the menu starts with.
	 */
	private static final Class<?>[] SCREENS = { MainLoginActivity.class, PromocionesListActivity.class, ListaActivity.class, MainProductsActivity.class,
			UbicacionActivity.class, RecetasListActivity.class, SugerenciasActivity.class, HelpActivity.class, NoticesActivity.class, CaptureActivity.class };

	@Test
	public void menuOptionsOpenTheirScreens() {
		Activity menu = AppHost.menu();
		AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.main_menu_grid);
		// A tenth cell, the scanner, is allowed by this bound and is then checked against the last
		// entries of TITLES and SCREENS.
		assertTrue(grid.getAdapter().getCount() >= 9);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh cell, so the title and icon are
			// read from exactly what it produces for position i.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(TITLES[i], shown(cell));
			assertNotNull(((ImageView) cell.findViewById(R.id.smli_icon)).getDrawable());
			// The freshly built cell is passed with position i, so the grid's item-click listener
			// is reached without the cell being laid out.
			grid.performItemClick(cell, i, 0);
			assertEquals(SCREENS[i].getName(), started().getComponent().getClassName());
		}
		// Anonymous user: Punto Oro leads to the account screen, from the anonymous session.
		grid.performItemClick(null, 0, 0);
		// The extra defaults to false when absent, so a click that omits the anonymous-session
		// flag fails here.
		assertTrue(started().getBooleanExtra("KEY_LOGIN_FROM_ANONYMOUS", false));

		// More than 20 taps on the logo show the debug data.
		View logo = menu.findViewById(R.id.smrey_custom_actionbar_logo);
		// Twenty taps still leave the user id hidden and the twenty-first reveals it, so the
		// threshold is strictly more than 20.
		for (int i = 0; i < 20; i++) {
			logo.performClick();
		}
		assertEquals(View.GONE, menu.findViewById(R.id.main_menu_user_id).getVisibility());
		logo.performClick();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.main_menu_user_id).getVisibility());
		// Only the prefix is fixed, so the version number itself can change without breaking the
		// test.
		assertTrue(shown(menu.findViewById(R.id.main_menu_version)).startsWith("Versión: "));
	}

	@Test
	public void bannersRotateAndOpenTheirTargets() {
		Activity menu = AppHost.menu();
		ViewFlow head = (ViewFlow) menu.findViewById(R.id.banners_viewflow);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.main_menu_banners_layout).getVisibility());
		// On this catalogue the home carousel holds exactly two banners, in the order asserted
		// below.
		assertEquals(2, head.getChildCount());
		assertEquals("Café Cafetal", shown(head.getChildAt(0)));
		assertEquals("2x1 en espagueti", shown(head.getChildAt(1)));
		waitForImage((ImageView) head.getChildAt(0).findViewById(R.id.head_banner_image));
		// The first banner stays its 5 s, then the carousel moves on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(0, head.getSelectedItemPosition());
		// At 4.9 s the carousel is still on banner 0, and 0.2 s later (5.1 s in total) it has
		// moved to banner 1, which brackets a 5 s dwell.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, head.getSelectedItemPosition());
		// Children keep their order after the rotation, so child 0 opens product 3 and child 1
		// opens promotion 2.
		head.getChildAt(0).findViewById(R.id.head_banner_image).performClick();
		assertTarget(ProductDetailActivity.class, "EXTRA_KEY_PRODUCTO_ID", 3);
		head.getChildAt(1).findViewById(R.id.head_banner_image).performClick();
		assertTarget(PromocionesDetalleActivity.class, "EXTRA_KEY_PROMOCION_ID", 2);

		// Section banners: recipes (section 4) open a recipe; product subcategories (section 8)
		// show only the banners of their category.
		AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.main_menu_grid);
		// In TITLES, position 5 is RECETAS; position 3, used further down, is PRODUCTOS.
		grid.performItemClick(null, 5, 0);
		Activity recipes = AppHost.next(menu);
		assertEquals(View.VISIBLE, recipes.findViewById(R.id.expandable_banners_layout).getVisibility());
		ViewFlow recipeBanners = (ViewFlow) recipes.findViewById(R.id.banners_viewflow);
		assertEquals(1, recipeBanners.getChildCount());
		recipeBanners.getChildAt(0).findViewById(R.id.head_banner_image).performClick();
		assertTarget(RecetasDetalleActivity.class, "KEY_RECIPE_ID", 1);

		grid.performItemClick(null, 3, 0);
		Activity products = AppHost.next(menu);
		AdapterView<?> categories = (AdapterView<?>) products.findViewById(R.id.main_category_grid);
		// Category 1 leads to a subcategory screen with its banner layout hidden. Category 0 shows
		// exactly one banner, which leads to product 2.
		categories.performItemClick(null, 1, 0);
		assertEquals(View.GONE, AppHost.next(products).findViewById(R.id.subcategory_banners_layout).getVisibility());
		categories.performItemClick(null, 0, 0);
		Activity sub = AppHost.next(products);
		assertEquals(View.VISIBLE, sub.findViewById(R.id.subcategory_banners_layout).getVisibility());
		ViewFlow subBanners = (ViewFlow) sub.findViewById(R.id.banners_viewflow);
		assertEquals(1, subBanners.getChildCount());
		ImageView image = (ImageView) subBanners.getChildAt(0).findViewById(R.id.head_banner_image);
		waitForImage(image);
		image.performClick();
		assertTarget(ProductDetailActivity.class, "EXTRA_KEY_PRODUCTO_ID", 2);
	}

	/**
	 * Reads the intent of the latest click. An id of -1 stands for a missing extra, so an absent
	 * id fails for any real id.
	 */
	private static void assertTarget(Class<?> screen, String key, long id) {
		Intent intent = started();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getLongExtra(key, -1));
	}
}
