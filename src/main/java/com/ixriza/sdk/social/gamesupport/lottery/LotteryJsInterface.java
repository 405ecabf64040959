package com.ixriza.sdk.social.gamesupport.lottery;

import com.ixriza.sdk.social.web.JsInterface;

/**
 * The JS interface of the lottery page; it offers the page no calls of its own.
 */
public class LotteryJsInterface extends JsInterface {

    @Override
    public String getJsInterfaceName() {
        // Must match the name the lottery page uses to call this interface.
        return "lottery";
    }
}
