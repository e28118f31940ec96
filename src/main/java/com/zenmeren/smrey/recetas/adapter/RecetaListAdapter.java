/*
 * Backs a two-level expandable list of recipe categories, each holding its recipes as children.
 * populateAdapter copies the categories that RecipeCategoryTable.getCurrent() returns, and every
 * count and lookup goes through getGroup. A category with no recipe list therefore counts as
 * having zero children. Group and child rows are inflated once and cache their views in a holder
 * set as the tag. Group rows show the category name and keep the indicator icon visible only while
 * collapsed, leaving its space while expanded. Child rows show the recipe name and image, plus the
 * time when there is one.
 */
package com.zenmeren.smrey.recetas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeCategory;
import com.zenmeren.smrey.model.RecipeCategoryTable;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class RecetaListAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Holds references to the categories as they were at the last populateAdapter call; later
	 * changes in the table are not seen until it is called again.
	 */
	private ArrayList<RecipeCategory> m_lCategoryList;

	public RecetaListAdapter(Context cxt) {

		this.context = cxt;
		this.m_lCategoryList = new ArrayList<RecipeCategory>();
	}

	/**
	 * Método para hacer populate del adapter
	 */
	public void populateAdapter() {
		this.m_lCategoryList.clear();
		this.m_lCategoryList.addAll(RecipeCategoryTable.getCurrent()
				.getRecipeCategoriesWithRecipes());
	}

	@Override
	public int getGroupCount() {

		return this.m_lCategoryList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		RecipeCategory categoria = (RecipeCategory) this
				.getGroup(groupPosition);
		// A null category or a null recipe list yields 0, so expanding such a group shows no
		// children instead of failing.
		return (categoria != null && categoria.getRecetas() != null) ? categoria
				.getRecetas().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return this.m_lCategoryList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		RecipeCategory categoria = (RecipeCategory) this
				.getGroup(groupPosition);
		// Returns null under the same conditions. getChildId and getChildView dereference the
		// result, so they rely on the list only asking for child positions that getChildrenCount
		// allows.
		return (categoria != null && categoria.getRecetas() != null) ? categoria
				.getRecetas().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {

		// hasStableIds returns true, so the list view treats these hash-based ids as naming the
		// same group across data changes.
		return this.getGroup(groupPosition).hashCode();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return this.getChild(groupPosition, childPosition).hashCode();
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Every recipe row accepts clicks, so child clicks reach the list's child-click listener.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ParentHolder holder;

		if (convertView == null
				|| !(convertView.getTag() instanceof ParentHolder)) {

			// Inflated when nothing can be recycled or the recycled view belongs to the other row
			// type. The bold font is set once here.
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.expandable_list_parent,
					null);
			holder = new ParentHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.expandable_list_parent_closed);
			holder.title = (TextView) convertView
					.findViewById(R.id.expandable_list_parent_name);
			holder.title.setTypeface(SMReyFontManager.getInstance()
					.getDefaultTypefaceBold());
			convertView.setTag(holder);

		} else {
			holder = (ParentHolder) convertView.getTag();
		}

		RecipeCategory category = (RecipeCategory) this.getGroup(groupPosition);
		holder.title.setText(StringUtils.getStringNullSafe(category.getName()));

		// Control de visibilidad del icono indicador
		holder.icon.setVisibility(!isExpanded ? View.VISIBLE : View.INVISIBLE);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder h;

		// Controlamos el reuso de la vista
		if (convertView == null
				|| !(convertView.getTag() instanceof ChildHolder)) {

			// Child rows need their own check because the list can offer a group row as
			// convertView; the ChildHolder tag tells the two apart.
			LayoutInflater mInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.receta_list_child, null);
			h = new ChildHolder();

			h.imagen = (ImageView) convertView
					.findViewById(R.id.receta_child_image);
			h.name = (TextView) convertView
					.findViewById(R.id.receta_child_name);
			h.name.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
			h.time = (TextView) convertView
					.findViewById(R.id.receta_child_time);
			h.time.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			convertView.setTag(h);

		} else {
			h = (ChildHolder) convertView.getTag();
		}

		// Establecemos los valores
		Recipe receta = (Recipe) this.getChild(groupPosition, childPosition);
		h.name.setText(StringUtils.getStringNullSafe(receta.getName()));
		// The image is requested on every bind so a recycled row switches to the new recipe's
		// picture.
		SMReyApplication.getInstance().getImageLoader().displayImage(receta.getImage() , h.imagen);

		// GONE removes the time's space when it is empty. The VISIBLE branch must set visibility
		// again because a recycled row may have been hidden by an earlier bind.
		if (StringUtils.isEmpty(receta.getFormattedRecipeTime()) ) {
			h.time.setVisibility(View.GONE);
		} else {
			h.time.setVisibility(View.VISIBLE);
			h.time.setText(receta.getFormattedRecipeTime());
		}

		return convertView;
	}

	/**
	 * These are inner rather than static nested classes, so each holder keeps a reference to its
	 * adapter.
	 */
	class ParentHolder {
		ImageView icon;
		TextView title;
	}

	class ChildHolder {
		ImageView imagen;
		TextView name;
		TextView time;
	}
}
