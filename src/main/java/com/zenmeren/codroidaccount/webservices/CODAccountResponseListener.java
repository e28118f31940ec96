package com.zenmeren.codroidaccount.webservices;

import com.zenmeren.commons.webservice.IServiceResponse;

/**
 * Gets, on the request's thread, either the server's answer (which may be a refusal, see
 * CODAccountResponse.getSuccess) or onError when no answer could be had.
 */
public interface CODAccountResponseListener extends IServiceResponse
{
	void onCODAccountResponse(CODAccountResponse response);
}
