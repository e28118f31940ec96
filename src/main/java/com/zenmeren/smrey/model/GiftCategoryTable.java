/*
 * Gift category table. Each construction becomes the static instance that getCurrent returns. It
 * also offers a query for categories that have gifts.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class GiftCategoryTable extends BaseGiftCategoryTable {

	/**
	 * Null until a table is constructed; the most recent construction replaces it.
	 */
	private static GiftCategoryTable CURRENT;

	public static GiftCategoryTable getCurrent() {
		return CURRENT;
	}

	public GiftCategoryTable() {
		CURRENT = this;
	}
	
	public ArrayList<GiftCategory> getGiftCategoriesWithGifts() {
		Criteria criteria = new Criteria(this);
		// The inner join keeps only categories with at least one row through
		// getRegalosRelationship.
		criteria.addInnerJoin(getRegalosRelationship());
	
		// ejecutamos la consulta
		return findWithCriteria(criteria);
	}
}
