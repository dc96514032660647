/*
 * Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android.core), which no registry serves:
 * keeps the configuration it is initialised with. It contacts no server.
 */
package com.twitter.sdk.android.core;

public class Twitter {
    private static volatile TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static TwitterAuthConfig getAuthConfig() {
        return config != null ? config.authConfig : null;
    }
}
