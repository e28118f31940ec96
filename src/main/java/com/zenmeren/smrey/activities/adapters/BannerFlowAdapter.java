/*
 * Lists the banners for one section and product category, showing each as an image with an
 * optional kind icon and brand image, and opens a target screen when one is tapped.
 * populateAdapter replaces the contents but does not call notifyDataSetChanged, so the caller must
 * refresh the list view. getView reuses a recycled row only when its tag is this adapter's holder.
 * Otherwise it inflates a new row. On a tap the event is tracked and the first target found opens,
 * checked in this order: recipe, product, promotion, shop, URL.
 */
package com.zenmeren.smrey.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Banner;
import com.zenmeren.smrey.model.BannerSection;
import com.zenmeren.smrey.model.BannerTable;
import com.zenmeren.smrey.model.ProductCategory;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import java.util.ArrayList;

public class BannerFlowAdapter extends BaseAdapter {

	private Activity m_Context;
	private ArrayList<Banner> banners = new ArrayList<Banner>();;

	public BannerFlowAdapter(Activity c) {
		m_Context = c;
	}

	/**
	 * A null section leaves the list empty. The category is passed to the table lookup unchanged.
	 */
	public void populateAdapter(BannerSection section, ProductCategory category) {
		banners.clear();
		if (section != null) {
			banners.addAll(BannerTable.getCurrent().findBannersToSection(section, category));
		}
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position);
	}

	public long getItemId(int position) {
		return banners.get(position).hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HeadBannerHolder holder;
		// A recycled view with another tag is inflated again rather than reused.
		if (convertView != null) {
			Object tag = convertView.getTag();
			if (tag instanceof HeadBannerHolder) {
				holder = (HeadBannerHolder) tag;
			} else {
				holder = null;
			}
		} else {
			holder = null;
		}
		if (holder == null) {

			holder = new HeadBannerHolder();
			LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.head_banner_item, null);

			holder.image = (ImageView) convertView.findViewById(R.id.head_banner_image);
			holder.title = (TextView) convertView.findViewById(R.id.head_banner_text);
			// This adapter never shows the title, although the shared layout has one.
			holder.title.setVisibility(View.GONE);
			holder.kind = (ImageView) convertView.findViewById(R.id.head_banner_kind);
			holder.brand = (ImageView) convertView.findViewById(R.id.head_banner_brand);

			convertView.setTag(holder);
		}

		final Banner banner = (Banner) getItem(position);

		if (banner != null) {
			int bannerKind = banner.getImageResourceKind();
			// A kind of 0 means there is no icon. INVISIBLE keeps the icon's space, so banners
			// with and without one line up.
			if (bannerKind != 0) {
				holder.kind.setImageResource(bannerKind);
				holder.kind.setVisibility(View.VISIBLE);
			} else {
				holder.kind.setVisibility(View.INVISIBLE);
			}

			if (banner.getBrand() != null) {
				SMReyApplication.getCurrent().getImageLoader().displayImage(banner.getBrand(), holder.brand);
				holder.brand.setVisibility(View.VISIBLE);
			} else {
				holder.brand.setVisibility(View.INVISIBLE);
			}

			SMReyApplication.getCurrent().getImageLoader().displayImage(banner.getImage(), holder.image);

			// The listener is set on every bind, so a recycled row always opens the banner it now
			// shows.
			holder.image.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (banner != null) {
						// The label is the banner oid as a string, made null-safe.
						TrackerManager.getInstance().trackEvent("HEAD_BANNERS", "CLICK",
								StringUtils.getLongToStringNullSafe(banner.getOid()));

						// The first non-null target wins. A banner with both a product and a URL
						// opens the product.
						if (banner.getRecipe() != null) {
							SMReyIntentHelper.openRecipeDetail(m_Context, banner.getRecipe());
						} else if (banner.getProduct() != null) {
							SMReyIntentHelper.openProductDetail(m_Context, banner.getProduct());
						} else if (banner.getPromotion() != null) {
							SMReyIntentHelper.openPromocionDetail(m_Context, banner.getPromotion());
						} else if (banner.getShop() != null) {
							SMReyIntentHelper.openTiendaMapDetail(m_Context, banner.getShop());
						} else if (banner.getUrl() != null) {
							SMReyIntentHelper.openURLInApp(m_Context, banner.getUrl());
						}
					}
				}
			});
		}
		return convertView;
	}

	private static class HeadBannerHolder {
		ImageView image;
		TextView title;
		ImageView kind;
		ImageView brand;
	}
}
