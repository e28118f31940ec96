package com.zenmeren.smrey.webservices.retrieveprice;

import com.zenmeren.commons.webservice.BaseServiceRequest;
import com.zenmeren.smrey.model.Shop;

public class RetrievePriceRequest extends BaseServiceRequest {

	/** Barcode. */
	private String barCode;
	
	/**
	 * Must be set before sending, because its oid is sent as the shopId parameter.
	 */
	private Shop tienda;
	
	/**
	 * @return the tienda
	 */
	public Shop getTienda() {
		return tienda;
	}

	/**
	 * @param tienda the tienda to set
	 */
	public void setTienda(Shop tienda) {
		this.tienda = tienda;
	}

	/**
	 * @return the barCode
	 */
	public String getBarCode() {
		return barCode;
	}
	/**
	 * @param barCode the barCode to set
	 */
	public void setBarCode(String barCode) {
		// Sent as the barCode parameter; a null value goes through the null-safe string helper.
		this.barCode = barCode;
	}
	
}
