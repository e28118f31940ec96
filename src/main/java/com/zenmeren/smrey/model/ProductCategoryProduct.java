/*
 * Category-to-product link entity with no behaviour beyond its base class.
 */
package com.zenmeren.smrey.model;

public class ProductCategoryProduct extends BaseProductCategoryProduct {}
