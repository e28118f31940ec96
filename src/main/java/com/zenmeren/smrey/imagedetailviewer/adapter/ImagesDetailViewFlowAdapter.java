/*
 * Holds image URL strings taken from a shop or a notice and supplies one view per URL, reusing
 * views through a holder. The populate methods replace the list's contents and getView hands each
 * URL to the application's shared image loader, which fills the reused ImageView.
 */
package com.zenmeren.smrey.imagedetailviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.Notice;
import com.zenmeren.smrey.model.NoticeImage;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopImage;

import java.util.ArrayList;

public class ImagesDetailViewFlowAdapter extends BaseAdapter {

	private ArrayList<String> m_alImages;
	private Context m_context;

	public ImagesDetailViewFlowAdapter(Context c) {
		super();
		m_alImages = new ArrayList<String>();
		m_context = c;
	}

	/**
	 * The list is cleared first so images from an earlier shop never remain; a null shop leaves
	 * the adapter empty, with a count of 0.
	 */
	public void populateAdapter(final Shop tienda) {
		m_alImages.clear();
		if (tienda != null) {
			for (ShopImage image : tienda.getShopImages()) {
				m_alImages.add(image.getImage());
			}
		}
	}
	
	/**
	 * Same clear-then-fill as the shop overload, reading the notice's images instead.
	 */
	public void populateAdapter(final Notice notice) {
		m_alImages.clear();
		if (notice != null) {
			for (NoticeImage image : notice.getNoticeImages()) {
				m_alImages.add(image.getImage());
			}
		}
	}

	@Override
	public int getCount() {
		return m_alImages.size();
	}

	@Override
	public Object getItem(int position) {
		return m_alImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is the URL string's hash, so two entries with the same URL get the same ID.
		return m_alImages.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;

		// A recycled view is reused only when its tag is an ImageHolder; a null tag or any other
		// tag type makes it inflate a fresh item.
		if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ImageHolder)) {
			LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.smrey_common_viewflow_item, null);
			holder = new ImageHolder();
			holder.imagen = (ImageView) convertView.findViewById(R.id.smrey_common_viewflow_item_imagen);
			// The image is forced to fill its FrameLayout parent and is scaled to fit inside it
			// without cropping.
			holder.imagen.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			holder.imagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		String imageUrl = (String) getItem(position);
		SMReyApplication.getInstance().getImageLoader().displayImage(imageUrl, holder.imagen);

		return convertView;
	}

	private static class ImageHolder {
		ImageView imagen;
	}

}
