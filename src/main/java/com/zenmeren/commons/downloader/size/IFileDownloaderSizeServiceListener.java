/*
 * Exactly one of the two callbacks runs per calculateSize call: success with the total and
 * per-item sizes, or error with the message and the original item list.
 */
package com.zenmeren.commons.downloader.size;

import com.zenmeren.commons.downloader.FileDownloadItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Outcome of a FileDownloaderSizeService call, on the service's thread.
 */
public interface IFileDownloaderSizeServiceListener {

    void successCalculatingSizes(FileDownloaderSizeService service, long totalSize, HashMap<FileDownloadItem, Long> sizeByItem);

    void errorCalculatingSizes(FileDownloaderSizeService service, String errorMessage, ArrayList<FileDownloadItem> downloadItems);
}
