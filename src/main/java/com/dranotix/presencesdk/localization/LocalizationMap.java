/*
 * Resolves strings by first checking a per-locale override map and then falling back; a null map
 * means every lookup falls back.
 */
package com.dranotix.presencesdk.localization;

import android.content.Context;

import java.util.Map;

/**
 * The SDK's strings: the remote override of a string resource for the current locale when there
 * is one, else the resource itself.
 */
public class LocalizationMap {
    private final Context mContext;
    private final Map<String, String> mOverrides;

    LocalizationMap(Context context, Map<String, String> overrides) {
        mContext = context;
        mOverrides = overrides;
    }

    public String getString(int stringResource) {
        if (mOverrides != null) {
            // Overrides are keyed by resource entry name, so R.string.foo is looked up as "foo".
            String override = mOverrides.get(mContext.getResources().getResourceEntryName(stringResource));
            if (override != null) {
                return override;
            }
        }
        return mContext.getString(stringResource);
    }

    /**
     * The remote override stored under the key, else the key itself.
     */
    public String getString(String key) {
        if (mOverrides != null) {
            String override = mOverrides.get(key);
            if (override != null) {
                return override;
            }
        }
        // With no override the key itself comes back, unlike the resource variant, which falls
        // back to the resource text.
        return key;
    }
}
