package com.zenmeren.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Moves from over to, replacing it. Falls back to copy and delete when a rename is not
     * possible (e.g. across file systems).
     */
    public static boolean moveFile(File from, File to) throws IOException {
        if (to.exists() && !to.delete()) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return from.delete();
    }
}
