/*
 * Builds StartActivityRequest events for location settings and for the search results screen.
 */
package com.dranotix.mobile.android.library.ui.event;

import android.content.Intent;
import android.provider.Settings;

import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.ui.activity.DiscoverSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for the start activity requests.
 */
public class ActivityFactory {

    public StartActivityRequest getLocationSettingsRequest() {
        return new StartActivityRequest(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public StartActivityRequest getStartSearchResultsActivity(String searchTerm, String currentLocationURL, List<String> errorMessages) {
        // Uses the application instance as the intent's context.
        Intent intent = new Intent(App.getInstance(), DiscoverSearchActivity.class);
        intent.putExtra("SearchTerm", searchTerm);
        // The extra's key is the currentLocationURL value itself; the list is copied into an
        // ArrayList, as the extra needs, and null stays null.
        intent.putStringArrayListExtra(currentLocationURL, errorMessages == null ? null : new ArrayList<>(errorMessages));
        return new StartActivityRequest(intent);
    }
}
