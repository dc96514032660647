/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The push module: its managers, its start-up status and its state.
 */
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushModuleInterface {

    private final MarketingCloudConfig config;
    private final ModuleIdentity moduleIdentity = new ModuleIdentity();
    private final PushMessageManager pushMessageManager;
    private final RegistrationManager registrationManager;
    private final RegionMessageManager regionMessageManager;
    private final InboxMessageManager inboxMessageManager;
    private final AnalyticsManager analyticsManager;
    private final InitializationStatus initializationStatus;

    public PushModuleInterface(Context context, MarketingCloudConfig config) {
        this.config = config;
        pushMessageManager = new PushMessageManager(context, config);
        registrationManager = new RegistrationManager(context, pushMessageManager, moduleIdentity);
        regionMessageManager = new RegionMessageManager(context, config);
        inboxMessageManager = new InboxMessageManager(config.inboxEnabled);
        analyticsManager = new AnalyticsManager(config.analyticsEnabled, config.piAnalyticsEnabled);
        int playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        boolean locationsWanted = config.geofencingEnabled || config.proximityEnabled;
        initializationStatus = new InitializationStatus(InitializationStatus.Status.SUCCESS,
                locationsWanted && playServices != ConnectionResult.SUCCESS, playServices);
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public RegionMessageManager getRegionMessageManager() {
        return regionMessageManager;
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public ModuleIdentity getModuleIdentity() {
        return moduleIdentity;
    }

    public JSONObject getState() {
        try {
            return new JSONObject()
                    .put("initializationStatus", initializationStatus.status().name())
                    .put("pushEnabled", pushMessageManager.isPushEnabled())
                    .put("pushToken", pushMessageManager.getPushToken() == null ? JSONObject.NULL : pushMessageManager.getPushToken())
                    .put("inboxEnabled", config.inboxEnabled)
                    .put("geofenceMessagingEnabled", regionMessageManager.isGeofenceMessagingEnabled())
                    .put("proximityMessagingEnabled", regionMessageManager.isProximityMessagingEnabled());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
