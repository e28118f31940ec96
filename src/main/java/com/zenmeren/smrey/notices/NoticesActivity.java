/*
 * Shows the stored notices as a list and opens the detail screen for the one the user taps.
 * onCreate sets up the list view and its click listener, and onResume calls refreshData. On the
 * first resume refreshData builds the adapter, which loads the notices itself. On later resumes it
 * reloads the adapter, so returning to this screen picks up notices changed in the meantime. The
 * click handler reads from m_adapter, which onResume has already created before the list can be
 * tapped.
 */
package com.zenmeren.smrey.notices;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.Notice;
import com.zenmeren.smrey.notices.adapters.NoticesAdapter;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;

public class NoticesActivity extends SMReyActionBarActivity {

    private ListView m_lvNews;
    private NoticesAdapter m_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fijamos la vista
        setContentView(R.layout.notices_activity);

        //Pintamos el boton
        setUpButton(true);


        m_lvNews = (ListView)findViewById(R.id.notices_list);

        // The tapped position is mapped to the adapter's Notice, and that Notice is passed to the
        // detail launcher.
        m_lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Navegamos a la ficha de la noticia
                Notice notice = m_adapter.getItem(position);
                SMReyIntentHelper.launchNoticeDetail(NoticesActivity.this, notice);
            }
        });

        //Título de la activity
        setActionBarTitle(SMReyStaticResources.getInstance().getMenuTitles("MENU_NOTICIAS"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refrescamos
        refreshData();
    }

    public void refreshData() {
        // The first call after onCreate only creates the adapter, because its constructor already
        // loads the data. Later calls reload the data and must call notifyDataSetChanged, or the
        // ListView keeps drawing the old rows.
        if (m_adapter == null) {
            m_adapter = new NoticesAdapter(this);
            m_lvNews.setAdapter(m_adapter);
        } else {
            m_adapter.refreshData();
            m_adapter.notifyDataSetChanged();
        }
    }
}
