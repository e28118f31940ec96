/*
 * Highlight category table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class ProductHighlightCategoryTable extends BaseProductHighlightCategoryTable {

private static ProductHighlightCategoryTable CURRENT;
	
	public static ProductHighlightCategoryTable getCurrent() {
		return CURRENT;
	}
	
	public ProductHighlightCategoryTable() { CURRENT = this; }
	
}
