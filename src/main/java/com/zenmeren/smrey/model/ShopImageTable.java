/*
 * Shop image table; its constructor stores the newest instance for static access through
 * getCurrent.
 */
package com.zenmeren.smrey.model;

public class ShopImageTable extends BaseShopImageTable
{
    private static ShopImageTable CURRENT;

    public static ShopImageTable getCurrent()
    {
        return CURRENT;
    }

    public ShopImageTable()
    {
        super();
        CURRENT = this;
    }
}
