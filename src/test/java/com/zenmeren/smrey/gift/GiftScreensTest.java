package com.zenmeren.smrey.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.gift.adapter.GiftListAdapter;
import com.zenmeren.smrey.model.Gift;
import com.zenmeren.smrey.model.GiftCategory;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;

import java.util.Map;
import java.util.TreeMap;

/**
 * Job 17 (the Punto Oro gift catalogue) and its sharing. The app opens the catalogue from
 * MiPuntoOroActivity's "ver catálogo", which needs a card; here the menu opens it through the same
 * SMReyIntentHelper.launchCatalogoRegalos.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftScreensTest {

	private static final ComponentName CHAT = new ComponentName("org.example.chat", "org.example.chat.Send");

	@BeforeClass
	public static void host() throws Exception {
		AppHost.backend();
	}

	@Test
	public void giftCatalogueAndDetail() throws Exception {
		Activity menu = AppHost.menu();
		SMReyIntentHelper.launchCatalogoRegalos(menu);
		Activity list = AppHost.next(menu);
		assertEquals("Catálogo de puntos", ((AppCompatActivity) list).getSupportActionBar().getTitle());
		ExpandableListView el = (ExpandableListView) list.findViewById(R.id.expandable_list);
		GiftListAdapter a = (GiftListAdapter) el.getExpandableListAdapter();
		Map<String, Long> shown = new TreeMap<String, Long>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				shown.put(((GiftCategory) a.getGroup(g)).getName() + ": " + ((Gift) a.getChild(g, c)).getName(), ExpandableListView.getPackedPositionForChild(g, c));
			}
		}
		assertEquals("[Electrónica: Auriculares inalámbricos, Hogar: Juego de sartenes, Hogar: Taza térmica]", shown.keySet().toString());
		assertTrue(el.isGroupExpanded(a.getGroupCount() - 1));
		// Option A in points; option B in points plus price, its points padded to A's width.
		long taza = shown.get("Hogar: Taza térmica");
		View row = a.getChildView(ExpandableListView.getPackedPositionGroup(taza), ExpandableListView.getPackedPositionChild(taza), false, null, el);
		assertEquals("Taza térmica", text(row, R.id.gift_child_name));
		assertEquals("1,500 P", text(row, R.id.gift_child_a_points) + " " + text(row, R.id.gift_child_a_p));
		assertEquals("##800 P + 5.00 $", text(row, R.id.gift_child_b_points) + " " + text(row, R.id.gift_child_b_p) + " + "
				+ text(row, R.id.gift_child_b_price) + " " + text(row, R.id.gift_child_b_coin));

		long sartenes = shown.get("Hogar: Juego de sartenes");
		el.expandGroup(ExpandableListView.getPackedPositionGroup(sartenes));
		el.performItemClick(null, el.getFlatListPosition(sartenes), 0);
		Activity detail = AppHost.next(list);
		assertEquals("Juego de sartenes", text(detail, R.id.gift_child_name));
		assertEquals("5,000", text(detail, R.id.gift_child_a_points));
		assertEquals("2,500", text(detail, R.id.gift_child_b_points));
		assertEquals("15.00", text(detail, R.id.gift_child_b_price));
		assertEquals("Tres sartenes antiadherentes.", text(detail, R.id.gift_detail_desc));
		waitForImage((ImageView) detail.findViewById(R.id.gift_child_image));
		assertEquals("Quiero el regalo Punto Oro Juego de sartenes (SMRey: https://www.smrey.example/app)", share(detail));
	}

	private static String text(Object in, int id) {
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static void waitForImage(ImageView view) {
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			AppHost.idle(100);
		}
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
	}

	/** With a messaging app installed, picks it in the share action's list as the user does; the text sent. */
	private static String share(Activity screen) throws Exception {
		shadowOf(screen.getPackageManager()).addActivityIfNotPresent(CHAT);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/*");
		shadowOf(screen.getPackageManager()).addIntentFilterForActivity(CHAT, filter);
		MenuBuilder options = new MenuBuilder(screen);
		screen.onCreateOptionsMenu(options);
		RoboSubMenu targets = new RoboSubMenu(screen);
		((ShareActionProvider) MenuItemCompat.getActionProvider(options.findItem(R.id.menu_share_provider))).onPrepareSubMenu(targets);
		((RoboMenuItem) targets.getItem(0)).click();
		Intent sent = shadowOf(screen.getApplication()).getNextStartedActivity();
		assertEquals(CHAT, sent.getComponent());
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}
}
