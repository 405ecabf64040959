package com.ixriza.sdk.component.preload.v2;

import android.net.Uri;
import android.webkit.WebView;

import com.ixriza.sdk.component.preload.v2.loadHandler.DomainPageLoader;
import com.ixriza.sdk.core.IxriZaCore;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the H5 pages through the page loader of each page's host, which serves a cached copy of the page
 * (under the app's cache dir, preload/<host>) when there is one.
 */
public class SonicEngineV2 {

    /**
     * One loader per host: all pages of a host share it and its cache dir.
     */
    private static final Map<String, DomainPageLoader> LOADERS = new ConcurrentHashMap<>();

    public static void loadHtml(WebView webView, String url, List<String> h5Domains, String lang, int safeAreaTopDp, int titleHeightDp) {
        loader(url).loadHtml(webView, url, h5Domains, lang, safeAreaTopDp, titleHeightDp);
    }

    public static String getBgColor(String url, String fallbackColor) {
        return loader(url).getInnerBgColor(fallbackColor);
    }

    public static boolean hasLocalResource(String url) {
        return loader(url).isAvailable();
    }

    /** Lets go of the page's loader, so the next page of that host reads its cache again. */
    public static void release(String url) {
        LOADERS.remove(host(url));
    }

    private static DomainPageLoader loader(String url) {
        String host = host(url);
        DomainPageLoader loader = LOADERS.get(host);
        if (loader == null) {
            File cache = new File(IxriZaCore.getApplicationContext().getCacheDir(), "preload" + File.separator + host);
            loader = new DomainPageLoader(host, cache.getPath());
            LOADERS.put(host, loader);
        }
        return loader;
    }

    private static String host(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
