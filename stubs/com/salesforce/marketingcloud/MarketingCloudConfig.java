/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The push module's settings, as given to the builder.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    public final Context context;
    public final String applicationId;
    public final String accessToken;
    public final String senderId;
    public final String mid;
    public final String marketingCloudServerUrl;
    public final boolean analyticsEnabled;
    public final boolean piAnalyticsEnabled;
    public final boolean geofencingEnabled;
    public final boolean proximityEnabled;
    public final boolean inboxEnabled;
    public final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder b, Context context) {
        this.context = context.getApplicationContext();
        applicationId = b.applicationId;
        accessToken = b.accessToken;
        senderId = b.senderId;
        mid = b.mid;
        marketingCloudServerUrl = b.serverUrl;
        analyticsEnabled = b.analyticsEnabled;
        piAnalyticsEnabled = b.piAnalyticsEnabled;
        geofencingEnabled = b.geofencingEnabled;
        proximityEnabled = b.proximityEnabled;
        inboxEnabled = b.inboxEnabled;
        notificationCustomizationOptions = b.notificationCustomizationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String mid;
        private String serverUrl;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private boolean geofencingEnabled;
        private boolean proximityEnabled;
        private boolean inboxEnabled;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        public Builder setApplicationId(String value) { applicationId = value; return this; }

        public Builder setAccessToken(String value) { accessToken = value; return this; }

        public Builder setSenderId(String value) { senderId = value; return this; }

        public Builder setMid(String value) { mid = value; return this; }

        public Builder setMarketingCloudServerUrl(String value) { serverUrl = value; return this; }

        public Builder setAnalyticsEnabled(boolean value) { analyticsEnabled = value; return this; }

        public Builder setPiAnalyticsEnabled(boolean value) { piAnalyticsEnabled = value; return this; }

        public Builder setGeofencingEnabled(boolean value) { geofencingEnabled = value; return this; }

        public Builder setProximityEnabled(boolean value) { proximityEnabled = value; return this; }

        public Builder setInboxEnabled(boolean value) { inboxEnabled = value; return this; }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions value) {
            notificationCustomizationOptions = value;
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            // No field is checked here. The Marketing Cloud SDK's builder throws an
            // IllegalStateException when a required value, such as the application id or access
            // token, is missing.
            return new MarketingCloudConfig(this, context);
        }
    }
}
