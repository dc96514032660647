/*
 * Names the "Request Accessible Seating Tickets" event and offers a helper that turns an event's
 * shared params into JSON. The helper reads the market and location from UserPreference, adds them
 * to event and venue data, and returns the Gson form of the resulting SharedParams. The
 * constructor takes SharedParams built elsewhere.
 */
package com.dranotix.android.shared.tracking;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.mparticle.MParticle;
import com.dranotix.android.shared.preferences.UserPreference;

public class RequestAccessibleSeatingParams extends SharedParamProvider {
    private static final String EVENT_NAME = "Request Accessible Seating Tickets";

    public static String serializeSharedParamsForAccessibleSeating(Context context, Event event) {
        LatLon location = UserPreference.getMarketLocation(context);

        SharedParams sharedParams = new SharedParams.MapBuilder().initWithEvent(event)
                .initWithVenue(event.getVenue())
                .browseMarketId(String.valueOf(UserPreference.getCurrentMarketId(context)))
                .browseLocation(UserPreference.getCurrentLocationName(context))
                .browseLongitude(location != null ? String.valueOf(location.getLon()) : null)
                .browseLatitude(location != null ? String.valueOf(location.getLat()) : null)
                .build();
        return new Gson().toJson(sharedParams);
    }

    public RequestAccessibleSeatingParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Other);
    }
}
