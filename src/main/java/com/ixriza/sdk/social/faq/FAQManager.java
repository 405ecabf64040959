package com.ixriza.sdk.social.faq;

/**
 * The FAQ module's state for the H5 pages.
 */
public class FAQManager {

    /**
     * Created eagerly when the class loads.
     */
    private static final FAQManager INSTANCE = new FAQManager();

    public static FAQManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the FAQ page offers its aid entry; nothing in the SDK turns it on.
     */
    public boolean IsShowAid() {
        return false;
    }
}
