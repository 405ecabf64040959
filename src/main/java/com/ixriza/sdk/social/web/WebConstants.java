package com.ixriza.sdk.social.web;

import android.os.Environment;

import java.io.File;

public class WebConstants {

    /** Where the page's saved images go before Android Q. */
    public static String DEFAULT_SAVE_IMAGE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getPath() + File.separator + "IxriZa";
}
