package com.zenmeren.commons.webservice;

/**
 * A web service of the backend, named by its id, reached under a base URL.
 */
public class BaseService {

    private final String serviceId;
    private String serviceUrl;

    public BaseService(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }
}
