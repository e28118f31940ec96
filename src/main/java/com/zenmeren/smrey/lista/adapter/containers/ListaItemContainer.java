/*
 * Wraps one entry of a list screen, which is a header, a template list item or a user list item.
 * An entry counts as a header when its header text is non-empty, and only non-header entries can
 * be bought. getProduct checks the template item first and falls back to the user item;
 * getItemName and hasProductAttached both build on it.
 */
package com.zenmeren.smrey.lista.adapter.containers;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductListTemplateItem;
import com.zenmeren.smrey.model.UserProductListItem;

public class ListaItemContainer {

	private ProductListTemplateItem templateListItem = null;
	private UserProductListItem userListItem = null;
	private String header = null;
	
	public ListaItemContainer(){
		super();
	}
	
	public boolean isHeader(){
		return (!StringUtils.isEmpty(getHeader()));
	}
	
	public boolean canBeBought(){
		return (!isHeader());
	}
	
	public boolean canEdit(){
		return (getUserListItem() != null);
	}

	public ProductListTemplateItem getTemplateListItem() {
		return templateListItem;
	}

	public void setTemplateListItem(ProductListTemplateItem templateList) {
		this.templateListItem = templateList;
	}

	public UserProductListItem getUserListItem() {
		return userListItem;
	}

	public void setUserListItem(UserProductListItem userList) {
		this.userListItem = userList;
	}
	
	public String getHeader(){
		return this.header;
	}

	public void setHeader(String header){
		this.header = header;
	}
	
	/**
	 * Prefers the attached product's name. With no product it uses the user item's own name, and
	 * it returns an empty string when there is neither product nor user item.
	 */
	public String getItemName(){
		String name = "";
		Product p = getProduct();
		if (p != null){
			name = StringUtils.getStringNullSafe(p.getName());
		}else{
			if(getUserListItem()!= null && getUserListItem() != null){
				name = StringUtils.getStringNullSafe(getUserListItem().getName());
			}
		}
		return name;
	}
	
	/**
	 * A set template item wins even when its product is null: the user item is then not consulted,
	 * so the result is null.
	 */
	public Product getProduct(){
		Product p = null;
		if (getTemplateListItem() != null && getTemplateListItem() != null){
			p = getTemplateListItem().getProduct();
		}else{
			if (getUserListItem() != null && getUserListItem() != null){
				p = getUserListItem().getProduct();
			}
		}
		return p;
	}
	
	public boolean hasProductAttached(){
		return (getProduct() != null);
	}
	
}
