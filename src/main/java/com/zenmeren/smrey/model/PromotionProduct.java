/*
 * Promotion-to-product link entity with no behaviour beyond its base class.
 */
package com.zenmeren.smrey.model;

public class PromotionProduct extends BasePromotionProduct {}
