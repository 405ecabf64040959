package com.ixriza.sdk.core.serverconfig;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Settings the SDK's backend hands out.
 */
public class ServerConfig {

    /**
     * Gson fills these by field name from the backend's JSON, so renaming a field drops that
     * setting. Lists and the map stay null when the key is absent.
     */
    private String avatarPrefix;
    /**
     * The security password is offered on the game servers and VIP levels listed.
     */
    private boolean safePass;
    private List<String> safePassServerList;
    private List<String> safePassVipList;
    /** The H5 pages may use the WebView's cache. */
    private boolean h5LoadCache;
    /** The H5 pages' load times are reported. */
    private boolean h5TraceEnable;
    /** Hosts of H5 pages shown without the SDK's header. */
    private List<String> h5Domain;
    /** Background colours of the H5 pages, by host. */
    private Map<String, String> preloadH5Bg;
    /**
     * The account-deletion row is offered on Android.
     */
    private boolean accountDeleteAndroid;

    public String getAvatarPrefix() {
        return avatarPrefix;
    }

    public boolean isSafePass() {
        return safePass;
    }

    public List<String> getSafePassServerList() {
        return safePassServerList;
    }

    public List<String> getSafePassVipList() {
        return safePassVipList;
    }

    public boolean isH5LoadCache() {
        return h5LoadCache;
    }

    public boolean isH5TraceEnable() {
        return h5TraceEnable;
    }

    public List<String> getH5Domain() {
        return h5Domain;
    }

    /**
     * @return the colour for the page's host, or null
     */
    public String getPreloadH5Bg(String url) {
        return preloadH5Bg == null ? null : preloadH5Bg.get(Uri.parse(url).getHost());
    }

    public boolean isAccountDeleteAndroid() {
        return accountDeleteAndroid;
    }
}
