package com.zenmeren.smrey.escaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplicationCache;
import com.zenmeren.smrey.model.AppInfoTable;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the shops within the configured radio, sorted by Shop's natural order, with an optional
 * marked position.
 */
public class SelectShopListAdapter extends BaseAdapter {
	
	/**
	 * Clase necesaria para la selección de un Shop en el comparador de precios
	 *
	 */
	private static class ShopHolder {
		ImageView selector;
		TextView texto;
		TextView address;
	}

	// Variables
	private ArrayList<Shop> m_lShops = new ArrayList<Shop>();
	/**
	 * -1 means nothing is marked; getSelectedShop returns null for it.
	 */
	private int m_iSelPosicion = -1;
	private Context m_Context;

	public SelectShopListAdapter(Context c) {
		m_Context = c;
	}

	/**
	 * Método que recuperar las tiendas cercanas según la posición más actual del dispositivo.
	 */
	public void populateAdapter() {
		// The list is cleared first, so without a device location it stays empty and the fragment
		// shows its empty message.
		m_lShops.clear();

		// Obtenemos la posición del dispositivo
		GeoPoint geopoint = SMReyApplicationCache.getInstance().getDeviceLocation();
		if (geopoint != null) {
			// Obtenemos los shops
			List<Shop> shops = ShopTable.getCurrent().findAll();
			for (Shop tienda : shops) {
				// Strictly less than, so a shop exactly at the radio is left out. geopoint is only
				// checked for null; the distance is read from each shop.
				if (tienda.getDistance() < AppInfoTable.getCurrent().getRadioComprobacionTiendasCercanas()) {
					m_lShops.add(tienda);
				}
			}

			// Ordenamos las tiendas
			Collections.sort(m_lShops);
		}
	}

	/**
	 * Se marca el shop indicado. Esto implica que el item del listview se marque como seleccionado en futuros getView.
	 * 
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		m_iSelPosicion = position;
	}

	public int getSelectedPosition() {
		return m_iSelPosicion;
	}

	public Shop getSelectedShop() {
		// A position that is not below getCount() yields null, since populateAdapter does not
		// reset it.
		if (m_iSelPosicion == -1 || m_iSelPosicion >= m_lShops.size())
			return null;

		return m_lShops.get(getSelectedPosition());
	}

	public int getCount() {
		return m_lShops.size();
	}

	public Object getItem(int position) {
		return m_lShops.get(position);
	}

	public long getItemId(int position) {
		return m_lShops.get(position).hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopHolder holder;

		// A recycled view without a ShopHolder tag is inflated again rather than cast.
		if (convertView == null || !(convertView.getTag() instanceof ShopHolder)) {
			LayoutInflater vi = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.select_shop_list_item, null);

			holder = new ShopHolder();
			holder.selector = (ImageView) convertView.findViewById(R.id.select_shop_list_item_select);
			holder.texto = (TextView) convertView.findViewById(R.id.select_shop_list_item_text);
			holder.texto.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.address = (TextView) convertView.findViewById(R.id.select_shop_list_item_address);
			holder.address.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());

			convertView.setTag(holder);
		} else {
			holder = (ShopHolder) convertView.getTag();
		}

		Shop tienda = (Shop) getItem(position);
		// Selection is reapplied on every bind because a recycled row keeps the state of the
		// position it showed before.
		holder.selector.setSelected(getSelectedPosition() == position);
		holder.texto.setSelected(getSelectedPosition() == position);
		holder.texto.setText(StringUtils.getStringNullSafe(tienda.getName()));
		holder.address.setText(StringUtils.getStringNullSafe(tienda.getAddress()));

		return convertView;
	}
}
