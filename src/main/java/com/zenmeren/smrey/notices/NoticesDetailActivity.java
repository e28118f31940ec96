/*
 * Displays one notice, found by the id in the launching intent's "EXTRA_NOTICE_ID" extra: its
 * first image, title, date and HTML body, with a share action in the action bar. onCreate loads
 * the notice from NoticeTable and fills the views only when a row is found. onCreateOptionsMenu
 * builds the share intent and the share tracking from the same m_Notice, so it relies on onCreate
 * having run first. onPause dismisses m_progress when one is set, and the home button goes back.
 */
package com.zenmeren.smrey.notices;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.imagedetailviewer.ImageDetailViewerFragment;
import com.zenmeren.smrey.model.Notice;
import com.zenmeren.smrey.model.NoticeImage;
import com.zenmeren.smrey.model.NoticeTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;

public class NoticesDetailActivity extends SMReyActionBarActivity {

    private WebView m_webView;
    private Dialog m_progress;
    private Notice m_Notice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fijamos la vista
        setContentView(R.layout.notices_detail_activity);

        //Pintamos el boton de retroceso
        setUpButton(true);

        // Obtenemos el evento
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras or lacks the id key, m_Notice stays null and the views below
        // are left as the layout defines them.
        if (extras != null && extras.containsKey("EXTRA_NOTICE_ID")) {
            long oid = extras.getLong("EXTRA_NOTICE_ID");
            m_Notice = (Notice) NoticeTable.getCurrent().findOneByPk(oid);
        }

        // Each of the steps below needs a found notice; a missing or unknown id shows the bare
        // layout and tracks nothing.
        if(m_Notice != null){
            // Titulo
            setActionBarTitle(SMReyStaticResources.getInstance().getMenuTitles("MENU_NOTICIAS"));

            // Imagen
            ImageView imgNotice = (ImageView) findViewById(R.id.notices_detail_image);
            if(m_Notice != null && m_Notice.getNoticeImagesCount() > 0){
                // Only the first image is shown here. Tapping it opens the image viewer dialog
                // fragment for the whole notice, under the tag "NOTICE_IMAGES".
                SMReyApplication.getInstance().getImageLoader().displayImage(m_Notice.getNoticeImages().get(0).getImage(), imgNotice);
                imgNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDetailViewerFragment images = ImageDetailViewerFragment.newInstance(m_Notice);
                        images.show(getSupportFragmentManager(), "NOTICE_IMAGES");
                    }
                });
            }else{
                // A notice without images gets the placeholder drawable and no click listener, so
                // the viewer cannot be opened.
                imgNotice.setImageResource(R.drawable.default_image_detail);
            }

            //Titulo
            TextView txtTitle = (TextView) findViewById(R.id.notices_detail_title);
            txtTitle.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
            txtTitle.setText(StringUtils.getStringNullSafe(m_Notice.getTitle()));

            //fecha
            TextView txtDate = (TextView) findViewById(R.id.notices_detail_date);
            txtDate.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
            // Without a date the date view keeps whatever text the layout gives it.
            if (m_Notice.getDate() != null) {
                txtDate.setText(SMReyStaticResources.DATE_HOUR_NOTICES_FORMAT.format(m_Notice.getDate()));
            }

            //texto
            TextView txtText = (TextView) findViewById(R.id.notices_detail_text);
            // The body is stored as HTML markup, and Html.fromHtml turns it into styled text for a
            // plain TextView instead of showing the raw tags.
            txtText.setText(Html.fromHtml(StringUtils.getStringNullSafe(m_Notice.getHtml())));
            txtText.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());

            // Track de la activity
            TrackerManager.getInstance().trackEvent("NOTICES", "DETAIL", StringUtils.getStringNullSafe(m_Notice.getTitle()));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        //hacer visible la opcion share del action bar
        getMenuInflater().inflate(R.menu.share_menu, menu);
        // Configuramos el share
        MenuItem shareItem = menu.findItem(R.id.menu_share_provider);
        // Fetch and store ShareActionProvider
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        // The share intent is built once, when the menu is created, from the notice loaded in
        // onCreate.
        mShareActionProvider.setShareIntent(SMReyIntentHelper.getShareNoticeIntent(m_Notice));
        mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
            @Override
            public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                // Track del boton de compartir
                TrackerManager.getInstance().trackEvent("SHARE", "SHARE_NOTICE", StringUtils.getStringNullSafe(m_Notice.getTitle()));
                // The listener only records a tracking event with the notice title; the chosen
                // share target is still handled by the provider.
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps a progress dialog from outliving the screen once it is no longer
        // in the foreground.
        hideDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        // The action bar's home arrow behaves like the back key. Any other item returns false so
        // it is left to default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }


    private void hideDialog() {
        if (m_progress != null) {
            m_progress.dismiss();
        }
    }
}
