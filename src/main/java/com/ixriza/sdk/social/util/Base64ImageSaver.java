/*
 * Decodes a page's Base64 image and writes the bytes either to a .jpg file under a given directory
 * or to a new MediaStore image in the shared Pictures folder. Both paths go through decode, which
 * drops everything up to the first comma, so a data-URL prefix is skipped.
 */
package com.ixriza.sdk.social.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Saves a page's Base64 image ("data:image/...;base64," may lead it) as a JPEG.
 */
public class Base64ImageSaver {

    public static File saveToFile(String base64, String dir, String name) throws IOException {
        File file = new File(dir, name + ".jpg");
        File parent = file.getParentFile();
        // Missing parent directories are created first; a failed mkdirs is reported as an
        // IOException before any bytes are written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Files.write(file.toPath(), decode(base64));
        return file;
    }

    /**
     * @return the image's MediaStore URI; null when MediaStore takes no new image
     */
    public static Uri saveToMediaStore(Context context, String base64, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                out.write(decode(base64));
            }
        }
        return uri;
    }

    /**
     * With no comma, indexOf gives -1 and the whole string is decoded; for
     * "data:image/jpeg;base64,AAAA" only "AAAA" is decoded.
     */
    private static byte[] decode(String base64) {
        return Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
    }
}
