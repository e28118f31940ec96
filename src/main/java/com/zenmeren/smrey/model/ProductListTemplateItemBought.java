/*
 * Bought-mark entity with no behaviour beyond its base class.
 */
package com.zenmeren.smrey.model;

public class ProductListTemplateItemBought extends BaseProductListTemplateItemBought {}
