/*
 * Product category that counts how many visible products are linked to it, caching the count.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;

public class ProductCategory extends BaseProductCategory {

	/**
	 * Null means not yet counted. After the first count, later changes to links or visibility are
	 * not reflected.
	 */
	private Integer numItems = null;
	
	public int getNumVisibleItems(){
		if (numItems == null){
			// Needs ProductTable and ProductCategoryProductTable to have been constructed, since
			// their getCurrent instances build the query.
			Criteria crit = new Criteria(ProductTable.getCurrent());
			crit.addInnerJoin(ProductTable.getCurrent().getProductCategoryProductsRelationship());
			crit.addWhereEquals(ProductTable.getCurrent().columnVisible, true);
			crit.addWhereEquals(ProductCategoryProductTable.getCurrent().columnProductCategoryId, getOid());
			numItems = ProductTable.getCurrent().countWithCriteria(crit);
		}
		return numItems;
	}
}
