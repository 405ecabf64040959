package com.ixriza.sdk.callback.social.game;

/**
 * Set by the game: an H5 page asks the game to open one of its own screens.
 */
public interface GameActionCallback {
    void action(GameSupportAction action);
}
