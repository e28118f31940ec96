/*
 * Table of bought records for list items; its constructor stores the newest instance for static
 * access through getCurrent.
 */
package com.zenmeren.smrey.model;

public class UserProductListItemBoughtTable extends BaseUserProductListItemBoughtTable
{
    private static UserProductListItemBoughtTable CURRENT;

    public static UserProductListItemBoughtTable getCurrent()
    {
        return CURRENT;
    }

    public UserProductListItemBoughtTable()
    {
        super();
        CURRENT = this;
    }
}
