/*
 * Shows gift categories as the groups of an expandable list, with each category's gifts as the
 * children under it. The list stays empty until populateAdapter copies every category from
 * GiftCategoryTable.getCurrent() into the adapter's own list. The group and child accessors then
 * read from that list and from each category's retrieveRegalos() list. The two view methods reuse
 * recycled rows through holder objects kept in each view's tag. Each child row shows the gift's
 * name, image and point and price values, which are hidden or blanked when missing.
 */
package com.zenmeren.smrey.gift.adapter;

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
import com.zenmeren.smrey.model.Gift;
import com.zenmeren.smrey.model.GiftCategory;
import com.zenmeren.smrey.model.GiftCategoryTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import java.util.ArrayList;

public class GiftListAdapter extends BaseExpandableListAdapter{
	
	private Context context;
	
	/**
	 * Categories shown as groups, in the order findAll returned them; only populateAdapter changes
	 * its contents.
	 */
	private ArrayList<GiftCategory> m_lTypeList;

	public GiftListAdapter(Context cxt){
		context = cxt;

		m_lTypeList = new ArrayList<GiftCategory>();
	}
	
	/**
	 * Clears before copying, so calling it again replaces the categories instead of adding
	 * duplicates; it does not notify the list view itself.
	 */
	public void populateAdapter() {
		m_lTypeList.clear();
		m_lTypeList.addAll(GiftCategoryTable.getCurrent().findAll());
	}
	
	@Override
	public int getGroupCount() {
		return m_lTypeList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		GiftCategory categoria = (GiftCategory) getGroup(groupPosition);
		// A category whose gift list is null counts as having zero children, so it still appears
		// as a group with nothing under it.
		return categoria != null && categoria.retrieveRegalos() != null ? categoria.retrieveRegalos().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return m_lTypeList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		GiftCategory categoria = (GiftCategory) getGroup(groupPosition);
		// Returns null when the category has no gift list; otherwise childPosition must be a valid
		// index into that list.
		return categoria != null && categoria.retrieveRegalos() != null ? categoria.retrieveRegalos().get(childPosition) : null;	
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the hashCode of the category or gift object, so hasStableIds returning true
		// holds only while those hashes stay the same across refreshes.
		return getGroup(groupPosition).hashCode();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition).hashCode();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
		ParentHolder holder;
		
		// A recycled view is reused only if its tag is a ParentHolder; otherwise the layout is
		// inflated and its subviews are looked up and given the bold font once, then cached in the
		// tag.
		if(convertView != null && convertView.getTag() instanceof ParentHolder){
			holder = (ParentHolder) convertView.getTag();
		}else{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.expandable_list_parent, null);

	        holder = new ParentHolder();
	        holder.icon = (ImageView) convertView.findViewById(R.id.expandable_list_parent_closed);
	        holder.title = (TextView) convertView.findViewById(R.id.expandable_list_parent_name);
	        holder.title.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        convertView.setTag(holder);
		}
		
		GiftCategory category = (GiftCategory) getGroup(groupPosition);
		holder.title.setText(StringUtils.getStringNullSafe(category.getName()));
		// The closed-state icon is shown while the group is collapsed and hidden (still taking
		// space) while it is expanded.
		holder.icon.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
        
        return convertView;
	}
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
		ChildHolder holder;
		
		// Same recycling as the group rows: a view is reused only when its tag is a ChildHolder,
		// so the lookups and font setup below run once per inflated row.
		if(convertView != null && convertView.getTag() instanceof ChildHolder){
			holder = (ChildHolder) convertView.getTag();
		}else{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.gift_list_child, null);
	        
	        holder = new ChildHolder();
	        holder.imagen = (ImageView) convertView.findViewById(R.id.gift_child_image);
	        holder.name = (TextView) convertView.findViewById(R.id.gift_child_name);
	        holder.name.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.price = (TextView) convertView.findViewById(R.id.gift_child_b_price);
	        holder.price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.points = (TextView) convertView.findViewById(R.id.gift_child_a_points);
	        holder.points.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.points_price = (TextView) convertView.findViewById(R.id.gift_child_b_points);
	        holder.points_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.symbol_points = (TextView) convertView.findViewById(R.id.gift_child_a_p);
	        holder.symbol_points.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.symbol_price = (TextView) convertView.findViewById(R.id.gift_child_b_coin);
	        holder.symbol_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.symbol_points_with_price = (TextView) convertView.findViewById(R.id.gift_child_b_p);
	        holder.symbol_points_with_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.symbol_B = (TextView) convertView.findViewById(R.id.gift_child_B);
	        holder.symbol_B.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.symbol_A = (TextView) convertView.findViewById(R.id.gift_child_A);
	        holder.symbol_A.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
	        holder.containerA = (ViewGroup)convertView.findViewById(R.id.gift_child_A_container);
	        holder.containerB = (ViewGroup)convertView.findViewById(R.id.gift_child_B_container);
	        convertView.setTag(holder);
		}

		Gift regalo = (Gift) getChild(groupPosition, childPosition);
		holder.name.setText(StringUtils.getStringNullSafe(regalo.getName()));
		// Without an image URL the default drawable is set, so a recycled row never keeps the
		// previous gift's picture.
		if(!StringUtils.isEmpty(regalo.getImage())){
			SMReyApplication.getInstance().getImageLoader().displayImage(regalo.getImage(), holder.imagen);
		}else{
			holder.imagen.setImageResource(R.drawable.default_image_detail);
		}
		
		// When points, points-plus-price and price are all null, both value containers and the A
		// and B markers are hidden. Otherwise all four are shown and each missing value gets empty
		// text, so recycled rows show no stale numbers. For example, a gift with only points shows
		// its formatted points, while the points-plus-price and price fields are cleared.
		if(regalo.getPoints() == null && regalo.getPointsPlusPrice() == null && regalo.getPrice() == null){
			holder.containerA.setVisibility(View.GONE);
			holder.containerB.setVisibility(View.GONE);
			holder.symbol_B.setVisibility(View.GONE);
			holder.symbol_A.setVisibility(View.GONE);
		}else{
			holder.containerA.setVisibility(View.VISIBLE);
			holder.containerB.setVisibility(View.VISIBLE);
			holder.symbol_B.setVisibility(View.VISIBLE);
			holder.symbol_A.setVisibility(View.VISIBLE);
			if(regalo.getPoints() != null){
				holder.points.setText(regalo.getPointsFormatted());
			}else{
				holder.points.setText("");
			}
			
			if(regalo.getPointsPlusPrice() != null){
				holder.points_price.setText(regalo.getPoinsPlusPriceFormatted(context));
			}else{
				holder.points_price.setText("");
			}
			
			if(regalo.getPrice() != null){
				holder.price.setText(SMReyStaticResources.getInstance().getPriceFormat().format(regalo.getPrice()));
			}else{
				holder.price.setText("");
			}
		}
        
        return convertView;
	}
	
	/**
	 * Cached subviews of a group row, stored in the row's tag so getGroupView skips findViewById
	 * on reuse.
	 */
	class ParentHolder {
		ImageView icon;
		TextView title;
	}class ChildHolder{
		 ImageView imagen;
		 TextView name;
		 TextView price;
		 TextView symbol_price;
		 TextView points;
		 TextView points_price;
		 TextView symbol_points;
		 TextView symbol_points_with_price;
		 TextView symbol_B;
		 TextView symbol_A;
		 ViewGroup containerA;
		 ViewGroup containerB;
	}
	/**
	 * Every gift row can be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
