package com.zenmeren.commons.downloader;

/**
 * Progress and outcome of a FileDownloadManager run, called on its worker threads.
 */
public interface IFileDownloadManagerListener {

    void downloadFinished();

    void downloadFinishedWithNumErrors(int numErrors);

    void downloadError(String error);

    void downloadProgressChanged(long bytesDownloaded, Long totalSize);

    void downloadProcessChanged(int numSucceeded);

    void downloadItemSuccess(FileDownloadItem item);

    void downloadItemError(FileDownloadItem item);
}
