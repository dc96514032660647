/*
 * Gson target for the whitelist response: the "Events" array becomes an ID set, left null if
 * absent.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class ThirdPartyWhiteListEventsContainer {

    @SerializedName("Events")
    private Set<String> events;

    public Set<String> getEvents() {
        return events;
    }

}
