/*
 * Saves and loads the chosen PresenceSdkTheme in a private preferences file by the enum's ordinal,
 * so reordering the enum constants changes which theme a saved value means.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PresenceSdkThemeUtil {

    private static final String TAG = PresenceSdkThemeUtil.class.getSimpleName();
    private static final String THEME_FILE = "presence_sdk_theme_file";
    private static final String CUSTOM_THEME = "custom_theme";

    public static void setTheme(Context appContext, PresenceSdkTheme theme) {
        if (appContext == null) {
            Log.e(TAG, "context is null.");
            return;
        }

        SharedPreferences pref = appContext.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CUSTOM_THEME, theme.ordinal());
        editor.apply();
    }

    public static PresenceSdkTheme getTheme(Context context) {
        PresenceSdkTheme theme = PresenceSdkTheme.LIGHT;
        if (context == null) {
            Log.e(TAG, "context is null.");
        } else {
            SharedPreferences pref = context.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE);
            if (pref != null) {
                // With nothing saved, the default 0 selects LIGHT, as does a null context; a saved
                // number outside the enum's range would throw when indexing values().
                int id = pref.getInt(CUSTOM_THEME, 0);
                theme = PresenceSdkTheme.values()[id];
            }
        }
        return theme;
    }
}
