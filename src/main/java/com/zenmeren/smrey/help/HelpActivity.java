/*
 * Shows the help pages in a swipeable ViewFlow with a circle indicator. onCreate sets the layout
 * and title, attaches a HelpViewFlowAdapter, links the indicator and sets the placeholder image.
 * Each onResume calls refreshData, which reloads the pages and decides whether the placeholder
 * image or the indicator is visible.
 */
package com.zenmeren.smrey.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.genericviewflow.CircleFlowIndicator;
import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.activities.SMReyActionBarActivity;
import com.zenmeren.smrey.login.adapter.HelpViewFlowAdapter;

public class HelpActivity extends SMReyActionBarActivity{
	
	//----------------------------------------------------------------------------
    //--------- Componentes Layout
    //----------------------------------------------------------------------------
	private ViewFlow m_vfHelp;
	private CircleFlowIndicator m_vfHelpIndicator;
	private ImageView m_ivDefaultImage;

    //----------------------------------------------------------------------------
    //--------- onCreate | onResume
    //----------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.smrey_common_viewflow_container);
		
		setActionBarTitle(I18nUtils.getTranslatedResource(R.string.TR_MENU_AYUDA));
		setUpButton(true);
		
		m_vfHelp = (ViewFlow)findViewById(R.id.smrey_common_viewflow);
		HelpViewFlowAdapter adapter = new HelpViewFlowAdapter(this);
		m_vfHelp.setAdapter(adapter);
		
		m_vfHelpIndicator = (CircleFlowIndicator)findViewById(R.id.smrey_common_viewflow_indicator);
		// The indicator is linked to the flow so its dots follow the current page.
		m_vfHelp.setFlowIndicator(m_vfHelpIndicator);
		
		m_ivDefaultImage = (ImageView)findViewById(R.id.smrey_common_viewflow_default_image);
		m_ivDefaultImage.setImageResource(R.drawable.default_image_detail);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The data is reloaded on every return to the foreground, not only on the first creation.
		refreshData();
	}

    //----------------------------------------------------------------------------
    //--------- Metodos utiles
    //----------------------------------------------------------------------------
	/**
	 * Metodo para recargar los datos de la ayuda
	 */
	private void refreshData() {
		HelpViewFlowAdapter adapter = (HelpViewFlowAdapter)m_vfHelp.getAdapter();
		// Re-creates and attaches an adapter if none is set, so the casts and calls below have an
		// adapter to work on.
		if(adapter == null){
			adapter = new HelpViewFlowAdapter(this);
			m_vfHelp.setAdapter(adapter);
		}
		adapter.populateAdapter();
		adapter.notifyDataSetChanged();
		
		// No pages shows the placeholder and hides the indicator. One page hides both, because a
		// single dot gives no information. Two or more pages hide the placeholder and show the
		// indicator.
		if(adapter.getCount() == 0){
			m_ivDefaultImage.setVisibility(View.VISIBLE);
			m_vfHelpIndicator.setVisibility(View.INVISIBLE);
		}else{
			m_ivDefaultImage.setVisibility(View.GONE);
			
			if(adapter.getCount() > 1){
				m_vfHelpIndicator.setVisibility(View.VISIBLE);
			}else{
				m_vfHelpIndicator.setVisibility(View.INVISIBLE);
			}
		}
	}
}
