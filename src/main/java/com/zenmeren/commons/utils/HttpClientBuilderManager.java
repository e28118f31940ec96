package com.zenmeren.commons.utils;

import org.apache.http.client.HttpClient;

/**
 * Gives every request its own client; the caller handles gzip, the entity and its release.
 */
public class HttpClientBuilderManager {

    public static HttpClient buildHttpClient() {
        return DefaultHttpsDummyClientBuilder.build();
    }
}
