/*
 * Recipe unit table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class RecipeUnitTable extends BaseRecipeUnitTable
{
    private static RecipeUnitTable CURRENT;

    public static RecipeUnitTable getCurrent()
    {
        return CURRENT;
    }

    public RecipeUnitTable()
    {
        super();
        CURRENT = this;
    }
}
