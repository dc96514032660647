/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Geofence and proximity messaging switches, kept in shared preferences (off until enabled, and
 * only if the config allows that kind). There is no region server, so no region is monitored:
 * turning a kind on tells its listeners the (empty) list of regions being monitored.
 */
package com.salesforce.marketingcloud.messages;

import android.content.Context;
import android.content.SharedPreferences;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegionMessageManager {

    private static final String PREFS = "sfmc_regions_standin";

    private final SharedPreferences prefs;
    private final MarketingCloudConfig config;
    private final List<GeofenceMessageResponseListener> geofenceListeners = new CopyOnWriteArrayList<>();
    private final List<ProximityMessageResponseListener> proximityListeners = new CopyOnWriteArrayList<>();

    public RegionMessageManager(Context context, MarketingCloudConfig config) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.config = config;
    }

    public void registerGeofenceMessageResponseListener(GeofenceMessageResponseListener listener) {
        geofenceListeners.add(listener);
    }

    public void registerProximityMessageResponseListener(ProximityMessageResponseListener listener) {
        proximityListeners.add(listener);
    }

    public boolean isGeofenceMessagingEnabled() {
        return prefs.getBoolean("geofence", false);
    }

    /** @return whether geofence messaging is now on (the config must allow it) */
    public boolean enableGeofenceMessaging() {
        if (!config.geofencingEnabled) {
            return false;
        }
        prefs.edit().putBoolean("geofence", true).apply();
        GeofenceMessageResponse response = new GeofenceMessageResponse(new ArrayList<Region>());
        for (GeofenceMessageResponseListener listener : geofenceListeners) {
            listener.onGeofenceMessageResponse(response);
        }
        return true;
    }

    public void disableGeofenceMessaging() {
        prefs.edit().putBoolean("geofence", false).apply();
    }

    public boolean isProximityMessagingEnabled() {
        return prefs.getBoolean("proximity", false);
    }

    /** @return whether proximity messaging is now on (the config must allow it) */
    public boolean enableProximityMessaging() {
        if (!config.proximityEnabled) {
            return false;
        }
        prefs.edit().putBoolean("proximity", true).apply();
        ProximityMessageResponse response = new ProximityMessageResponse(new ArrayList<Region>());
        for (ProximityMessageResponseListener listener : proximityListeners) {
            listener.onProximityMessageResponse(response);
        }
        return true;
    }

    public void disableProximityMessaging() {
        prefs.edit().putBoolean("proximity", false).apply();
    }

    public interface GeofenceMessageResponseListener {
        void onGeofenceMessageResponse(GeofenceMessageResponse response);
    }

    public interface ProximityMessageResponseListener {
        void onProximityMessageResponse(ProximityMessageResponse response);
    }
}
