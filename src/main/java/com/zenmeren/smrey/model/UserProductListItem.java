/*
 * List item whose managePurchase toggles the bought state: if bought records exist they are all
 * hard-deleted, otherwise one new record linked to this item is saved.
 */
package com.zenmeren.smrey.model;

public class UserProductListItem extends BaseUserProductListItem
{
    public void managePurchase()
    {
        if (this.getUserProductListItemBoughtsCount() > 0)
        {
            for (UserProductListItemBought boughtItem : this.getUserProductListItemBoughts())
            {
                boughtItem.hardDelete();
            }
        }
        else
        {
            UserProductListItemBought boughtItem = new UserProductListItemBought();
            boughtItem.setUserProductListItem(this);
            boughtItem.save();
        }
    }
}
