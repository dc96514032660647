package com.dranotix.mobile.android.library.iccp.myevents;

import com.dranotix.android.shared.util.SmartUrl;

/**
 * Each flow has his own navigator, visible for javascript ui
 */
interface ICCPMyEventsNavigator {
    /**
     * Calls may come from JavaScript, so implementations must tolerate the activity being gone.
     */
    void openSignIn();
    void openVenueDetails(String venueId);
    void openArtistDetails(String artistId);
    void openBrowser(SmartUrl url);
    void openModal(SmartUrl url);
    void openModal(CharSequence title, SmartUrl url);
    void openMaps(SmartUrl url);
    void goBack();
}
