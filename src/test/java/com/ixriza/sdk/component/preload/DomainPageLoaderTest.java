/*
 * Checks which page DomainPageLoader puts in a WebView for the community host: the bundled asset
 * template while the cache dir holds nothing, then the cached Template/index.html once
 * version.json exists. The query carries language, safe-area top, title height and the version.
 * getInnerBgColor falls back to #FFFFFF without a cached version file and takes bgColor from it
 * otherwise.
 */
package com.ixriza.sdk.component.preload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ixriza.sdk.component.preload.v2.loadHandler.DomainPageLoader;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DomainPageLoaderTest {

    private static final String HOST = "community.sdk.example";
    private static final String URL = "https://" + HOST + "/home?version=3";
    /**
     * The order lang, safeAreaTop, titleHeight, version matches load's arguments "en", 10, 20;
     * each assertion appends the expected version.
     */
    private static final String QUERY = "?lang=en&safeAreaTop=10&titleHeight=20&version=";

    private String load(Activity activity, File cache) {
        WebView web = new WebView(activity);
        // A new loader is made on every call, so nothing read by an earlier one is carried over.
        new DomainPageLoader(HOST, cache.getPath()).loadHtml(web, URL, Collections.singletonList(HOST), "en", 10, 20);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void communityPageLoadsTheBundledTemplateThenTheCachedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        File cache = new File(activity.getCacheDir(), "community");

        // With no cached files the bundled template is loaded with version 1.
        assertEquals("file:///android_asset/preload/community/template/index.html" + QUERY + "1", load(activity, cache));
        assertEquals("#FFFFFF", new DomainPageLoader(HOST, cache.getPath()).getInnerBgColor(null));

        File template = new File(cache, "Template/index.html");
        template.getParentFile().mkdirs();
        Files.write(template.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(cache, "version.json").toPath(),
                "{\"version\":\"7\",\"bgColor\":\"#000000\"}".getBytes(StandardCharsets.UTF_8));
        // After both files are written the URL points at the cached template by absolute path,
        // with version 7 from version.json.
        assertEquals("file://" + template.getPath() + QUERY + "7", load(activity, cache));
        assertEquals("#000000", new DomainPageLoader(HOST, cache.getPath()).getInnerBgColor(null));
    }
}
