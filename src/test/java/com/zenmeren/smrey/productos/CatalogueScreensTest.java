/*
 * Tests the catalogue screens reached from the menu grid's fourth item (position 3). Each test
 * gets there through products. It then compares every row of an AdapterView, read by rows, with an
 * expected list in which header rows appear as their own entries: initials, "DESTACADOS REY" or an
 * empty separator. Subcategory rows read as name and count joined by a bar. The search tests
 * expand the action view through open and type queries. The detail test checks the texts, the
 * add-to-list dialog and a share intent that carries a downloaded image file.
 */
package com.zenmeren.smrey.productos;

import static com.zenmeren.smrey.Screens.dialog;
import static com.zenmeren.smrey.Screens.shown;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browsing the catalogue, product detail and its share, from the menu. */
public class CatalogueScreensTest extends AppTest {

	/**
	 * The alphabetical list the toggle shows: 7 initial headers and 8 products, 15 rows in all.
	 * Positions in it count headers, so a product's index includes the headers above it.
	 */
	private static final List<String> ALL_PRODUCTS = Arrays.asList("A", "Aceite de girasol 1 L", "Arroz blanco 2 kg", "C", "Café molido 425 g",
			"E", "Espagueti 500 g", "H", "Huevos (docena)", "L", "Leche entera 1 L", "P", "Pan de molde", "T", "Tomate (kg)");

	@Test
	public void categoriesGridListAndSubcategories() {
		Activity products = products();
		assertEquals("Productos", ((AppCompatActivity) products).getSupportActionBar().getTitle());
		AdapterView<?> grid = (AdapterView<?>) products.findViewById(R.id.main_category_grid);
		AdapterView<?> list = (AdapterView<?>) products.findViewById(R.id.product_list_lista);
		// Only the two top-level categories appear in the grid.
		assertEquals(Arrays.asList("Alimentación", "Frutas y verduras"), rows(grid));
		// Builds the first category cell and waits for its image to load.
		waitForImage((ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.mcgi_image));

		// The toggle shows every product alphabetically, and back the grid.
		shadowOf(products).clickMenuItem(R.id.main_category_toogle);
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(ALL_PRODUCTS, rows(list));
		shadowOf(products).clickMenuItem(R.id.main_category_toogle);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Toggling back hides the list again as well as showing the grid.
		assertEquals(View.GONE, list.getVisibility());

		// A category with children lists them with their product counts; a leaf lists its
		// highlighted products first, then the others under their initials.
		grid.performItemClick(null, 0, 0);
		Activity sub = AppHost.next(products);
		AdapterView<?> subs = (AdapterView<?>) sub.findViewById(R.id.subcategory_to_list_lista);
		assertEquals("Alimentación", ((AppCompatActivity) sub).getSupportActionBar().getTitle());
		// Each row shows a name and a count. Despensa|4 matches the four products below: the
		// highlighted Café plus Aceite, Arroz and Espagueti.
		assertEquals(Arrays.asList("Lácteos y huevos|2", "Despensa|4", "Panadería|1"), rows(subs));
		subs.performItemClick(null, 1, 0);
		Activity despensa = AppHost.next(sub);
		AdapterView<?> items = (AdapterView<?>) despensa.findViewById(R.id.product_list_lista);
		// Highlighted products come first, then a blank separator, then initials with their
		// products. Café appears only under the highlight, not again under C.
		assertEquals(Arrays.asList("DESTACADOS REY", "Café molido 425 g", "", "A", "Aceite de girasol 1 L", "Arroz blanco 2 kg", "E", "Espagueti 500 g"), rows(items));
		// Position 1 is Café, the first row after the highlight header. Its product id extra is
		// expected to be 3.
		items.performItemClick(null, 1, 0);
		// The detail is checked only through the intent that started it, caught within a second.
		Intent detail = AppHost.waitForStartedActivity(1000);
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getLongExtra("EXTRA_KEY_PRODUCTO_ID", -1));

		// A category without products: counted 0, its list is empty.
		grid.performItemClick(null, 1, 0);
		sub = AppHost.next(products);
		subs = (AdapterView<?>) sub.findViewById(R.id.subcategory_to_list_lista);
		// A category with no products still gets a row, with count 0.
		assertEquals(Arrays.asList("Verduras|1", "Frutas|0"), rows(subs));
		subs.performItemClick(null, 1, 0);
		Activity frutas = AppHost.next(sub);
		assertEquals("Frutas", ((AppCompatActivity) frutas).getSupportActionBar().getTitle());
		// An empty category has no rows at all, not even headers.
		assertEquals(0, ((AdapterView<?>) frutas.findViewById(R.id.product_list_lista)).getCount());
	}

	@Test
	public void search() {
		Activity products = products();
		AdapterView<?> list = (AdapterView<?>) products.findViewById(R.id.product_list_lista);
		// Switches to list mode, where the search item must be visible.
		shadowOf(products).clickMenuItem(R.id.main_category_toogle);
		MenuItem item = shadowOf(products).getOptionsMenu().findItem(R.id.main_category_search);
		assertTrue(item.isVisible());
		SearchView search = open(item);
		// Case and accents do not matter.
		search.setQuery("CAFE", false);
		// "CAFE" matches "Café", ignoring case and accent, and the matching product keeps its
		// initial header.
		assertEquals(Arrays.asList("C", "Café molido 425 g"), rows(list));
		search.setQuery("zzz", false);
		assertEquals(0, list.getCount());
		item.collapseActionView();
		// Collapsing the search view clears the filter and brings back the full list.
		assertEquals(ALL_PRODUCTS, rows(list));

		// Within a category, the search filters highlighted and other products alike.
		shadowOf(products).clickMenuItem(R.id.main_category_toogle);
		((AdapterView<?>) products.findViewById(R.id.main_category_grid)).performItemClick(null, 0, 0);
		Activity sub = AppHost.next(products);
		((AdapterView<?>) sub.findViewById(R.id.subcategory_to_list_lista)).performItemClick(null, 1, 0);
		Activity despensa = AppHost.next(sub);
		list = (AdapterView<?>) despensa.findViewById(R.id.product_list_lista);
		// Category screens use a different menu item id for search than the products screen.
		search = open(shadowOf(despensa).getOptionsMenu().findItem(R.id.action_search));
		search.setQuery("ar", false);
		// "ar" matches only Arroz. With no highlighted match, the highlight header and separator
		// disappear as well.
		assertEquals(Arrays.asList("A", "Arroz blanco 2 kg"), rows(list));
		search.setQuery("zzz", false);
		assertEquals(0, list.getCount());
	}

	@Test
	public void productDetailSharesAndAddsToList() throws Exception {
		Activity products = products();
		shadowOf(products).clickMenuItem(R.id.main_category_toogle);
		((AdapterView<?>) products.findViewById(R.id.product_list_lista)).performItemClick(null, ALL_PRODUCTS.indexOf("Café molido 425 g"), 0);
		Activity detail = AppHost.next(products);
		assertEquals("Café molido 425 g", text(detail, R.id.product_detail_text));
		assertEquals("Café 100 % arábica de altura.", text(detail, R.id.product_detail_description));
		waitForImage((ImageView) detail.findViewById(R.id.product_detail_image));

		shadowOf(detail).clickMenuItem(R.id.menu_anyadir_lista);
		AppHost.idle(0);
		// The add-to-list dialog is found by its fragment tag.
		assertNotNull(dialog(detail, "ADD_PRODUCT_TO_LIST"));

		// Sharing downloads the first image and sends it with the app's text.
		shadowOf(detail).clickMenuItem(R.id.menu_share);
		// The longer timeout leaves time for the image download that comes before the share
		// intent.
		Intent share = AppHost.waitForStartedActivity(10000);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals("Mira el producto Café molido 425 g en SMRey: https://www.smrey.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
		// The stream extra is a URI to a local file; its path is read back to check a non-empty
		// .jpg was written.
		File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(image.getName().endsWith(".jpg") && image.length() > 0);
	}

	/** From the menu, as a new user enters, to the products screen. */
	private static Activity products() {
		Activity menu = AppHost.menu();
		((AdapterView<?>) menu.findViewById(R.id.main_menu_grid)).performItemClick(null, 3, 0);
		return AppHost.next(menu);
	}

	/**
	 * Expanding the item creates its action view, which is then fetched through MenuItemCompat
	 * because the menu item comes from the support library.
	 */
	private static SearchView open(MenuItem item) {
		item.expandActionView();
		return (SearchView) MenuItemCompat.getActionView(item);
	}

	/** What each row of a list shows. */
	private static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built fresh, with no view to reuse, so nothing carries over from an
			// earlier row.
			rows.add(shown(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}
}
