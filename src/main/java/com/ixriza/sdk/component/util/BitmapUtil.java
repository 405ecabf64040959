package com.ixriza.sdk.component.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * @return the image file scaled down to fit width x height, as JPEG of at most maxBytes (lowering the quality
     * as far as it takes); null when it cannot be read
     */
    public static byte[] getBytes(String path, int width, int height, int maxBytes) {
        Bitmap bitmap = decode(path, width, height);
        if (bitmap == null) {
            return null;
        }
        byte[] data;
        // Quality steps down by 10 from 100 to 10; if quality 10 is still above maxBytes, that
        // result is returned.
        int quality = 100;
        do {
            data = compress(bitmap, quality);
            quality -= 10;
        } while (data.length > maxBytes && quality > 0);
        return data;
    }

    /**
     * @param path a file path or a content URI
     * @return the image scaled down to fit width x height, as JPEG; null when it cannot be read
     */
    public static byte[] getBytes(Context context, String path, int width, int height) {
        Bitmap bitmap;
        if (path.startsWith(ContentResolver.SCHEME_CONTENT)) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
            // Only scaled down, keeping the aspect ratio: 2000 x 1000 into 1000 x 1000 gives 1000
            // x 500.
            if (bitmap != null && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
        } else {
            bitmap = decode(path, width, height);
        }
        // Both paths compress at quality 90 with no size cap.
        return bitmap == null ? null : compress(bitmap, 90);
    }

    /**
     * @return the file path behind a media content URI, or the path of a file URI; null when there is none
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A provider without the path column gives null or throws, and both end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size, without decoding pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves while the half still covers both targets: 4000 x 3000 for 1000 x 1000 gives
        // sample 2, so the result is 2000 x 1500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
