/*
 * Shop table whose constructor stores the newest instance for static access through getCurrent.
 */
package com.zenmeren.smrey.model;

public class ShopTable extends BaseShopTable
{
    private static ShopTable CURRENT;

    public static ShopTable getCurrent()
    {
        return CURRENT;
    }

    public ShopTable()
    {
        super();
        CURRENT = this;
    }
}
