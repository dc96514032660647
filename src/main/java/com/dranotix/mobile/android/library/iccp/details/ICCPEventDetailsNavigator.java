package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

/**
 * Screen transitions the event details page can trigger.
 */
public interface ICCPEventDetailsNavigator {

    void openBrowser(String url);

    void openSignIn();

    void openCheckout(String checkoutUrl, Page origin, Event event);

    void openEventDetails(String eventId, String url);

    void openVenueDetails(String venueId);

    void openArtistDetails(String artistId);

    void closeEventDetails();
}
