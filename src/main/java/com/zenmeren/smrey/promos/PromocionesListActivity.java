/*
 * Lists promotions grouped by type in an expandable list above a banner area. Tapping a promotion
 * opens its detail screen through SMReyIntentHelper. The adapter is created on the first onResume
 * and refilled on every later resume, so changes made while the user was away appear on return.
 */
package com.zenmeren.smrey.promos;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.promos.adapter.PromosListAdapter;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class PromocionesListActivity extends SMReyActionBarActivity {

	private ExpandableListView m_elPromos = null;
	
	/**
	 * Opts this screen into banners; the promotions banner section is chosen at the end of
	 * onCreate.
	 */
	@Override
	public boolean hasBanners(){ return true; }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_list_layout);
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_PROMOCIONES));
		setUpButton(true);
		m_elPromos = (ExpandableListView) findViewById(R.id.expandable_list);
		m_elPromos.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// Ver detalle de promocion
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The adapter is read back from the list. If it is not yet set, the click is not
				// consumed.
				PromosListAdapter adapter = (PromosListAdapter) parent.getExpandableListAdapter();
				if (adapter != null){
					Promotion promo = (Promotion) adapter.getChild(
							groupPosition, childPosition);
					SMReyIntentHelper.openPromocionDetail(PromocionesListActivity.this, promo);
					return true;
				}
				return false;
			}
		});
		ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.expandable_banners_layout);
		findBannersViews(bannerContainer);
		setBannerSection(BannerSectionTable.PROMOCIONES);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		updateList();
	}
	
	/**
	 * Builds the adapter on first use and refills it afterwards. notifyDataSetChanged runs in both
	 * branches, because even the first fill happens after setAdapter.
	 */
	private void updateList(){
		PromosListAdapter adapter = (PromosListAdapter) m_elPromos.getExpandableListAdapter();
		if (adapter == null){
			adapter = new PromosListAdapter(this);
			m_elPromos.setAdapter(adapter);
			adapter.populateAdapter();
			// Only the last group is expanded on first load; with three promotion types, group 2
			// opens. The guard keeps expandGroup from receiving -1 when there are no groups.
			if (adapter.getGroupCount() > 0){
				m_elPromos.expandGroup(adapter.getGroupCount() - 1);				
			}
		} else {
			adapter.populateAdapter();
		}
		adapter.notifyDataSetChanged();
	}

}
