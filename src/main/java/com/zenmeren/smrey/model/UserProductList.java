/*
 * Shopping list entity that adds products, recipe ingredients, promotion products and free-text
 * items as list items, removes items, and queries them. Items that point at a product are kept
 * unique per list, while free-text items carry only a name. Bought state lives in separate bought
 * records: an item counts as bought when it has at least one such record, and the query methods
 * take a flag that picks bought or not-bought items. The category queries use hand-written SQL
 * that skips rows whose status is 'D' and shows only visible products.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.SqlWithArgs;

import java.util.ArrayList;

public class UserProductList extends BaseUserProductList
{
    /**
     * Returns only the free-text items of this list: the left join to product plus the null test
     * on the product oid keeps items with no linked product. The flag picks items that have a
     * bought record (inner join) or have none (left join with a null bought oid), and the results
     * are ordered by item name.
     */
    public ArrayList<UserProductListItem> getAllMyProductsItems(boolean comprado)
    {
        Criteria criteria = new Criteria(UserProductListItemTable.getCurrent());
        criteria.addLeftJoin(UserProductListItemTable.getCurrent().getProductRelationship());

        criteria.addWhereIsNull(ProductTable.getCurrent().columnOid);

        if (comprado)
            criteria.addInnerJoin(UserProductListItemTable.getCurrent().getUserProductListItemBoughtsRelationship());
        else
        {
            criteria.addLeftJoin(UserProductListItemTable.getCurrent().getUserProductListItemBoughtsRelationship());
            criteria.addWhereIsNull(UserProductListItemBoughtTable.getCurrent().columnOid);
        }

        criteria.addWhereEquals(UserProductListItemTable.getCurrent().columnUserProductListId, getOid());
        criteria.setOrderBy(UserProductListItemTable.getCurrent().columnName, true);

        return UserProductListItemTable.getCurrent().findWithCriteria(criteria);
    }

    /**
     * Lists the distinct categories of visible products on this list, filtered by bought state in
     * the same way as the item queries; DISTINCT is needed because several items or category links
     * can reach the same category.
     */
    public ArrayList<ProductCategory> getAllProductCategories(boolean comprado)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT DISTINCT product_category.*");
        sql.append(" FROM product_category product_category");

        sql.append(" INNER JOIN product_category_product product_category_product ON (product_category_product.product_category_id = product_category.id AND product_category_product.status != 'D')");
        sql.append(" INNER JOIN product product ON (product_category_product.product_id = product.id AND product.status != 'D')");
        sql.append(" INNER JOIN user_product_list_item user_product_list_item ON (user_product_list_item.product_id = product.id AND user_product_list_item.status != 'D')");
        sql.append(" INNER JOIN user_product_list user_product_list ON (user_product_list_item.user_product_list_id = user_product_list.id AND user_product_list.status != 'D')");

        // An inner join keeps only items with a non-deleted bought record; the left join, paired
        // with the IS NULL test below, keeps only items that have none.
        if (comprado)
            sql.append(" INNER JOIN ");
        else
            sql.append(" LEFT JOIN ");

        sql.append("user_product_list_item_bought user_product_list_item_bought ON ");
        sql.append("(user_product_list_item_bought.user_product_list_item_id = user_product_list_item.id AND user_product_list_item_bought.status != 'D') ");

        sql.append("WHERE (product_category.status != 'D') ");

        if (!comprado)
            sql.append("AND (user_product_list_item_bought._id IS NULL ) ");

        sql.append("AND (product.visible = 1) ");
        sql.append("AND (user_product_list_item.user_product_list_id = ? ) ");
        // Me aseguro de que sólo saco los PCP modificados más recientemente
        sql.append("AND (product_category_product.id IN ");
        sql.append("       ( SELECT product_category_product.id as id");
        sql.append("         FROM product_category_product product_category_product INNER JOIN product product1 ");
        sql.append("           ON (product_category_product.product_id = product1.id AND product1.status != 'D')");
        sql.append("         WHERE product1.id=product.id ");
        sql.append("         GROUP BY product1.id");
        sql.append("         HAVING ifnull(product_category_product.fechamod,product_category_product.fechaalta) = max(ifnull(product_category_product.fechamod,product_category_product.fechaalta))");
        sql.append("        ) ");
        sql.append("     )");
        sql.append("ORDER BY product_category.name ASC");

        // The single ? placeholder takes this list's oid; the SQL with its arguments replaced then
        // runs as native SQL on the category table.
        ArrayList<Object> alParams = new ArrayList<Object>();
        alParams.add(getOid());
        SqlWithArgs sqlWithArgs = new SqlWithArgs(sql.toString(), alParams);

        return ProductCategoryTable.getCurrent().findWithNativeSql(sqlWithArgs.getSqlWithParamsReplaced());
    }

    /**
     * Uses the same joins and filters as the category query, narrowed to one category; it returns
     * the list items themselves, ordered by product name.
     */
    public ArrayList<UserProductListItem> getAllProductItemsFromCategory(ProductCategory category, boolean comprado)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT DISTINCT user_product_list_item.*");
        sql.append(" FROM product_category product_category");
        sql.append(" INNER JOIN product_category_product product_category_product ON (product_category_product.product_category_id = product_category.id AND product_category_product.status != 'D')");
        sql.append(" INNER JOIN product product ON (product_category_product.product_id = product.id AND product.status != 'D')");
        sql.append(" INNER JOIN user_product_list_item user_product_list_item ON (user_product_list_item.product_id = product.id AND user_product_list_item.status != 'D')");
        sql.append(" INNER JOIN user_product_list user_product_list ON (user_product_list_item.user_product_list_id = user_product_list.id AND user_product_list.status != 'D')");

        if (comprado)
            sql.append(" INNER JOIN ");
        else
            sql.append(" LEFT JOIN ");

        sql.append("user_product_list_item_bought user_product_list_item_bought ON ");
        sql.append("(user_product_list_item_bought.user_product_list_item_id = user_product_list_item.id AND user_product_list_item_bought.status != 'D') ");

        sql.append("WHERE (product_category.status != 'D') ");

        if (!comprado)
            sql.append("AND (user_product_list_item_bought._id IS NULL ) ");

        sql.append("AND (product.visible = 1) ");
        sql.append("AND (user_product_list_item.user_product_list_id = ? ) ");
        sql.append("AND (product_category.id = ?) ");
        // Me aseguro de que sólo saco los PCP modificados más recientemente
        sql.append("AND (product_category_product.id IN ");
        sql.append("       ( SELECT product_category_product.id as id");
        sql.append("         FROM product_category_product product_category_product INNER JOIN product product1 ");
        sql.append("           ON (product_category_product.product_id = product1.id AND product1.status != 'D')");
        sql.append("         WHERE product1.id=product.id ");
        sql.append("         GROUP BY product1.id");
        sql.append("         HAVING ifnull(product_category_product.fechamod,product_category_product.fechaalta) = max(ifnull(product_category_product.fechamod,product_category_product.fechaalta))");
        sql.append("        ) ");
        sql.append("     )");
        sql.append("ORDER BY product.name ASC");

        // Argument order follows the placeholders: first this list's oid, then the category's oid,
        // so swapping them would filter on the wrong ids. A null category fails here on getOid.
        ArrayList<Object> alParams = new ArrayList<Object>();
        alParams.add(getOid());
        alParams.add(category.getOid());
        SqlWithArgs sqlWithArgs = new SqlWithArgs(sql.toString(), alParams);

        return UserProductListItemTable.getCurrent().findWithNativeSql(sqlWithArgs.getSqlWithParamsReplaced());
    }

    // Añade los ingredientes de una receta a esta lista de la compra
    public void addRecipeItemsToList(Recipe receta)
    {
        // Recipe items without a product are skipped; each product gets the recipe quantity unless
        // it is already on the list, in which case the existing item is left unchanged.
        for (RecipeItem recipeItem : receta.getRecipeItems())
        {
            Product product = recipeItem.getProduct();
            if (product != null)
                addProductToList(product, recipeItem.getQuantity());
        }
    }

    // Añade los productos de una promoción a esta lista de la compra
    public void addPromotionProductsToList(Promotion promo)
    {
        for (Product product : promo.getProducts())
        {
            // Promotion products are added with quantity 0, and products already on the list are
            // skipped.
            addProductToList(product, 0f);
        }
    }

    // Añade un producto a la lista de la compra, teniendo cuidado de no añadir duplicados
    public void addProductToList(Product product, Float quantity)
    {
        // The null test must come first because isProductInList reads the product's oid. No
        // quantities are merged: adding a product that is already listed does nothing.
        if (product != null && !isProductInList(product))
        {
            UserProductListItem item = new UserProductListItem();
            item.setUserProductList(this);
            item.setProduct(product);
            item.setQuantity(quantity);
            item.save();
        }
    }

    public void addCustomProductToList(String anyName, float quantity)
    {
        // Empty names are ignored; there is no duplicate check, so the same name can be added
        // again and again.
        if (!StringUtils.isEmpty(anyName))
        {
            UserProductListItem item = new UserProductListItem();
            item.setUserProductList(this);
            item.setName(anyName);
            item.setQuantity(quantity);
            item.save();
        }
    }

    /**
     * Counts the items of this list linked to the product; the product must be non-null because
     * its oid is read.
     */
    public boolean isProductInList(Product product)
    {
        Criteria criteria = new Criteria(UserProductListItemTable.getCurrent());
        criteria.addWhereEquals(UserProductListItemTable.getCurrent().columnUserProductListId, this.getOid());
        criteria.addWhereEquals(UserProductListItemTable.getCurrent().columnProductId, product.getOid());

        return UserProductListItemTable.getCurrent().countWithCriteria(criteria) > 0;
    }

    public void removeProductFromList(Product product)
    {
        if (product != null)
        {
            Criteria criteria = new Criteria(UserProductListItemTable.getCurrent());
            criteria.addWhereEquals(UserProductListItemTable.getCurrent().columnUserProductListId, this.getOid());
            criteria.addWhereEquals(UserProductListItemTable.getCurrent().columnProductId, product.getOid());

            // Every matching item is soft-deleted with cascade, so all duplicates for the same
            // product are removed.
            for (UserProductListItem upli : UserProductListItemTable.getCurrent().findWithCriteria(criteria))
            {
                upli.softDeleteWithCascade();
            }
        }
    }

    /**
     * Returns the products reached through this list's items; free-text items have no product, so
     * they are not returned.
     */
    public ArrayList<Product> getAllProducts()
    {
        Criteria criteria = new Criteria(ProductTable.getCurrent());
        criteria.addInnerJoin(ProductTable.getCurrent().getUserProductListItemsRelationship());
        criteria.addWhereEquals(UserProductListItemTable.getCurrent().columnUserProductListId, getOid());

        return ProductTable.getCurrent().findWithCriteria(criteria);
    }

    public String getAllProductsAsStringList()
    {
        StringBuilder sbBuilder = new StringBuilder();

        // Writes one line per item, each ending in a newline: the linked product's name, or the
        // item's own name for a free-text item; an empty list yields an empty string.
        for (UserProductListItem product : this.getUserProductListItems())
        {
            if (product.getProduct() != null)
            {
                Product p = product.getProduct();
                sbBuilder.append(StringUtils.getStringNullSafe(p.getName()));
                sbBuilder.append("\n");
            }
            else
            {
                sbBuilder.append(StringUtils.getStringNullSafe(product.getName()));
                sbBuilder.append("\n");
            }
        }

        return sbBuilder.toString();
    }
}
