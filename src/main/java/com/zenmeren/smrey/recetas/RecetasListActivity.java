/*
 * Lists recipes in expandable groups, opens a recipe's detail when a child row is tapped, and
 * shows the recipe section's banners. The adapter is created on the first resume, and only then is
 * the last group expanded, if there is one. Later resumes repopulate the same adapter and leave
 * the expanded groups as the user set them.
 */
package com.zenmeren.smrey.recetas;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.recetas.adapter.RecetaListAdapter;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class RecetasListActivity extends SMReyActionBarActivity {

    private ExpandableListView m_elRecetas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.expandable_list_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_RECETAS));

        setUpButton(true); // set UP as <-

        m_elRecetas = (ExpandableListView) findViewById(R.id.expandable_list);
        m_elRecetas.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            	boolean handled = false;
                // With no adapter yet, false is returned and the click is left unhandled.
                RecetaListAdapter adapter = ((RecetaListAdapter) parent.getExpandableListAdapter());
                if (adapter != null) {
                    Recipe receta = (Recipe) adapter.getChild(groupPosition, childPosition);
                    SMReyIntentHelper.openRecipeDetail(RecetasListActivity.this, receta);
                    handled = true;
                }
                return handled;
            }
        });

        // The banner views are looked up in this layout before the recipe banner section is
        // chosen.
        ViewGroup bannerLayout = (ViewGroup)findViewById(R.id.expandable_banners_layout);
		findBannersViews(bannerLayout);
		setBannerSection(BannerSectionTable.RECETAS);
    }

	@Override
    public void onResume() {
        super.onResume();

        updateList();
    }

	private void updateList() {
		RecetaListAdapter adapter = (RecetaListAdapter) m_elRecetas.getExpandableListAdapter();
		// Only the first fill expands a group; doing it on every resume would reopen a group the
		// user had collapsed.
		if (adapter == null) {
			adapter = new RecetaListAdapter(this);
			m_elRecetas.setAdapter(adapter);
			adapter.populateAdapter();
			// For example, with 3 groups, group index 2 is expanded; with none, nothing is
			// expanded.
			if (adapter.getGroupCount() > 0) {
				m_elRecetas.expandGroup(adapter.getGroupCount() - 1);
			}
		} else {
			adapter.populateAdapter();
		}
		// Both paths end here, so the list redraws after every repopulation.
		adapter.notifyDataSetChanged();
	}

	@Override
    public boolean hasBanners() {
        return true;
    }

}
