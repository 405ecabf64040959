package com.ixriza.sdk.social.gamesupport;

import android.app.Activity;
import android.net.Uri;

import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.service.provider.SocialActionProviderService;

/**
 * The social module's account actions, registered for ARouterUtil under META-INF/services.
 */
public class SocialActionProvider implements SocialActionProviderService {

    /** Opens the account-deletion H5 page at the config's gameSupport host, told where it was opened from. */
    @Override
    public void showAccountLogout(Activity activity, String source) {
        // appendQueryParameter keeps the base url's own query and encodes the value, so a source
        // of "a b" becomes "source=a%20b".
        GameSupportManager.getInstance().showH5Page(
                Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.GAME_SUPPORT)).buildUpon()
                        .appendQueryParameter("source", source).build().toString());
    }
}
