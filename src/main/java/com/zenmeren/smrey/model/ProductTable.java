/*
 * Product table. It registers itself as the static current instance and builds its queries with
 * criteria, always limited to visible products and optionally narrowed by a name search term.
 * findAllVisible returns a category's products that are not highlighted. findAllHighLighted
 * returns the products of a highlight category. findOneWithBarCode matches a barcode as given or
 * zero-padded to 14 digits.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;

public class ProductTable extends BaseProductTable {

	private static ProductTable CURRENT;
	
	/**
	 * Target width for zero-padding barcodes in findOneWithBarCode.
	 */
	private static int BARCODE_LENGHT = 14;

	public static ProductTable getCurrent() {
		return CURRENT;
	}

	public ProductTable() {
		CURRENT = this;
	}
	
	/**
	 * With no category, this returns every visible product, filtered only by the name term.
	 */
	public ArrayList<Product> findAllVisible(String condicion) {
		return findAllVisible(null, condicion);
	}
	
	/**
	 * obtiene todos los productos visibles para la categoria principal, que no estan en categorias destacadas
	 */
	public ArrayList<Product> findAllVisible(ProductCategory categoria, String condicion) {
		Criteria crit = new Criteria(this);
		if (categoria != null) {
			// The inner joins reach the category through the link table. The left join keeps
			// products that have no highlight row, so the IS NULL test below can exclude those
			// that do.
			crit.addInnerJoin(getProductCategoryProductsRelationship());
			crit.addInnerJoin(ProductCategoryProductTable.getCurrent().getProductCategoryRelationship());
			crit.addLeftJoin(getProductCategoryHighlightedRelationship());
			crit.addWhereEquals(ProductCategoryTable.getCurrent().columnOid, categoria.getOid());
			// This test drops products that have a highlight category row, leaving the category's
			// ordinary products.
			crit.addWhereIsNull(ProductHighlightCategoryTable.getCurrent().columnProductCategoryId);
		}
		crit.addWhereEquals(columnVisible, true);
		// A null or empty condicion skips the name filter; otherwise the term may appear anywhere
		// in the name.
		if (!StringUtils.isEmpty(condicion)) {
			crit.addWhereLikeIgnoreCaseIgnoringAccents(columnName, "%" + condicion + "%");
		}
		return findWithCriteria(crit);
		
	}
	
	/**
	 * With no category, no highlight join is added, so this returns every visible product, the
	 * same as findAllVisible(condicion).
	 */
	public ArrayList<Product> findAllHighLighted(String condicion) {
		return findAllHighLighted(null, condicion);
	}

	/**
	 * obtiene todos los productos visibles para una categoria de productos destacas
	 */
	public ArrayList<Product> findAllHighLighted(ProductCategory categoria, String condicion) {
		Criteria crit = new Criteria(this);
		if (categoria != null) {
			// The inner join keeps only products with a highlight row, matched to this highlight
			// category's id.
			crit.addInnerJoin(getProductCategoryHighlightedRelationship());
			crit.addWhereEquals(ProductHighlightCategoryTable.getCurrent().columnProductCategoryId, categoria.getOid());
		}
		crit.addWhereEquals(columnVisible, true);
		if (!StringUtils.isEmpty(condicion)) {
			crit.addWhereLikeIgnoreCaseIgnoringAccents(columnName, "%" + condicion + "%");
		}
		return findWithCriteria(crit);
	}
	
	/**
	 * obtiene el producto visible que tiene el codigo de barras que le pasamos como parámetro
	 */
	public Product findOneWithBarCode(String codigo_barras) {
		// Pads on the left with '0' to 14 characters: "7501234567890" (13) becomes
		// "07501234567890". Longer input is left unchanged, and a null code makes the
		// StringBuilder constructor throw NullPointerException.
		StringBuilder sb = new StringBuilder(codigo_barras);
		while (sb.length() < BARCODE_LENGHT) {
			sb.insert(0, "0");
		}
		
		Criteria crit = new Criteria(this);
		crit.addWhereEquals(columnVisible, true);
		// The OR matches the stored barcode whether it was saved with or without the leading
		// zeros.
		Criterion crit2 = new Criterion();
		crit2.setOperator(CriterionOperator.OR);
		crit2.addOperandEquals(columnBarcode, codigo_barras);
		crit2.addOperandEquals(columnBarcode, sb.toString());
		crit.addWhere(crit2);
		return findOneWithCriteria(crit);
	}
	
}
