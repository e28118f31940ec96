/*
 * Shopping list item table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class UserProductListItemTable extends BaseUserProductListItemTable
{
    private static UserProductListItemTable CURRENT;

    public static UserProductListItemTable getCurrent()
    {
        return CURRENT;
    }

    public UserProductListItemTable()
    {
        super();
        CURRENT = this;
    }
}
