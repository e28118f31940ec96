/*
 * Product category table. It registers itself as the static current instance and finds top-level
 * categories, optionally filtered by a name search term.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class ProductCategoryTable extends BaseProductCategoryTable {

	private static ProductCategoryTable CURRENT;
	
	public static ProductCategoryTable getCurrent() {
		return CURRENT;
	}
	
	public ProductCategoryTable() { CURRENT = this; }
	
	/**
	 * obtiene todas las categorias padres que cumplen la condicion que le pasemos
	 */
	public ArrayList<ProductCategory> getMainCategories(String condicion) {
		Criteria crit = new Criteria(this);
		// Top-level means the parent category id is null.
		crit.addWhereIsNull(columnProductCategoryParentId);
		// A null or empty condicion skips the name filter and returns every top-level category.
		if (!StringUtils.isEmpty(condicion)) {
			// The % wildcards on both sides let the term match anywhere in the name.
			crit.addWhereLikeIgnoreCaseIgnoringAccents(columnName, "%" + condicion + "%");
		}
		return findWithCriteria(crit);
	}
}
