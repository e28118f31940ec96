/*
 * Lists the child categories of one category, showing each child's name and visible-item count.
 * populateAdapter loads the children into the adapter's own list, and getView reuses views through
 * a holder stored in the view tag. The list stays empty until populateAdapter is called, and that
 * method does not notify observers itself.
 */
package com.zenmeren.smrey.productos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class SubCategoryListAdapter extends BaseAdapter {
	private Context m_Context;
	private ArrayList<ProductCategory> m_lSubCategories = new ArrayList<ProductCategory>();
	
	public SubCategoryListAdapter(Context c) {
		m_Context=c;
	}
	
	/**
	 * A null category leaves the list empty; calling again replaces, never appends, because the
	 * list is cleared first.
	 */
	public void populateAdapter(ProductCategory category) {
		m_lSubCategories.clear();
		if(category != null){
			// addAll copies the child references into the adapter's list, so adding to or removing
			// from the category's children later doesn't change the rows until the next populate.
			m_lSubCategories.addAll(category.getProductCategoryChildren());
		}
	}

	@Override
	public int getCount() {
		return m_lSubCategories.size();
	}

	@Override
	public Object getItem(int location) {
		return m_lSubCategories.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Uses the category's hashCode as the row id, so the id depends on how ProductCategory
		// defines hashCode.
		return m_lSubCategories.get(location).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubCategoryHolder holder=null;
		// Only views tagged with this holder are reused; any other view is replaced by a fresh
		// inflate.
		if (convertView!=null && convertView.getTag() instanceof SubCategoryHolder) {
			holder=(SubCategoryHolder)convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater)m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.subcategory_list_item, null);
			holder=new SubCategoryHolder();
			holder.name=(TextView)convertView.findViewById(R.id.subcategory_list_name);
			// Fonts are set once at inflate time, since recycled views keep them.
			holder.name.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			holder.numItems=(TextView)convertView.findViewById(R.id.subcategory_list_items);
			holder.numItems.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			convertView.setTag(holder);
		}
		
		ProductCategory cat = (ProductCategory) getItem(position);
		// cat is null only if the children list held a null entry; such a row keeps whatever text
		// its recycled view had.
		if (cat != null) {
			holder.name.setText(StringUtils.getStringNullSafe(cat.getName()));
			// The count is shown as a plain decimal, for example 12 becomes "12".
			holder.numItems.setText(String.valueOf(cat.getNumVisibleItems()));
		}
		
		return convertView;
	}
	
	
	private static class SubCategoryHolder {
		TextView name,numItems;
	}

}
