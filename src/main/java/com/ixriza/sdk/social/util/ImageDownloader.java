/*
 * Downloads an image URL into dir/name.jpg as a cold Observable: nothing runs until subscription,
 * the work runs on the IO scheduler, and the file path arrives on the Android main thread.
 */
package com.ixriza.sdk.social.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads a page's image into a file, off the main thread; the file's path arrives on the main thread.
 */
public class ImageDownloader {

    public static Observable<String> download(Context context, String url, String dir, String name) {
        return Observable.fromCallable(() -> {
            File file = new File(dir, name + ".jpg");
            File parent = file.getParentFile();
            // Parent directories are created before the copy; if that fails, subscribers get
            // onError with an IOException.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = new URL(url).openStream()) {
                // REPLACE_EXISTING overwrites an earlier file of the same name instead of failing.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file.getPath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
