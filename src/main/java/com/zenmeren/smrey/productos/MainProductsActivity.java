/*
 * Shows product browsing in two modes, a grid of categories and a swipeable flat product list,
 * switched by a menu toggle. An optional KEY_USER_ID extra loads a user product list. When that
 * list is found, the screen works in add-to-list mode: the title changes, category taps open the
 * add-to-list screens, and swiping a product row adds it to or removes it from that list. Adapters
 * are created lazily by refreshGrid and refreshList, and onResume calls refresh so the visible
 * mode is repopulated each time the screen returns. isGridMode decides which view refresh,
 * toogleView and the menu icon act on.
 */
package com.zenmeren.smrey.productos;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.productos.adapter.MainCategoryGridAdapter;
import com.zenmeren.smrey.productos.adapter.ProductListAdapter;
import com.zenmeren.smrey.productos.adapter.ProductoContainer;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import de.timroes.android.listview.EnhancedListView;

public class MainProductsActivity extends SMReyActionBarActivity {

   private GridView m_gridCategories;
   private EnhancedListView m_swProductos;
   /**
    * True while the category grid is shown. It starts true in onCreate and is flipped only by
    * toogleView.
    */
   private boolean isGridMode;
   /**
    * Null unless a list id was passed and a matching row was found. Every add-to-list behaviour
    * below depends on this being non-null.
    */
   private UserProductList m_listUser;
    private MenuItem toogleMenu;
    private MenuItem searchItem;
    private SearchView searchView;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.main_products_layout);
      setUpButton(true);
      final Bundle extras = getIntent().getExtras();
      if (extras != null && extras.containsKey("KEY_USER_ID")) {
         final long listId = extras.getLong( "KEY_USER_ID" );
         // If no row matches the id, m_listUser stays null and the screen falls back to plain
         // browsing.
         m_listUser = (UserProductList) UserProductListTable.getCurrent().findOneByPk( listId );
      }

      if(m_listUser!=null){
         setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_ANYADIR_PRODUCTOS));
      }else{
         setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_PRODUCTOS));
      }

      m_gridCategories = (GridView) findViewById( R.id.main_category_grid );
      m_gridCategories.setOverScrollMode(View.OVER_SCROLL_NEVER);
      m_gridCategories.setOnItemClickListener( new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick( final AdapterView<?> parent, final View view, final int position, final long id ) {
            final MainCategoryGridAdapter adapter = (MainCategoryGridAdapter) m_gridCategories.getAdapter();
            if (adapter != null){
                final ProductCategory category = (ProductCategory) adapter.getItem(position);
                // Categories with children open the subcategory screen, and leaf categories go
                // straight to their products. In both cases the add-to-list variant is chosen when
                // a user list is set.
                if(category.getProductCategoryChildrenCount()>0){
                    if(m_listUser!=null){
                        SMReyIntentHelper.openSubCategoryToAddToList(MainProductsActivity.this,m_listUser,category);
                    }else{
                        SMReyIntentHelper.openSubCategoryProducts(MainProductsActivity.this,category);
                    }
                }else {
                    if(m_listUser!=null){
                        SMReyIntentHelper.addProductToListWithCategory(MainProductsActivity.this,m_listUser,category);
                    }else{
                        SMReyIntentHelper.launchProductWithCategoryList(MainProductsActivity.this,category);
                    }
                }
            }
         }
      } );

      m_swProductos = (EnhancedListView) findViewById(R.id.product_list_lista);
        m_swProductos
                .setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> a, View v, int index, long id){
                                ProductListAdapter adaptador = (ProductListAdapter)m_swProductos.getAdapter();
                                if(adaptador != null){
                                    ProductoContainer prodContainer = (ProductoContainer)adaptador.getItem(index);
                                    // Header rows only group products, so tapping them does
                                    // nothing.
                                    if(prodContainer != null && !prodContainer.isHeader()){
                                        Product prod = prodContainer.getProducto();
                                        SMReyIntentHelper.openProductDetail(MainProductsActivity.this, prod);
                                    }
                                }
                            }
                        }
                );
        m_swProductos.setSwipeDirection(EnhancedListView.SwipeDirection.END);
        m_swProductos.setSwipingLayout(R.id.add_product_to_list_front);
        // Headers may not be swiped; other rows may. A dismiss callback is set only in add-to-list
        // mode.
        m_swProductos.setShouldSwipeCallback(new EnhancedListView.OnShouldSwipeCallback() {
            @Override
            public boolean onShouldSwipe(EnhancedListView listView, int position) {
                boolean shouldSwipe = false;
                final ProductListAdapter adapter = (ProductListAdapter) m_swProductos.getAdapter();
                if (adapter != null) {
                    final ProductoContainer cont = (ProductoContainer) adapter.getItem(position);
                    shouldSwipe = !cont.isHeader();
                }
                return shouldSwipe;
            }
        });
      if(m_listUser!=null) {
            m_swProductos.setDismissCallback(new EnhancedListView.OnDismissCallback() {
                /**
                 * Toggles the swiped product in the user list, or adds the swiped custom product.
                 *
                 * @param listView The list view holding the swiped item.
                 * @param position The position the item holds in the adapter.
                 */
                @Override
                public EnhancedListView.Undoable onDismiss(EnhancedListView listView, int position) {
                    final ProductListAdapter adapter = (ProductListAdapter) listView.getAdapter();
                    if (adapter != null) {
                        // A null product means the row is not a regular product, so the else
                        // branch checks whether it is a custom product instead.
                        final Product producto = adapter.getProduct(position);
                        if (producto != null) {
                            // Swiping toggles membership: a product already in the list is
                            // removed, and any other product is added with quantity 1.
                            if (adapter.isProductInList(position)) {
                                m_listUser.removeProductFromList(producto);
                            } else {
                                m_listUser.addProductToList(producto, 1f);
                            }
                            // Refreshes the adapter's record of which products are in the list so
                            // the row redraws in its new state.
                            adapter.updateProductsInList();
                            adapter.notifyDataSetChanged();
                        } else {
                            final ProductoContainer cont = (ProductoContainer) adapter.getItem(position);
                            if (cont.isCustomProduct()) {
                                m_listUser.addCustomProductToList(cont.getCustomProduct(), 1f);
                            }
                        }
                    }
                    // Returning null offers no undo for the swipe.
                    return null;
                }
            });
         m_swProductos.enableSwipeToDismiss();
      }

      // The screen always opens in grid mode, and the grid adapter is attached later by the
      // refresh in onResume.
      m_gridCategories.setVisibility(View.VISIBLE);
      m_swProductos.setVisibility(View.GONE);
      isGridMode = true;
      TrackerManager.getInstance().trackScreen("GRID_CATEGORY_PRODUCTS");

   }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_products_menu, menu);
        toogleMenu = menu.findItem(R.id.main_category_toogle);
        // The icon shows the mode the toggle switches to, not the current one: alphabetical in
        // grid mode and grid in list mode.
        if(isGridMode) {
            toogleMenu.setIcon(R.drawable.ic_action_alphabetical);
        } else {
            toogleMenu.setIcon(R.drawable.ic_action_grid);
        }
        searchItem = menu.findItem(R.id.main_category_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The toggle is hidden while searching so the mode cannot change under an active
                // query.
                toogleMenu.setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                toogleMenu.setVisible(true);
                // Collapsing the search repopulates the current view with a null query.
                refresh(null);
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are applied only while the search view is expanded.
                if(!searchView.isIconified()) {
                    refresh(newText);
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item ) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like back.
                super.onBackPressed();
                handled = true;
                break;

            case R.id.main_category_toogle:
                toogleView();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected( item );
        }

        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(null);
    }

    private void toogleView(){
        // The branch tests the old mode and the flag is flipped only at the end, so each call
        // moves to the other view and repopulates it with a null query. The search item is shown
        // only in list mode.
        if(isGridMode) {
            toogleMenu.setIcon(R.drawable.ic_action_grid);
            m_gridCategories.setVisibility(View.GONE);
            m_swProductos.setVisibility(View.VISIBLE);
            searchItem.setVisible(true);
            refreshList(null);
            TrackerManager.getInstance().trackScreen("LIST_PRODUCTS");
        } else {
            toogleMenu.setIcon(R.drawable.ic_action_alphabetical);
            m_gridCategories.setVisibility(View.VISIBLE);
            m_swProductos.setVisibility(View.GONE);
            searchItem.setVisible(false);
            refreshGrid(null);
            TrackerManager.getInstance().trackScreen("GRID_CATEGORY_PRODUCTS");
        }
        isGridMode = !isGridMode;
    }

    private void refresh(final String busqueda){
        if (isGridMode) {
            refreshGrid(busqueda);
        } else {
            refreshList(busqueda);
        }
    }

    private void refreshGrid(final String busqueda){
        MainCategoryGridAdapter adapter = (MainCategoryGridAdapter) m_gridCategories.getAdapter();
        if (adapter == null) {
            adapter = new MainCategoryGridAdapter(this);
            m_gridCategories.setAdapter(adapter);
        }
        adapter.populateAdapter(busqueda);
        adapter.notifyDataSetChanged();
    }

    private void refreshList(final String busqueda){
        ProductListAdapter adapter = (ProductListAdapter) m_swProductos.getAdapter();
        // Created on first use. With a user list, the adapter receives it so it can report which
        // products are already in that list.
        if (adapter == null) {
            if(m_listUser!=null) {
                adapter = new ProductListAdapter(this, m_listUser);
            } else {
                adapter = new ProductListAdapter(this);
            }
            m_swProductos.setAdapter(adapter);
        }
        adapter.populateAdapter(busqueda);
        adapter.notifyDataSetChanged();
    }
}
