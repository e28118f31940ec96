/*
 * Shows the items of one shopping list, either a user's own list or a list template, and splits
 * them into a pending tab and a bought tab. The list is loaded by primary key from an id in the
 * intent extras. onCreate resolves the list, builds a ListaItemsListAdapter around it and wires up
 * the swipe list. onResume and toogleMode both end in refreshList, which repopulates the adapter
 * for the current tab and shows the empty-state text when no rows remain. Swiping a buyable row
 * removes it from view at once, but managePurchase only runs when its undo is discarded.
 * Long-pressing a user list item asks for confirmation before a cascading soft delete.
 */
package com.zenmeren.smrey.lista;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.lista.adapter.ListaItemsListAdapter;
import com.zenmeren.smrey.lista.adapter.containers.ListaItemContainer;
import com.zenmeren.smrey.model.ProductListTemplate;
import com.zenmeren.smrey.model.ProductListTemplateTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListItem;
import com.zenmeren.smrey.model.UserProductListTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import de.timroes.android.listview.EnhancedListView;

public class ListaDetalleActivity extends SMReyActionBarActivity {
	private EnhancedListView		m_swListas;
	private ListaItemsListAdapter 	m_swAdapter;
	/**
	 * At most one of m_listUser and m_listTemplate is set from the intent, and later code chooses
	 * its behaviour by testing which one is non-null.
	 */
	private UserProductList 		m_listUser;
	private ProductListTemplate		m_listTemplate;
	private Button					btPendientes;
	private Button					btComprados;
	
	/**
	 * Values for m_iListType, which are separate from the adapter's tab modes kept in m_iListMode.
	 */
	private static final int		MODE_USER_LIST 			= 0;
	private static final int		MODE_TEMPLATE_LIST 		= 1;
	
	/**
	 * Current tab, holding ListaItemsListAdapter.MODE_PENDIENTES or MODE_COMPRADOS; it is passed
	 * to populateAdapter and chooses the undo title.
	 */
	private int						m_iListMode;
	private TextView				m_txtEmpty;
	private int						m_iListType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_detalle_layout);
		
		// Mostramos el botón de regresar
		setUpButton(true);
		
		if(getIntent().getExtras() != null)
		{
			// The template key is checked first, so when both keys are present the template list
			// is the one loaded.
			if(getIntent().getExtras().containsKey("KEY_TEMPLATE_LIST_ID"))
			{
				m_iListType = MODE_TEMPLATE_LIST;
				
				long id_list = getIntent().getExtras().getLong("KEY_TEMPLATE_LIST_ID");
				m_listTemplate = (ProductListTemplate) ProductListTemplateTable.getCurrent().findOneByPk(id_list);
	
				// finish() only schedules the activity to close, so the rest of onCreate still
				// runs afterwards.
				if(m_listTemplate == null)
				{
					finish();
				}
			}
			else if(getIntent().getExtras().containsKey("KEY_USER_ID"))
			{
				m_iListType = MODE_USER_LIST;
				
				long id_list = getIntent().getExtras().getLong("KEY_USER_ID");
				m_listUser = (UserProductList) UserProductListTable.getCurrent().findOneByPk(id_list);
	
				if(m_listUser == null)
				{
					finish();
				}
			}
		}
		else
		{
			finish();
		}
		
		// TITLE
		m_swListas = findViewById(R.id.lista_detalle_swipelist);
		
		// The adapter and title come from whichever list was found; getStringNullSafe guards
		// against a null name.
		if(m_listUser != null)
		{
			setActionBarTitle(StringUtils.getStringNullSafe(m_listUser.getName()));
			
			m_swAdapter = new ListaItemsListAdapter(this, m_listUser);
		}
		else if(m_listTemplate != null)
		{
			setActionBarTitle(StringUtils.getStringNullSafe(m_listTemplate.getName()));
			
			m_swAdapter = new ListaItemsListAdapter(this, m_listTemplate);
		}
		
		m_swListas.setAdapter(m_swAdapter);
		
		// Header rows are ignored; any other row opens the detail screen of its product.
		m_swListas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
				if(m_swAdapter != null)
				{
					ListaItemContainer it = (ListaItemContainer) m_swAdapter.getItem(position);
					
					if(it != null && !it.isHeader())
					{
						SMReyIntentHelper.openProductDetail(ListaDetalleActivity.this, it.getProduct());
					}
				}
			}
		});
		
		m_swListas.setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long id) {
						ListaItemContainer it;
						boolean ret = false;
						
						if(m_swAdapter != null)
						{
							it = (ListaItemContainer) m_swAdapter.getItem(position);
							
							if(it != null)
							{
								// Only rows backed by a user list item can be deleted, so template
								// rows get no dialog and the handler returns false.
								final UserProductListItem item = it.getUserListItem();
								
								if(item != null)
								{
					    			AlertDialog.Builder dialogo = new AlertDialog.Builder(ListaDetalleActivity.this);
									// The message names the free-text item when no product is
									// attached, and otherwise uses the attached product's name.
									if(it.hasProductAttached() == false)
									{
										dialogo.setMessage(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_LISTA_ITEM_REMOVE_DESC), StringUtils.getStringNullSafe(item.getName())));
									}
									else
									{
										dialogo.setMessage(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_LISTA_ITEM_REMOVE_DESC), StringUtils.getStringNullSafe(it.getProduct().getName())));
									}
						    		dialogo.setNegativeButton(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR), new DialogInterface.OnClickListener() {
						           @Override
						           public void onClick(DialogInterface dialog, int which) {
						        	   dialog.dismiss();
						           }
						       });
						    		dialogo.setCancelable(true);
						    		dialogo.setPositiveButton(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), new DialogInterface.OnClickListener() {
						           @Override
						           public void onClick(DialogInterface dialog, int which) {
						        	   if(item != null)
						        	   {
						        		   // The deletion is stored first, then refreshList
						        		   // rebuilds the adapter so the deleted row disappears.
						        		   item.softDeleteWithCascade();
						        		   refreshList();
						        	   }
						           }
						       });
						    		dialogo.show();
						    		// Returning true consumes the long press, so the normal click
						    		// does not also open the product detail.
						    		ret = true;
								}
							}
						}
						
						return ret;
					}
				});
		
		// Swipes run toward the end edge and move only the lista_item_front view inside each row.
		m_swListas.setSwipeDirection(EnhancedListView.SwipeDirection.END);
		m_swListas.setSwipingLayout(R.id.lista_item_front);
		m_swListas.setUndoStyle(EnhancedListView.UndoStyle.SINGLE_POPUP);
		m_swListas.setShouldSwipeCallback(new EnhancedListView.OnShouldSwipeCallback() {
			@Override
			public boolean onShouldSwipe(EnhancedListView enhancedListView, int position)  {
				boolean ret = false;
				
				if(m_swAdapter != null)
				{
					ListaItemContainer tmp = (ListaItemContainer) m_swAdapter.getItem(position);
				
					// Only rows that report canBeBought may be swiped; every other row returns
					// false and stays in place.
					if(tmp != null && tmp.canBeBought())
					{
						ret = true;
					}
				}
				return ret;
			}
		});
		m_swListas.setRequireTouchBeforeDismiss(false);
		// The undo popup is shown for 2000 milliseconds.
		m_swListas.setUndoHideDelay(2000);
		m_swListas.setDismissCallback(new EnhancedListView.OnDismissCallback()  {
			@Override
			public EnhancedListView.Undoable onDismiss(EnhancedListView enhancedListView, final int position) {
				EnhancedListView.Undoable undoable = null;
				
				ListaItemsListAdapter listAdapter = (ListaItemsListAdapter) enhancedListView.getAdapter();
	
				if(listAdapter != null)
				{
					final ListaItemContainer item = (ListaItemContainer) listAdapter.getItem(position);
				
					// Headers produce no Undoable and are not removed.
					if(item.isHeader() == false)
					{
						// The row leaves the adapter immediately, but the purchase state is
						// untouched until discard runs, so undo only has to reinsert the same
						// container at its old position.
						listAdapter.remove(item);
		
						undoable = new EnhancedListView.Undoable() {
							@Override
							public void undo() {
								if(m_swAdapter != null && item != null)
								{
									m_swAdapter.insert(position, item);
								}
							}
							
							@Override
							public String getTitle() {
								if(item != null)
								{
									// On the pending tab the swipe buys the item; on the bought tab
									// it returns it to pending.
									if(m_iListMode == ListaItemsListAdapter.MODE_PENDIENTES)
									{
										return String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_COMPRAR_ITEM),item.getItemName());
									}
									else if(m_iListMode == ListaItemsListAdapter.MODE_COMPRADOS)
									{
										return String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_PENDIENTE_ITEM),item.getItemName());
									}
								}
			
								// Null when m_iListMode matches neither tab.
								return null;
							}
			
							@Override
							public void discard() {
								// A template item takes precedence over a user item;
								// managePurchase is the call that actually moves the item between
								// pending and bought.
								if(item.getTemplateListItem() != null)
								{
									item.getTemplateListItem().managePurchase();
								}
								else if(item.getUserListItem() != null)
								{
									item.getUserListItem().managePurchase();
								}
							}
						};
					}
				}
				
				return undoable;
			}
		});

       m_swListas.enableSwipeToDismiss();
       
       // BUTTONS
       
		btPendientes = findViewById(R.id.lista_detalle_bt_pendientes);
		btPendientes.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		btPendientes.setText(I18nUtils.getTranslatedResource(R.string.TR_PENDIENTES));
		btPendientes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toogleMode(ListaItemsListAdapter.MODE_PENDIENTES);
			}
		});
		// Pending is the starting tab, which matches m_iListMode and the empty text set below.
		btPendientes.setSelected(true);
		
		btComprados = findViewById(R.id.lista_detalle_bt_comprados);
		btComprados.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		btComprados.setText(I18nUtils.getTranslatedResource(R.string.TR_COMPRADOS));
		btComprados.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toogleMode(ListaItemsListAdapter.MODE_COMPRADOS);
			}
		});
		btComprados.setSelected(false);
		
		// EMPTY
		m_iListMode = ListaItemsListAdapter.MODE_PENDIENTES;
		m_txtEmpty = findViewById(R.id.lista_detalle_txtEmpty);
		m_txtEmpty.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
		m_txtEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_TIENE_PRODUCTOS_PENDIENTES));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		// m_iListType decides which list's name is sent as the tracking label.
		if(m_iListType == MODE_TEMPLATE_LIST)
		{
			TrackerManager.getInstance().trackEvent("PRODUCT_LIST_TEMPLATE", "DETAIL", StringUtils.getStringNullSafe(m_listTemplate.getName()));
		}
		else if(m_iListType == MODE_USER_LIST)
		{
			TrackerManager.getInstance().trackEvent("USER_PRODUCT_LIST", "DETAIL", StringUtils.getStringNullSafe(m_listUser.getName()));
		}
		
		// Refrescamos lista de items
		refreshList();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Descartamos el undo by comprar al salir por si no se ha completado la accion hasta el momento
		m_swListas.discardUndo();
	}
	
	/**
	 * Switches tabs: it updates the button selection, commits any pending swipe, sets the matching
	 * empty-state text and reloads the rows for the new mode.
	 */
	public void toogleMode(int mode)
	{
		m_iListMode = mode;
		
		btComprados.setSelected(mode == ListaItemsListAdapter.MODE_COMPRADOS);
		btPendientes.setSelected(mode == ListaItemsListAdapter.MODE_PENDIENTES);
		// Discarding before refreshList lets a pending managePurchase run first, so the reloaded
		// tab already reflects the last swipe.
		m_swListas.discardUndo();
		
		if(m_iListMode == ListaItemsListAdapter.MODE_PENDIENTES)
		{
			m_txtEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_TIENE_PRODUCTOS_PENDIENTES));
		}
		else if(m_iListMode == ListaItemsListAdapter.MODE_COMPRADOS)
		{
			m_txtEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_TIENE_PRODUCTOS_COMPRADOS));
		}
		
		refreshList();
	}
	
	public void refreshList()
	{
		if(m_swAdapter != null)
		{
			// populateAdapter fills the rows for m_iListMode; getCount is read afterwards, so the
			// empty check sees the new contents.
			m_swAdapter.populateAdapter(m_iListMode);
			m_swAdapter.notifyDataSetChanged();
			
			// With zero rows the list is hidden and the empty text is shown instead, for example
			// after the last pending item has been swiped to bought.
			if(m_swAdapter.getCount() == 0)
			{
				m_txtEmpty.setVisibility(View.VISIBLE);
				m_swListas.setVisibility(View.GONE);
			}
			else
			{
				m_txtEmpty.setVisibility(View.GONE);
				m_swListas.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Create the menu based on the xml description
	    super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = this.getMenuInflater();
	    inflater.inflate(R.menu.add_menu, menu);	    
	   
	    // Template lists hide the add action, so products can only be added to user lists from
	    // this screen.
	    if(m_listTemplate != null){
	    	MenuItem addMenuItem = menu.findItem(R.id.menu_add);
	    	if(addMenuItem != null){
	    		addMenuItem.setVisible(false);
	    	}
	    }
	    
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		
		switch (item.getItemId()) {
        case R.id.menu_add:
        	// Reachable only for user lists, since the add item is hidden for templates; it opens
        	// the product picker for m_listUser.
        	SMReyIntentHelper.openAllProductsToAddToList(this, m_listUser);
        	ret = true;
            break;
         default:
         	ret = super.onOptionsItemSelected(item);
         	break;
		}
		
		return ret;
	}
}
