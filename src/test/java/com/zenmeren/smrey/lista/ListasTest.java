/*
 * Exercises shopping lists end to end. It covers the overview of user lists and templates, and
 * creating, renaming, duplicating, sharing and deleting lists. It also covers the list detail with
 * its pending and bought tabs, adding items from the catalogue, a template, a promotion or a
 * recipe, and the sync that replaces local ids with server ids. Each test enters through lists(),
 * which stores the menu so open() can reach other menu options. Dialogs are DialogFragments found
 * by tag. Swipes are played by calling EnhancedListView.delete and undo directly, and the results
 * are read back from adapters or from UserProductListTable.
 */
package com.zenmeren.smrey.lista;

import static com.zenmeren.smrey.Screens.dialog;
import static com.zenmeren.smrey.Screens.menuClick;
import static com.zenmeren.smrey.Screens.started;
import static com.zenmeren.smrey.Screens.tr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.lista.adapter.containers.ListaContainer;
import com.zenmeren.smrey.lista.adapter.containers.ListaItemContainer;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListItem;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.productos.MainProductsActivity;
import com.zenmeren.smrey.productos.adapter.ProductoContainer;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.TreeSet;

import de.timroes.android.listview.EnhancedListView;

/** Shopping lists from the menu option MENU_LISTA_COMPRA, against the backend stand-in. */
public class ListasTest extends AppTest {

	/**
	 * Set by lists(); open() relies on it, so lists() must run first in each test.
	 */
	private Activity menu;

	/** Opens a menu option as the user taps it. */
	private Activity open(String option) {
		// Taps the option on the stored menu; the screen it starts is returned.
		menuClick(menu, option);
		return AppHost.next(menu);
	}

	private ListaActivity lists() {
		menu = AppHost.menu();
		// The cast fails if this option opens any other screen.
		return (ListaActivity) open("MENU_LISTA_COMPRA");
	}

	/** Position of the user list (or template) of that name in the overview, -1 when absent. */
	private static int row(ListView lv, String name, boolean template) {
		// A duplicated template keeps the template's name, so "Desayuno" can be both a template
		// row and a user row; the flag tells them apart. The first match wins.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			ListaContainer c = (ListaContainer) lv.getAdapter().getItem(i);
			// A row may hold neither a template nor a user list, so each getter is null-checked
			// before its name is compared.
			if (template ? c.getTemplateList() != null && name.equals(c.getTemplateList().getName())
					: c.getUserList() != null && name.equals(c.getUserList().getName())) {
				return i;
			}
		}
		return -1;
	}

	/** Types the name (null keeps the one shown) in the list dialog of that tag and confirms it. */
	private static DialogFragment confirm(FragmentActivity activity, String tag, String name) {
		// Idles before acting so the dialog opened by the caller is attached and can be found by
		// tag. Idles again after the click so its toast, list refresh or dismissal has happened.
		// The dialog is returned so callers can see whether a refused name left it added.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = dialog(activity, tag);
		View view = dialog.getView();
		// With null, the name already in the field is kept, for example the name offered when a
		// template is duplicated.
		if (name != null) {
			((EditText) view.findViewById(R.id.add_edit_list_edittext)).setText(name);
		}
		view.findViewById(R.id.add_edit_list_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static void longPress(ListView lv, int position) {
		// Calls the long-click listener directly with a null view and id 0, so only the position
		// drives it.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, 0);
	}

	@Test
	public void overview() {
		ListaActivity lists = lists();
		EnhancedListView lv = (EnhancedListView) lists.findViewById(R.id.lista_swipelist);
		// The position must be strictly positive: the template is never the first row.
		assertTrue(row(lv, "Compra básica", true) > 0);

		lists.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		confirm(lists, "ADD_LIST", "Semana");
		assertEquals(tr(R.string.TR_LISTA_CREADA_CORRECTAMENTE), ShadowToast.getTextOfLatestToast());
		assertTrue(row(lv, "Semana", false) > 0);

		longPress(lv, row(lv, "Semana", false));
		// Item 0 of the long-press menu edits the list; item 1, used further down, deletes it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		confirm(lists, "EDIT_LIST", "Fiesta");
		assertEquals(-1, row(lv, "Semana", false));
		assertTrue(row(lv, "Fiesta", false) > 0);

		longPress(lv, row(lv, "Desayuno", true));
		// With null the offered name is kept, so the copy appears as user list "Desayuno", holding
		// the template's three items.
		confirm(lists, "DUPLICATE_TEMPLATE_LIST", null);
		UserProductList copy = ((ListaContainer) lv.getAdapter().getItem(row(lv, "Desayuno", false))).getUserList();
		assertEquals(3, copy.getUserProductListItems().size());

		// The share button is on a row built by getView. Its click starts ACTION_SEND with text
		// that lists each item on its own line.
		lv.getAdapter().getView(row(lv, "Desayuno", false), null, lv).findViewById(R.id.lista_swipe_front_share).performClick();
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Mi lista Desayuno: ") && text.contains("Pan de molde\n") && text.contains("Leche entera 1 L\n"));

		UserProductList fiesta = ((ListaContainer) lv.getAdapter().getItem(row(lv, "Fiesta", false))).getUserList();
		longPress(lv, row(lv, "Fiesta", false));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(-1, row(lv, "Fiesta", false));
		// Deleting from the long-press menu removes both the row and the stored record with that
		// oid.
		assertNull(UserProductListTable.getCurrent().findOneByPk(fiesta.getOid()));

		// A swiped list can be undone; when the undo popup hides, it is deleted.
		lv.delete(row(lv, "Desayuno", false));
		assertEquals(-1, row(lv, "Desayuno", false));
		lv.undo();
		assertTrue(row(lv, "Desayuno", false) > 0);
		// This time the undo popup is left alone. Two seconds of idle let it hide, and only then
		// is the copy removed from the table.
		lv.delete(row(lv, "Desayuno", false));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(UserProductListTable.getCurrent().findOneByPk(copy.getOid()));
		// With no user lists left, row 1 is the empty-state entry.
		assertTrue(((ListaContainer) lv.getAdapter().getItem(1)).isEmpty());
	}

	@Test
	public void emptyNameRefused() {
		ListaActivity lists = lists();
		ListView lv = (ListView) lists.findViewById(R.id.lista_swipelist);
		lists.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		// An empty name leaves the dialog open, shows TR_ADD_EDIT_LIST_NO_NAME and stores no list.
		assertTrue(confirm(lists, "ADD_LIST", "").isAdded());
		assertEquals(tr(R.string.TR_ADD_EDIT_LIST_NO_NAME), ShadowToast.getTextOfLatestToast());
		assertEquals(0, UserProductListTable.getCurrent().countAll());

		confirm(lists, "ADD_LIST", "Semana");
		longPress(lv, row(lv, "Semana", false));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Renaming to an empty name is refused the same way, and the stored name stays "Semana".
		assertTrue(confirm(lists, "EDIT_LIST", "").isAdded());
		assertEquals(tr(R.string.TR_ADD_EDIT_LIST_NO_NAME), ShadowToast.getTextOfLatestToast());
		assertEquals("Semana", UserProductListTable.getCurrent().findAll().get(0).getName());
	}

	/** Headers and item names shown by a list detail. */
	private static String names(ListView items) {
		// Joins the rows with ", ", prefixing headers with #, for example "#Despensa, Aceite de
		// girasol 1 L". There is no separator after the last row.
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			ListaItemContainer c = (ListaItemContainer) items.getAdapter().getItem(i);
			names.append(c.isHeader() ? "#" + c.getHeader() : c.getItemName()).append(i + 1 < items.getAdapter().getCount() ? ", " : "");
		}
		return names.toString();
	}

	@Test
	public void detail() {
		ListaActivity lists = lists();
		ListView lv = (ListView) lists.findViewById(R.id.lista_swipelist);
		longPress(lv, row(lv, "Compra básica", true));
		// Duplicates the template under a new name, "Mi compra".
		confirm(lists, "DUPLICATE_TEMPLATE_LIST", "Mi compra");
		lv.performItemClick(null, row(lv, "Mi compra", false), 0);
		ListaDetalleActivity detail = (ListaDetalleActivity) AppHost.next(lists);
		EnhancedListView items = (EnhancedListView) detail.findViewById(R.id.lista_detalle_swipelist);
		// The copy groups its items under category headers, Despensa before Lácteos. The template
		// further down shows them in the opposite order.
		String all = "#Despensa, Aceite de girasol 1 L, Arroz blanco 2 kg, #Lácteos y huevos, Huevos (docena), Leche entera 1 L";
		assertEquals(all, names(items));

		// A swipe marks the item bought; undo puts it back in place.
		items.delete(2);
		// Position 2 is Arroz blanco 2 kg; swiping it marks it bought, and its header remains.
		assertEquals("#Despensa, Aceite de girasol 1 L, #Lácteos y huevos, Huevos (docena), Leche entera 1 L", names(items));
		items.undo();
		assertEquals(all, names(items));
		items.delete(2);
		// Two seconds of idle let the undo popup hide, which makes the purchase final. The bought
		// tab then lists only Arroz under its header.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		detail.findViewById(R.id.lista_detalle_bt_comprados).performClick();
		assertEquals("#Despensa, Arroz blanco 2 kg", names(items));
		detail.findViewById(R.id.lista_detalle_bt_pendientes).performClick();
		assertEquals("#Despensa, Aceite de girasol 1 L, #Lácteos y huevos, Huevos (docena), Leche entera 1 L", names(items));

		// Swiped on the bought tab, it is pending again.
		detail.findViewById(R.id.lista_detalle_bt_comprados).performClick();
		// On the bought tab, position 1 is Arroz (position 0 is its header); swiping it there
		// makes it pending again.
		items.delete(1);
		detail.findViewById(R.id.lista_detalle_bt_pendientes).performClick();
		assertEquals(all, names(items));

		// Position 5 is Leche entera 1 L. A long press followed by the positive button removes it
		// from the list.
		longPress(items, 5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("#Despensa, Aceite de girasol 1 L, Arroz blanco 2 kg, #Lácteos y huevos, Huevos (docena)", names(items));

		// A template (its categories in their sort order) can be read and marked, not changed.
		lv.performItemClick(null, row(lv, "Compra básica", true), 0);
		ListaDetalleActivity template = (ListaDetalleActivity) AppHost.next(lists);
		items = (EnhancedListView) template.findViewById(R.id.lista_detalle_swipelist);
		assertEquals("#Lácteos y huevos, Huevos (docena), Leche entera 1 L, #Despensa, Aceite de girasol 1 L, Arroz blanco 2 kg", names(items));
		// In a template a long press returns false and opens no dialog.
		assertFalse(items.getOnItemLongClickListener().onItemLongClick(items, null, 1, 0));
		// Templates hide the add option.
		assertFalse(shadowOf(template).getOptionsMenu().findItem(R.id.menu_add).isVisible());
	}

	/** Position of the catalogue row showing that product, or the custom one when name is null. */
	private static int product(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			ProductoContainer c = (ProductoContainer) lv.getAdapter().getItem(i);
			// A null name selects the custom-product row. Other rows match on the product's name,
			// skipping rows that hold no product.
			if (name == null ? c.isCustomProduct() : c.getProducto() != null && name.equals(c.getProducto().getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reads straight from the table, so the result reflects stored state, including an oid changed
	 * by sync. The first list with that name is returned, or null if there is none.
	 */
	private static UserProductList list(String name) {
		for (Object list : UserProductListTable.getCurrent().findAll()) {
			if (name.equals(((UserProductList) list).getName())) {
				return (UserProductList) list;
			}
		}
		return null;
	}

	/** Taps the category of that name in a grid or list of categories. */
	private static void tap(AdapterView<?> categories, String name) {
		// There is no break, so every category with that name is clicked.
		for (int i = 0; i < categories.getAdapter().getCount(); i++) {
			if (name.equals(((ProductCategory) categories.getAdapter().getItem(i)).getName())) {
				categories.performItemClick(null, i, 0);
			}
		}
	}

	@Test
	public void addFromCatalogue() {
		ListaActivity lists = lists();
		ListView lv = (ListView) lists.findViewById(R.id.lista_swipelist);
		lists.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		confirm(lists, "ADD_LIST", "Semana");
		lv.performItemClick(null, row(lv, "Semana", false), 0);
		ListaDetalleActivity detail = (ListaDetalleActivity) AppHost.next(lists);
		detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		MainProductsActivity products = (MainProductsActivity) AppHost.next(detail);
		tap((AdapterView<?>) products.findViewById(R.id.main_category_grid), "Alimentación");
		Activity sub = AppHost.next(products);
		tap((AdapterView<?>) sub.findViewById(R.id.subcategory_to_list_lista), "Lácteos y huevos");
		EnhancedListView dairy = (EnhancedListView) AppHost.next(sub).findViewById(R.id.product_list_lista);
		// Opened from the detail's add option, the catalogue adds to "Semana": this swipe adds
		// Huevos (docena) from its subcategory.
		dairy.delete(product(dairy, "Huevos (docena)"));
		// The toggle switches the same screen to the flat list of all products.
		shadowOf(products).clickMenuItem(R.id.main_category_toogle);
		EnhancedListView all = (EnhancedListView) products.findViewById(R.id.product_list_lista);

		// A swipe adds the product, a second one takes it out again.
		all.delete(product(all, "Pan de molde"));
		all.delete(product(all, "Leche entera 1 L"));
		// The second swipe on Pan de molde removes it again, so only Leche remains from this list.
		all.delete(product(all, "Pan de molde"));
		MenuItem search = shadowOf(products).getOptionsMenu().findItem(R.id.main_category_search);
		MenuItemCompat.expandActionView(search);
		((SearchView) MenuItemCompat.getActionView(search)).setQuery("Servilletas", false);
		// A query that names no catalogue product offers a custom-product row. Swiping it adds
		// "Servilletas".
		all.delete(product(all, null));

		lv.performItemClick(null, row(lv, "Semana", false), 0);
		ListView items = (ListView) AppHost.next(lists).findViewById(R.id.lista_detalle_swipelist);
		// Custom products come first, under the TR_MIS_PRODUCTOS header.
		assertEquals("#" + tr(R.string.TR_MIS_PRODUCTOS) + ", Servilletas, #Lácteos y huevos, Huevos (docena), Leche entera 1 L", names(items));
	}

	/** Opens the recipe or promotion of that name from an expandable list screen. */
	private static Activity child(Activity screen, String name) {
		// Scans every group and child and expands the matching group before clicking, because a
		// collapsed child has no flat position. Children that are not Recipe are cast to
		// Promotion. The screen the click started is returned.
		ExpandableListView elv = (ExpandableListView) screen.findViewById(R.id.expandable_list);
		for (int g = 0; g < elv.getExpandableListAdapter().getGroupCount(); g++) {
			for (int c = 0; c < elv.getExpandableListAdapter().getChildrenCount(g); c++) {
				Object child = elv.getExpandableListAdapter().getChild(g, c);
				if (name.equals(child instanceof Recipe ? ((Recipe) child).getName() : ((Promotion) child).getTitle())) {
					elv.expandGroup(g);
					elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
				}
			}
		}
		return AppHost.next(screen);
	}

	/** In the add-to-list dialog of that tag, picks the list of that name and accepts. */
	private static void pick(FragmentActivity screen, String tag, String name) {
		// Opens the add-to-list dialog through the menu_anyadir_lista option, selects the user
		// list of that name and accepts; idling afterwards lets the toast and the save happen.
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_anyadir_lista));
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = dialog(screen, tag).getView();
		ListView lists = (ListView) dialog.findViewById(R.id.add_recipe_to_list_listas);
		for (int i = 0; i < lists.getAdapter().getCount(); i++) {
			if (name.equals(((UserProductList) lists.getAdapter().getItem(i)).getName())) {
				lists.performItemClick(null, i, 0);
			}
		}
		dialog.findViewById(R.id.add_recipe_to_list_aceptar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addItems() {
		ListaActivity lists = lists();
		ListView lv = (ListView) lists.findViewById(R.id.lista_swipelist);
		lists.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		confirm(lists, "ADD_LIST", "Semana");
		lists.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		confirm(lists, "ADD_LIST", "Otra");

		// A product opened from a template goes to the list chosen.
		lv.performItemClick(null, row(lv, "Desayuno", true), 0);
		ListView template = (ListView) AppHost.next(lists).findViewById(R.id.lista_detalle_swipelist);
		template.performItemClick(null, 3, 0); // #Lácteos y huevos, Leche, #Despensa, Café molido
		// Position 3 is Café molido; its product screen adds it to "Semana".
		pick((FragmentActivity) AppHost.next(lists), "ADD_PRODUCT_TO_LIST", "Semana");
		assertEquals(tr(R.string.TR_PRODUCTO_ANYADIDO_A_SU_LISTA_CORRECTAMENTE), ShadowToast.getTextOfLatestToast());

		pick((FragmentActivity) child(open("MENU_PROMOS"), "2x1 en espagueti"), "ADD_PROMO_TO_LIST", "Semana");
		assertEquals("[Café molido 425 g, Espagueti 500 g]", names(list("Semana").getAllProducts()));
		// The promotion added Espagueti to "Semana", and "Otra" stays empty, so items went only to
		// the list that was picked.
		assertEquals("[]", names(list("Otra").getAllProducts()));

		// A recipe's ingredients go to a new list named after it.
		FragmentActivity recipe = (FragmentActivity) child(open("MENU_RECETAS"), "Arroz con huevo");
		recipe.onOptionsItemSelected(new RoboMenuItem(R.id.menu_anyadir_lista));
		shadowOf(Looper.getMainLooper()).idle();
		dialog(recipe, "ADD_RECIPE_TO_LIST").getView().findViewById(R.id.add_recipe_to_list_crear_lista).performClick();
		// With null the proposed name is kept; the list is then found as "Arroz con huevo".
		confirm(recipe, "ADD_LIST_FROM_RECIPE", null);
		assertEquals(tr(R.string.TR_RECETA_ANYADIDA_A_SU_LISTA_CORRECTAMENTE), ShadowToast.getTextOfLatestToast());
		assertEquals("[Aceite de girasol 1 L, Arroz blanco 2 kg, Huevos (docena)]", names(list("Arroz con huevo").getAllProducts()));
	}

	private static String names(List<Product> products) {
		// The TreeSet sorts the names and drops duplicates, so the text does not depend on storage
		// order, for example "[Café molido 425 g, Espagueti 500 g]".
		TreeSet<String> names = new TreeSet<String>();
		for (Product p : products) {
			names.add(p.getName());
		}
		return names.toString();
	}

	@Test
	public void syncGivesServerIds() {
		ListaActivity lists = lists();
		ListView lv = (ListView) lists.findViewById(R.id.lista_swipelist);
		longPress(lv, row(lv, "Desayuno", true));
		confirm(lists, "DUPLICATE_TEMPLATE_LIST", "Para mañana");
		long local = list("Para mañana").getOid();
		// A list created on the device has a negative oid until the server assigns one.
		assertTrue(local < 0);

		// The periodic update, started at login, comes after the app's update frequency.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppInfoTable.getCurrent().getApplicationInfoTimeBetweenSynchronizations()));
		// Polls for up to 10 s of wall time and stops as soon as the stored oid turns positive.
		for (long end = System.currentTimeMillis() + 10000; list("Para mañana").getOid() < 0 && System.currentTimeMillis() < end;) {
			AppHost.idle(50);
		}
		UserProductList synced = list("Para mañana");
		assertTrue(synced.getOid() > 0);
		// Each of the three items also gets a positive server oid.
		assertEquals(3, synced.getUserProductListItems().size());
		for (UserProductListItem item : synced.getUserProductListItems()) {
			assertTrue(item.getOid() > 0);
		}
		// The device pauses the screen and resumes it, as when the user comes back to it: it reads the lists again.
		AppHost.top().pause().resume();
		// After the pause and resume, the reread overview shows the synced list. Its detail groups
		// the items under category headers.
		lv.performItemClick(null, row(lv, "Para mañana", false), 0);
		assertEquals("#Despensa, Café molido 425 g, #Lácteos y huevos, Leche entera 1 L, #Panadería, Pan de molde",
				names((ListView) AppHost.next(lists).findViewById(R.id.lista_detalle_swipelist)));
	}
}
