/*
 * Shopping-list template that queries its own items with native SQL. Two queries share one join
 * chain: category, category link, product, template item, template, and bought mark. The first
 * returns the categories in use, the second returns the items of one category. A showBoughts flag
 * switches both between bought and not-yet-bought items. A third method lists the names of the
 * template's products as text.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.SqlWithArgs;

import java.util.ArrayList;

public class ProductListTemplate extends BaseProductListTemplate {
	
	/**
	 * Returns the categories of this template's visible items, restricted to bought or unbought
	 * items by showBoughts.
	 */
	public ArrayList<ProductCategory> getAllProductCategories(boolean showBoughts) {
		StringBuilder sb = new StringBuilder();
		// DISTINCT collapses repeats: a category with three matching items produces three joined
		// rows but is returned once.
		sb.append("SELECT DISTINCT product_category.*");
		sb.append(" FROM product_category product_category");
		// Every join excludes rows whose status is 'D', so only live links, products, items and
		// templates count.
		sb.append(" INNER JOIN product_category_product product_category_product ON (product_category_product.product_category_id = product_category.id AND product_category_product.status != 'D')");
		sb.append(" INNER JOIN product product ON (product_category_product.product_id = product.id AND product.status != 'D')");
		sb.append(" INNER JOIN product_list_template_item product_list_template_item ON (product_list_template_item.product_id = product.id AND product_list_template_item.status != 'D')");
		sb.append(" INNER JOIN product_list_template product_list_template ON (product_list_template_item.product_list_template_id = product_list_template.id AND product_list_template.status != 'D')");
		// With showBoughts, the INNER JOIN keeps only items that have a live bought row.
		// Otherwise, the LEFT JOIN together with the IS NULL test below keeps only items that have
		// none. The two modes never return the same item.
		if (showBoughts){
			sb.append(" INNER JOIN ");
		}
		else{
			sb.append(" LEFT JOIN ");
		}
		sb.append("product_list_template_item_bought product_list_template_item_bought ON ");
		sb.append("(product_list_template_item_bought.product_list_template_item_id = product_list_template_item.id AND product_list_template_item_bought.status != 'D') ");
		sb.append("WHERE (product_category.status != 'D') ");
		if (!showBoughts){
			// Without this test, the LEFT JOIN would let bought and unbought items through
			// together.
			sb.append("AND (product_list_template_item_bought._id IS NULL ) ");
		}
		sb.append("AND (product.visible = 1) ");
		// This placeholder is filled from args with the template's oid.
		sb.append("AND (product_list_template_item.product_list_template_id = ? ) ");
		// The subquery keeps, for each product, only its live category link with the latest
		// ifnull(fechamod, fechaalta). A product linked to several categories is therefore counted
		// under its most recently changed link only.
		sb.append("AND (product_category_product.id IN ");
		sb.append("       ( SELECT product_category_product.id as id");
		sb.append("         FROM product_category_product product_category_product INNER JOIN product product1 ");
		sb.append("           ON (product_category_product.product_id = product1.id AND product1.status != 'D')");
		sb.append("         WHERE product1.id=product.id ");
		sb.append("         GROUP BY product1.id");
		sb.append("         HAVING ifnull(product_category_product.fechamod,product_category_product.fechaalta) = max(ifnull(product_category_product.fechamod,product_category_product.fechaalta))");
		sb.append("        ) ");
		sb.append("     )");
		// Categories are sorted by sort_order, with ties broken by name.
		sb.append("ORDER BY product_category.sort_order ASC, product_category.name ASC");
		// Values are substituted into the ? placeholders in list order, and the resulting SQL
		// string goes to findWithNativeSql.
		ArrayList<Object> args = new ArrayList<Object>();
		args.add(this.getOid());
		SqlWithArgs swa = new SqlWithArgs(sb.toString(), args);
		// Needs ProductCategoryTable to have been constructed so that getCurrent is not null.
		return ProductCategoryTable.getCurrent().findWithNativeSql(swa.getSqlWithParamsReplaced());
	}
	
	/**
	 * Same join chain, bought filter and latest-link rule as getAllProductCategories, but returns
	 * this template's items within one category, sorted by product name.
	 */
	public ArrayList<ProductListTemplateItem> getAllProductItemsFromCategory(ProductCategory unaCategoria, boolean showBoughts) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT DISTINCT product_list_template_item.*");
		sb.append(" FROM product_category product_category");
		sb.append(" INNER JOIN product_category_product product_category_product ON (product_category_product.product_category_id = product_category.id AND product_category_product.status != 'D')");
		sb.append(" INNER JOIN product product ON (product_category_product.product_id = product.id AND product.status != 'D')");
		sb.append(" INNER JOIN product_list_template_item product_list_template_item ON (product_list_template_item.product_id = product.id AND product_list_template_item.status != 'D')");
		sb.append(" INNER JOIN product_list_template product_list_template ON (product_list_template_item.product_list_template_id = product_list_template.id AND product_list_template.status != 'D')");
		if (showBoughts){
			sb.append(" INNER JOIN ");
		}
		else{
			sb.append(" LEFT JOIN ");
		}
		sb.append("product_list_template_item_bought product_list_template_item_bought ON ");
		sb.append("(product_list_template_item_bought.product_list_template_item_id = product_list_template_item.id AND product_list_template_item_bought.status != 'D') ");
		sb.append("WHERE (product_category.status != 'D') ");
		if (!showBoughts){
			sb.append("AND (product_list_template_item_bought._id IS NULL ) ");
		}
		sb.append("AND (product.visible = 1) ");
		sb.append("AND (product_list_template_item.product_list_template_id = ? ) ");
		// The second placeholder, filled with the category's oid after the template oid, so the
		// order of the args list must match.
		sb.append("AND (product_category.id = ?) ");
		sb.append("AND (product_category_product.id IN ");
		sb.append("       ( SELECT product_category_product.id as id");
		sb.append("         FROM product_category_product product_category_product INNER JOIN product product1 ");
		sb.append("           ON (product_category_product.product_id = product1.id AND product1.status != 'D')");
		sb.append("         WHERE product1.id=product.id ");
		sb.append("         GROUP BY product1.id");
		sb.append("         HAVING ifnull(product_category_product.fechamod,product_category_product.fechaalta) = max(ifnull(product_category_product.fechamod,product_category_product.fechaalta))");
		sb.append("        ) ");
		sb.append("     )");
		sb.append("ORDER BY product.name ASC");
		ArrayList<Object> args = new ArrayList<Object>();
		args.add(this.getOid());
		args.add(unaCategoria.getOid());
		SqlWithArgs swa = new SqlWithArgs(sb.toString(), args);
		// Needs ProductListTemplateItemTable to have been constructed so that getCurrent is not
		// null.
		return ProductListTemplateItemTable.getCurrent().findWithNativeSql(swa.getSqlWithParamsReplaced());
	}
	
	/**
	 * Produces one product name per line, each ending in "\n", so items A and B give "A\nB\n". An
	 * empty template gives "".
	 */
	public String getAllProductsAsStringList(){
		StringBuilder sb = new StringBuilder();
		for (ProductListTemplateItem item : getProductListTemplateItems()){
			// Items without a product are skipped rather than leaving a blank line.
			if (item.getProduct() != null){
				Product producto = item.getProduct();
				sb.append(StringUtils.getStringNullSafe(producto.getName()));
				sb.append("\n");
			}
		}
		return sb.toString();
	}
}
