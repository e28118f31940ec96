/*
 * Callback for suggestion uploads: parsed replies arrive through onSuggestionResponse, and
 * failures through the inherited onError.
 */
package com.zenmeren.smrey.webservices.sugerencia;

import com.zenmeren.commons.webservice.IServiceResponse;

public interface ISuggestionResponseListener extends IServiceResponse{
	
	public void onSuggestionResponse(SuggestionResponse response);
	
}
