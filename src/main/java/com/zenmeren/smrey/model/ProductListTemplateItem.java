/*
 * Template item that toggles its bought state. It deletes any existing bought marks, or creates
 * one when there are none, so each call flips the item between bought and not bought.
 */
package com.zenmeren.smrey.model;

public class ProductListTemplateItem extends BaseProductListTemplateItem {
	
	/**
	 * Controla si un producto esta comprado o no
	 */
	public void managePurchase(){
		// With one or more marks, every mark is hard-deleted. With zero, a single new mark is
		// saved, linked to this item.
		if (this.getProductListTemplateItemBoughtsCount() > 0){
			for (ProductListTemplateItemBought unBought : this.getProductListTemplateItemBoughts()){
				unBought.hardDelete();
			}
		}
		else{
			ProductListTemplateItemBought newBought = new ProductListTemplateItemBought();
			newBought.setProductListTemplateItem(this);
			newBought.save();
		}
	}
}
