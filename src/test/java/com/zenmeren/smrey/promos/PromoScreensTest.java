/*
 * Checks the promotions screen reached from the menu grid's second item: an expandable list
 * grouped by promotion type. children maps each "type: title" string to that child's packed
 * position. The test then uses these positions to expand groups, click flat positions and build
 * child views. The detail of a promotion with a previous price is checked for the struck price,
 * the HTML link, start and end dates, the add-to-list item and the share text. A promotion without
 * products or previous price must hide that price, show an empty end date and hide add-to-list.
 */
package com.zenmeren.smrey.promos;

import static com.zenmeren.smrey.Screens.children;
import static com.zenmeren.smrey.Screens.options;
import static com.zenmeren.smrey.Screens.share;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionType;
import com.zenmeren.smrey.promos.adapter.PromosListAdapter;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import org.junit.Test;

import java.util.Date;
import java.util.Map;

/** The promotions list and detail and their sharing, from the menu, on the stand-in's catalogue. */
public class PromoScreensTest extends AppTest {

	@Test
	public void promotionsListAndDetail() throws Exception {
		Activity menu = AppHost.menu();
		((GridView) menu.findViewById(R.id.main_menu_grid)).performItemClick(null, 1, 0);
		Activity list = AppHost.next(menu);
		assertEquals("Promociones", ((AppCompatActivity) list).getSupportActionBar().getTitle());
		ExpandableListView el = (ExpandableListView) list.findViewById(R.id.expandable_list);
		PromosListAdapter a = (PromosListAdapter) el.getExpandableListAdapter();
		// Valid promotions by type: the one that ended in 2021 is left out, the one without end date stays.
		Map<String, Long> shown = children(a, PromotionType::getName, Promotion::getTitle);
		assertEquals(2, a.getGroupCount());
		assertEquals("[2x1: 2x1 en espagueti, 2x1: Pan del día, Ofertas de la semana: Café a precio especial]", shown.keySet().toString());
		// The last group starts expanded.
		assertTrue(el.isGroupExpanded(a.getGroupCount() - 1));
		long cafe = shown.get("Ofertas de la semana: Café a precio especial");
		// The café promotion is the only child of its group, so child 0 of that group is the café
		// row.
		View row = a.getChildView(ExpandableListView.getPackedPositionGroup(cafe), 0, false, null, el);
		assertEquals("Café a precio especial", text(row, R.id.promo_child_name));
		assertStruck("4.25", row);

		// The group must be expanded before getFlatListPosition can map the packed position to a
		// clickable row.
		el.expandGroup(ExpandableListView.getPackedPositionGroup(cafe));
		el.performItemClick(null, el.getFlatListPosition(cafe), 0);
		Activity detail = AppHost.next(list);
		assertEquals("Café a precio especial", text(detail, R.id.promo_child_name));
		assertEquals("Café molido 425 g", text(detail, R.id.promo_child_short_text));
		assertEquals("3.49", text(detail, R.id.promo_child_price));
		assertEquals("c/u", text(detail, R.id.promo_child_price_coin));
		assertStruck("4.25", detail.findViewById(android.R.id.content));
		// The detail text is rendered from HTML, so its link becomes a URLSpan carrying the
		// address.
		Spanned html = (Spanned) ((TextView) detail.findViewById(R.id.promo_detalle_detalle)).getText();
		assertEquals("https://www.smrey.example/ofertas", html.getSpans(0, html.length(), URLSpan.class)[0].getURL());
		// Both dates are formatted with the app's own formatter, so the check does not depend on a
		// literal pattern.
		assertEquals("Desde el " + SMReyStaticResources.DATE_HOUR_FORMAT.format(new Date(1577836800000L)), text(detail, R.id.promo_detalle_inicio));
		assertEquals("Hasta el " + SMReyStaticResources.DATE_HOUR_FORMAT.format(new Date(4102444800000L)), text(detail, R.id.promo_detalle_fin));
		waitForImage((ImageView) detail.findViewById(R.id.promo_child_image));
		MenuBuilder options = options(detail);
		assertTrue(options.findItem(R.id.menu_anyadir_lista).isVisible());
		assertEquals("¡Mira la promoción Café a precio especial en SMRey! https://www.smrey.example/app", share(detail, options));

		// A promotion without products nor previous price: no struck price, no end date, no "add to list".
		long pan = shown.get("2x1: Pan del día");
		el.expandGroup(ExpandableListView.getPackedPositionGroup(pan));
		// The café row is passed in as the view to reuse, so this also checks that rebinding hides
		// the previous-price container it showed before.
		assertEquals(View.GONE, a.getChildView(ExpandableListView.getPackedPositionGroup(pan), ExpandableListView.getPackedPositionChild(pan), false, row, el)
				.findViewById(R.id.promo_child_previous_container).getVisibility());
		el.performItemClick(null, el.getFlatListPosition(pan), 0);
		detail = AppHost.next(list);
		assertEquals("Pan del día", text(detail, R.id.promo_child_name));
		assertEquals(View.GONE, detail.findViewById(R.id.promo_child_previous_container).getVisibility());
		assertEquals("", text(detail, R.id.promo_detalle_fin));
		// A fresh MenuBuilder filled through onCreateOptionsMenu reads the new detail activity's
		// menu.
		options = new MenuBuilder(detail);
		detail.onCreateOptionsMenu(options);
		assertFalse(options.findItem(R.id.menu_anyadir_lista).isVisible());
	}

	private static void assertStruck(String price, View in) {
		Spanned s = (Spanned) ((TextView) in.findViewById(R.id.promo_child_previous_price)).getText();
		assertEquals(price, s.toString());
		// The strike span is one shared object, so it can be looked up directly. Start 0 and end
		// equal to the price's length mean the whole price is struck, for example 0 to 4 for
		// "4.25".
		assertEquals(0, s.getSpanStart(SMReyStaticResources.SPAN_TEXTO_TACHADO));
		assertEquals(price.length(), s.getSpanEnd(SMReyStaticResources.SPAN_TEXTO_TACHADO));
	}
}
