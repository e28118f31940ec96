/*
 * Holds one row of a list screen: a header label, a template list or a user list, plus an empty
 * flag. isHeader is true when the header text is non-empty. canDelete and canEdit both depend only
 * on a user list being set, so a row built from a template list alone is read-only.
 */
package com.zenmeren.smrey.lista.adapter.containers;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.model.ProductListTemplate;
import com.zenmeren.smrey.model.UserProductList;

public class ListaContainer {

	private ProductListTemplate templateList = null;
	private UserProductList userList = null;
	private String header = null;
	/**
	 * Starts false and the constructor sets it false again; only setEmpty changes it.
	 */
	private boolean isEmpty = false;
	
	public ListaContainer(){
		super();
		setEmpty(false);
	}
	
	public boolean isHeader(){
		return (!StringUtils.isEmpty(getHeader()));
	}
	
	public boolean canDelete(){
		return (getUserList() != null);
	}
	
	public boolean canEdit(){
		return (getUserList() != null);
	}

	public ProductListTemplate getTemplateList() {
		return templateList;
	}

	public void setTemplateList(ProductListTemplate templateList) {
		this.templateList = templateList;
	}

	public UserProductList getUserList() {
		return userList;
	}

	public void setUserList(UserProductList userList) {
		this.userList = userList;
	}
	
	public String getHeader(){
		return this.header;
	}

	public void setHeader(String header){
		this.header = header;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}
	
}
