/*
 * Shows the legal conditions screen. It sets the translated title and the up button, makes the
 * description text scrollable, and records a REGISTER_CONDITIONS screen view. It then fills the
 * text view with the conditions text of the current AppInfoTable, parsed as HTML.
 */
package com.zenmeren.smrey.login;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.model.AppInfoTable;

public class CondicionesActivity 
	extends SMReyActionBarActivity{

	private TextView m_txtDescripcion;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.condiciones_layout);
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_CONDICIONES_LEGALES));
        setUpButton(true);
        
        m_txtDescripcion = (TextView) findViewById(R.id.condiciones_descripcion);
        m_txtDescripcion.setMovementMethod(new ScrollingMovementMethod());
        TrackerManager.getInstance().trackScreen("REGISTER_CONDITIONS");
        // getStringNullSafe guards against a null conditions text before Html.fromHtml parses it.
        m_txtDescripcion.setText(Html.fromHtml(StringUtils.getStringNullSafe(AppInfoTable.getCurrent().getCondicionesLegales())));
	}
	
}
