package com.zenmeren.commons.downloader;

/**
 * Progress and outcome of one item's download, called on the downloading thread.
 */
public interface IFileDownloadItemListener {

    void downloadItemStarted(FileDownloadItem item);

    void downloadItemProcessChanged(FileDownloadItem item, Long receivedSize, Long totalSize);

    void downloadItemFinished(FileDownloadItem item);

    void downloadItemFinishedWithChecksumError(FileDownloadItem item);

    void downloadItemFinishedWithError(FileDownloadItem item, String error);
}
