/*
 * Shows the current user's cards in a list. Tapping a card makes it the current card and closes
 * the screen. A long press asks whether to delete the card. The adapter is created lazily in
 * refreshList, which runs on every resume and after each deletion, so cards added from the add
 * menu appear on return. The chosen card is stored through LoginUtils, and the adapter reads it
 * back to highlight the matching row.
 */
package com.zenmeren.smrey.puntooro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.UserCard;
import com.zenmeren.smrey.puntooro.adapter.TarjetasAdapter;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

public class TarjetaListActivity extends SMReyActionBarActivity {

    /**
     * The only place its adapter is set is refreshList, so getAdapter() returns null until the
     * first onResume, and the listeners below check for that.
     */
    private ListView	m_lTarjetas;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tarjetas_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_TARJETAS));

        setUpButton(true); // set UP as <-

        m_lTarjetas = (ListView) findViewById(R.id.tarjetas_list);

        m_lTarjetas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because refreshList only ever installs a TarjetasAdapter; a click
                // before the first resume finds no adapter and does nothing.
                TarjetasAdapter adapter = (TarjetasAdapter) m_lTarjetas.getAdapter();
                if (adapter != null) {
                    UserCard uc = (UserCard) adapter.getItem(position);
                    if (uc != null) {
                        // The card is stored before finish(), so the screen underneath sees the
                        // new current card when it resumes.
                        LoginUtils.setCurrentUserCard(uc);
                        finish();
                    }
                }
            }
        });

        m_lTarjetas.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                TarjetasAdapter adapter = (TarjetasAdapter) m_lTarjetas.getAdapter();
                if (adapter != null) {
                    // It is final so the accept listener, which runs after this method has
                    // returned, can still delete this card.
                    final UserCard uc = (UserCard) adapter.getItem(position);
                    if (uc != null) {
                        // The message is the translated format string with the card's name
                        // inserted; the dialog can be dismissed with back because it is
                        // cancelable.
                        AlertDialog.Builder abBuilder = new AlertDialog.Builder(TarjetaListActivity.this)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BORRAR_TARJETA_DESC), StringUtils.getStringNullSafe(uc.getName())))
                        .setNegativeButton(I18nUtils.getTranslatedResource(R.string.TR_CANCELAR), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // do nothing
                            }
                        }).setNeutralButton(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The card is deleted first, so the following refreshList rebuilds
                                // the rows from the user's cards without it.
                                uc.delete();
                                refreshList();
                            }
                        }).setCancelable(true);
                        abBuilder.show();
                        // Returning true consumes the long press, so the plain item click (which
                        // would select the card and close the screen) is not also delivered.
                        return true;
                    }
                }
                // False is returned when there is no adapter or no card at that position, so the
                // long press is left unhandled.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                // This does not return true here; it breaks and lets the superclass also see the
                // item.
                SMReyIntentHelper.addAnotherPuntoOroCard(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume picks up a card added in the screen opened from the add menu,
        // as well as a change of current card.
        refreshList();
    }

    /**
     * The existing adapter is reused when there is one. It is repopulated from the current user
     * and then notified, in that order, so the list redraws with the new data.
     */
    private void refreshList() {
        TarjetasAdapter adapter = null;
        adapter = (TarjetasAdapter) m_lTarjetas.getAdapter();
        if (adapter == null) {
            adapter = new TarjetasAdapter(this);
            m_lTarjetas.setAdapter(adapter);
        }
        adapter.populateAdapter();
        adapter.notifyDataSetChanged();
    }

}
