/*
 * Recipe item table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class RecipeItemTable extends BaseRecipeItemTable
{
    private static RecipeItemTable CURRENT;

    public static RecipeItemTable getCurrent()
    {
        return CURRENT;
    }

    public RecipeItemTable()
    {
        super();
        CURRENT = this;
    }
}
