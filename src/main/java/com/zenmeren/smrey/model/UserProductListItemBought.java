/*
 * Bought-record entity for list items that adds nothing to its base class.
 */
package com.zenmeren.smrey.model;

public class UserProductListItemBought extends BaseUserProductListItemBought
{
}
