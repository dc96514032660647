/*
 * Static getters that read the TAP client certificate parts and pinning hosts from string
 * resources and derive the IAS region id; every call reads the resource again, so nothing is
 * cached here.
 */
package com.dranotix.android.shared;

import android.content.Context;

import java.util.Locale;

/**
 * The TAP web service settings of this build: the client certificate and pinning values come
 * from the build's string resources (empty when the build ships none), the IAS region from the
 * build's country.
 */
public class WebserviceConfiguration {

    public static String getTapCertPrefix(Context context) {
        return context.getString(R.string.tm_tap_cert_prefix);
    }

    public static String getTapCertSuffix(Context context) {
        return context.getString(R.string.tm_tap_cert_suffix);
    }

    public static String getTapCertPass(Context context) {
        return context.getString(R.string.tm_tap_cert_pass);
    }

    public static String getTapCertPinningHostAuth(Context context) {
        return context.getString(R.string.tm_tap_cert_pinning_host_auth);
    }

    public static String getTapCertPinningHost(Context context) {
        return context.getString(R.string.tm_tap_cert_pinning_host);
    }

    /**
     * The build's country suffix in upper case, e.g. "UK", "NA".
     */
    public static String getIASRegionID(Context context) {
        // Locale.ROOT keeps the upper-casing independent of the device language, so "uk" always
        // becomes "UK".
        return SharedToolkit.getPackageNameCountrySuffix().toUpperCase(Locale.ROOT);
    }
}
