package com.zenmeren.smrey.webservices.retrievepoints;

import com.zenmeren.commons.webservice.IServiceResponse;

public interface IRetrievePointsResponseListener extends IServiceResponse {

	/**
	 * Called from the request's worker thread once the reply has been parsed, also when its code
	 * is not SUCCESS.
	 */
	public void onPointsRetrieved(RetrievePointsResponse response);

}
