/*
 * Backs a list of one recipe's ingredients. populateAdapter copies the recipe's items into an
 * internal list, and the BaseAdapter methods serve rows from that list by position. getView builds
 * each row once and keeps its four child views in a holder stored as the row's tag, so recycled
 * rows skip the lookups. Each time it then fills in the unit text and icon, the quantity and the
 * product name. populateAdapter only replaces the list contents; it does not call
 * notifyDataSetChanged itself.
 */
package com.zenmeren.smrey.recetas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeItem;
import com.zenmeren.smrey.model.RecipeUnit;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class RecetaIngredientesAdapter extends BaseAdapter {
	
	/**
	 * Created once in the constructor and never reassigned, so getCount, getItem and getView
	 * always read the same list object that populateAdapter refills.
	 */
	private ArrayList<RecipeItem> m_lIngredientes;
	private Context m_Context;

	public RecetaIngredientesAdapter(Context c) {
		this.m_lIngredientes = new ArrayList<RecipeItem>();
		this.m_Context = c;
	}

	/**
	 * Método para hacer populate del adapter
	 * 
	 * @param receta
	 */
	public void populateAdapter(Recipe receta) {
		// Clearing before the null check means a null recipe leaves the adapter empty instead of
		// still showing the previous recipe's ingredients.
		this.m_lIngredientes.clear();
		if (receta != null) {
			this.m_lIngredientes.addAll(receta.getRecipeItems());
		}
	}

	@Override
	public int getCount() {
		return this.m_lIngredientes.size();
	}

	@Override
	public Object getItem(int position) {
		return this.m_lIngredientes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id follows RecipeItem's own hashCode rather than the row position.
		return this.m_lIngredientes.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IngredientesViewHolder h;

		// Controlamos el reuso de la vista
		if (convertView == null
				|| (!(convertView.getTag() instanceof IngredientesViewHolder))) {

			// A new row is needed when there is nothing to recycle or the recycled view carries
			// another holder type. Fonts are set only here, once per inflated row, not on every
			// bind.
			LayoutInflater mInflater = (LayoutInflater) m_Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.receta_ingredientes_item,
					null);
			h = new IngredientesViewHolder();

			h.icon = (ImageView) convertView
					.findViewById(R.id.receta_ingredientes_icon);
			h.title = (TextView) convertView
					.findViewById(R.id.receta_ingredientes_product);
			h.title.setTypeface(SMReyFontManager.getInstance()
					.getTypefaceLight());
			h.qty = (TextView) convertView
					.findViewById(R.id.receta_ingredientes_qty);
			h.qty.setTypeface(SMReyFontManager.getInstance()
					.getDefaultTypefaceBold());
			h.unit = (TextView) convertView
					.findViewById(R.id.receta_ingredientes_unit);
			h.unit.setTypeface(SMReyFontManager.getInstance()
					.getTypefaceLight());
			// The tag is what the instanceof check above looks for, which is how this row is
			// recognised and reused on later calls.
			convertView.setTag(h);

		} else {
			h = (IngredientesViewHolder) convertView.getTag();
		}

		// Establecemos los valores
		RecipeItem ingrediente = (RecipeItem) this.getItem(position);
		// A null item leaves a recycled row showing whatever the previous binding put there.
		if (ingrediente != null) {

			RecipeUnit unidad = ingrediente.getUnit();
			if (unidad != null) {
				h.unit.setText(unidad.getDescripcion());
				SMReyApplication.getInstance().getImageLoader()
						.displayImage(unidad.getIcon(), h.icon);
			} else {
				// Without this, a recycled row would keep the previous ingredient's unit text. The
				// loader is still called with a null image, so the icon request belongs to this
				// row.
				h.unit.setText("");
				SMReyApplication.getInstance().getImageLoader()
						.displayImage(null, h.icon);
			}

			// Free-text quantity takes priority and is shown as is, with the unit hidden.
			// Otherwise the numeric quantity is printed with no decimals and the unit is shown.
			if (!StringUtils.isEmpty(ingrediente.getQuantityString())) {
				h.qty.setText(ingrediente.getQuantityString());
				h.unit.setVisibility(View.GONE);
			} else {
				// "%.0f" rounds half up in the default locale, so a quantity of 2.5 prints as "3"
				// and 0.4 prints as "0".
				h.qty.setText(String.format("%.0f", ingrediente.getQuantity()));
				h.unit.setVisibility(View.VISIBLE);
			}

			Product product = ingrediente.getProduct();
			if (product != null) {
				h.title.setText(product.getName());
			} else {
				h.title.setText("");
			}
		}

		return convertView;
	}

	/**
	 * ViewHolder para la fila de un ingrediente
	 * 
	 */
	private static class IngredientesViewHolder {
		ImageView icon;
		TextView title;
		TextView qty;
		TextView unit;
	}
}
