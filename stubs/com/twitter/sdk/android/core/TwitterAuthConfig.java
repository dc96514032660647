/*
 * Stand-in for Twitter Kit's TwitterAuthConfig (com.twitter.sdk.android.core), which no registry
 * serves: holds the consumer key and secret.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    /**
     * Null key or secret is stored as given, unlike Twitter Kit, which throws
     * IllegalArgumentException.
     */
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
