/*
 * The public fields are named as the JSON keys, because Gson fills them by field name. Odd casings
 * such as Terms and Cmp must stay as they are to keep matching the file. A section missing from
 * the file stays null, so readers check for null before use.
 */
package com.ixriza.sdk.core.config;

import java.util.List;
import java.util.Map;

/**
 * The SDK config file (onemt-sdk-config.json), as Gson reads it.
 */
public class SDKConfig {

    public List<String> modules;
    public AppInfoConfig appInfo;
    /**
     * Page background colours, keyed by a part of the page URL.
     */
    public Map<String, String> h5Config;
    public GoogleConfig google;
    public List<String> ucLoginType;
    public TermsConfig Terms;
    public CmpConfig usercentrics;
    public UcConfig ucConfig;
    public List<UrlHostConfig> urlHosts;

    /**
     * @param columnName a key of h5Config, or a page URL that contains one
     */
    public String getOgsColor(String columnName) {
        if (columnName != null && h5Config != null) {
            for (Map.Entry<String, String> entry : h5Config.entrySet()) {
                // Matches by substring, in map iteration order, and the first key found inside
                // columnName wins. For example, with a key "pay", the page "/pay/index" returns
                // that key's colour.
                if (columnName.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        // A null name, a missing h5Config and no match all give an empty string, not null.
        return "";
    }

    public boolean hasIxrizaDependency(String name) {
        return modules != null && modules.contains(name);
    }

    public static class AppInfoConfig {
        public String appId;
        public String channel;
        public String publisher;
        public String policy;
        public String terms;
    }

    public static class GoogleConfig {
        public boolean checkGoogleAvailable;
    }

    public static class TermsConfig {
        public boolean Cmp;
    }

    public static class CmpConfig {
        public String settingsId;
    }

    public static class UcConfig {
        public boolean personalInfo;
    }

    public static class UrlHostConfig {
        public String name;
        public String url;
        public String debugUrl;
        public String betaUrl;
        public String retryUrl;
    }
}
