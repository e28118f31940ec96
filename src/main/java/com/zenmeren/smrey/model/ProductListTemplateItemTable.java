/*
 * Template item table; each construction replaces the static instance returned by getCurrent,
 * which ProductListTemplate relies on.
 */
package com.zenmeren.smrey.model;

public class ProductListTemplateItemTable extends BaseProductListTemplateItemTable {

private static ProductListTemplateItemTable CURRENT;
	
	public static ProductListTemplateItemTable getCurrent() {
		return CURRENT;
	}
	
	public ProductListTemplateItemTable() { CURRENT = this; }
	
}
