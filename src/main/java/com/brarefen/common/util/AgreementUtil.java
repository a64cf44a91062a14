package com.brarefen.common.util;

import android.content.Context;

/**
 * Keeps whether the user agreed to the user agreement and privacy policy.
 */
public class AgreementUtil {
    private static final String PREFS = "agreement";
    private static final String KEY_AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
