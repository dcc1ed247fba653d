/*
 * Builds a language-country tag from the locale in the app's current resource configuration.
 */
package com.ZalneRix.test.privacyview;

import android.content.Context;

import java.util.Locale;

public class AppUtil {

    /**
     * The current locale as language-COUNTRY, e.g. "zh-CN".
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A locale without a country gives a trailing hyphen.
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
