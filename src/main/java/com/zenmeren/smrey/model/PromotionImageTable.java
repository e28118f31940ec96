/*
 * Promotion image table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class PromotionImageTable extends BasePromotionImageTable {

private static PromotionImageTable CURRENT;
	
	public static PromotionImageTable getCurrent() {
		return CURRENT;
	}
	
	public PromotionImageTable() { CURRENT = this; }
	
}
