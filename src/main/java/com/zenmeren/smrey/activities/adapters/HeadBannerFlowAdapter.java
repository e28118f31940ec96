/*
 * Lists the currently valid head banners, showing each as an image with an optional title, kind
 * icon and brand image, and opens a target screen when one is tapped. populateAdapter takes all
 * valid banners from HeadBannerTable and does not notify the list view, so the caller must refresh
 * it. Rows are reused only when their tag is this adapter's holder, and each bind resets title,
 * icon and brand visibility so that recycled rows carry nothing over. A tap is tracked, then opens
 * the first target present in this order: recipe, product, promotion, shop, URL.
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
import com.zenmeren.smrey.model.HeadBanner;
import com.zenmeren.smrey.model.HeadBannerTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import java.util.ArrayList;

public class HeadBannerFlowAdapter extends BaseAdapter {

	private Activity m_Context;
	private ArrayList<HeadBanner> banners = new ArrayList<HeadBanner>();;

	public HeadBannerFlowAdapter(Activity c) {
		m_Context = c;
	}

	/**
	 * Unlike the section adapter, this takes no filter: the table alone decides which banners are
	 * valid.
	 */
	public void populateAdapter() {
		banners.clear();
		banners.addAll(HeadBannerTable.getCurrent().findValidBanners());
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
		// The typeface is set once, when a row is inflated. Reused rows keep it.
		if (holder == null) {

			holder = new HeadBannerHolder();
			LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.head_banner_item, null);

			holder.image = (ImageView) convertView.findViewById(R.id.head_banner_image);
			holder.title = (TextView) convertView.findViewById(R.id.head_banner_text);
			holder.title.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
			holder.kind = (ImageView) convertView.findViewById(R.id.head_banner_kind);
			holder.brand = (ImageView) convertView.findViewById(R.id.head_banner_brand);

			convertView.setTag(holder);
		}

		final HeadBanner banner = (HeadBanner) getItem(position);

		if (banner != null) {
			// An empty name hides the title. Otherwise the view is shown again, because a recycled
			// row may have hidden it.
			if (StringUtils.isEmpty(banner.getName())) {
				holder.title.setVisibility(View.GONE);
			} else {
				holder.title.setText(StringUtils.getStringNullSafe(banner.getName()));
				holder.title.setVisibility(View.VISIBLE);
			}

			int bannerKind = banner.getImageResourceKind();
			// A kind of 0 means there is no icon. INVISIBLE keeps the space, so the layout does
			// not shift.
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

			// The listener is replaced on every bind, so it captures the banner currently shown.
			holder.image.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (banner != null) {
						// The label joins oid and name with "-": oid 12 and name "Summer" give
						// "12-Summer". Java string concatenation turns a null part into "null",
						// giving "12-null".
						TrackerManager.getInstance().trackEvent("HEAD_BANNERS", "CLICK",
								StringUtils.getStringNullSafe(banner.getOid()+"-"+banner.getName()));

						// The first non-null target wins. A banner with both a promotion and a URL
						// opens the promotion.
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
