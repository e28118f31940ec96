/*
 * Gift table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class GiftTable extends BaseGiftTable {

private static GiftTable CURRENT;
	
	public static GiftTable getCurrent() {
		return CURRENT;
	}
	
	public GiftTable() { CURRENT = this; }
	
}
