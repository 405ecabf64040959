package com.ixriza.sdk.service.provider;

import android.app.Activity;

/**
 * Account actions provided by the social module.
 */
public interface SocialActionProviderService {

    /**
     * SocialActionProvider sends source to the page as its "source" query parameter.
     */
    void showAccountLogout(Activity activity, String source);
}
