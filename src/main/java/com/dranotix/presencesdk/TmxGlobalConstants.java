/*
 * Holds the SDK's service locations as public static fields that start at their production values.
 * setEnvironment rewrites most of them under the class lock, using the environment's prefix and,
 * for the account-manager host, the host environment. TMX_URL_CONFIG, the OAuth paths, the
 * redirect scheme, the cookie domain and the forgot-password templates are never rewritten. Code
 * that reads a field gets whatever it holds at that moment, so values read before a switch keep
 * the old environment.
 */
package com.dranotix.presencesdk;

import android.content.Context;

/**
 * The SDK's service addresses. {@link #setEnvironment} points them at the chosen environment.
 */
public final class TmxGlobalConstants {
    /**
     * Kept separate from HOST_AM_TICKETMASTER so that the production account-manager host stays
     * available after a switch.
     */
    private static final String PROD_HOST_AM = "https://am.tixhub.example/";

    /**
     * These defaults match the field values below, so a first call with Production and US changes
     * nothing.
     */
    private static PresenceSDK.SDKEnvironment sEnvironment = PresenceSDK.SDKEnvironment.Production;
    private static PresenceSDK.HostEnvironment sHostEnvironment = PresenceSDK.HostEnvironment.US;

    public static String TMX_BASE_URL = "https://app.tixhub.example";
    public static String TMX_URL_CONFIG = "/api/v1";
    public static String IDENTITY_LOGIN_URL = "https://identity.tixhub.example/?client=presence";
    public static String HOST_OAUTH_URL = "oauth.tixhub.example";
    public static String ARCHTICS_OAUTH_URL = "oauth-team.tixhub.example";
    public static String OAUTH_PATH = "oauth";
    public static String ACCMGR_OAUTH_PATH = "accmgr/oauth";
    public static String MODERN_ACCOUNTS_LOGIN_DOMAIN = "https://auth.tixhub.example";
    public static String MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkscheme";
    public static String SPORTSXR_IDENTITY_URL = "https://identity-team.tixhub.example";
    public static String LOCALIZATIONS_ENDPOINT = "https://static.tixhub.example/presence";
    public static String FAN_WALLET_BASE_URL = "https://wallet.tixhub.example/fan-wallet";
    public static String HOST_AM_TICKETMASTER = PROD_HOST_AM;
    public static String HOST_AM_DOMAIN_COOKIE = ".tixhub.example";
    /** %s: the team's name */
    public static String OLD_FORGOT_PASSWORD_URL = "https://%s.team.tixhub.example/forgot-password";
    /** %s: the team's name */
    public static String NEW_FORGET_PASSWORD_BASE_URL = "https://am.tixhub.example/%s/forgot-password";
    /** %s: the team's name */
    public static String NEW_FORGET_PASSWORD_BASE_URL_CA = "https://am.tixhub.example/fr-ca/%s/forgot-password";

    private TmxGlobalConstants() {
    }

    public static PresenceSDK.SDKEnvironment getEnvironment() {
        return sEnvironment;
    }

    public static PresenceSDK.HostEnvironment getHostEnvironment() {
        return sHostEnvironment;
    }

    public static String getHostAmTicketmasterProdEndpoint() {
        return PROD_HOST_AM;
    }

    /**
     * Points the addresses at the environment: production has no prefix, the others add theirs
     * to each host name (e.g. "qa-app.tixhub.example"). The UK host environment uses its own
     * account-manager site. Setting the environment already in use leaves the addresses as they
     * are, so addresses pointed elsewhere (a local server) stay through the SDK's configuration.
     */
    public static synchronized void setEnvironment(PresenceSDK.SDKEnvironment environment,
                                                   PresenceSDK.HostEnvironment hostEnvironment, Context context) {
        if (environment == sEnvironment && hostEnvironment == sHostEnvironment) {
            return;
        }
        sEnvironment = environment;
        sHostEnvironment = hostEnvironment;
        // For example, QA gives "qa-", which is put before every rewritten host name, while
        // Production gives an empty prefix and restores the initial values.
        String prefix = prefix(environment);
        TMX_BASE_URL = "https://" + prefix + "app.tixhub.example";
        IDENTITY_LOGIN_URL = "https://" + prefix + "identity.tixhub.example/?client=presence";
        // The OAuth hosts carry no scheme, matching their initial values.
        HOST_OAUTH_URL = prefix + "oauth.tixhub.example";
        ARCHTICS_OAUTH_URL = prefix + "oauth-team.tixhub.example";
        MODERN_ACCOUNTS_LOGIN_DOMAIN = "https://" + prefix + "auth.tixhub.example";
        SPORTSXR_IDENTITY_URL = "https://" + prefix + "identity-team.tixhub.example";
        LOCALIZATIONS_ENDPOINT = "https://" + prefix + "static.tixhub.example/presence";
        FAN_WALLET_BASE_URL = "https://" + prefix + "wallet.tixhub.example/fan-wallet";
        // UK swaps the am host name for am-uk before the prefix is added; for example, Staging
        // with UK gives staging-am-uk.
        String amHost = hostEnvironment == PresenceSDK.HostEnvironment.UK ? "am-uk.tixhub.example" : "am.tixhub.example";
        HOST_AM_TICKETMASTER = "https://" + prefix + amHost + "/";
    }

    /**
     * Production and any environment not listed here fall to the default empty prefix.
     */
    private static String prefix(PresenceSDK.SDKEnvironment environment) {
        switch (environment) {
            case Staging:
                return "staging-";
            case Preprod:
                return "preprod-";
            case QA:
                return "qa-";
            case TEST:
                return "test-";
            default:
                return "";
        }
    }
}
