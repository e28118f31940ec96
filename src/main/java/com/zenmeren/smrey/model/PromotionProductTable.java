/*
 * Promotion-to-product link table; each construction replaces the static instance returned by
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class PromotionProductTable extends BasePromotionProductTable {

private static PromotionProductTable CURRENT;
	
	public static PromotionProductTable getCurrent() {
		return CURRENT;
	}
	
	public PromotionProductTable() { CURRENT = this; }
	
}
