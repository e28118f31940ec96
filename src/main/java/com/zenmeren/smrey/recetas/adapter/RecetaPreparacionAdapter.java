/*
 * Backs a list of one recipe's preparation steps. populateAdapter copies the recipe's steps into
 * an internal list, and getView builds each row once, caching the step-number and text views in a
 * holder tag. Each time it then writes the step's order and detail text.
 */
package com.zenmeren.smrey.recetas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeStep;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class RecetaPreparacionAdapter extends BaseAdapter {
	
	/**
	 * Created once and only refilled in place, so every adapter method reads the same list.
	 */
	private ArrayList<RecipeStep> m_lPreparacion;
	private Context m_Context;

	public RecetaPreparacionAdapter(Context c) {
		this.m_lPreparacion = new ArrayList<RecipeStep>();
		this.m_Context = c;
	}

	/**
	 * Método para hacer populate del adapter
	 * 
	 * @param receta
	 */
	public void populateAdapter(Recipe receta) {
		// Clearing first means a null recipe empties the list instead of keeping the previous
		// steps.
		this.m_lPreparacion.clear();
		if (receta != null) {
			this.m_lPreparacion.addAll(receta.getRecipeSteps());
		}
	}

	@Override
	public int getCount() {
		return this.m_lPreparacion.size();
	}

	@Override
	public Object getItem(int position) {
		return this.m_lPreparacion.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from RecipeStep's hashCode, not from the position.
		return this.m_lPreparacion.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreparacionHolder h;

		// Controlamos el reuso de la vista
		if (convertView == null
				|| (!(convertView.getTag() instanceof PreparacionHolder))) {

			// Inflated only when there is no reusable row with a PreparacionHolder tag; both fonts
			// are set once here.
			LayoutInflater mInflater = (LayoutInflater) m_Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.receta_preparacion_item,
					null);
			h = new PreparacionHolder();

			h.title = (TextView) convertView
					.findViewById(R.id.receta_preparacion_text);
			h.title.setTypeface(SMReyFontManager.getInstance()
					.getDefaultTypeface());
			h.step = (TextView) convertView
					.findViewById(R.id.receta_preparacion_step);
			h.step.setTypeface(SMReyFontManager.getInstance()
					.getDefaultTypefaceBold());
			convertView.setTag(h);

		} else {
			h = (PreparacionHolder) convertView.getTag();
		}

		// Establecemos los valores
		RecipeStep paso = (RecipeStep) this.getItem(position);
		// A null step leaves a recycled row with its previous content.
		if (paso != null) {

			// The sort order is shown as the step number, so an order of 3 reads "3". A null order
			// gives a blank label so a recycled row does not keep the old number.
			if (paso.getSortOrder() != null) {
				h.step.setText(paso.getSortOrder().toString());
			} else {
				h.step.setText("");
			}
			h.title.setText(StringUtils.getStringNullSafe(paso.getDetail()));
		}

		return convertView;
	}

	/**
	 * ViewHolder para la fila de un paso de preparación
	 * 
	 */
	private static class PreparacionHolder {
		TextView title;
		TextView step;
	}
}
