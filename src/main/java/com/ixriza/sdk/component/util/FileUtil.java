/*
 * File helpers: closing a Closeable while ignoring any error from close, and copying one file's
 * bytes into another through a 4 KB buffer.
 */
package com.ixriza.sdk.component.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }

    /**
     * Overwrites dst with the content of src.
     */
    public static void copy(File src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opening with append set to false truncates dst, so its old content is replaced, and
            // a missing file is created.
            out = new FileOutputStream(dst, false);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed even when opening or copying throws, and that exception
            // still reaches the caller.
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
