package com.ixriza.sdk.social.game;

import com.ixriza.sdk.callback.social.game.GameActionCallback;

/**
 * Holds the game's callback for the actions an H5 page asks of the game.
 */
public class GameCallbackManager {

    private static final GameCallbackManager INSTANCE = new GameCallbackManager();

    /**
     * Volatile so that a callback set on one thread is seen by the JS handler threads. It is null
     * until the game sets one.
     */
    private volatile GameActionCallback gameActionCallBack;

    public static GameCallbackManager getInstance() {
        return INSTANCE;
    }

    public GameActionCallback getGameActionCallBack() {
        return gameActionCallBack;
    }

    public void setGameActionCallBack(GameActionCallback callBack) {
        gameActionCallBack = callBack;
    }
}
