/*
 * Callback for price lookups: parsed replies arrive through onPriceResponse, and failures through
 * the inherited onError.
 */
package com.zenmeren.smrey.webservices.retrieveprice;

import com.zenmeren.commons.webservice.IServiceResponse;

public interface IRetrievePriceResponseListener extends IServiceResponse{
	
	public void onPriceResponse(RetrievePriceResponse response);
	
}
