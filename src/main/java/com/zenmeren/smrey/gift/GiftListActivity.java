/*
 * Shows the points catalogue as an expandable list of gift groups with a banner area, and opens a
 * gift's detail screen when a child row is tapped. The adapter is created on the first onResume
 * and repopulated on every later one, so returning from a detail screen refreshes the list.
 */
package com.zenmeren.smrey.gift;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.gift.adapter.GiftListAdapter;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.Gift;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class GiftListActivity extends SMReyActionBarActivity {

	private ExpandableListView m_elGifts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.expandable_list_layout);

		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_CATALOGO_DE_PUNTOS));

		setUpButton(true);
		
		// El listview con la lista de Gifts
		m_elGifts = (ExpandableListView) findViewById(R.id.expandable_list);
		m_elGifts.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				GiftListAdapter adapter = (GiftListAdapter) parent.getExpandableListAdapter();
				if (adapter != null) {
					// Moves the tapped group into view; returning false below lets the list still
					// expand or collapse the group as usual.
					m_elGifts.setSelection(groupPosition);
				}
				return false;
			}
		});
		m_elGifts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				GiftListAdapter adapter = (GiftListAdapter) parent.getExpandableListAdapter();
				if (adapter != null) {
					Gift gift = (Gift) adapter.getChild(groupPosition, childPosition);

					SMReyIntentHelper.openGiftDetail(GiftListActivity.this, gift);

					// Returning true consumes the click once the detail screen has been opened.
					return true;
				}
				return false;
			}
		});
		ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.expandable_banners_layout);
		findBannersViews(bannerContainer);
		setBannerSection(BannerSectionTable.CAT_PUTO_ORO);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateList();
	}

	private void updateList() {
		GiftListAdapter adapter = (GiftListAdapter) m_elGifts.getExpandableListAdapter();
		if (adapter == null) {
			adapter = new GiftListAdapter(this);
			m_elGifts.setAdapter(adapter);
			adapter.populateAdapter();
			// Only on first creation is the last group expanded; later refreshes leave expansion
			// alone.
			if (adapter.getGroupCount() > 0) {
				// expandimos el último padre
				m_elGifts.expandGroup(adapter.getGroupCount() - 1);
			}
		} else {
			adapter.populateAdapter();
		}

		// Called on both paths so the view redraws with the repopulated data.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean hasBanners() {
		return true;
	}
}
