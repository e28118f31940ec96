/*
 * Callback contract for a card validation call; the parsed result arrives here, and failures come
 * through the inherited onError.
 */
package com.zenmeren.smrey.webservices.validatecard;

import com.zenmeren.commons.webservice.IServiceResponse;

public interface IValidateCardResponseListener extends IServiceResponse {
	public void onValidateCardResponse(ValidateCardResponse response);
}
