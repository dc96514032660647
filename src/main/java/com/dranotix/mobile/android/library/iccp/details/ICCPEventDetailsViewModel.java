/*
 * Declares the state the event details screen reads and updates: the event and its discovery
 * details with presence checks, the tap and discovery identifiers, whether the event is saved to
 * the calendar, a venue name, the deep link, the last visited page, the original and reroute URLs,
 * and an ad-tracking value.
 */
package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

/**
 * Defines View Model for ICCP Event details screen.
 */
public interface ICCPEventDetailsViewModel {

    String getTapID();

    String getDiscoveryID();

    boolean hasEvent();

    Event getEvent();

    boolean hasDiscoveryEvent();

    DiscoveryEventDetailsData getDiscoveryEvent();

    void setDiscoveryEvent(DiscoveryEventDetailsData discoveryEvent);

    boolean isInCalendar();

    void setInCalendar(boolean isSaved);

    boolean hasVenueName();

    String getVenueName();

    String getDeepLinkURL();

    Page getLastVisitedEDP();

    void setLastVisitedEDP(Page lastVisitedEDP);

    String getOriginalUrl();

    void setRerouteUrl(String redirectUrl);

    String getRerouteUrl();

    String getGoogleAdWordsTracking();

}
