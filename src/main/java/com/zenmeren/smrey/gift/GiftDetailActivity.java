/*
 * Shows the detail of one catalogue gift: its name, image, prices in points, points plus money or
 * money, and its description, with a share action in the menu. The gift id comes from the
 * launching intent's KEY_GIFT_ID extra and is looked up in GiftTable during onCreate. If the extra
 * is absent or no gift matches, the activity finishes before building any view. The loaded gift is
 * kept in m_gCurrent and read again by the share menu and by onResume for tracking.
 */
package com.zenmeren.smrey.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.Gift;
import com.zenmeren.smrey.model.GiftTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;

public class GiftDetailActivity extends SMReyActionBarActivity {

	private Gift m_gCurrent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gift_detail_layout);

		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_CATALOGO_DE_PUNTOS));

		setUpButton(true);

		// Recuperar el gift de la lista de gifts
		long giftId = getIntent().getLongExtra("KEY_GIFT_ID", Long.MIN_VALUE);
		// Long.MIN_VALUE is the default returned when the extra is missing, so it marks an intent
		// that carried no gift id.
		if (giftId == Long.MIN_VALUE) {
			// The return stops onCreate here, because finish only schedules the close and the code
			// below would otherwise still run.
			finish();
			return;
		}

		m_gCurrent = (Gift) GiftTable.getCurrent().findOneByPk(giftId);
		if (m_gCurrent == null) {
			finish();
			return;
		}

		ImageView imagen = (ImageView) findViewById(R.id.gift_child_image);

		TextView name = (TextView) findViewById(R.id.gift_child_name);
		name.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView price = (TextView) findViewById(R.id.gift_child_b_price);
		price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView points = (TextView) findViewById(R.id.gift_child_a_points);
		points.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView points_price = (TextView) findViewById(R.id.gift_child_b_points);
		points_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView symbol_points = (TextView) findViewById(R.id.gift_child_a_p);
		symbol_points.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView symbol_price = (TextView) findViewById(R.id.gift_child_b_coin);
		symbol_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView symbol_points_with_price = (TextView) findViewById(R.id.gift_child_b_p);
		symbol_points_with_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView symbol_B = (TextView) findViewById(R.id.gift_child_B);
		symbol_B.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		TextView symbol_A = (TextView) findViewById(R.id.gift_child_A);
		symbol_A.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

		ViewGroup containerA = (ViewGroup) findViewById(R.id.gift_child_A_container);
		ViewGroup containerB = (ViewGroup) findViewById(R.id.gift_child_B_container);

		// Configurar la vista
		name.setText(StringUtils.getStringNullSafe(m_gCurrent.getName()));

		// An empty image reference falls back to the bundled default drawable instead of asking
		// the image loader.
		if (!StringUtils.isEmpty(m_gCurrent.getImage())) {
			SMReyApplication.getInstance().getImageLoader().displayImage(m_gCurrent.getImage(), imagen);
		} else {
			imagen.setImageResource(R.drawable.default_image_detail);
		}

		// When the gift has none of the three prices, both price blocks and their A and B labels
		// are hidden. Otherwise the blocks stay visible and each field is filled only when its own
		// value is present; for example, a gift with points but no price shows formatted points in
		// block A, while the price fields in block B keep their layout text.
		if (m_gCurrent.getPoints() == null && m_gCurrent.getPointsPlusPrice() == null && m_gCurrent.getPrice() == null) {
			containerA.setVisibility(View.GONE);
			containerB.setVisibility(View.GONE);
			symbol_B.setVisibility(View.GONE);
			symbol_A.setVisibility(View.GONE);
		} else {
			if (m_gCurrent.getPoints() != null) {
				points.setText(m_gCurrent.getPointsFormatted());
			}

			if (m_gCurrent.getPointsPlusPrice() != null) {
				points_price.setText(m_gCurrent.getPoinsPlusPriceFormatted(this));
			}

			if (m_gCurrent.getPrice() != null) {
				price.setText(SMReyStaticResources.getInstance().getPriceFormat().format(m_gCurrent.getPrice()));
			}
		}

		TextView descripcion = (TextView) findViewById(R.id.gift_detail_desc);
		descripcion.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
		// ScrollingMovementMethod lets a long description scroll inside the TextView itself.
		descripcion.setMovementMethod(new ScrollingMovementMethod());
		descripcion.setText(StringUtils.getStringNullSafe(m_gCurrent.getDetail()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.share_menu, menu);
		MenuItem item = menu.findItem(R.id.menu_share_provider);
		ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
		// The share intent is built once from the current gift when the menu is created.
		mShareActionProvider.setShareIntent(SMReyIntentHelper.getShareGiftIntent(m_gCurrent));
		mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
			@Override
			public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
				// Only records the share as an event named after the gift; launching the chosen
				// target is left to the provider.
				TrackerManager.getInstance().trackEvent("SHARE", "SHARE_CATALOG_PRODUCT", StringUtils.getStringNullSafe(m_gCurrent.getName()));
				return false;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// When onCreate calls finish, Android skips onResume, so m_gCurrent is already set
		// whenever this runs.
		TrackerManager.getInstance().trackEvent("CATALOG_PRODUCT", "DETAIL", StringUtils.getStringNullSafe(m_gCurrent.getName()));
	}
}
