package com.ixriza.sdk.social.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Lets the gallery find a saved image file.
 */
public class GalleryNotifier {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
