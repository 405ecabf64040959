package com.ixriza.sdk.core;

/**
 * The language the game runs in, as a language tag such as "en".
 */
public class GameLanguage {

    private final String lang;

    public GameLanguage(String lang) {
        // Not validated here; Locale.forLanguageTag parses it when the language is applied.
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }
}
