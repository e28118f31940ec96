/*
 * Feeds an ExpandableListView with promotion types as groups and each type's valid promotions as
 * children. populateAdapter replaces the group list from PromotionTypeTable, and every count, item
 * and id is read from that list. Callers therefore populate first and then call
 * notifyDataSetChanged. Rows are recycled through holder objects stored in each view's tag.
 * Because rows are reused, each bind explicitly shows or hides every optional part of a child row.
 */
package com.zenmeren.smrey.promos.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionImage;
import com.zenmeren.smrey.model.PromotionType;
import com.zenmeren.smrey.model.PromotionTypeTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import java.util.ArrayList;

public class PromosListAdapter extends BaseExpandableListAdapter {

	/**
	 * The same list instance is cleared and refilled, never replaced.
	 */
	private ArrayList<PromotionType> m_lTypeList = null;
	private Context context = null;
	
	public PromosListAdapter(Context cxt) {
		this.context = cxt;
		m_lTypeList = new ArrayList<PromotionType>();
	}
	
	/**
	 * Clearing first means a type that no longer has valid promotions drops out, and a refill
	 * never duplicates groups.
	 */
	public void populateAdapter(){
		m_lTypeList.clear();
		m_lTypeList.addAll(PromotionTypeTable.getCurrent().getPromotionTypeWithValidPromotions());
	}
	
	@Override
	public int getGroupCount() {
		return m_lTypeList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		PromotionType categoria = (PromotionType) getGroup(groupPosition);
		// A null type or a null promotion list counts as zero children.
		return categoria!= null && categoria.getValidPromotions() != null ? categoria.getValidPromotions().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) { return m_lTypeList.get(groupPosition); }

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		PromotionType categoria = (PromotionType) getGroup(groupPosition);
		// Returns null in the same cases that count as zero children.
		return categoria!= null && categoria.getValidPromotions() != null ? categoria.getValidPromotions().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) { return getGroup(groupPosition).hashCode(); }

	@Override
	public long getChildId(int groupPosition, int childPosition) { return getChild(groupPosition,childPosition).hashCode();}

	@Override
	public boolean hasStableIds() { return true; }

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentHolder holder = null;
		// The instanceof check rejects a recycled view without a ParentHolder tag and inflates a
		// fresh row instead.
		if (convertView != null && convertView.getTag() instanceof ParentHolder){
			holder = (ParentHolder) convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means layout attributes on the XML root are ignored.
			convertView = inflater.inflate(R.layout.expandable_list_parent, null);
			holder = new ParentHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.expandable_list_parent_closed);
			holder.title = (TextView) convertView.findViewById(R.id.expandable_list_parent_name);
			holder.title.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			convertView.setTag(holder);
		}
		PromotionType category = (PromotionType) getGroup(groupPosition);
		holder.title.setText(StringUtils.getStringNullSafe(category.getName()));
		// The icon is hidden while the group is open and shown while it is closed. INVISIBLE keeps
		// its space, so the title does not shift.
		holder.icon.setVisibility( isExpanded ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		// Same recycling rule as group rows, keyed on ChildHolder.
		if (convertView != null && convertView.getTag() instanceof ChildHolder){
			holder = (ChildHolder) convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.promo_list_child, null);
			holder = new ChildHolder();
			holder.imagen = (ImageView) convertView.findViewById(R.id.promo_child_image);
			holder.name = (TextView) convertView.findViewById(R.id.promo_child_name);
			holder.name.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.price = (TextView) convertView.findViewById(R.id.promo_child_price);
			holder.price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.price_container = (ViewGroup) convertView.findViewById(R.id.promo_child_price_container);
			holder.price_coin = (TextView) convertView.findViewById(R.id.promo_child_price_coin);
			holder.price_coin.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.previous_price = (TextView) convertView.findViewById(R.id.promo_child_previous_price);
			holder.previous_price.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.previous_container = (ViewGroup) convertView.findViewById(R.id.promo_child_previous_container);
			holder.previous_coin = (TextView) convertView.findViewById(R.id.promo_child_previous_coin);
			holder.previous_coin.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.short_text = (TextView) convertView.findViewById(R.id.promo_child_short_text);
			holder.short_text.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			convertView.setTag(holder);
		}
		Promotion promo = (Promotion) getChild(groupPosition, childPosition);
		holder.name.setText(StringUtils.getStringNullSafe(promo.getTitle()));
		PromotionImage image = promo.getDefaultImage();
		if (image != null){
			SMReyApplication.getInstance().getImageLoader().displayImage(image.getImage(), holder.imagen);
		} else {
			// A recycled row always gets an image or the placeholder, so the previous promotion's
			// picture does not linger.
			holder.imagen.setImageResource(R.drawable.default_image_detail);
		}
		if (!StringUtils.isEmpty(promo.getShortDetail())){
			holder.short_text.setText(promo.getShortDetail());
			// Visibility is reset here because a recycled row may have been hidden for an earlier
			// promotion with no short text.
			holder.short_text.setVisibility(View.VISIBLE);
		} else {
			holder.short_text.setVisibility(View.GONE);
		}
		if (promo.getPrice() != null){
			holder.price.setText(StringUtils.getStringNullSafe(promo.getPrice()));
			// Visibility is set again because the reused row may belong to a promotion without a
			// price.
			holder.price_container.setVisibility(View.VISIBLE);
			holder.price_coin.setText(StringUtils.getStringNullSafe(promo.getPriceUnit()));
		} else {
			holder.price_container.setVisibility(View.GONE);
		}
		if (promo.getPreviousPrice() != null){
			String prevPrice = StringUtils.getStringNullSafe(promo.getPreviousPrice());
            SpannableString s = new SpannableString(prevPrice);
            // The span covers the whole string; for example, "9.99" is spanned from 0 to 4.
            s.setSpan(SMReyStaticResources.SPAN_TEXTO_TACHADO, 0, prevPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.previous_price.setText(s);
			holder.previous_container.setVisibility(View.VISIBLE);
			holder.previous_coin.setText(StringUtils.getStringNullSafe(promo.getPreviousPriceUnit()));
		} else {
			holder.previous_container.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Caches the child row's views after the first lookup, so rebinding a recycled row skips
	 * findViewById.
	 */
	class ChildHolder {
		ImageView imagen;
		TextView name;
		TextView price;
		TextView price_coin;
		ViewGroup price_container;
		TextView previous_price;
		TextView previous_coin;
		ViewGroup previous_container;
		TextView short_text;
	}
	
	/**
	 * Same role for group rows: the type name and the closed-state icon.
	 */
	class ParentHolder {
		TextView title;
		ImageView icon;
	}

}
