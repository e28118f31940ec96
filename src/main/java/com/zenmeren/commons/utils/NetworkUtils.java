package com.zenmeren.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public class NetworkUtils {

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads what is left of the entity so its connection is released. A null entity and any
     * failure are ignored.
     */
    public static void consumeEntity(HttpEntity entity) {
        EntityUtils.consumeQuietly(entity);
    }
}
