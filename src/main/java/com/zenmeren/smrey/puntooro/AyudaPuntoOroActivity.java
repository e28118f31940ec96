/*
 * Shows the loyalty program's help text and, on demand, its rules, by swapping the content of one
 * TextView between two modes. Both texts are HTML taken from AppInfoTable. The rules button hides
 * the logo, title and button, and shows the rules. Back in rules mode returns to the help view
 * instead of closing. Each switch tracks its screen and scrolls the text back to the top.
 */
package com.zenmeren.smrey.puntooro;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.custom.CustomScrollMovementMethod;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.utils.SMReyFontManager;

public class AyudaPuntoOroActivity extends SMReyActionBarActivity  {

    private static final int AYUDA_MODE = 0;
    private static final int REGLAMENTO_MODE = 1;
    /**
     * Starts at the int default 0, which is AYUDA_MODE. Only the two change methods set it.
     */
    private int m_iCurrentMode;
    private ImageView m_imgLogo;
    private TextView m_txtTitle;
    private TextView m_txtDescripcion;
    private Button m_btReglamento;
    /**
     * One instance scrolls both texts back to the top when the mode changes.
     */
    private CustomScrollMovementMethod scrollMethod = new CustomScrollMovementMethod();

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        setContentView(R.layout.punto_oro_ayuda_layout);

        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_QUE_ES));

        setUpButton(true);

        m_imgLogo = (ImageView) findViewById(R.id.punto_oro_ayuda_logo);

        m_txtTitle = (TextView) findViewById(R.id.punto_oro_ayuda_title);
        m_txtTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_MENU_PUNTO_ORO));
        m_txtTitle.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

        m_txtDescripcion = (TextView) findViewById(R.id.punto_oro_ayuda_descripcion);
        m_txtDescripcion.setText(Html.fromHtml(AppInfoTable.getCurrent().getAyudaPuntoOro()));
        // Lets links in the help HTML be clicked.
        m_txtDescripcion.setMovementMethod(LinkMovementMethod.getInstance());

        m_btReglamento = (Button) findViewById(R.id.punto_oro_ayuda_reglamento);
        m_btReglamento.setText(I18nUtils.getTranslatedResource(R.string.TR_REGLAMENTO));
        m_btReglamento.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        m_btReglamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToReglamentoMode();
            }
        });

        TrackerManager.getInstance().trackScreen("INFO_PUNTO_ORO");
    }



    @Override
    public void onBackPressed() {
        // Back leaves rules mode first. Only a second back, from help mode, closes the activity.
        if(m_iCurrentMode== REGLAMENTO_MODE)
        {
            changeToHelpMode();
        }
        else
        {
            super.onBackPressed();
        }
    }

    private void changeToHelpMode()
    {
        TrackerManager.getInstance().trackScreen("INFO_PUNTO_ORO");
        m_iCurrentMode = AYUDA_MODE;
        m_btReglamento.setVisibility(View.VISIBLE);
        m_txtTitle.setVisibility(View.VISIBLE);
        m_imgLogo.setVisibility(View.VISIBLE);
        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_QUE_ES));
        m_txtDescripcion.setText(Html.fromHtml(AppInfoTable.getCurrent().getAyudaPuntoOro()));
        // The same help HTML is parsed again into a SpannableString for the scroll-to-top call.
        scrollMethod.goTop(m_txtDescripcion,new SpannableString(Html.fromHtml(AppInfoTable.getCurrent().getAyudaPuntoOro())));
        // Link handling is set after scrolling, as in onCreate, so the help links stay clickable
        // after returning from the rules.
        m_txtDescripcion.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Public, unlike changeToHelpMode. No movement method is set here, so the rules text keeps the
     * one the view already has.
     */
    public void changeToReglamentoMode()
    {
        TrackerManager.getInstance().trackScreen("REGLAMENTO_PUNTO_ORO");
        m_iCurrentMode = REGLAMENTO_MODE;
        m_btReglamento.setVisibility(View.GONE);
        m_txtTitle.setVisibility(View.GONE);
        m_imgLogo.setVisibility(View.GONE);
        setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_REGLAMENTO));
        m_txtDescripcion.setText(Html.fromHtml(AppInfoTable.getCurrent().getReglamentoPuntoOro()));
        scrollMethod.goTop(m_txtDescripcion,new SpannableString(Html.fromHtml(AppInfoTable.getCurrent().getReglamentoPuntoOro())));

    }
}
