/*
 * Picks a menu icon resource for a banner from the first linked target it finds, checking recipe,
 * product, promotion and shop in that order; a banner with none of them yields 0.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.smrey.utils.SMReyStaticResources;

public class Banner extends BaseBanner
{
    
	
	public int getImageResourceKind()
	{
		int iImage = 0;
		
		// The order decides ties, so a banner with both a recipe and a product gets the recipe
		// icon.
		if (getRecipe() != null)
		{
			iImage = SMReyStaticResources.getInstance().getMenuImages("MENU_RECETAS").intValue();
		}
		else if (getProduct() != null)
		{
			iImage = SMReyStaticResources.getInstance().getMenuImages("MENU_PRODUCTOS").intValue();
		}
		else if (getPromotion() != null)
		{
			iImage = SMReyStaticResources.getInstance().getMenuImages("MENU_PROMOS").intValue();
		}
		else if (getShop() != null)
		{
			iImage = SMReyStaticResources.getInstance().getMenuImages("MENU_UBICACION").intValue();
		}
		else
		{
			iImage = 0;
		}
		
		return iImage;
	}
}
