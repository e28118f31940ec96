/*
 * Recipe table whose constructor stores the newest instance for static access through getCurrent.
 */
package com.zenmeren.smrey.model;

public class RecipeTable extends BaseRecipeTable
{
    private static RecipeTable CURRENT;

    public static RecipeTable getCurrent()
    {
        return CURRENT;
    }

    public RecipeTable()
    {
        super();
        CURRENT = this;
    }
}
