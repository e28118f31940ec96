/*
 * Supplies empty bodies for all five IFileDownloadItemListener callbacks. A listener that, for
 * example, only needs completion overrides downloadItemFinished and inherits no-ops for start,
 * progress, checksum failure and error.
 */
package com.zenmeren.commons.downloader;

/**
 * Item listener that ignores every call; subclasses override what they need.
 */
public abstract class AbstractFileDownloadItemListener implements IFileDownloadItemListener {

    @Override
    public void downloadItemStarted(FileDownloadItem item) {
    }

    @Override
    public void downloadItemProcessChanged(FileDownloadItem item, Long receivedSize, Long totalSize) {
    }

    @Override
    public void downloadItemFinished(FileDownloadItem item) {
    }

    @Override
    public void downloadItemFinishedWithChecksumError(FileDownloadItem item) {
    }

    @Override
    public void downloadItemFinishedWithError(FileDownloadItem item, String error) {
    }
}
