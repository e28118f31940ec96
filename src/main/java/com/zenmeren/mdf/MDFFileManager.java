package com.zenmeren.mdf;

import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.zenmeren.commons.BaseApplication;

import java.io.File;

/**
 * Resolves the URL of a file column to its file in the local cache.
 */
public class MDFFileManager {

    public enum MDFFileManagerCacheType {
        /** <external storage>/Android/data/<package>/mdf_cache */
        SDCARD_DATA_DIR
    }

    /** Where the cache lives; set before the first getInstance(). */
    public static MDFFileManagerCacheType cacheType = MDFFileManagerCacheType.SDCARD_DATA_DIR;

    private static MDFFileManager instance;

    private final File cacheDir;
    private FileNameGenerator fileNameGenerator;

    private MDFFileManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized MDFFileManager getInstance() {
        if (instance == null) {
            instance = new MDFFileManager(new File(Environment.getExternalStorageDirectory(), "Android/data/" + BaseApplication.getCurrent().getPackageName() + "/mdf_cache"));
        }
        return instance;
    }

    public void setFileNameGenerator(FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
    }

    /** The cache file for the URL (it exists once the file has been downloaded). */
    public File getFileForMDFUrl(String url) {
        return new File(cacheDir, fileNameGenerator.generate(url));
    }
}
