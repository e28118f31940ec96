/*
 * Dialog fragment that shows the images of one shop or one notice in a swipeable ViewFlow. A
 * newInstance factory stores only the entity's oid in the arguments, and onCreate reloads the
 * entity from ShopTable or NoticeTable. If neither is found, the dialog is dismissed. onCreateView
 * builds the flow, indicator and placeholder and drops the dialog title. Each onResume then
 * refills the adapter from whichever entity was loaded.
 */
package com.zenmeren.smrey.imagedetailviewer;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zenmeren.genericviewflow.CircleFlowIndicator;
import com.zenmeren.genericviewflow.ViewFlow;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.imagedetailviewer.adapter.ImagesDetailViewFlowAdapter;
import com.zenmeren.smrey.model.Notice;
import com.zenmeren.smrey.model.NoticeTable;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopTable;

public class ImageDetailViewerFragment extends DialogFragment{
	
	/**
	 * Argument keys; each factory sets exactly one of them, and onCreate uses which key is present
	 * to decide the entity type.
	 */
	private final static String KEY_SHOP_ID = "KEY_SHOP_ID";
	private final static String KEY_NOTICE_ID = "KEY_NOTICE_ID";

    //----------------------------------------------------------------------------
    //--------- Dentro de argumentos
    //----------------------------------------------------------------------------
	private Shop m_shopCurrent; // Tienda con imágenes actual
	private Notice m_noticeCurrent; // Noticia con imágenes actual
	
	//----------------------------------------------------------------------------
    //--------- Componentes Layout
    //----------------------------------------------------------------------------
	private ViewFlow m_vfImages; 
	private CircleFlowIndicator m_vfImagesIndicator;
	private ImageView m_ivDefaultImage;
	
	
    //----------------------------------------------------------------------------
    //--------- Instanciador del Fragment
    //----------------------------------------------------------------------------
    public static ImageDetailViewerFragment newInstance(Shop tienda) {
		final ImageDetailViewerFragment fragment = new ImageDetailViewerFragment();
		final Bundle arg = new Bundle();
		// Only the id goes into the Bundle; the Shop itself is looked up again in onCreate.
		arg.putLong(KEY_SHOP_ID, tienda.getOid());
		fragment.setArguments(arg);
		return fragment;
	}
    
    public static ImageDetailViewerFragment newInstance(Notice  notice) {
		final ImageDetailViewerFragment fragment = new ImageDetailViewerFragment();
		final Bundle arg = new Bundle();
		arg.putLong(KEY_NOTICE_ID, notice.getOid());
		fragment.setArguments(arg);
		return fragment;
	}

    //----------------------------------------------------------------------------
    //--------- onCreate | onCreateView | onResume
    //----------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		if(args != null){
			// The shop key is checked first, so a notice id is ignored if both keys are present.
			if(args.containsKey(KEY_SHOP_ID)){
				Long lShop = args.getLong(KEY_SHOP_ID);
				m_shopCurrent = (Shop) ShopTable.getCurrent().findOneByPk(lShop);
			}else if(args.containsKey(KEY_NOTICE_ID)){
				Long lNews = args.getLong(KEY_NOTICE_ID);
				m_noticeCurrent = (Notice) NoticeTable.getCurrent().findOneByPk(lNews);
			}
		}
		
		// Chequeo para comprobar que tengo algún objeto con el que rellenar
		if(m_noticeCurrent == null && m_shopCurrent == null){
			// Closes the dialog when the arguments are missing or the id matches no stored row.
			dismiss();
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the dialog attaches the returned view itself.
		View view = inflater.inflate(R.layout.smrey_common_viewflow_container, container, false);
		
		m_vfImages = (ViewFlow)view.findViewById(R.id.smrey_common_viewflow);
		ImagesDetailViewFlowAdapter adapter = new ImagesDetailViewFlowAdapter(getActivity());
		m_vfImages.setAdapter(adapter);
		
		m_vfImagesIndicator = (CircleFlowIndicator)view.findViewById(R.id.smrey_common_viewflow_indicator);
		m_vfImages.setFlowIndicator(m_vfImagesIndicator);
		
		m_ivDefaultImage = (ImageView)view.findViewById(R.id.smrey_common_viewflow_default_image);
		m_ivDefaultImage.setImageResource(R.drawable.default_image_detail);
        
        // Con esto lo que conseguimos es que en la cabecera de lo que aparece, NO muestre el texto del nombre.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        return view;
        
	}
	
	@Override
	public void onResume() {
		super.onResume();

		refreshData();
	}
	
    //----------------------------------------------------------------------------
    //--------- Metodos Utiles
    //----------------------------------------------------------------------------
	/**
	 * Recarga los datos del ViewFlow
	 */
	private void refreshData() {
		ImagesDetailViewFlowAdapter adapter = (ImagesDetailViewFlowAdapter) m_vfImages.getAdapter();
		if(adapter == null){
			adapter = new ImagesDetailViewFlowAdapter(getActivity());
			m_vfImages.setAdapter(adapter);
		}
		// A loaded shop takes precedence; otherwise the notice is used.
		if(m_shopCurrent != null){
			adapter.populateAdapter(m_shopCurrent);
		}else{
			adapter.populateAdapter(m_noticeCurrent);
		}
		
		adapter.notifyDataSetChanged();
		
		// Same visibility rules as the help screen: with 0 images the placeholder shows and the
		// indicator hides. With 1 image both are hidden. With 3 images the placeholder is gone and
		// the indicator shows its dots.
		if(adapter.getCount() == 0){
			m_ivDefaultImage.setVisibility(View.VISIBLE);
			m_vfImagesIndicator.setVisibility(View.INVISIBLE);
		}else{
			m_ivDefaultImage.setVisibility(View.GONE);
			
			if(adapter.getCount() > 1){
				m_vfImagesIndicator.setVisibility(View.VISIBLE);
			}else{
				m_vfImagesIndicator.setVisibility(View.INVISIBLE);
			}
		}
		
	}
}
