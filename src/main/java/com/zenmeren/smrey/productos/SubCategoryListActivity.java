package com.zenmeren.smrey.productos;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductCategoryTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.productos.adapter.SubCategoryListAdapter;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

/**
 * Actividad que muestra todas las subcategorías de una categoría con un menú de
 * navegación
 */
public class SubCategoryListActivity extends SMReyActionBarActivity {

	private ListView m_lSubCategories;

	private UserProductList m_listUser; // lista del usuario
	private ProductCategory m_category; // categoria de la que se quiere ver las
										// subcategorias

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.subcategory_list_layout);
		
		// título por defecto de la pantalla
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_LISTA_COMPRA));
		setUpButton(true);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// se coge el id de la categoria a mostrar sus subcategorias
			if (extras
					.containsKey("EXTRA_KEY_PRODUCT_CATEGORY_ID")) {
				long catId = extras
						.getLong("EXTRA_KEY_PRODUCT_CATEGORY_ID");
				m_category = (ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(
						catId);
			}
			// se coge el id de la lista de usuario
			if (extras.containsKey("KEY_USER_ID")) {
				long listId = extras.getLong("KEY_USER_ID");
				m_listUser = (UserProductList) UserProductListTable.getCurrent().findOneByPk(
						listId);
			}
		}

		// Without a category the screen closes, so onResume and refreshList can rely on m_category
		// and m_lSubCategories.
		if (m_category == null) {
			finish();
		} else {

			setActionBarTitle(StringUtils.getStringNullSafe(m_category
					.getName()));

			// se inicializa el listview
			m_lSubCategories = (ListView) findViewById(R.id.subcategory_to_list_lista);
		
			m_lSubCategories.setDivider(new ColorDrawable(getResources().getColor(R.color.light_grey)));
			// The divider is a light grey line, 1 dp high, converted to pixels.
			m_lSubCategories.setDividerHeight(DimensionUtils.getPixelsFromDPI(1));
			
			// click sobre una categoria: si hay lista de usuario se añaden sus
			// productos a la lista, si no se abre la lista de productos
			m_lSubCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					SubCategoryListAdapter adapter = (SubCategoryListAdapter) m_lSubCategories
							.getAdapter();
					if (adapter != null) {
						ProductCategory category = (ProductCategory) adapter
								.getItem(position);
						// se añade la categoria a la lista de compra
						if (m_listUser != null) {
							SMReyIntentHelper.addProductToListWithCategory(
									SubCategoryListActivity.this, m_listUser,
									category);
						}
						// se abre la lista de productos de la categoria
						else {
							SMReyIntentHelper
									.launchProductWithCategoryList(
											SubCategoryListActivity.this,
											category);
						}
					}
				}
			});
			
			
			// Cargar banner content
			ViewGroup bannersContainer = (ViewGroup) findViewById(R.id.subcategory_banners_layout);
			// Banner views are found first. The section and current category are then set, and the
			// category is non-null in this branch.
			findBannersViews(bannersContainer);
			setBannerSection(BannerSectionTable.SUBCAT_PROD);
			setBannerCatProduct(m_category);
		}
		
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up behaves like back and returns to whatever screen launched this one.
				super.onBackPressed();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// se refresca la lista
		refreshList();
		
		// traza GA
		TrackerManager.getInstance().trackEvent("PRODUCT_CATEGORY", "DETAIL_LIST", StringUtils.getStringNullSafe(m_category.getName()));
	}

	/**
	 * The adapter is built once and refilled on every resume, so changes made on other screens
	 * appear when returning.
	 */
	private void refreshList() {
		SubCategoryListAdapter adapter = (SubCategoryListAdapter) m_lSubCategories
				.getAdapter();
		if (adapter == null) {
			adapter = new SubCategoryListAdapter(this);
			m_lSubCategories.setAdapter(adapter);
		}
		adapter.populateAdapter(m_category);
		adapter.notifyDataSetChanged();
	}
	
	public ProductCategory getCategory(){
		return m_category;
	}

	@Override
	public boolean hasBanners() {
		return true;
	}
}
