package com.zenmeren.commons.webservice;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request to a service. Each one gets a new id, unique in the process, so its answer or error
 * can be matched to it.
 */
public class BaseServiceRequest {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final Long idRequest = NEXT_ID.getAndIncrement();

    public Long getIdRequest() {
        return idRequest;
    }
}
