/*
 * Holds one row of the product list: a product, a section header, custom search text or a
 * separator. highLighted marks rows of the featured block. The row kind comes from which field is
 * set, and ProductListAdapter.getView checks separator first, then header, then product, then
 * custom text.
 */
package com.zenmeren.smrey.productos.adapter;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.model.Product;

public class ProductoContainer {
	private Product producto=null;
	private String header=null;
	private String customProduct=null;
	private boolean highLighted=false;
	private boolean highLightSeparator=false;
	
	public ProductoContainer() {
	}
	
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	/**
	 * An empty or null header means the row is not a header, so setHeader("") turns the row back
	 * into a non-header.
	 */
	public boolean isHeader() {
		return !StringUtils.isEmpty(header);
	}
	
	public Product getProducto() {
		return producto;
	}

	public void setProducto(Product producto) {
		this.producto = producto;
	}
	
	/**
	 * Like isHeader, an empty string counts as unset.
	 */
	public boolean isCustomProduct() {
		return !StringUtils.isEmpty(customProduct);
	}
	
	public String getCustomProduct() {
		return customProduct;
	}

	public void setCustomProduct(String customProduct) {
		this.customProduct = customProduct;
	}

	
	public boolean isHighLighted() {
		return highLighted;
	}
	
	public void setHighLighted(boolean highLighted) {
		this.highLighted = highLighted;
	}
	
	public boolean isHighLightSeparator() {
		return highLightSeparator;
	}
	
	public void setHighLightSeparator(boolean highLightSeparator) {
		this.highLightSeparator = highLightSeparator;
	}

}
