/*
 * Shop image entity that adds nothing to its base class.
 */
package com.zenmeren.smrey.model;

public class ShopImage extends BaseShopImage
{
}
