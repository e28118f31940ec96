/*
 * Shows every shop from ShopTable as a sorted list row with its name, address, phone and image.
 * The adapter keeps its own copy of the shops, and nothing is shown until populateAdapter fills
 * it. Each bind puts the row position in the tags of the address, phone and share views. Tapping
 * one of them reads that tag and looks up the shop in the current list before calling
 * SMReyIntentHelper. Tapping the image opens ImageDetailViewerFragment through the FragmentManager
 * given to the constructor.
 */
package com.zenmeren.smrey.ubicacion.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.imagedetailviewer.ImageDetailViewerFragment;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopImage;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import java.util.ArrayList;
import java.util.Collections;

public class UbicacionListAdapter extends BaseAdapter{

    private Context m_Context;
	private FragmentManager fragmentManager;
    
    /**
     * Owned by the adapter and refilled in place, so getCount, getItem and the click listeners all
     * read the same list.
     */
    private ArrayList<Shop> m_lTiendas = new ArrayList<Shop>();
    
    public UbicacionListAdapter(Context pc, FragmentManager pfm) {
        m_Context = pc;
		fragmentManager = pfm;
    }

    /**
     * Drops the previous contents, then reloads all shops and orders them by Shop's own natural
     * ordering, so positions stay stable until the next call.
     */
    public void populateAdapter() {
    	m_lTiendas.clear();
    	m_lTiendas.addAll(ShopTable.getCurrent().findAll());
    	Collections.sort(m_lTiendas);
    }

    @Override
    public int getCount() {
        return m_lTiendas.size();
    }

    @Override
    public Object getItem(int position) {
        return m_lTiendas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Widens the shop's int hashCode to long, so two shops with equal hash codes share an id.
        return m_lTiendas.get(position).hashCode();
    }
    
    /**
     * Cached child views of one row, stored in the row's tag, so a recycled row skips findViewById
     * and typeface setup.
     */
    private static class ShopHolder {
    	ImageView imagen;
    	TextView contents;
    	TextView address;
    	TextView phone;
    	ImageView imgPhone;
    	ImageView share;
    }
    
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShopHolder holder;
		// A recycled view is reused only when its tag is a ShopHolder; any other view is replaced
		// by a freshly inflated row.
		if (convertView != null && 
				convertView.getTag() instanceof ShopHolder) {
			holder = (ShopHolder) convertView.getTag();
		}
		else {
			LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ubicacion_list_item, null);
			holder = new ShopHolder();
			holder.imagen = (ImageView) convertView.findViewById(R.id.ubicacion_item_image);
			holder.share = (ImageView) convertView.findViewById(R.id.ubicacion_item_share);
			holder.contents = (TextView) convertView.findViewById(R.id.ubication_item_name);
			holder.contents.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.address = (TextView) convertView.findViewById(R.id.ubication_item_address);
			holder.address.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			holder.phone = (TextView) convertView.findViewById(R.id.ubication_item_phone);
			holder.phone.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			holder.imgPhone = (ImageView) convertView.findViewById(R.id.ubication_item_img_phone);
			convertView.setTag(holder);
		}
		
		// Fields are null-safe wrapped, and a null shop leaves the recycled row showing whatever
		// it last displayed.
		Shop tienda = (Shop) getItem(position);
        if (tienda != null){
			holder.contents.setText(StringUtils.getStringNullSafe(tienda.getName()));
			holder.address.setText(StringUtils.getStringNullSafe(tienda.getAddress()));
			// The listener reads the position back from the tag at click time, and the size check
			// guards against a list that has shrunk since this row was bound.
			holder.address.setTag(Integer.valueOf(position));
			holder.address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Integer){
						int position = (Integer) v.getTag();
						if (position >= 0 && position < m_lTiendas.size()){
							SMReyIntentHelper.comoLlegarShop(m_Context, m_lTiendas.get(position));
						}
					}
				}
			});
			holder.phone.setText(StringUtils.getStringNullSafe(tienda.getPhone()));
			holder.phone.setTag(Integer.valueOf(position));
			holder.phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Integer){
						int position = (Integer) v.getTag();
						if (position >= 0 && position < m_lTiendas.size()){
							SMReyIntentHelper.dialToShop(m_Context, m_lTiendas.get(position));
						}
					}
				}
			});
			// INVISIBLE rather than GONE keeps the icon's space, so rows without a phone keep the
			// same layout.
			holder.imgPhone.setVisibility(StringUtils.isEmpty(tienda.getPhone())? View.INVISIBLE : View.VISIBLE);
			
					
			ShopImage shopImage = tienda.getDefaultImage();
			// The default drawable in the else branch also clears any image a recycled row still
			// shows from its previous shop.
			if (shopImage != null && !StringUtils.isEmpty(shopImage.getImage())){
				SMReyApplication.getCurrent().getImageLoader().displayImage(shopImage.getImage(), holder.imagen);
			}
			else {
				holder.imagen.setImageResource(R.drawable.default_image_icon);
			}
			// Unlike the other tags, this one holds the Shop object itself, so the viewer gets the
			// shop bound at that moment without a list lookup.
			holder.imagen.setTag(tienda);
			holder.imagen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Shop){
						ImageDetailViewerFragment images = 
								ImageDetailViewerFragment.newInstance((Shop)v.getTag());
						images.show(fragmentManager, "SHOP_IMAGES");
					}
				}
			});
			holder.share.setTag(Integer.valueOf(position));
			holder.share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Integer){
						int position = (Integer) v.getTag();
						if (position >= 0 && position < m_lTiendas.size()){
							SMReyIntentHelper.shareShop(m_Context, m_lTiendas.get(position));
						}
						
					}
				}
			});
			
				
        }
        return convertView;
	}
}
