/*
 * Category-to-product link table; each construction replaces the static instance returned by
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class ProductCategoryProductTable extends BaseProductCategoryProductTable {

private static ProductCategoryProductTable CURRENT;
	
	public static ProductCategoryProductTable getCurrent() {
		return CURRENT;
	}
	
	public ProductCategoryProductTable() { CURRENT = this; }
	
}
