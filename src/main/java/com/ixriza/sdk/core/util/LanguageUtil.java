/*
 * Applies a game language to a context by turning its language tag into a Locale for
 * AppUtil.updateLanguage.
 */
package com.ixriza.sdk.core.util;

import android.content.Context;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.core.GameLanguage;

import java.util.Locale;

public class LanguageUtil {

    /** Shows the context's resources in the game's language. */
    public static void updateLanguage(Context context, GameLanguage language) {
        AppUtil.updateLanguage(context, Locale.forLanguageTag(language.getLang()));
    }
}
