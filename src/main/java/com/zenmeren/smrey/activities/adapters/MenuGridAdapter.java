/*
 * Feeds a grid menu from a fixed list of ten option keys, built once in the constructor. Each cell
 * shows the key's title in uppercase and its icon, both looked up in SMReyStaticResources. The
 * news, suggestions and help cells also show a spacer view. The adapter records a selected
 * position, which can be set by index or by key and starts at 0, the first key.
 */
package com.zenmeren.smrey.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.smrey.R;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import java.util.ArrayList;

public class MenuGridAdapter extends BaseAdapter {
	private Context m_Context;
	/**
	 * An index into m_secciones, 0 by default.
	 */
	private int iSelectedOption;
	private ArrayList<String> m_secciones = new ArrayList<String>();

	public MenuGridAdapter(Context c) {
		iSelectedOption = 0;
		m_Context = c;
		// The list is filled here, so getCount is 10 from construction and never changes.
		populateAdapter();
	}

	private void populateAdapter() {
		m_secciones.clear();
		// Los elementos se añaden en orden
		m_secciones.add("MENU_PUNTO_ORO");
		m_secciones.add("MENU_PROMOS");
		m_secciones.add("MENU_LISTA_COMPRA");
		m_secciones.add("MENU_PRODUCTOS");
		m_secciones.add("MENU_UBICACION");
		m_secciones.add("MENU_RECETAS");
		m_secciones.add("MENU_SUGERENCIAS");
		m_secciones.add("MENU_AYUDA");
		m_secciones.add("MENU_NOTICIAS");
		m_secciones.add("MENU_ESCANER");
	}

	public int getItemSelectedPosition() {
		return iSelectedOption;
	}

	/**
	 * The index is not range-checked. Valid values are 0 to getCount() - 1.
	 */
	public void setItemSelectedPosition(int i) {
		iSelectedOption = i;
	}

	/**
	 * Maps a key to its index, for example "MENU_RECETAS" to 5. An unknown key leaves the
	 * selection unchanged.
	 */
	public void setItemSelectedPosition(String option) {
		int index = m_secciones.indexOf(option);
		if (index != -1) {
			setItemSelectedPosition(index);
		}
	}

	@Override
	public int getCount() {
		return m_secciones.size();
	}

	@Override
	public Object getItem(int pos) {
		return m_secciones.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The keys are fixed strings, so each id stays the same across calls.
		return m_secciones.get(pos).hashCode();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
		if (convertView != null) {
			Object tag = convertView.getTag();
			if (tag instanceof MenuItemViewHolder) {
				holder = (MenuItemViewHolder) tag;
			} else {
				holder = null;
			}
		} else {
			holder = null;
		}
		// Rows are reused only when their tag is this adapter's holder. Otherwise a new row is
		// inflated and tagged.
		if (holder == null) {
			LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.smrey_menu_grid_item, null);
			holder = new MenuItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.smli_icon);
			holder.title = (TextView) convertView.findViewById(R.id.smli_title);
			holder.title.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
			holder.space = convertView.findViewById(R.id.smli_space);
			convertView.setTag(holder);
		}

		String menuOption = (String) getItem(pos);
		// Visibility is set on every bind, so a recycled row never keeps a spacer from another
		// option.
		if ("MENU_NOTICIAS".equalsIgnoreCase(menuOption) || "MENU_SUGERENCIAS".equalsIgnoreCase(menuOption)
				|| "MENU_AYUDA".equalsIgnoreCase(menuOption)) {
			holder.space.setVisibility(View.VISIBLE);
		} else {
			holder.space.setVisibility(View.GONE);
		}
		// toUpperCase without a locale uses the device's default locale.
		holder.title.setText(SMReyStaticResources.getInstance().getMenuTitles(menuOption).toUpperCase());
		holder.icon.setImageResource(SMReyStaticResources.getInstance().getMenuImages(menuOption));

		return convertView;
	}

	private static class MenuItemViewHolder {
		ImageView icon;
		TextView title;
		View space;
	}
}
