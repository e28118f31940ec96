/*
 * Head banner entity that chooses a menu image resource from whichever linked item it has.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.smrey.utils.SMReyStaticResources;

public class HeadBanner extends BaseHeadBanner {

	/**
	 * utilizado para obtener el recurso de imagen que deberia llevar el head_banner
	 */
	public int getImageResourceKind() {
		// Links are checked in the order recipe, product, promotion, shop, so a banner with
		// several links gets the image for the first one set.
		if (getRecipe() != null) {
			return SMReyStaticResources.getInstance().getMenuImages("MENU_RECETAS");			
		}
		else if (getProduct() != null) {
			return SMReyStaticResources.getInstance().getMenuImages("MENU_PRODUCTOS");			
		}
		else if (getPromotion() != null) {
			return SMReyStaticResources.getInstance().getMenuImages("MENU_PROMOS");			
		}
		else if (getShop() != null) {
			return SMReyStaticResources.getInstance().getMenuImages("MENU_UBICACION");			
		}
		// 0 when no link is set.
		return 0;
	}
	
}
