/*
 * Notice table; each construction replaces the static instance returned by getCurrent.
 */
package com.zenmeren.smrey.model;

public class NoticeTable extends BaseNoticeTable {

private static NoticeTable CURRENT;
	
	public static NoticeTable getCurrent() {
		return CURRENT;
	}
	
	public NoticeTable() { CURRENT = this; }
}
