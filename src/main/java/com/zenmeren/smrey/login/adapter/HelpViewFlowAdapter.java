/*
 * Supplies help images to a paged or list view. populateAdapter copies the active help images from
 * the current HelpImageTable into an in-memory list, and getCount, getItem and getView all read
 * from that list. Because the list starts empty, populateAdapter must run before the view asks for
 * items. getView reuses a recycled view when its tag holds an image holder, and otherwise inflates
 * the item layout; either way it passes the image to the application's image loader.
 */
package com.zenmeren.smrey.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.model.HelpImage;
import com.zenmeren.smrey.model.HelpImageTable;

import java.util.ArrayList;

public class HelpViewFlowAdapter extends BaseAdapter
{
	
	private Context										m_context;
	private ArrayList<HelpImage>		m_alImages;
	
	private static class HelpImageHolder
	{
		 ImageView imagen;
	}
	
	public HelpViewFlowAdapter(Context context)
	{
		m_alImages = new ArrayList<HelpImage>();
		m_context = context;
	}
	
	public void populateAdapter()
	{
		// Clearing first makes a repeated call replace the contents instead of appending
		// duplicates.
		m_alImages.clear();
		m_alImages.addAll(HelpImageTable.getCurrent().getAllActiveHelpImages());
	}
	
	@Override
	public int getCount()
	{
		return m_alImages.size();
	}

	@Override
	public Object getItem(int position)
	{
		return m_alImages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the image's hashCode, so two equal images get the same id.
		return m_alImages.get(position).hashCode();
	}
	
	@Override
	public View getView(int position, View converView, ViewGroup parent)
	{
		View view = null;
		HelpImageHolder holder = null;
		LayoutInflater inflater; 
		
		// Checking the tag type means a recycled view that came from a different layout is
		// inflated again instead of being cast.
		if (converView != null && converView.getTag() instanceof HelpImageHolder)
			holder = (HelpImageHolder)converView.getTag();
		else
		{
			inflater = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			converView = inflater.inflate(R.layout.smrey_common_viewflow_item, null);
			holder = new HelpImageHolder();
			holder.imagen = (ImageView)converView.findViewById(R.id.smrey_common_viewflow_item_imagen);
			// Filling the frame with FIT_CENTER keeps the whole image visible at any size.
			holder.imagen.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			holder.imagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
			converView.setTag(holder);
		}
		
		HelpImage helpImage = (HelpImage)getItem(position);
		
		SMReyApplication.getInstance().getImageLoader().displayImage(helpImage.getImage(), holder.imagen);
		view = converView;
		
		return view;
	}
	
}
