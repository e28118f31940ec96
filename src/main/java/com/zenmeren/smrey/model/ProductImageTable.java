/*
 * Product image table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class ProductImageTable extends BaseProductImageTable {

private static ProductImageTable CURRENT;
	
	public static ProductImageTable getCurrent() {
		return CURRENT;
	}
	
	public ProductImageTable() { CURRENT = this; }
	
}
