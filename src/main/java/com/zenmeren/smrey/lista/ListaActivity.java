/*
 * Shows the user's shopping lists and template lists in a swipeable list above a banner area. A
 * tap opens a list's detail. A long press opens an edit/delete menu for editable lists, or offers
 * to duplicate a template list. A swipe removes the row from the adapter at once, but the list is
 * only soft-deleted when the undo popup is discarded. refreshList rebuilds the rows from stored
 * data on every resume, after a menu delete, and after a discarded swipe. onPause discards any
 * pending undo so a swiped list is deleted before the screen goes away.
 */
package com.zenmeren.smrey.lista;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.lista.adapter.ListasListAdapter;
import com.zenmeren.smrey.lista.adapter.containers.ListaContainer;
import com.zenmeren.smrey.model.BannerSectionTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import de.timroes.android.listview.EnhancedListView;

public class ListaActivity extends SMReyActionBarActivity {

    private EnhancedListView m_swListas;
    /**
     * Long-press labels, built once on first use and then reused. Indexes 0, 1 and 2 match edit,
     * delete and cancel in the click switch below.
     */
    private CharSequence[] m_chOptions;

    /**
     * Tells the base activity this screen has banners; the container and section are set at the
     * end of onCreate.
     */
    @Override
    public boolean hasBanners() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lista_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_LISTA_COMPRA));

        setUpButton(true);

        m_swListas = (EnhancedListView) findViewById(R.id.lista_swipelist);
        m_swListas.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Stays false for header rows and for rows that are neither editable nor
                // templates, so the long press is reported as not consumed.
                boolean handled = false;
                ListasListAdapter adapter = (ListasListAdapter) m_swListas.getAdapter();
                if (adapter != null) {
                    ListaContainer item = (ListaContainer) adapter.getItem(position);
                    if (item != null && !item.isHeader()) {
                        // Editable rows get the edit/delete menu. Non-editable rows that carry a
                        // template are offered a copy instead.
                        if (item.canEdit()) {
                            ListaActivity.this.showLongClickOptions(item.getUserList());
                            handled = true;
                        } else if (item.getTemplateList() != null) {
                            AddEditUserListFragment fragment = AddEditUserListFragment.newDuplicateTemplateInstance(item.getTemplateList());
                            fragment.show(getSupportFragmentManager(), "DUPLICATE_TEMPLATE_LIST");
                            handled = true;
                        }
                    }
                }

                return handled;
            }
        });
        m_swListas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListasListAdapter adapter = (ListasListAdapter) m_swListas.getAdapter();
                if (adapter != null) {
                    ListaContainer item = (ListaContainer) adapter.getItem(position);
                    if (item != null && !item.isHeader()) {
                        // If a row carries both, the user list is opened rather than the template.
                        if (item.getUserList() != null) {
                            SMReyIntentHelper.openListDetail(ListaActivity.this, item.getUserList());
                        } else if (item.getTemplateList() != null) {
                            SMReyIntentHelper.openListDetail(ListaActivity.this, item.getTemplateList());
                        }
                    }
                }
            }
        });
        // Rows swipe toward the start edge and only the front layer slides. One undo popup is
        // shown at a time and hides after 2000 ms.
        m_swListas.setSwipeDirection(EnhancedListView.SwipeDirection.START);
        m_swListas.setSwipingLayout(R.id.lista_swipe_front);
        m_swListas.setRequireTouchBeforeDismiss(false);
        m_swListas.setUndoHideDelay(2000);
        m_swListas.setUndoStyle(EnhancedListView.UndoStyle.SINGLE_POPUP);
        m_swListas.setShouldSwipeCallback(new EnhancedListView.OnShouldSwipeCallback() {
            @Override
            public boolean onShouldSwipe(EnhancedListView enhancedListView, int position) {

                // A swipe is refused when there is no adapter, the item is null, or the item
                // reports it cannot be deleted.
                ListasListAdapter adapter = (ListasListAdapter) enhancedListView.getAdapter();
                if (adapter != null) {
                    ListaContainer item = (ListaContainer) adapter.getItem(position);

                    if (item != null && item.canDelete()) {
                        return true;
                    }
                }

                return false;
            }
        });
        m_swListas.setDismissCallback(new EnhancedListView.OnDismissCallback() {
            @Override
            public EnhancedListView.Undoable onDismiss(EnhancedListView enhancedListView, final int position) {
                ListasListAdapter adapter = (ListasListAdapter) enhancedListView.getAdapter();
                final ListaContainer item = (ListaContainer) adapter.getItem(position);
                // The row leaves the adapter immediately, but the list stays stored until discard
                // runs; undo puts the same container back at its old position.
                adapter.remove(item);

                return new EnhancedListView.Undoable() {
                    @Override
                    public void undo() {
                        ListasListAdapter adapter = (ListasListAdapter) m_swListas.getAdapter();
                        if (adapter != null && item != null) {
                            adapter.insert(position, item);
                        }
                    }

                    @Override
                    public String getTitle() {

                        if (item != null && item.getUserList() != null) {
                            return String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BORRAR_LISTA_NAME), StringUtils.getStringNullSafe(item.getUserList().getName()));
                        } else {
                            // Rows without a user list get the delete title with an empty name.
                            return String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BORRAR_LISTA_NAME), "");
                        }
                    }

                    @Override
                    public void discard() {

                        // Only user lists are deleted here. A swiped row without one is only gone
                        // from the adapter until the next refresh repopulates it.
                        if (item != null && item.getUserList() != null) {

                            item.getUserList().softDeleteWithCascade();

                            // Rebuilds the rows from stored data so the view matches what was
                            // actually deleted.
                            ListaActivity.this.refreshList();
                        }
                    }
                };
            }
        });
        m_swListas.enableSwipeToDismiss();

        ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.lista_banners_layout);
        findBannersViews(bannerContainer);
        setBannerSection(BannerSectionTable.LISTA_COMPRA);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.menu_add: {
                handled = true;

                // No entity is passed, so the dialog starts an empty new list.
                AddEditUserListFragment fragment = AddEditUserListFragment.newAddInstance();
                fragment.show(getSupportFragmentManager(), "ADD_LIST");
            }
            break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repopulates on every return to the screen, so lists added or edited elsewhere are shown.
        refreshList();


    }


    @Override
    public void onPause() {
        super.onPause();

        // Discarding the pending undo runs the discard callback above, so a swiped list is
        // soft-deleted before the screen is left.
        m_swListas.discardUndo();
    }

    /**
     * Creates the adapter on the first call only, then repopulates it and redraws on every call.
     */
    public void refreshList() {
        ListasListAdapter adapter = (ListasListAdapter) m_swListas.getAdapter();
        if (adapter == null) {
            adapter = new ListasListAdapter(this);
            m_swListas.setAdapter(adapter);
        }
        adapter.populateAdapter();
        adapter.notifyDataSetChanged();

    }


    public void showLongClickOptions(final UserProductList lista) {
        if (lista != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringUtils.getStringNullSafe(lista.getName()));

            if (m_chOptions == null) {
                m_chOptions = new CharSequence[3];
                m_chOptions[0] = I18nUtils.getTranslatedResource(R.string.TR_EDITAR);
                m_chOptions[1] = I18nUtils.getTranslatedResource(R.string.TR_ELIMINAR);
                m_chOptions[2] = I18nUtils.getTranslatedResource(R.string.TR_CANCELAR);
            }
            // Passing -1 means no option starts checked. Picking any option acts at once, and the
            // dialog is closed after the switch.
            builder.setSingleChoiceItems(m_chOptions, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0: {
                            //Editar
                            AddEditUserListFragment fragment = AddEditUserListFragment.newEditInstance(lista);
                            fragment.show(getSupportFragmentManager(), "EDIT_LIST");
                        }
                        break;

                        case 1: {
                            //Borrar
                            if (lista.softDeleteWithCascade().isSuccess()) {
                                Toast.makeText(ListaActivity.this, String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BORRAR_LISTA_NAME), StringUtils.getStringNullSafe(lista.getName())), Toast.LENGTH_SHORT).show();
                                refreshList();
                            }
                        }
                        break;

                        default:
                            break;
                    }

                    // Also reached for cancel (index 2), which falls to the default case and does
                    // nothing else.
                    dialog.dismiss();

                }
            });

            builder.show();
        }
    }

}
