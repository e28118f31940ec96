/*
 * Asks whether to take a profile photo now, with a take-photo button and a later button. Each
 * button calls its matching listener method, if setListener provided one, and then dismisses the
 * dialog, so the caller's next step starts before the dialog closes.
 */
package com.zenmeren.smrey.login;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.utils.SMReyFontManager;

public class TakePhotoDialog extends DialogFragment
{

    /**
     * Callback target; while it is null, both buttons only close the dialog.
     */
    IOnTakePhotoDialog listener;

    /**
     * Takes no arguments; the listener has to be attached afterwards with setListener.
     */
    public static TakePhotoDialog newInstance()
    {

        TakePhotoDialog fragment = new TakePhotoDialog();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.take_photo_dialog, container, false);

        TextView titulo = (TextView) view.findViewById(R.id.take_photo_title);
        titulo.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        titulo.setText(I18nUtils.getTranslatedResource(R.string.TR_QUIERE_TOMAR_SU_FOTO_DE_PERFIL_AHORA));

        TextView descripcion = (TextView) view.findViewById(R.id.take_photo_descripcion);
        descripcion.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        descripcion.setText(I18nUtils.getTranslatedResource(R.string.TR_PODRA_INCLUIRLA_MAS_TARDE_DESDE_SU_PUNTO_DE_ORO));

        Button take = (Button) view.findViewById(R.id.take_photo_take);
        take.setText(I18nUtils.getTranslatedResource(R.string.TR_TOMAR_FOTO));
        take.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        take.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.pressedTakePhotoButton();
                }
                dismiss();
            }
        });

        Button later = (Button) view.findViewById(R.id.take_photo_later);
        later.setText(I18nUtils.getTranslatedResource(R.string.TR_MAS_TARDE));
        later.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        later.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.cancelDialog();
                }
                dismiss();
            }
        });

        // Removes the dialog's title bar. Window features must be requested before the window
        // content is set, so this is done while the view is still being built.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logged as a screen view on every resume, so coming back to the app with the dialog open
        // counts again.
        TrackerManager.getInstance().trackScreen("ASK_PICTURE");
    }

    public IOnTakePhotoDialog getListener()
    {
        return listener;
    }

    public void setListener(IOnTakePhotoDialog listener)
    {
        this.listener = listener;
    }

}
