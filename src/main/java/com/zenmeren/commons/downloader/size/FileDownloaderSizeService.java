/*
 * Each calculateSize call starts its own thread, which posts the paths, parses the reply and
 * reports through the listener. The url and listener are fixed per service, and the service passes
 * itself back so a listener shared by several services can tell them apart. Calls share no state,
 * so several can run at once.
 */
package com.zenmeren.commons.downloader.size;

import com.zenmeren.commons.downloader.FileDownloadItem;
import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks a size service for the sizes of several files in one request, on a new thread. The body is
 * a JSON array of the remote paths; the reply a JSON object giving each path's size in bytes.
 */
public class FileDownloaderSizeService {

    private final String url;
    private final IFileDownloaderSizeServiceListener listener;

    public FileDownloaderSizeService(String url, IFileDownloaderSizeServiceListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void calculateSize(final ArrayList<FileDownloadItem> items) {
        new Thread() {
            @Override
            public void run() {
                HttpResponse response = null;
                // Keyed by item identity: two items with the same path each get an entry and both
                // count, so a 500-byte path listed twice adds 1000 to the total.
                HashMap<FileDownloadItem, Long> sizeByItem = new HashMap<FileDownloadItem, Long>();
                long total = 0;
                try {
                    JSONArray paths = new JSONArray();
                    for (FileDownloadItem item : items) {
                        paths.put(item.getRemotePath());
                    }
                    HttpPost post = new HttpPost(url);
                    post.setEntity(new StringEntity(paths.toString(), "UTF-8"));
                    response = HttpClientBuilderManager.buildHttpClient().execute(post);
                    JSONObject sizes = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
                    for (FileDownloadItem item : items) {
                        // getLong throws when the reply lacks a path, which fails the whole call
                        // with no partial sizes.
                        long size = sizes.getLong(item.getRemotePath());
                        sizeByItem.put(item, size);
                        total += size;
                    }
                } catch (Exception e) {
                    listener.errorCalculatingSizes(FileDownloaderSizeService.this, e.getMessage(), items);
                    return;
                } finally {
                    // On the error path this runs after errorCalculatingSizes returns; on success
                    // it runs before successCalculatingSizes, which is called after the try.
                    if (response != null) {
                        NetworkUtils.consumeEntity(response.getEntity());
                    }
                }
                listener.successCalculatingSizes(FileDownloaderSizeService.this, total, sizeByItem);
            }
        }.start();
    }
}
