/*
 * Shows one promotion's detail screen. onCreate looks up the promotion by the long id in the
 * launching intent's extras. It closes the activity when no promotion is found, and otherwise
 * fills the image, title, short text, prices and dates. The loaded promotion is kept in m_promo
 * and is read again by the options menu, the share callback and onResume. The menu builds a share
 * intent from it and hides the add-to-list entry when it has no products; choosing that entry
 * opens a dialog fragment that adds the promotion to a list.
 */
package com.zenmeren.smrey.promos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
import com.zenmeren.smrey.lista.AddItemsToListFragment;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionImage;
import com.zenmeren.smrey.model.PromotionTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;

public class PromocionesDetalleActivity extends
		SMReyActionBarActivity {

	/**
	 * Set once in onCreate. It stays null when the extra is missing or no row matches the id, and
	 * in that case the activity finishes.
	 */
	private Promotion m_promo = null;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promo_detalle_layout);
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_PROMOCIONES));
		super.setUpButton(true);
		Bundle extras = getIntent().getExtras();
		// Both checks are needed. getExtras() may return null, and without containsKey, getLong
		// would return 0 and the code would look up that id.
		if (extras != null && extras.containsKey("EXTRA_KEY_PROMOCION_ID")){
			long promoId = extras.getLong("EXTRA_KEY_PROMOCION_ID");
			// The promotion is looked up by primary key in the current promotion table.
			m_promo = (Promotion) PromotionTable.getCurrent().findOneByPk(promoId);
		}
		// finish() only schedules the close; onCreate then returns without binding any view.
		if (m_promo == null){
			finish();
		} else {
			
			// Every header text view gets the bold default typeface before its text is set.
			ImageView imagen = (ImageView) findViewById(R.id.promo_child_image);
			TextView name = (TextView) findViewById(R.id.promo_child_name);
			name.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			TextView price = (TextView) findViewById(R.id.promo_child_price);
			price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			TextView price_coin = (TextView) findViewById(R.id.promo_child_price_coin);
			price_coin.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			ViewGroup price_container = (ViewGroup) findViewById(R.id.promo_child_price_container);
            TextView previous_price = (TextView) findViewById(R.id.promo_child_previous_price);
            previous_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            TextView previous_coin = (TextView) findViewById(R.id.promo_child_previous_coin);
            previous_coin.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			ViewGroup previous_container = (ViewGroup) findViewById(R.id.promo_child_previous_container);
			TextView short_text = (TextView) findViewById(R.id.promo_child_short_text);
			short_text.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			
			// Nombre
			name.setText(StringUtils.getStringNullSafe(m_promo.getTitle()));
			PromotionImage image = m_promo.getDefaultImage();
			// With no default image, the bundled placeholder is shown instead of leaving the view
			// empty.
			if (image != null){
				SMReyApplication.getInstance().getImageLoader().displayImage(image.getImage(), imagen);
			} else {
				imagen.setImageResource(R.drawable.default_image_detail);
			}
			
			// Short detail
            if (!StringUtils.isEmpty(m_promo.getShortDetail())){
				short_text.setText(m_promo.getShortDetail());				
			} else {
				// GONE rather than INVISIBLE, so a missing short text takes no space in the
				// layout.
				short_text.setVisibility(View.GONE);
			}
			
			// Precios
			if (m_promo.getPrice() != null){
				// The price and its unit live in one container, so a null price hides both.
				price.setText(StringUtils.getStringNullSafe(m_promo.getPrice()));
				price_coin.setText(StringUtils.getStringNullSafe(m_promo.getPriceUnit()));
			} else {
				price_container.setVisibility(View.GONE);
			}
			if (m_promo.getPreviousPrice() != null){
				String prevPrice = StringUtils.getStringNullSafe(m_promo.getPreviousPrice());
                SpannableString s = new SpannableString(prevPrice);
                // The span SPAN_TEXTO_TACHADO covers the whole string. For example, "12.50" gets
                // the span from 0 to 5.
                s.setSpan(SMReyStaticResources.SPAN_TEXTO_TACHADO, 0, prevPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				previous_price.setText(s);
				previous_coin.setText(m_promo.getPreviousPriceUnit());
			} else {
				previous_container.setVisibility(View.GONE);
			}
			
			// el resto de elementos
			TextView detalle = (TextView) findViewById(R.id.promo_detalle_detalle);
			detalle.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
			// LinkMovementMethod makes links in the HTML detail clickable. Html.fromHtml turns the
			// markup, passed first through getStringNullSafe, into styled text.
			detalle.setMovementMethod(new LinkMovementMethod());
			detalle.setText(Html.fromHtml(StringUtils.getStringNullSafe(m_promo.getDetail())));
			TextView inicio = (TextView) findViewById(R.id.promo_detalle_inicio);
			inicio.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			// A null start or end date leaves that view's text untouched.
			if (m_promo.getStartDate() != null){
				// The translated pattern receives one argument: the date formatted with
				// DATE_HOUR_FORMAT.
				inicio.setText(String.format(
						I18nUtils.getTranslatedResourceForFormat(R.string.TR_INICIO_FECHA), 
						SMReyStaticResources.DATE_HOUR_FORMAT.format(m_promo.getStartDate())));
			}
			TextView fin = (TextView) findViewById(R.id.promo_detalle_fin);
			fin.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			if (m_promo.getEndDate() != null){
				fin.setText(String.format(
						I18nUtils.getTranslatedResourceForFormat(R.string.TR_FIN_FECHA), 
						SMReyStaticResources.DATE_HOUR_FORMAT.format(m_promo.getEndDate())));
			}
			
		}
	}
	
	/**
	 * Inflates the share and add-to-list menu and gives the share provider the promotion's share
	 * intent from SMReyIntentHelper. The method returns the superclass result.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.share_add_to_list_menu, menu);
		MenuItem shareItem = menu.findItem(R.id.menu_share_provider);
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        mShareActionProvider.setShareIntent(SMReyIntentHelper.getSharePromotionIntent(m_promo));
        // The listener only records a tracking event with the promotion title and leaves the share
        // intent unchanged.
        mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
        	@Override
        	public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        		TrackerManager.getInstance().trackEvent("SHARE", "SHARE_PROMOTION", StringUtils.getStringNullSafe(m_promo.getTitle()));
        		return false;
        	}
        });
        // A promotion with zero products has nothing to add to a list, so the entry is hidden.
        if (m_promo.getProductsCount() == 0){
        	menu.findItem(R.id.menu_anyadir_lista).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
	}

	/**
	 * For the add-to-list item with a loaded promotion, it shows AddItemsToListFragment as a
	 * dialog tagged ADD_PROMO_TO_LIST and consumes the event. When m_promo is null there is no
	 * return, so the case falls through to default, and the superclass handles the item as it does
	 * every other item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			 switch (item.getItemId()) {
			 		
			 		case R.id.menu_anyadir_lista:
			 			if (m_promo != null){
							AddItemsToListFragment fragment = AddItemsToListFragment.newInstance(m_promo);
							fragment.show(getSupportFragmentManager(), "ADD_PROMO_TO_LIST");
							return true;
			 			}
						
					default:
						return super.onOptionsItemSelected(item);
			}
	}
	 
	@Override
	public void onResume(){
		super.onResume();
		// Runs on every resume, not only after creation. Returning from a share target or the list
		// dialog therefore records another detail event.
		TrackerManager.getInstance().trackEvent("PROMOTION", "DETAIL", StringUtils.getStringNullSafe(m_promo.getTitle()));
	}

}
