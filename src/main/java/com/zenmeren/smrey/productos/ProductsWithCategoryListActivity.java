package com.zenmeren.smrey.productos;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductCategoryTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.productos.adapter.ProductListAdapter;
import com.zenmeren.smrey.productos.adapter.ProductoContainer;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import de.timroes.android.listview.EnhancedListView;

/**
 * Actividad que muestra los productos que hay en una categoría con un menú de
 * navegación
 */
public class ProductsWithCategoryListActivity extends SMReyActionBarActivity {

	private EnhancedListView m_swProductos;

	private UserProductList m_listUser; // lista del usuario
	private ProductCategory m_category; // categoria a coger los productos
	
	private SearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_list_layout);
		setUpButton(true);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// se coge el id de la lista de usuario
			if (extras.containsKey("KEY_USER_ID")) {
				long listId = extras.getLong("KEY_USER_ID");
				m_listUser = (UserProductList) UserProductListTable.getCurrent().findOneByPk(
						listId);
			}

			// se coge el id de la categoria a mostrar sus productos
			if (extras
					.containsKey("EXTRA_KEY_PRODUCT_CATEGORY_ID")) {
				long catId = extras
						.getLong("EXTRA_KEY_PRODUCT_CATEGORY_ID");
				m_category = (ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(
						catId);
			}
		}

		// Without a category there is nothing to list, so the screen closes. All list setup below,
		// and the fields used in onResume and refreshList, depend on this branch.
		if (m_category == null) {
			finish();
		} else {

			setActionBarTitle(StringUtils.getStringNullSafe(m_category
					.getName()));

			// se inicializa el listview
			m_swProductos = (EnhancedListView) findViewById(R.id.product_list_lista);

			// click sobre un producto para ir al detalle
			m_swProductos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ProductListAdapter adapter = (ProductListAdapter) m_swProductos
							.getAdapter();
					if (adapter != null) {
						ProductoContainer container = (ProductoContainer) adapter
								.getItem(position);
						// Headers carry no product and do nothing on click.
						if (container != null && !container.isHeader()) {
							Product product = container.getProducto();
							// se abre el detalle del producto
							SMReyIntentHelper.openProductDetail(
									ProductsWithCategoryListActivity.this,
									product);
						}
					}
				}
			});

			// se agrega el slider para el swipe del producto
			m_swProductos.setSwipeDirection(EnhancedListView.SwipeDirection.END);
			m_swProductos.setSwipingLayout(R.id.add_product_to_list_front);
			m_swProductos
					.setShouldSwipeCallback(new EnhancedListView.OnShouldSwipeCallback() {
						@Override
						public boolean onShouldSwipe(
								EnhancedListView enhancedListView, int position) {
							// siempre se podra deslizar menos cuando es
							// un header / divider
							boolean can = false;
							ProductListAdapter adapter = (ProductListAdapter) m_swProductos
									.getAdapter();
							if (adapter != null) {
								ProductoContainer container = (ProductoContainer) adapter
										.getItem(position);
								// Header rows are section dividers and can never be swiped. No
								// position is swipeable before an adapter exists.
								can = !container.isHeader();
							}
							return can;
						}
					});

			// si la lista del usuario no viene informada no se muestra la línea
			// del swipe para añadir/quitar productos
			if (m_listUser != null) {
				// Swipe-to-dismiss is only enabled with a user list, because the callback writes
				// into m_listUser.
				m_swProductos.setDismissCallback(new EnhancedListView.OnDismissCallback() {

					@Override
					public EnhancedListView.Undoable onDismiss(
							EnhancedListView enhancedListView, int position) {

						// se recoge el adaptador de productos y el producto de
						// la posición seleccionada
						ProductListAdapter adapter = (ProductListAdapter) enhancedListView
								.getAdapter();
						if (adapter != null) {
							Product producto = adapter.getProduct(position);
							if (producto != null) {
								// si el producto ya esta en la lista se
								// elimina el producto del usuario y de la
								// lista
								if (adapter.isProductInList(position)) {
									m_listUser.removeProductFromList(producto);
								}
								// si no se agrega el producto a la lista con
								// cantidad 1
								else {
									m_listUser.addProductToList(producto, 1.0F);
								}

								// y se refresca la lista
								adapter.updateProductsInList();
								adapter.notifyDataSetChanged();
							} else {
								// se coge el container
								ProductoContainer container = (ProductoContainer) adapter
										.getItem(position);
								if (container.isCustomProduct()) {
									// se agrega el producto
									m_listUser.addCustomProductToList(container.getCustomProduct(),
											1.0F);
								}
							}
						}

						// Returning null offers no undo for the swipe.
						return null;
					}
				});
				m_swProductos.enableSwipeToDismiss();
			}

		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.search_menu, menu);
 
        // Get the search menu item
        MenuItem searchItem = menu.findItem(R.id.action_search);
 
        // Get the action view of the menu item whose id is search
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }
            
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // al cerrar la búsqueda se muestra la lista completa
            	refreshList(null);
                return true;
            }
        });
 
     // attach listener to the search view
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
             
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit to the default handling, since filtering already
                // happens on every text change.
                return false;
            }
             
            @Override
            public boolean onQueryTextChange(String text) {

            	// Text changes while the search view is iconified are ignored. Collapsing reloads
            	// the full list itself through refreshList(null).
            	if (!searchView.isIconified()) {
            		refreshList(text);
            	}
            	
                return true;
            }
        });
 
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// se refresca la lista
		refreshList(null);

		// traza GA
		TrackerManager.getInstance().trackScreen("LIST_PRODUCTS");
		// m_category is set here, because onCreate finishes the activity when it is null.
		TrackerManager.getInstance().trackEvent("PRODUCT_CATEGORY", "DETAIL_LIST", StringUtils.getStringNullSafe(m_category.getName()));
	}
	
	/**
	 * The adapter is created on the first call and reused afterwards. With a user list it uses the
	 * constructor that knows the list, which isProductInList relies on when swiping. A null search
	 * shows every product of the category.
	 */
	private void refreshList(String busqueda) {
		ProductListAdapter adapter = (ProductListAdapter) m_swProductos.getAdapter();
		if (adapter == null) {
			if (m_listUser != null)
				adapter = new ProductListAdapter(this, m_listUser);
			else
				adapter = new ProductListAdapter(this);

			m_swProductos.setAdapter(adapter);
		}
		adapter.populateAdapter(m_category, busqueda);
		adapter.notifyDataSetChanged();

	}

}
