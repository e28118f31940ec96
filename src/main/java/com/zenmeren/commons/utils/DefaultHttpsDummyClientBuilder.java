package com.zenmeren.commons.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * Builds the default single-use client: one plain HTTP connection, closed once its response is
 * consumed. Content compression is left to the callers. HTTPS is not registered: HttpClient 4.5's
 * SSL socket factory does not load next to the older org.apache.http.conn.ssl classes that the
 * Android platform carries (NoSuchFieldError), so the connection manager is given explicitly and
 * the builder never reaches them.
 */
public class DefaultHttpsDummyClientBuilder {

    public static HttpClient build() {
        BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .build());
        return HttpClients.custom()
                .setConnectionManager(connectionManager)
                .setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE)
                .disableContentCompression()
                .build();
    }
}
