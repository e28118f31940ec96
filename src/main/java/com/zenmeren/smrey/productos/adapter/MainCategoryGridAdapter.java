package com.zenmeren.smrey.productos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.model.ProductCategoryTable;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para el grid de categorias de productos
 * 
 */
public class MainCategoryGridAdapter extends BaseAdapter {

	private static final int NUM_COLUMNS = 3;

	private ArrayList<ProductCategory> m_lCategories; // lista de categorias
														// para pintar en el
														// grid

	private Context m_Context;

	// margen superior de la primera fila y margen lateral de las imágenes
	private int firstRowTopMargin;
	private int imageLeftRightMargin;

	public MainCategoryGridAdapter(Context context) {
		this.m_lCategories = new ArrayList<ProductCategory>();
		this.m_Context = context;
		
		// Margins are converted from dp to pixels once: 15 dp on top of the first row and 20 dp on
		// each side.
		firstRowTopMargin = DimensionUtils.getPixelsFromDPI(this.m_Context, 15);
		imageLeftRightMargin = DimensionUtils.getPixelsFromDPI(this.m_Context, 20);
	}

	/**
	 * The content is replaced entirely by the main categories matching the search. Callers must
	 * call notifyDataSetChanged afterwards.
	 */
	public void populateAdapter(String busqueda) {
		m_lCategories.clear();
		List<ProductCategory> lCategories = ProductCategoryTable.getCurrent()
				.getMainCategories(busqueda);
		m_lCategories.addAll(lCategories);
	}

	@Override
	public int getCount() {
		return m_lCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return m_lCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the category's hashCode, not from its position.
		return (m_lCategories.get(position).hashCode());
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MainCategoryViewHolder holder = null;
		View rowView = view;

		// A view is reused only if its tag is this holder type. Anything else is inflated fresh.
		if (rowView != null && rowView.getTag() instanceof MainCategoryViewHolder) {
			holder = (MainCategoryViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) m_Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.main_category_grid_item, null);
			
			// se recogen las vistas del layout
			holder = new MainCategoryViewHolder();
			holder.image = (ImageView) rowView.findViewById(R.id.mcgi_image);
			holder.cover = (ImageView) rowView.findViewById(R.id.mcgi_cover);
			holder.title = (TextView) rowView.findViewById(R.id.mcgi_title);
			
			holder.title.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
			
			rowView.setTag(holder);
		}

		// cogemos la categoría de la posición indicada
		ProductCategory category = (ProductCategory) getItem(position);
		
		// colocamos los márgenes
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// With 3 columns, positions 0 to 2 form the first row and are the only ones that get the
		// top margin. For example, position 2 gets 15 dp on top, position 3 gets 0.
		if (position < NUM_COLUMNS) {
			// primera fila, poner marginTop
			params.setMargins(imageLeftRightMargin, firstRowTopMargin, imageLeftRightMargin, 0);
		} else {
			// todas las demás filas normales, con 0 de marginTop
			params.setMargins(imageLeftRightMargin, 0, imageLeftRightMargin, 0);
		}
		holder.image.setLayoutParams(params);
		holder.cover.setLayoutParams(params);
		
		// se rellenan los datos de la categoría
		if (category != null) {
			
			// Nombre categoria
			holder.title.setText(StringUtils.getStringNullSafe(category.getName()));
			
			// Imagen categoria
			if (category.getIcon() != null) {
				SMReyApplication.getCurrent().getImageLoader().displayImage(category.getIcon(), holder.image);
			} else {
				holder.image.setImageResource(R.drawable.default_image_icon);
			}
		}

		return rowView;
	}

	/*
	 * Clase que contiene el ViewHolder para las categorías padres
	 */
	static private class MainCategoryViewHolder {
		ImageView image;
		ImageView cover;
		TextView title;

	}

}
