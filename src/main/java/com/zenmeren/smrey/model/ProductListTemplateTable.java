/*
 * Template table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class ProductListTemplateTable extends BaseProductListTemplateTable {

	private static ProductListTemplateTable CURRENT;

	public static ProductListTemplateTable getCurrent() {
		return CURRENT;
	}

	public ProductListTemplateTable() {
		CURRENT = this;
	}
}
