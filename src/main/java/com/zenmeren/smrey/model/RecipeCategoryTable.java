/*
 * Recipe category table whose constructor stores the newest instance for getCurrent, with a query
 * for categories that have recipes.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class RecipeCategoryTable extends BaseRecipeCategoryTable
{
    private static RecipeCategoryTable CURRENT;

    public static RecipeCategoryTable getCurrent()
    {
        return CURRENT;
    }

    public RecipeCategoryTable()
    {
        super();
        CURRENT = this;
    }

    public ArrayList<RecipeCategory> getRecipeCategoriesWithRecipes()
    {
        Criteria criteria = new Criteria(this);
        // The inner join drops categories that have no related recipe.
        criteria.addInnerJoin(getRecetasRelationship());
        return findWithCriteria(criteria);
    }
}
