/*
 * Opens the help screen from menu position 7 (AYUDA) and checks the carousel against the synced
 * help images: three pages, the third from /files/help_3.png, the page indicator shown and the
 * default image hidden.
 */
package com.zenmeren.smrey.help;

import static com.zenmeren.smrey.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.HelpImage;

import org.junit.Test;

/** The help carousel from the menu, with the synced help images. */
public class HelpScreensTest extends AppTest {

	@Test
	public void helpCarousel() {
		Activity menu = AppHost.menu();
		((GridView) menu.findViewById(R.id.main_menu_grid)).performItemClick(null, 7, 0);
		Activity help = AppHost.next(menu);
		assertEquals("Ayuda", ((AppCompatActivity) help).getSupportActionBar().getTitle());
		ViewFlow flow = (ViewFlow) help.findViewById(R.id.smrey_common_viewflow);
		assertEquals(3, flow.getAdapter().getCount());
		assertTrue(((HelpImage) flow.getAdapter().getItem(2)).getImage().endsWith("/files/help_3.png"));
		assertEquals(View.VISIBLE, help.findViewById(R.id.smrey_common_viewflow_indicator).getVisibility());
		assertEquals(View.GONE, help.findViewById(R.id.smrey_common_viewflow_default_image).getVisibility());
		// Selecting page 1 makes getSelectedView return that page, whose image must then load.
		flow.setSelection(1);
		ImageView page = (ImageView) flow.getSelectedView().findViewById(R.id.smrey_common_viewflow_item_imagen);
		waitForImage(page);
	}
}
