/*
 * Help image table. It registers itself as the static current instance and lists the help images
 * flagged active.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class HelpImageTable extends BaseHelpImageTable {

private static HelpImageTable CURRENT;
	
	public static HelpImageTable getCurrent() {
		return CURRENT;
	}
	
	public HelpImageTable() { CURRENT = this; }
	
	/**
	 * obtiene todas las imagenes de ayuda validas
	 */
	public ArrayList<HelpImage> getAllActiveHelpImages() {
		// Built on the static CURRENT instance, which getCurrent also returns.
		Criteria crit = new Criteria(CURRENT);
		crit.addWhereEquals(columnActive, true);
		// Rows are sorted by oid, so images come back in a stable order.
		crit.setOrderBy(columnOid, true);
		return findWithCriteria(crit);
	}
}
