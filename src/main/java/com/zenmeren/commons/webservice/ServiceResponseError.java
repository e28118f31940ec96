package com.zenmeren.commons.webservice;

/**
 * A failed service call: the id of its request and the text to show.
 */
public class ServiceResponseError {

    private final Long idRequest;
    private final String message;

    public ServiceResponseError(Long idRequest, String message) {
        this.idRequest = idRequest;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
