/*
 * Holds the purchase SDK's settings: brand color, brand name, debug flag, API key and whether the
 * favorite icon is enabled. They are set through the nested builder and then copied into final
 * fields. The builder starts with a default color and brand name and checks the API key when build
 * is called. A missing key throws in debug mode but only logs an error otherwise, so a non-debug
 * config can still carry a null or empty key.
 */
package com.dranotix.purchase;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

public class TicketmasterConfig {

    private final int brandColor;
    private final String brandName;
    private final boolean isDebug;
    private final String apiKey;
    private final boolean isFavoriteIconEnabled;

    /**
     * Copies the builder's current values as they are; the API-key check runs only in
     * Builder.build, so calling this constructor directly skips it.
     */
    public TicketmasterConfig(Builder builder) {
        this.brandColor = builder.brandColor;
        this.brandName = builder.brandName;
        this.isDebug = builder.isDebug;
        this.apiKey = builder.apikey;
        this.isFavoriteIconEnabled = builder.isFavoriteIconEnabled;
    }

    public int getBrandColor() {
        return brandColor;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isFavoriteIconEnabled() {
        return isFavoriteIconEnabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    public static class Builder {

        private int brandColor;
        private String brandName;
        private boolean isDebug;
        private String apikey;
        private boolean isFavoriteIconEnabled;
        private final static String APIKEY_MISSING =
            "An API key must be set via TicketmasterConfig\n" +
                "before initializing the SDK. To get a developer API key," +
                "visit http://developer.dranotix.com/";

        /**
         * Sets the default brand color, parsed from a hex string, and the default brand name;
         * isDebug and isFavoriteIconEnabled keep Java's default of false until set.
         */
        public Builder(String apikey) {
            this.apikey = apikey;
            brandColor = Color.parseColor("#009CDE");
            brandName = "ticketmaster";
        }

        public TicketmasterConfig build() {
            validateConfig();

            return new TicketmasterConfig(this);
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder isFavoriteIconEnabled(boolean isFavoriteIconEnabled) {
            this.isFavoriteIconEnabled = isFavoriteIconEnabled;
            return this;
        }

        public Builder brandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public Builder brandColor(int brandColor) {
            this.brandColor = brandColor;
            return this;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as missing; in debug builds that throws
         * IllegalStateException, otherwise the message is logged under the "TicketmasterPurchase"
         * tag and build still returns a config.
         */
        private void validateConfig() {
            if (TextUtils.isEmpty(apikey)) {
                if (isDebug) {
                    throw new IllegalStateException(APIKEY_MISSING);
                } else {
                    Log.e("TicketmasterPurchase", APIKEY_MISSING);
                }
            }
        }
    }
}
