/*
 * Compresses a string to GZIP bytes held in memory. Any failure is logged and gives null.
 */
package com.ixriza.sdk.component.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {

    /**
     * GZIP of the UTF-8 bytes; null for null input or on failure.
     */
    public static byte[] gzipCompress(String str) {
        if (str == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
            // finish writes the GZIP trailer. It must come before toByteArray, or the returned
            // bytes would be an incomplete stream.
            gzip.finish();
            return bos.toByteArray();
        } catch (Exception e) {
            LogUtil.e(LogUtil.getStackTraceString(e));
            return null;
        } finally {
            FileUtil.closeQuietly(gzip);
        }
    }
}
