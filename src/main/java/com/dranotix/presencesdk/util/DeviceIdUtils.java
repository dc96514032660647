/*
 * Supplies a random per-install identifier kept in private SharedPreferences, and a check for the
 * Canadian French default locale.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

public final class DeviceIdUtils {

    private final static String UUID_STORAGE = "presence_sdk_uuid_storage";
    private final static String UUID_VALUE = "uuid_value";
    private final static String FRENCH_CANADA = "fr_CA";

    public static String getUniqueUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE);
        // The first call creates and stores a random UUID, and later calls return the stored one
        // for as long as the preferences last. apply() writes in the background, so the new id is
        // returned before it reaches disk.
        String uid = sharedPreferences.getString(UUID_VALUE, "");
        if (TextUtils.isEmpty(uid)) {
            uid = generateGUID();
            sharedPreferences
                    .edit()
                    .putString(UUID_VALUE, uid)
                    .apply();
        }
        return uid;
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }

    public static boolean isFrench() {
        Locale defaultLocale = Locale.getDefault();
        // getLanguage() holds only the language part ("fr"), so compare the full locale tag
        return defaultLocale.toString().equals(FRENCH_CANADA);
    }
}
