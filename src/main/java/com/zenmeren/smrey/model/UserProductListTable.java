/*
 * Shopping list table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class UserProductListTable extends BaseUserProductListTable
{
    private static UserProductListTable CURRENT;

    public static UserProductListTable getCurrent()
    {
        return CURRENT;
    }

    public UserProductListTable()
    {
        super();
        CURRENT = this;
    }
}
