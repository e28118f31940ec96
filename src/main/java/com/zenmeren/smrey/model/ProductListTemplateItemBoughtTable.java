/*
 * Bought-mark table; each construction replaces the static instance returned by getCurrent, which
 * starts out null.
 */
package com.zenmeren.smrey.model;

public class ProductListTemplateItemBoughtTable extends BaseProductListTemplateItemBoughtTable {

private static ProductListTemplateItemBoughtTable CURRENT;
	
	public static ProductListTemplateItemBoughtTable getCurrent() {
		return CURRENT;
	}
	
	public ProductListTemplateItemBoughtTable() { CURRENT = this; }
	
}
