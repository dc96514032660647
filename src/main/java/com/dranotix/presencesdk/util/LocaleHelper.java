/*
 * Derives locale strings and a localized context for the SDK from the device locale and an
 * optional forced locale saved in the default shared preferences. For an Australian device region,
 * getLocale reports the US locale unless a forced value containing "AU" exists, and
 * getLocalizedContextIfAvailable switches to the US locale when nothing is forced. A forced US
 * locale is never applied to the context.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dranotix.presencesdk.util.locale.LocaleDependencies;

import java.util.Locale;

public class LocaleHelper {
    private static final String PREF_LOCALE = "presence_sdk_pref_locale";    // shared preferences key
    private static final String TAG = "Locale Helper";
    private static final String TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us";

    public static final String LOCALE_AUSTRALIA = "en-AU";
    public static final String LOCALE_NEW_ZEALAND = "en-NZ";
    public static final String LOCALE_MEXICO = "es-MX";
    public static final String LOCALE_IE = "en-IE";
    public static final String LOCALE_UK = "en-GB";

    /**
     * Turns the default locale's Java form into hyphenated form, e.g. en_US becomes en-US, falling
     * back to en-us when the locale string is empty.
     */
    public static String getAcceptLanguageHeader() {
        String acceptLanguageHeaderValue = Locale.getDefault().toString();

        if (acceptLanguageHeaderValue.contains("_")) {
            acceptLanguageHeaderValue = acceptLanguageHeaderValue.replace("_", "-");
        }

        return TextUtils.isEmpty(acceptLanguageHeaderValue) ? TMX_HEADER_ACCEPT_LANGUAGE_VALUE : acceptLanguageHeaderValue;
    }

    public static void saveForcedLocale(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_LOCALE, value).apply();
    }

    public static String getForcedLocale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCALE, null);
    }

    /**
     * A forced value is returned only if it contains "AU"; otherwise the device locale is used,
     * with Australia mapped to en_US, and an empty string if there is no default locale.
     */
    public static String getLocale(Context context) {
        String forcedLocale = getForcedLocale(context);

        if (forcedLocale != null && forcedLocale.contains("AU")) {
            return forcedLocale;
        } else if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
            return Locale.US.toString();
        } else if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        }

        return "";
    }

    public static Context getLocalizedContextIfAvailable(Context context) {
        String forcedLocale = getForcedLocale(context);
        if (forcedLocale != null) {
            if (Locale.US.toString().equals(forcedLocale.replace("-", "_"))) {
                Log.e(TAG, "apigee forced 'en_US' locale - do not do that! This prevents user to switch locale on device");
                return context;
            }
            Log.d(TAG, "LOCALE is FORCED:" + forcedLocale);
            context = getLocalizedContext(context, forcedLocale);
        } else if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
            context = getLocalizedContext(context, Locale.US.toString());
        }
        return context;
    }

    /**
     * Splits on hyphens: "en-AU" gives language en and country AU, a value without a hyphen
     * becomes a language-only locale, and parts after the second are ignored. The returned context
     * carries a copy of the current configuration with only the locale changed.
     */
    private static Context getLocalizedContext(Context context, String locale) {
        final String localeArray[] = locale.split("-");
        final Locale targetLocale;

        if (localeArray.length > 1) {
            targetLocale = new Locale(localeArray[0], localeArray[1]);
        } else {
            targetLocale = new Locale(localeArray[0]);
        }

        final Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(targetLocale);

        return context.createConfigurationContext(config);
    }

    /**
     * The valid locale is lower-cased with underscores turned into hyphens, e.g. en_AU becomes
     * en-au.
     */
    public static String getLocaleForWeb(Context context) {
        return new LocaleDependencies(context).getGetLocale().determineValidLocale().toString().toLowerCase().replace("_", "-");
    }
}
