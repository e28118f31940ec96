/*
 * Shows one recipe: a header with its image, name and time, a two-page pager with ingredients and
 * preparation, and two buttons that act as tabs for the pager. The recipe's id comes from the
 * "KEY_RECIPE_ID" intent extra; when it is missing or no recipe matches, the screen finishes at
 * once. The buttons' selected state follows both button taps and swipes, because both paths call
 * updateButtons. The options menu shares the recipe, recording a tracking event, and opens a
 * dialog to add it to a list; each resume refreshes the header and records a view event.
 */
package com.zenmeren.smrey.recetas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.lista.AddItemsToListFragment;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeTable;
import com.zenmeren.smrey.recetas.adapter.RecetaSectionPager;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class RecetasDetalleActivity extends SMReyActionBarActivity {

    private ViewPager                   m_vpPager;
    private RecetaSectionPager          m_pager;

    private Recipe                      m_rCurrent;

    private ImageView                   m_imgReceta;
    private TextView                    m_txtName;
    private TextView                    m_txtTime;
    private Button                      m_btIngredientes;
    private Button                      m_btPreparacion;

    private ShareActionProvider mShareActionProvider;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.receta_detalle_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_RECETAS));

        setUpButton(true); // set UP as <-

        // Long.MIN_VALUE is the default returned when the extra is absent, and it is treated as
        // "no recipe id".
        long idReceta = getIntent().getLongExtra("KEY_RECIPE_ID", Long.MIN_VALUE);
        if (idReceta == Long.MIN_VALUE) {
            // finish() does not stop this method, so the return keeps the rest of onCreate from
            // running without a recipe.
            finish();
            return;
        } else {
            m_rCurrent = (Recipe) RecipeTable.getCurrent().findOneByPk(idReceta);
            if (m_rCurrent == null) {
                finish();
                return;
            }
        }

        m_vpPager = (ViewPager) findViewById(R.id.receta_detalle_viewpager);
        // The pager adapter receives the loaded recipe, from which it builds the section pages.
        m_pager = new RecetaSectionPager(getSupportFragmentManager(), m_rCurrent);
        m_vpPager.setAdapter(m_pager);
        // Swiping between pages keeps the two buttons in step with the visible page.
        m_vpPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateButtons(position);
            }
        });

        m_btIngredientes = (Button) findViewById(R.id.receta_detalle_bt_ingredientes);
        m_btIngredientes.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        m_btIngredientes.setText(I18nUtils.getTranslatedResource(R.string.TR_INGREDIENTES));
        m_btIngredientes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mode constant is used as the page index. updateButtons is also called here
                // directly, not only through onPageSelected.
                m_vpPager.setCurrentItem(RecetaSectionFragment.MODE_INGREDIENTES);
                updateButtons(RecetaSectionFragment.MODE_INGREDIENTES);
            }
        });

        m_btPreparacion = (Button) findViewById(R.id.receta_detalle_bt_preparacion);
        m_btPreparacion.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        m_btPreparacion.setText(I18nUtils.getTranslatedResource(R.string.TR_PREPARACION));
        m_btPreparacion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_vpPager.setCurrentItem(RecetaSectionFragment.MODE_PREPARACION);
                updateButtons(RecetaSectionFragment.MODE_PREPARACION);
            }
        });

        // Ingredients start highlighted, matching page 0, which is the pager's initial page.
        updateButtons(RecetaSectionFragment.MODE_INGREDIENTES);

        m_imgReceta = (ImageView) findViewById(R.id.receta_child_image);
        m_txtName = (TextView) findViewById(R.id.receta_child_name);
        m_txtName.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        m_txtTime = (TextView) findViewById(R.id.receta_child_time);
        m_txtTime.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_add_to_list_menu, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_share_provider);
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);

        // The share intent is built once, when the menu is created, from the recipe loaded in
        // onCreate.
        mShareActionProvider.setShareIntent(SMReyIntentHelper.getShareRecetaIntent(m_rCurrent));
        mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {

            @Override
            public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                // Choosing a share target only records a tracking event with the recipe's name.
                TrackerManager.getInstance().trackEvent("SHARE", "SHARE_RECIPE", StringUtils.getStringNullSafe(m_rCurrent.getName()));
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_anyadir_lista:
                // The dialog is shown and the item consumed only when a recipe is loaded;
                // otherwise the item falls through to the superclass.
                if (m_rCurrent != null) {
                    AddItemsToListFragment fragment = AddItemsToListFragment.newInstance(m_rCurrent);
                    fragment.show(getSupportFragmentManager(), "ADD_RECIPE_TO_LIST");
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is filled here rather than in onCreate, so it is redrawn each time the screen
        // comes back to the front.
        updateHeader();

        // Track recipe
        TrackerManager.getInstance().trackEvent("RECIPE", "DETAIL", StringUtils.getStringNullSafe(m_rCurrent.getName()));
    }

    /**
     * For 0 exactly the ingredients button is selected, and for 1 exactly the preparation button;
     * any other value leaves both unselected.
     */
    private void updateButtons(int fragment) {
        m_btIngredientes.setSelected(fragment == RecetaSectionFragment.MODE_INGREDIENTES);
        m_btPreparacion.setSelected(fragment == RecetaSectionFragment.MODE_PREPARACION);
    }

    private void updateHeader() {
        m_txtName.setText(StringUtils.getStringNullSafe(m_rCurrent.getName()));

        SMReyApplication.getInstance().getImageLoader().displayImage(m_rCurrent.getImage(), m_imgReceta);

        // An empty formatted time hides the time view with GONE, so it takes no space; otherwise
        // the view is shown with the text, which resets a view hidden earlier.
        if (StringUtils.isEmpty(m_rCurrent.getFormattedRecipeTime())) {
            m_txtTime.setVisibility(View.GONE);
        } else {
            m_txtTime.setVisibility(View.VISIBLE);
            m_txtTime.setText(m_rCurrent.getFormattedRecipeTime());
        }
    }
}
