/*
 * Recipe step table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class RecipeStepTable extends BaseRecipeStepTable
{
    private static RecipeStepTable CURRENT;

    public static RecipeStepTable getCurrent()
    {
        return CURRENT;
    }

    public RecipeStepTable()
    {
        super();
        CURRENT = this;
    }
}
