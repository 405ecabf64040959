package com.ixriza.sdk.social.util;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.social.gamesupport.GameSupportManager;

/**
 * Opens a page's links: in the SDK's own H5 page, or in the browser.
 */
public class ExternalLinkOpener {

    public static void openLink(String link) {
        GameSupportManager.getInstance().showH5Page(link);
    }

    public static void openExternalLink(String link) {
        IxriZaCore.getGameActivity().runOnUiThread(() -> AppUtil.openLinkInBrowser(IxriZaCore.getGameActivity(), link));
    }
}
