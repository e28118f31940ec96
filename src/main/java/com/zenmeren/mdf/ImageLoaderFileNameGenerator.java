package com.zenmeren.mdf;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names the cached file of a URL (MD5 of the URL); shared by the image loader's disc cache and MDFFileManager,
 * so both resolve a URL to the same file.
 */
public class ImageLoaderFileNameGenerator extends Md5FileNameGenerator {
}
