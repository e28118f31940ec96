/*
 * Notice image table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class NoticeImageTable extends BaseNoticeImageTable {

private static NoticeImageTable CURRENT;
	
	public static NoticeImageTable getCurrent() {
		return CURRENT;
	}
	
	public NoticeImageTable() { CURRENT = this; }	
}
