/*
 * Builds the parts of in-app web addresses from debug preferences. getScheme and every regional
 * host getter read the same stored configuration type, so changing it switches all regions at
 * once. getHost holds the one rule shared by all regions, the path getters return fixed templates
 * whose %s takes an id through String.format, and getDemandParameterValue yields an optional
 * demand value.
 */
package com.dranotix.android.shared.util;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.android.shared.preferences.AppPreference;

import java.util.Locale;

/**
 * Where the in-app web pages live: the scheme and host of the build's region for the configured
 * environment (debug screen: release, alpha, beta, local, demo, dev), the page paths, and the
 * demand parameter.
 */
public class ICCPConfigHelper {

    /**
     * These three type names are the only ones compared; any other stored type takes the generic
     * branch in getHost.
     */
    static final String RELEASE = "release";
    static final String DEMO = "demo";
    static final String LOCAL = "local";

    private static final String NA_HOST = "www.dranotix.com";
    // The regions' sites: hosts that ICCPUrl counts as the own site ("www." and ".obrenor.") and
    // that CookieUtil's identity cookies (".eventsite-xx.example") cover.
    private static final String UK_HOST = "www.obrenor.eventsite-uk.example";
    private static final String IE_HOST = "www.obrenor.eventsite-ie.example";
    private static final String AU_HOST = "www.obrenor.eventsite-au.example";
    private static final String NZ_HOST = "www.obrenor.eventsite-nz.example";
    private static final String MX_HOST = "www.obrenor.eventsite-mx.example";

    public static String getScheme(Context context) {
        // Only the local environment is served over plain http; every other type, including an
        // unset one, uses https.
        return LOCAL.equals(AppPreference.getICCPConfigType(context)) ? "http://" : "https://";
    }

    /**
     * The region's host in release; the demo host in demo (when one is set); otherwise the
     * environment's name in place of "www".
     */
    private static String getHost(Context context, String releaseHost) {
        String type = AppPreference.getICCPConfigType(context);
        // An unset or empty type counts as release, so the region's real host is used.
        if (TextUtils.isEmpty(type) || RELEASE.equals(type)) {
            return releaseHost;
        }
        if (DEMO.equals(type)) {
            String demoHost = AppPreference.getICCPDemoHost(context);
            // A demo type without a stored demo host falls back to the release host rather than
            // returning an empty host.
            return TextUtils.isEmpty(demoHost) ? releaseHost : demoHost;
        }
        return type + releaseHost.substring(releaseHost.indexOf('.'));
    }

    public static String getNAHost(Context context) {
        return getHost(context, NA_HOST);
    }

    public static String getUKHost(Context context) {
        return getHost(context, UK_HOST);
    }

    public static String getIEHost(Context context) {
        return getHost(context, IE_HOST);
    }

    public static String getAUHost(Context context) {
        return getHost(context, AU_HOST);
    }

    public static String getNZHost(Context context) {
        return getHost(context, NZ_HOST);
    }

    public static String getMXHost(Context context) {
        return getHost(context, MX_HOST);
    }

    /**
     * The %s placeholder takes the event id through String.format; the artist and venue paths
     * below follow the same pattern.
     */
    public static String getEventPath() {
        return "/event/%s";
    }

    public static String getArtistPath() {
        return "/artist/%s";
    }

    public static String getVenuePath() {
        return "/venue/%s";
    }

    public static String getMyEventsPath() {
        return "/user/orders";
    }

    public static String getOnBoardingWelcomePath() {
        return "/app/onboarding/welcome";
    }

    public static String getOnBoardingPushPath() {
        return "/app/onboarding/push";
    }

    public static String getOnBoardingLocationPath() {
        return "/app/onboarding/location";
    }

    public static String getOnBoardingPrivacyPath() {
        return "/app/onboarding/privacy";
    }

    public static String getManagePaymentsPath() {
        return "/user/payment-options";
    }

    /**
     * The demand type chosen on the debug screen, lower case; none (null) for AUTO or unset.
     */
    public static String getDemandParameterValue(Context context) {
        String demand = AppPreference.getICCPDemandType(context);
        // AUTO in any case, like an empty value, means no parameter; e.g. "auto" gives null while
        // "Resale" gives "resale".
        if (TextUtils.isEmpty(demand) || "AUTO".equalsIgnoreCase(demand)) {
            return null;
        }
        return demand.toLowerCase(Locale.ROOT);
    }
}
