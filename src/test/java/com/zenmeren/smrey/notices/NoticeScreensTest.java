/*
 * Drives the notices flow from the menu grid (item 8): it opens the two-row list, works out which
 * row holds the notice with images, and checks the other, plain row. It then opens each row's
 * detail from the same list activity, one after the other. The detail with images is checked for
 * title, formatted date, text, loaded image and share text, and tapping its image must show a
 * tagged gallery dialog whose flow adapter holds both image paths. The detail without images must
 * show the placeholder drawable and carry no click listener.
 */
package com.zenmeren.smrey.notices;

import static com.zenmeren.smrey.Screens.dialog;
import static com.zenmeren.smrey.Screens.share;
import static com.zenmeren.smrey.Screens.text;
import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import org.junit.Test;

import java.util.Date;

/** The notices list and detail and a notice's image gallery dialog, with sharing, from the menu. */
public class NoticeScreensTest extends AppTest {

	@Test
	public void noticesDetailAndGallery() throws Exception {
		Activity menu = AppHost.menu();
		((GridView) menu.findViewById(R.id.main_menu_grid)).performItemClick(null, 8, 0);
		Activity list = AppHost.next(menu);
		assertEquals("Noticias", ((AppCompatActivity) list).getSupportActionBar().getTitle());
		ListView lv = (ListView) list.findViewById(R.id.notices_list);
		ListAdapter a = lv.getAdapter();
		assertEquals(2, a.getCount());
		// The test does not assume the row order. withImages is 0 when the first row is the notice
		// with images and 1 otherwise, so 1 - withImages always points at the other row.
		int withImages = text(a.getView(0, null, lv), R.id.notices_list_item_event_title).equals("Nueva tienda en Costa del Este") ? 0 : 1;
		View plain = a.getView(1 - withImages, null, lv);
		assertEquals("Horario de festivos", text(plain, R.id.notices_list_item_event_title));
		// The expected text is built with the app's own notice formatter, so the check follows
		// whatever pattern that formatter uses rather than a literal string.
		assertEquals(SMReyStaticResources.DATE_HOUR_NOTICES_FORMAT.format(new Date(1706745600000L)), text(plain, R.id.notices_list_item_event_dates));
		// Robolectric's drawable shadow records the resource id a drawable was created from, which
		// is how the placeholder icon is recognised.
		assertEquals(R.drawable.default_image_icon, shadowOf(((ImageView) plain.findViewById(R.id.notices_list_item_event_image)).getDrawable()).getCreatedFromResId());

		lv.performItemClick(null, withImages, 0);
		Activity detail = AppHost.next(list);
		assertEquals("Nueva tienda en Costa del Este", text(detail, R.id.notices_detail_title));
		assertEquals(SMReyStaticResources.DATE_HOUR_NOTICES_FORMAT.format(new Date(1704067200000L)), text(detail, R.id.notices_detail_date));
		assertEquals("Abrimos una nueva tienda en Costa del Este con panadería propia.", text(detail, R.id.notices_detail_text).trim());
		ImageView image = (ImageView) detail.findViewById(R.id.notices_detail_image);
		waitForImage(image);
		assertEquals("Noticia de SMRey: Nueva tienda en Costa del Este https://www.smrey.example/app", share(detail));

		// The image opens the gallery with the notice's two images and the page indicator.
		image.performClick();
		// Idling the main looper lets the dialog fragment's transaction commit, so it can then be
		// found by its tag.
		AppHost.idle(0);
		DialogFragment gallery = dialog(detail, "NOTICE_IMAGES");
		assertTrue(gallery.getDialog().isShowing());
		View flow = gallery.getView();
		Adapter images = ((ViewFlow) flow.findViewById(R.id.smrey_common_viewflow)).getAdapter();
		assertEquals(2, images.getCount());
		// Only the path endings are compared, so the directory the files live in is not fixed by
		// the test.
		assertTrue(((String) images.getItem(0)).endsWith("/files/notice_1.png") && ((String) images.getItem(1)).endsWith("/files/notice_1_b.png"));
		assertEquals(View.VISIBLE, flow.findViewById(R.id.smrey_common_viewflow_indicator).getVisibility());
		// When images are present, the default image view is hidden.
		assertEquals(View.GONE, flow.findViewById(R.id.smrey_common_viewflow_default_image).getVisibility());
		// Builds the second gallery page's item view straight from the adapter and waits for its
		// image to load.
		waitForImage((ImageView) images.getView(1, null, null).findViewById(R.id.smrey_common_viewflow_item_imagen));

		// A notice without images shows the placeholder, and no gallery opens from it.
		lv.performItemClick(null, 1 - withImages, 0);
		detail = AppHost.next(list);
		assertEquals("Horario de festivos", text(detail, R.id.notices_detail_title));
		image = (ImageView) detail.findViewById(R.id.notices_detail_image);
		// Placeholder for the detail screen, a different drawable from the list row's default
		// icon.
		assertEquals(R.drawable.default_image_detail, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertFalse(image.hasOnClickListeners());
	}
}
