/*
 * Promotion table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class PromotionTable extends BasePromotionTable {

private static PromotionTable CURRENT;
	
	public static PromotionTable getCurrent() {
		return CURRENT;
	}
	
	public PromotionTable() { CURRENT = this; }
}
