package com.zenmeren.commons.downloader;

import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;

/**
 * Total byte size of the items, from the Content-Length of a HEAD request for each. Items whose
 * size the server does not give count as 0.
 */
public class FileDownloadSizeCallable implements Callable<Long> {

    private final ArrayList<FileDownloadItem> items;

    public FileDownloadSizeCallable(ArrayList<FileDownloadItem> items) {
        this.items = new ArrayList<FileDownloadItem>(items);
    }

    @Override
    public Long call() throws Exception {
        long total = 0;
        for (FileDownloadItem item : items) {
            HttpResponse response = HttpClientBuilderManager.buildHttpClient().execute(new HttpHead(item.getRemotePath()));
            try {
                if (response.getStatusLine().getStatusCode() == 200 && response.getFirstHeader("Content-Length") != null) {
                    total += Long.parseLong(response.getFirstHeader("Content-Length").getValue().trim());
                }
            } finally {
                NetworkUtils.consumeEntity(response.getEntity());
            }
        }
        return total;
    }
}
