/*
 * Lets the user pick a nearby shop in which to check a product's price, then opens
 * ConsultaPrecioFragment for that product and shop. The product name and barcode travel in the
 * fragment arguments, are read back in onCreate, and are used by both the list tap handler and
 * onResume. onResume refills the list each time the dialog becomes visible: with no shop it shows
 * an empty message, with one it opens the price dialog straight away, and with several it waits
 * for a tap. Both ways of opening the price dialog dismiss this one.
 */
package com.zenmeren.smrey.escaner;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.escaner.adapter.SelectShopListAdapter;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.utils.SMReyFontManager;

/**
 * Diálogo para elegir la tienda cercana en la que consultar el precio de un producto.
 * 
 */
public class SelectShopFragment extends DialogFragment {

	private ListView m_lvListas; //ListView que muestra las tiendas cercanas

	private TextView m_txtEmpty;

	private TextView title;

	private final static String KEY_FRAGMENT_PRODUCT_BARCODE = "FRAG_PRODUCT_BARCODE";
	private final static String KEY_FRAGMENT_PRODUCT_NAME = "FRAG_PRODUCT_NAME";

	private String productName, productBarCode;

	/**
	 * Both values pass through getStringNullSafe here, whereas the two-string factory below stores
	 * its arguments exactly as given.
	 */
	public static SelectShopFragment newInstance(Product product) {
		SelectShopFragment myFragment = new SelectShopFragment();

		Bundle args = new Bundle();
		args.putString(KEY_FRAGMENT_PRODUCT_BARCODE, StringUtils.getStringNullSafe(product.getBarcode()));
		args.putString(KEY_FRAGMENT_PRODUCT_NAME, StringUtils.getStringNullSafe(product.getName()));
		myFragment.setArguments(args);

		return myFragment;
	}
	
	public static SelectShopFragment newInstance(String name, String barCode) {
		SelectShopFragment myFragment = new SelectShopFragment();

		Bundle args = new Bundle();
		args.putString(KEY_FRAGMENT_PRODUCT_BARCODE, barCode);
		args.putString(KEY_FRAGMENT_PRODUCT_NAME, name);
		myFragment.setArguments(args);

		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null && args.containsKey(KEY_FRAGMENT_PRODUCT_NAME)) {
			productName = args.getString(KEY_FRAGMENT_PRODUCT_NAME);
		}

		if (args != null && args.containsKey(KEY_FRAGMENT_PRODUCT_BARCODE)) {
			productBarCode = args.getString(KEY_FRAGMENT_PRODUCT_BARCODE);
		}

		// With neither a barcode nor a name there is nothing to price, so the dialog closes
		// itself.
		if (StringUtils.isEmpty(productBarCode) && StringUtils.isEmpty(productName)) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.select_shop_layout, container, false);

		title = (TextView) view.findViewById(R.id.select_shop_title);
		title.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
		title.setText(I18nUtils.getTranslatedResource(R.string.TR_SELECT_SHOP_TITLE));

		// Listener para las tiendas detectadas
		m_lvListas = (ListView) view.findViewById(R.id.select_shop_listas);
		m_lvListas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				SelectShopListAdapter adapter = (SelectShopListAdapter) m_lvListas.getAdapter();
				if (adapter != null) {
					Shop selShop = (Shop) adapter.getItem(position);
					if (selShop != null && getActivity() != null) {
						// The last argument tells the price dialog whether more than one nearby
						// shop was listed.
						ConsultaPrecioFragment frag = ConsultaPrecioFragment.newInstance(productName, productBarCode, selShop, adapter.getCount() > 1);
						frag.show(getActivity().getSupportFragmentManager(), "CONSULTA_PRECIO");
						dismiss();
					}
				}
			};
		});

		m_txtEmpty = (TextView) view.findViewById(R.id.select_shop_empty);
		m_txtEmpty.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
		m_txtEmpty.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_SHOP_NEAR_DEVICE));

		// Window features must be requested before the dialog's content is set, which
		// DialogFragment does after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		TrackerManager.getInstance().trackScreen("SELECT_SHOP_PRODUCT_PRICE");
		// Actualizamos el listview de las tiendas
		SelectShopListAdapter adapter = (SelectShopListAdapter) m_lvListas.getAdapter();
		// The adapter is built once and kept; later resumes only repopulate it.
		if (adapter == null) {
			adapter = new SelectShopListAdapter(getActivity());
			m_lvListas.setAdapter(adapter);
		}
		
		// populateAdapter rebuilds the list from the device location, keeping shops nearer than
		// the configured radius and sorting them; with no known location the list stays empty and
		// the first branch below runs.
		adapter.populateAdapter();
		adapter.notifyDataSetChanged();
		if (adapter.getCount() == 0) {
			m_lvListas.setVisibility(View.GONE);
			m_txtEmpty.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);
		} else if (adapter.getCount() == 1) {
			// A lone nearby shop is picked automatically, so the list is never shown; the flag is
			// false here because the count is exactly 1.
			ConsultaPrecioFragment frag = ConsultaPrecioFragment.newInstance(productName, productBarCode, (Shop) adapter.getItem(0), adapter.getCount() > 1);
			frag.show(getActivity().getSupportFragmentManager(), "CONSULTA_PRECIO");
			dismiss();
		} else {
			m_lvListas.setVisibility(View.VISIBLE);
			m_txtEmpty.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
		}
	}

}
