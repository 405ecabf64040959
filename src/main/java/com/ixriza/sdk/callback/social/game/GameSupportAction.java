/*
 * The actions that GameActionCallback.action can receive.
 */
package com.ixriza.sdk.callback.social.game;

public enum GameSupportAction {
    OpenEventCenter,
    OpenGameMall
}
