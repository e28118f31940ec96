/*
 * Goes from the menu's grid to the recipes list and one recipe's detail, checking catalogue data
 * as the screens render it. The list is read through its RecetaListAdapter with the children
 * helper, which keys each recipe by "category: name" to a packed position. That position drives
 * both getChildView and the click that opens the detail. The detail's two pages are
 * RecetaSectionPager fragments, reached through the page helper, and the tab buttons switch both
 * the pager page and their own selected state.
 */
package com.zenmeren.smrey.recetas;

import static com.zenmeren.smrey.Screens.children;
import static com.zenmeren.smrey.Screens.share;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeCategory;
import com.zenmeren.smrey.model.RecipeItem;
import com.zenmeren.smrey.productos.ProductDetailActivity;
import com.zenmeren.smrey.recetas.adapter.RecetaListAdapter;
import com.zenmeren.smrey.recetas.adapter.RecetaSectionPager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The recipes list and detail with ingredients and steps, and their sharing, from the menu. */
public class RecetaScreensTest extends AppTest {

	@Test
	public void recipesListAndDetail() throws Exception {
		Activity menu = AppHost.menu();
		((GridView) menu.findViewById(R.id.main_menu_grid)).performItemClick(null, 5, 0);
		Activity list = AppHost.next(menu);
		assertEquals("Recetas", ((AppCompatActivity) list).getSupportActionBar().getTitle());
		ExpandableListView el = (ExpandableListView) list.findViewById(R.id.expandable_list);
		RecetaListAdapter a = (RecetaListAdapter) el.getExpandableListAdapter();
		Map<String, Long> shown = children(a, RecipeCategory::getName, Recipe::getName);
		// Only these two recipes are listed, each keyed as "category: name".
		assertEquals("[Desayunos: Tostadas con tomate, Platos principales: Arroz con huevo]", shown.keySet().toString());
		long arroz = shown.get("Platos principales: Arroz con huevo");
		// A fresh view for child 0 of Arroz's group is built only to read its time, formatted as
		// minutes followed by "m".
		View row = a.getChildView(ExpandableListView.getPackedPositionGroup(arroz), 0, false, null, el);
		assertEquals("25 m", ((TextView) row.findViewById(R.id.receta_child_time)).getText().toString());

		// The group is expanded first so that getFlatListPosition can map the packed position to a
		// row that can be clicked.
		el.expandGroup(ExpandableListView.getPackedPositionGroup(arroz));
		el.performItemClick(null, el.getFlatListPosition(arroz), 0);
		Activity detail = AppHost.next(list);
		assertEquals("Arroz con huevo", text(detail, R.id.receta_child_name));
		assertEquals("25 m", text(detail, R.id.receta_child_time));
		// The image loads asynchronously, so the test waits until the view has it.
		waitForImage((ImageView) detail.findViewById(R.id.receta_child_image));

		// Ingredients page: quantity and unit, or the quantity text alone; a tap opens the product.
		ViewPager pager = (ViewPager) detail.findViewById(R.id.receta_detalle_viewpager);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(detail.findViewById(R.id.receta_detalle_bt_ingredientes).isSelected());
		ListView ingredients = page(pager, 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < ingredients.getAdapter().getCount(); i++) {
			View v = ingredients.getAdapter().getView(i, null, ingredients);
			TextView unit = (TextView) v.findViewById(R.id.receta_ingredientes_unit);
			// The unit is added only when visible; a row with only a quantity text, such as "Un
			// chorrito", hides it.
			rows.add(text(v, R.id.receta_ingredientes_qty) + (unit.getVisibility() == View.VISIBLE ? " " + unit.getText() : "")
					+ " " + text(v, R.id.receta_ingredientes_product));
		}
		assertEquals("[200 gramos Arroz blanco 2 kg, 2 unidades Huevos (docena), Un chorrito Aceite de girasol 1 L]", rows.toString());
		RecipeItem first = (RecipeItem) ingredients.getAdapter().getItem(0);
		// Tapping an ingredient starts the product detail with that ingredient's product oid as
		// its extra. The -1 default makes a missing extra fail the comparison.
		ingredients.performItemClick(null, 0, 0);
		Intent product = AppHost.waitForStartedActivity(5000);
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(first.getProduct().getOid().longValue(), product.getLongExtra("EXTRA_KEY_PRODUCTO_ID", -1));

		// Preparation page: the steps in order, with their numbers.
		detail.findViewById(R.id.receta_detalle_bt_preparacion).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(detail.findViewById(R.id.receta_detalle_bt_preparacion).isSelected());
		assertFalse(detail.findViewById(R.id.receta_detalle_bt_ingredientes).isSelected());
		ListAdapter steps = page(pager, 1).getAdapter();
		assertEquals(3, steps.getCount());
		// Step at position 2 shows number "3", since the number is the position plus one.
		View step = steps.getView(2, null, null);
		assertEquals("3", text(step, R.id.receta_preparacion_step));
		assertEquals("Sirve el arroz con los huevos por encima.", text(step, R.id.receta_preparacion_text));

		// share returns the text carried by the detail's share intent, which names the recipe.
		assertEquals("Mira la receta Arroz con huevo en SMRey: https://www.smrey.example/app", share(detail));
	}

	private static ListView page(ViewPager pager, int position) {
		// Each page's list has the same id, so the fragment taken from the adapter's getItem
		// decides which page is read.
		return (ListView) ((RecetaSectionPager) pager.getAdapter()).getItem(position).getView().findViewById(R.id.receta_section_list);
	}
}
