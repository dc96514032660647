/*
 * Collects configuration values through a nested builder and produces an instance whose only
 * retained state is the SSO signing key taken from the builder. Callers chain the setters, each of
 * which stores one value and returns the same builder, and then call build, which passes the
 * builder to the private constructor.
 */
package com.dranotix.presencesdk;

import android.text.TextUtils;

@Deprecated
public class ExperienceConfiguration {

    private static final String TAG = ExperienceConfiguration.class.getName();

    private String ssoSigningKey;

    @Deprecated
    private ExperienceConfiguration(Builder builder) {
        if (!TextUtils.isEmpty(builder.apiKey) && !TextUtils.isEmpty(builder.apiSubdomain) && !TextUtils.isEmpty(builder.apiVersion)) {
        } else if (!TextUtils.isEmpty(builder.apiKey) && !TextUtils.isEmpty(builder.apiSubdomain)) {
        } else if (!TextUtils.isEmpty(builder.apiKey)) {
        }

        // The key is read once, at build time, so later setter calls on the same builder do not
        // change an instance that has already been built.
        ssoSigningKey = builder.ssoSigningKey;

    }

    @Deprecated
    public static class Builder {
        private String apiKey;
        private String ssoSigningKey;
        private String apiVersion;
        private String appName;
        private String appId;
        private String appSource;
        private String apiSubdomain;
        private String subdomain;

        @Deprecated
        public Builder(String apiKey, String appName, String appId, String appSource) {
        }

        public Builder setApiKey(final String key) {
            apiKey = key;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several configurations.
         */
        public ExperienceConfiguration build() {
            return new ExperienceConfiguration(this);
        }

        public Builder setApiVersion(final String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder setSsoSigningKey(String ssoSigningKey) {
            this.ssoSigningKey = ssoSigningKey;
            return this;
        }

        public Builder setApiSubdomain(String apiSubdomain) {
            this.apiSubdomain = apiSubdomain;
            return this;
        }

    }
}
