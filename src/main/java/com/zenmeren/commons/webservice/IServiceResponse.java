package com.zenmeren.commons.webservice;

/**
 * Listener of a service call, called on the thread of the service.
 */
public interface IServiceResponse {

    void onError(ServiceResponseError error);
}
