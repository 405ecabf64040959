package com.ixriza.sdk.component.util.notch.impl;

/**
 * The vendor notch API is not queried: behaves as InnerCommonNotchScreen.
 */
public class InnerOppoNotchScreen extends InnerCommonNotchScreen {
}
