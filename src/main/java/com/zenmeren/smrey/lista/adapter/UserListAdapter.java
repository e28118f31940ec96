/*
 * Shows the current user's product lists as a multi-select list. manageSelectedPosition toggles
 * positions in m_lSelected, getView marks the rows at those positions as selected, and
 * getSelectedLists maps the positions back to lists. Selection is kept by position, so it refers
 * to whichever list sits at that index.
 */
package com.zenmeren.smrey.lista.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter {

	private ArrayList<UserProductList> m_lUserLists = new ArrayList<UserProductList>();
	/**
	 * Selected row positions in the order they were toggled on, with no duplicates because
	 * manageSelectedPosition toggles.
	 */
	private ArrayList<Integer> m_lSelected = new ArrayList<Integer>();
	private Context m_Context;
	
	public UserListAdapter(Context c) {
		m_Context = c;
	}
	
	public void populateAdapter() {
		// Only the lists are cleared here; m_lSelected keeps its positions across calls.
		m_lUserLists.clear();
		
		User m_userCurrent = LoginUtils.getCurrentUser();
		
		// Listas del usuario actual
		if(m_userCurrent != null) {
			m_lUserLists.addAll(m_userCurrent.getUserProductLists());
		}
	}
	
	public void manageSelectedPosition(int position) {
		if(m_lSelected.contains(position)) {
			// Integer.valueOf makes this call remove(Object) and not remove(int index); with
			// selection [5], remove(5) would try index 5 and throw.
			m_lSelected.remove(Integer.valueOf(position));
		} else {
			// No notifyDataSetChanged here, so the row's look changes only on its next getView.
			m_lSelected.add(position);
		}
	}
	
	public ArrayList<UserProductList> getSelectedLists() {
		ArrayList<UserProductList> selectedLists = new ArrayList<UserProductList>();
		// Lists come back in toggle order, not row order: selecting 3 then 1 returns the list at 3
		// first.
		for(Integer position : m_lSelected) {
			selectedLists.add(m_lUserLists.get(position));
		}
		return selectedLists;
	}
	
	public boolean isSelected(int position) {
		return m_lSelected.contains(position);
	}
	
	@Override
	public int getCount() {
		return m_lUserLists.size();
	}
	
	@Override
	public Object getItem(int position) {
		return m_lUserLists.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return m_lUserLists.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserListHolder holder;
		if(convertView != null && convertView.getTag() instanceof UserListHolder) {
			holder = (UserListHolder)convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater)m_Context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
            );
			convertView = inflater.inflate(R.layout.add_recipe_to_list_item, null);
			holder = new UserListHolder();
			holder.selector = (ImageView)convertView.findViewById(R.id.add_recipe_to_list_item_select);
			holder.texto = (TextView)convertView.findViewById(R.id.add_recipe_to_list_item_text);
			holder.texto.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			
			convertView.setTag(holder);
		}
		
		// Setup data
		UserProductList lista = (UserProductList)getItem(position);
		// Selected state is set on every bind because a recycled row still carries the last row's
		// state.
		holder.selector.setSelected(isSelected(position));
		holder.texto.setSelected(isSelected(position));
		holder.texto.setText(StringUtils.getStringNullSafe(lista.getName()));
		
		return convertView;
	}

	private static class UserListHolder {
		ImageView selector;
		TextView texto;
	}
		
}
