/*
 * Logs in a fresh user, saves a Punto Oro card for them and walks from My Punto Oro to the gift
 * catalogue, a gift row, the gift's detail screen and its share text. Screens.children maps
 * "category: gift" labels to packed positions in the expandable adapter. Those positions are split
 * back into group and child indexes to build rows or to click them. Amounts are checked as
 * displayed: points with comma thousands separators, prices with two decimals.
 */
package com.zenmeren.smrey.gift;

import static com.zenmeren.smrey.Screens.children;
import static com.zenmeren.smrey.Screens.login;
import static com.zenmeren.smrey.Screens.puntoOro;
import static com.zenmeren.smrey.Screens.share;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.smrey.gift.adapter.GiftListAdapter;
import com.zenmeren.smrey.model.Gift;
import com.zenmeren.smrey.model.GiftCategory;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.utils.LoginUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

/**
 * The Punto Oro gift catalogue and its sharing, from My Punto Oro's "ver catálogo" of a user
 * with a card.
 */
public class GiftScreensTest extends AppTest {

	@Test
	public void giftCatalogueAndDetail() throws Exception {
		// System.nanoTime makes the email address unique for each run. The password is sent as the
		// MD5 of "clave".
		Activity menu = login(AppHost.launch(), new JSONObject().put("email", "regalo" + System.nanoTime() + "@example.com")
				.put("password", MD5Utils.calculateMD5("clave")));
		// The card is saved for the logged-in user before My Punto Oro opens, so that screen
		// offers the catalogue.
		UserCard card = new UserCard();
		card.setUser(LoginUtils.getCurrentUser());
		card.setNumber("2000000000015");
		card.setPassword("8-765-4321");
		card.save();
		Activity mine = AppHost.show(puntoOro(menu));
		mine.findViewById(R.id.mi_punto_oro_ver_catalogo).performClick();
		Activity list = AppHost.next(mine);
		assertEquals("Catálogo de puntos", ((AppCompatActivity) list).getSupportActionBar().getTitle());
		ExpandableListView el = (ExpandableListView) list.findViewById(R.id.expandable_list);
		GiftListAdapter a = (GiftListAdapter) el.getExpandableListAdapter();
		Map<String, Long> shown = children(a, GiftCategory::getName, Gift::getName);
		// Three gifts in two categories, in the order the map yields them.
		assertEquals("[Electrónica: Auriculares inalámbricos, Hogar: Juego de sartenes, Hogar: Taza térmica]", shown.keySet().toString());
		// The last group is expanded when the catalogue opens.
		assertTrue(el.isGroupExpanded(a.getGroupCount() - 1));
		// Option A in points; option B in points plus price, its points padded to A's width.
		long taza = shown.get("Hogar: Taza térmica");
		// The packed position is split into group and child, and the row is built with no
		// convertView.
		View row = a.getChildView(ExpandableListView.getPackedPositionGroup(taza), ExpandableListView.getPackedPositionChild(taza), false, null, el);
		assertEquals("Taza térmica", text(row, R.id.gift_child_name));
		assertEquals("1,500 P", text(row, R.id.gift_child_a_points) + " " + text(row, R.id.gift_child_a_p));
		// Option B's 800 points are padded with # to the width of option A's "1,500": five
		// characters each, so "800" becomes "##800".
		assertEquals("##800 P + 5.00 $", text(row, R.id.gift_child_b_points) + " " + text(row, R.id.gift_child_b_p) + " + "
				+ text(row, R.id.gift_child_b_price) + " " + text(row, R.id.gift_child_b_coin));

		long sartenes = shown.get("Hogar: Juego de sartenes");
		// A child of a collapsed group has no flat position, so the group is expanded before
		// getFlatListPosition is used.
		el.expandGroup(ExpandableListView.getPackedPositionGroup(sartenes));
		el.performItemClick(null, el.getFlatListPosition(sartenes), 0);
		Activity detail = AppHost.next(list);
		assertEquals("Juego de sartenes", text(detail, R.id.gift_child_name));
		assertEquals("5,000", text(detail, R.id.gift_child_a_points));
		assertEquals("2,500", text(detail, R.id.gift_child_b_points));
		assertEquals("15.00", text(detail, R.id.gift_child_b_price));
		assertEquals("Tres sartenes antiadherentes.", text(detail, R.id.gift_detail_desc));
		waitForImage((ImageView) detail.findViewById(R.id.gift_child_image));
		// The share text names the gift and ends with the app's address.
		assertEquals("Quiero el regalo Punto Oro Juego de sartenes (SMRey: https://www.smrey.example/app)", share(detail));
	}
}
