/*
 * Promotion entity whose default image is the first of its promotion images, or null when the list
 * is null or empty.
 */
package com.zenmeren.smrey.model;

import java.util.ArrayList;

public class Promotion extends BasePromotion {
	
	public PromotionImage getDefaultImage(){
		ArrayList<PromotionImage> lista = getPromotionImages(); 
		if (lista != null && !lista.isEmpty()) {
			return lista.get(0);
		}
		return null;
	}
}
