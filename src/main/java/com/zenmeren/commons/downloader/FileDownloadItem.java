package com.zenmeren.commons.downloader;

import com.zenmeren.commons.utils.MD5Utils;

import java.io.File;

/**
 * A file to download from remotePath to localFile, optionally through tmpFile and checked
 * against an MD5 checksum (lower-case hex). Items are compared by identity.
 */
public class FileDownloadItem {

    private final String remotePath;
    private final File localFile;
    private final File tmpFile;
    private final String checksum;

    public FileDownloadItem(String remotePath, File localFile, File tmpFile, String checksum) {
        this.remotePath = remotePath;
        this.localFile = localFile;
        this.tmpFile = tmpFile;
        this.checksum = checksum;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public File getLocalFile() {
        return localFile;
    }

    public File getTmpFile() {
        return tmpFile;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * True when a checksum is given and the local file exists with that checksum.
     */
    public boolean existsWithWithSameChecksum() {
        try {
            return checksum != null && localFile.exists() && checksum.equals(MD5Utils.calculateMD5(localFile));
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
