/*
 * Both overloads feed bytes into a fresh MD5 MessageDigest and hex-encode the 16-byte result. The
 * string form hashes its UTF-8 bytes in one call, and the file form streams the file in 8 KB
 * chunks. A missing algorithm or charset is rethrown as IllegalStateException, since Java requires
 * MD5 and UTF-8.
 */
package com.zenmeren.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5Utils {

    /**
     * Digest of the UTF-8 bytes of the text.
     */
    public static String calculateMD5(String text) {
        MessageDigest digest = newDigest();
        try {
            // A null text throws NullPointerException.
            digest.update(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return toHex(digest.digest());
    }

    public static String calculateMD5(File file) throws IOException {
        MessageDigest digest = newDigest();
        // The stream is closed in finally even when a read fails, and the IOException then reaches
        // the caller.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    /**
     * A new instance is made per call because a MessageDigest keeps state between updates.
     */
    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff maps the signed byte to 0..255 and %02x pads it to two digits, so byte 10
            // prints as 0a and -1 as ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
