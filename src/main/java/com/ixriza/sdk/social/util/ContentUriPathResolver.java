package com.ixriza.sdk.social.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * From Android Q a content URI has no readable file path: its content is copied into the app's cache instead.
 */
public class ContentUriPathResolver {

    /**
     * @return the path of the copy; null when the content cannot be read
     */
    public static String getPath(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "social_image_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = Files.newOutputStream(file.toPath())) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
