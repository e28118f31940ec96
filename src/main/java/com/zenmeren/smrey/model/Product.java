/*
 * Product entity whose default image is the first of its product images, or null when the list is
 * null or empty.
 */
package com.zenmeren.smrey.model;

import java.util.ArrayList;

public class Product extends BaseProduct {
	
	public ProductImage getDefaultImage(){
		ArrayList<ProductImage> lista = getProductImages(); 
		if (lista != null && !lista.isEmpty()) {
			return lista.get(0);
		}
		return null;
	}
}
