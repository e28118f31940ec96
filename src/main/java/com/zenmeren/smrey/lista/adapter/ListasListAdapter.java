/*
 * Builds the overview of shopping lists: a "my lists" header with the logged-in user's lists or
 * one empty placeholder row, then a recommended header with every template list. getView draws
 * each ListaContainer as a header, the empty placeholder or a named list row. A list row's share
 * button carries the list object as its tag. The click listener reads that tag at click time to
 * choose the template or user share helper. populateAdapter must run before display and does not
 * notify on its own.
 */
package com.zenmeren.smrey.lista.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.lista.adapter.containers.ListaContainer;
import com.zenmeren.smrey.model.ProductListTemplate;
import com.zenmeren.smrey.model.ProductListTemplateTable;
import com.zenmeren.smrey.model.User;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.utils.LoginUtils;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import java.util.ArrayList;

public class ListasListAdapter extends BaseAdapter {

	/**
	 * Rows in display order, covering both sections.
	 */
	private ArrayList<ListaContainer> m_lListas = new ArrayList<ListaContainer>();
	private Context m_Context;
	
	public ListasListAdapter(Context c) {
		m_Context = c;
	}
	
	public void populateAdapter() {
		m_lListas.clear();
		
		// With no current user the whole user section is skipped, leaving only the recommended
		// header and the templates.
		User m_userCurrent = LoginUtils.getCurrentUser();
		
		// Listas de usuario o representación del caso vacío si no existen
		if(m_userCurrent != null) {
			// Cabecera
			ListaContainer headerUser = new ListaContainer();
			headerUser.setHeader(I18nUtils.getTranslatedResource(R.string.TR_MIS_LISTAS));
			m_lListas.add(headerUser);
			
			// A user with no lists gets one container flagged empty in their place, which getView
			// draws as the placeholder.
			if(m_userCurrent.getUserProductLists().size() > 0) {
				for(UserProductList l : m_userCurrent.getUserProductLists()) {
					ListaContainer lUser = new ListaContainer();
					lUser.setUserList(l);
					m_lListas.add(lUser);
				}
			} else {
				ListaContainer empty = new ListaContainer();
				empty.setEmpty(true);
				m_lListas.add(empty);
			}
		}
		
		// Cabecera
		ListaContainer headerTemplate = new ListaContainer();
		headerTemplate.setHeader(I18nUtils.getTranslatedResource(R.string.TR_LISTAS_RECOMENDADAS));
		m_lListas.add(headerTemplate);
		
		// Listas predeterminadas
		for(ProductListTemplate l : ProductListTemplateTable.getCurrent().findAll()) {
			ListaContainer lTemplate = new ListaContainer();
			lTemplate.setTemplateList(l);
			m_lListas.add(lTemplate);
		}
	}
	
	public void remove(ListaContainer item) {
		m_lListas.remove(item);
		notifyDataSetChanged();
	}

	public void insert(int position, ListaContainer item) {
		m_lListas.add(position, item);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return m_lListas.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Unlike the item adapter, a position out of range throws here rather than returning null.
		return m_lListas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return m_lListas.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListaHolder holder;
		if(convertView != null && convertView.getTag() instanceof ListaHolder) {
			holder = (ListaHolder)convertView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater)m_Context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
            );
			convertView = inflater.inflate(R.layout.lista_item, null);
			holder = new ListaHolder();
			holder.share = (ImageView)convertView.findViewById(R.id.lista_swipe_front_share);
			holder.name = (TextView)convertView.findViewById(R.id.lista_swipe_front_name);
			holder.name.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.header = (TextView)convertView.findViewById(R.id.lista_swipe_front_header);
			holder.header.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.mainContainer = (ViewGroup)convertView.findViewById(R.id.lista_swipe_front);
			holder.backContainer = (ViewGroup)convertView.findViewById(R.id.lista_swipe_back);
			holder.emptyContainer = (ViewGroup)convertView.findViewById(R.id.lista_empty_container);
			holder.backText = (TextView)convertView.findViewById(R.id.lista_swipe_back_text);
			holder.backText.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			// The back text and the empty-state texts are the same for every row, so they are set
			// once at inflation, not on each bind.
			holder.backText.setText(I18nUtils.getTranslatedResource(R.string.TR_BORRAR_LISTA));

			holder.emptyTitle = (TextView)convertView.findViewById(R.id.lista_empty_title);
			holder.emptyTitle.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
			holder.emptyTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_EMPTY_TITLE));

			holder.emptyDesc = (TextView)convertView.findViewById(R.id.lista_empty_descripcion);
			holder.emptyDesc.setTypeface(SMReyFontManager.getInstance().getDefaultTypeface());
			holder.emptyDesc.setText(I18nUtils.getTranslatedResource(R.string.TR_LISTA_EMPTY_DESC));
			
			convertView.setTag(holder);
		}
		
		ListaContainer container = (ListaContainer)getItem(position);
		// Setup header
		if(container.isHeader()) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText(container.getHeader());
			holder.mainContainer.setVisibility(View.GONE);
			holder.backContainer.setVisibility(View.GONE);
			holder.emptyContainer.setVisibility(View.GONE);
		} else {
			// Setup data
			holder.header.setVisibility(View.GONE);
			if(!container.isEmpty()) {
				holder.emptyContainer.setVisibility(View.GONE);
				holder.mainContainer.setVisibility(View.VISIBLE);
				holder.backContainer.setVisibility(View.VISIBLE);
				// The template list is checked first, so a container holding both kinds shows the
				// template.
				if(container.getTemplateList() != null) {
					ProductListTemplate list = container.getTemplateList();
					// The text and the share tag are always rebound, even with an empty name.
					if(list != null) {
						holder.name.setText(StringUtils.getStringNullSafe(list.getName()));
						holder.share.setTag(list);
					}
				} else if (container.getUserList() != null) {
					UserProductList list = container.getUserList();
					if(list != null) {
						holder.name.setText(StringUtils.getStringNullSafe(list.getName()));
						holder.share.setTag(list);
					}
				}
			} else {
				holder.emptyContainer.setVisibility(View.VISIBLE);
				holder.mainContainer.setVisibility(View.GONE);
				holder.backContainer.setVisibility(View.GONE);
			}
		}
		// The listener is set again on every bind and reads the tag only at click time; a tag of
		// any other type makes the click do nothing.
		holder.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getTag() instanceof ProductListTemplate ) {
					SMReyIntentHelper.shareTemplateList(m_Context, (ProductListTemplate)v.getTag());
				} else if(v.getTag() instanceof UserProductList ) {
					SMReyIntentHelper.shareUserList(m_Context, (UserProductList)v.getTag());
				}
			}
		});
		return convertView;
	}

	private static class ListaHolder {
		TextView name;
		TextView header;
		TextView backText;
		ImageView share;
		ViewGroup mainContainer;
		ViewGroup backContainer;
		ViewGroup emptyContainer;
		TextView emptyTitle;
		TextView emptyDesc;
	}
		
}
