/*
 * Holds the state behind the event details screen, built from an Intent by from(). The intent's
 * event is the main record: each time discovery details are set, including once in the
 * constructor, update() mutates that event in place. It fills missing IDs, title and date text,
 * replaces venue, artists and dates when the discovery data carries them, clears orders and
 * recomputes the on-sale range. Venue name lookups prefer the event's venue and fall back to the
 * first named discovery venue. The reroute URL starts empty and is set later, while the original
 * URL stays fixed.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;
import android.text.TextUtils;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.services.parsers.DateParserHelper;
import com.obrenor.services.parsers.ParseException;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.data.DiscoveryAttractionToEventArtist;
import com.dranotix.mobile.android.library.iccp.data.DiscoveryVenueToEventVenueConverter;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/** Default (Stateful == holds the data) implementation of the View Model */

public class ICCPEventDetailsViewModelImpl implements ICCPEventDetailsViewModel {

    /**
     * Event from the intent; it may be null, in which case every update step returns early and the
     * getters fall back to null or empty values.
     */
    private final Event event;
    /**
     * Discovery identifier from the intent, returned as-is by getDiscoveryID; it is not refreshed
     * from the discovery data, unlike the event's own discovery ID.
     */
    private final String discreteID;
    private final String deepLinkURL;
    /**
     * Reroute URL; starts as an empty string and changes only through setRerouteUrl.
     */
    private String redirectUrl;

    private DiscoveryEventDetailsData discoveryEvent;
    private boolean inCalendar;
    private Page lastVisitedEDP;
    /**
     * URL passed in the intent; set once by the constructor and never changed.
     */
    private final String originalUrl;

    /**
     * Placeholder primary artist that updateArtist writes whenever event and discovery data are
     * both present, before any attraction is read.
     */
    private static final String NO_PRIMARY_ARTIST = "No Primary Artist";

    @Override
    public String getTapID() {
        if (event == null) {
            return null;
        } else {
            return event.getTapId();
        }
    }

    @Override
    public String getDiscoveryID() {
        return discreteID;
    }

    @Override
    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    @Override
    public String getGoogleAdWordsTracking() {
        // Returns "" with no event, otherwise whatever the event's hasGoogleAwtrc returns.
        if (!hasEvent()) {
            return "";
        }
        return this.event.hasGoogleAwtrc();
    }

    @Override
    public boolean hasEvent() {
        return event != null;
    }

    @Override
    public Event getEvent() {
        return event;
    }

    @Override
    public boolean hasDiscoveryEvent() {
        return discoveryEvent != null;
    }

    @Override
    public DiscoveryEventDetailsData getDiscoveryEvent() {
        return discoveryEvent;
    }

    @Override
    public void setDiscoveryEvent(final DiscoveryEventDetailsData discoveryEvent) {
        // Replacing the discovery data reruns update(), which writes into the shared event; values
        // it fills only when empty, such as IDs, title and date text, keep their earlier contents.
        this.discoveryEvent = discoveryEvent;
        update();
    }

    @Override
    public boolean isInCalendar() {
        return inCalendar;
    }

    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }

    @Override
    public boolean hasVenueName() {
        return hasEventVenueName() || hasDiscoveryVenueName();
    }

    @Override
    public String getVenueName() {
        // The event venue wins over discovery venues, and with neither the result is "". Example:
        // an event venue with no name and discovery venues named "" and "Hall" give "Hall".
        if (hasEventVenueName()) {
            return getEventVenueName();
        } else if (hasDiscoveryVenueName()) {
            return getDiscoveryVenueName();
        }
        return "";
    }

    @Override
    public Page getLastVisitedEDP() {
        return lastVisitedEDP;
    }

    @Override
    public void setLastVisitedEDP(Page lastVisitedEDP) {
        this.lastVisitedEDP = lastVisitedEDP;
    }

    @Override
    public String getOriginalUrl() {
        return originalUrl;
    }

    @Override
    public void setRerouteUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    @Override
    public String getRerouteUrl() {
        return redirectUrl;
    }

    private ICCPEventDetailsViewModelImpl(final Event event,
                                          final DiscoveryEventDetailsData discoveryEventDetailsData,
                                          final String discreteID,
                                          final String deepLinkURL,
                                          final String redirectUrl) {
        this.event = event;
        this.discreteID = discreteID;
        this.deepLinkURL = deepLinkURL;
        // The intent's URL becomes originalUrl while the reroute URL starts empty.
        this.originalUrl = redirectUrl;
        this.redirectUrl = "";

        // Goes through setDiscoveryEvent rather than plain assignment so update() merges the
        // discovery data into the event before the object is used; it comes last because update
        // reads the event field.
        this.setDiscoveryEvent(discoveryEventDetailsData);
    }

    private void update() {
        // Steps that need both inputs return early when either is null, while updateOrders and
        // updateEventDateText need only the event.
        updateIDs(event, discoveryEvent);
        updateTitle(event, discoveryEvent);
        updateOrders(event, discoveryEvent);
        updateVenue(event, discoveryEvent);
        updateArtist(event, discoveryEvent);
        updateEventDates(event, discoveryEvent);
        updateEventDateText(event, discoveryEvent);
        updateOnSaleDates(event, discoveryEvent);
    }

    private void updateIDs(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null || discoveryEventDetailsData == null) {
            return;
        }

        // Tap ID comes from legacyId and discovery ID from id, each only when the event's value is
        // empty, so IDs already on the event are never overwritten.
        if (TmUtil.isEmpty(event.getTapId())) {
            event.setTapId(discoveryEventDetailsData.legacyId());
        }

        if (TmUtil.isEmpty(event.getDiscoveryID())) {
            event.setDiscoveryID(discoveryEventDetailsData.id());
        }
    }

    private void updateTitle(final Event event, final DiscoveryEventDetailsData  discoveryEventDetailsData) {
        if (event == null || discoveryEventDetailsData == null) {
            return;
        }

        // Title and short title are both set from the discovery name, and only when the title is
        // empty.
        if (TmUtil.isEmpty(event.getTitle())) {
            event.setTitle(discoveryEventDetailsData.name());
            event.setShortTitle(discoveryEventDetailsData.name());
        }
    }

    private void updateOrders(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null) {
            return;
        }

        // Orders are always cleared; they are not taken from the discovery data.
        event.setOrders(null);
    }

    private void updateVenue(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null || discoveryEventDetailsData == null) {
            return;
        }

        // Only the first venue entry is converted; the event's venue is left untouched when the
        // list or its first entry is reported empty.
        if (TmUtil.isEmpty(discoveryEventDetailsData.venueDataList())) {
            return;
        }

        if (TmUtil.isEmpty(discoveryEventDetailsData.venueDataList().get(0))) {
            return;
        }

        DiscoveryVenueDetailsData discoveryVenueDetailsData = discoveryEventDetailsData.venueDataList().get(0);
        event.setVenue(new DiscoveryVenueToEventVenueConverter().strictThenTolerant(discoveryVenueDetailsData));
    }

    private void updateArtist(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null || discoveryEventDetailsData == null) {
            return;
        }

        // default primary artist name
        event.setPrimaryArtist(NO_PRIMARY_ARTIST);

        // With no attractions, the primary artist keeps the placeholder and the artist list and
        // secondary artists are left unchanged.
        if (TmUtil.isEmpty(discoveryEventDetailsData.attractionDataList())) {
            return;
        }

        List<DiscoveryAttractionDetailsData> discoveryAttractionDetailsDataList = discoveryEventDetailsData.attractionDataList();
        List<Artist> artistList = new ArrayList<>(discoveryAttractionDetailsDataList.size());

        DiscoveryAttractionToEventArtist discoveryAttractionToEventArtist = new DiscoveryAttractionToEventArtist();

        // Note if attractionDataList is not empty at this point it's guaranteed that it will have at least one attraction
        for (DiscoveryAttractionDetailsData discoveryAttractionDetailsData : discoveryAttractionDetailsDataList) {
            Artist artist = discoveryAttractionToEventArtist.strictThenTolerant(discoveryAttractionDetailsData);
            artistList.add(artist);
        }

        event.setArtists(artistList);

        // Example: attractions converting to A, B and C give primary artist A and secondary
        // artists "B, C"; a single attraction gives an empty secondary string.
        Artist primaryArtist = artistList.get(0);
        event.setPrimaryArtist(primaryArtist.getArtistName());

        // Secondary artists: every artist after the first, comma separated

        StringBuilder secondaryArtistBuilder = new StringBuilder();

        // firstArtist skips the primary entry, and firstSeparator keeps a comma from preceding the
        // first secondary name.
        boolean firstArtist = true;
        boolean firstSeparator = true;

        for (Artist artist : artistList) {

            if (firstArtist) {
                firstArtist = false;
                continue;
            }

            if (firstSeparator) {
                firstSeparator = false;
            } else {
                secondaryArtistBuilder.append(", ");
            }

            secondaryArtistBuilder.append(artist.getArtistName());
        }

        event.setSecondaryArtists(secondaryArtistBuilder.toString());
    }

    private void updateEventDates(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null || discoveryEventDetailsData == null || discoveryEventDetailsData.dates() == null) {
            return;
        }

        // Start and end are handled the same way, dateTime before localDate through one GMT ISO
        // 8601 parser; a parse failure is only logged, so the event keeps whatever date it already
        // had.
        if (discoveryEventDetailsData.dates().eventStartData() != null) {

            // event dateTime is preferred above localdate field
            if (!TmUtil.isEmpty(discoveryEventDetailsData.dates().eventStartData().dateTime())) {
                try {
                    event.setStartDate(DateParserHelper.parseGMTISO8601Date(discoveryEventDetailsData.dates().eventStartData().dateTime()));
                } catch (ParseException parseException) {
                    Timber.i("Error while parsing event start date");
                }
            } else if (!TmUtil.isEmpty(discoveryEventDetailsData.dates().eventStartData().localDate())) {
                try {
                    event.setStartDate(DateParserHelper.parseGMTISO8601Date(discoveryEventDetailsData.dates().eventStartData().localDate()));
                } catch (ParseException parseException) {
                    Timber.i("Error while parsing event start date");
                }
            }
        }

        if (discoveryEventDetailsData.dates().eventEndData() != null) {

            if (!TmUtil.isEmpty(discoveryEventDetailsData.dates().eventEndData().dateTime())) {
                try {
                    event.setEndDate(DateParserHelper.parseGMTISO8601Date(discoveryEventDetailsData.dates().eventEndData().dateTime()));
                } catch (ParseException parseException) {
                    Timber.i("Error while parsing event end date");
                }
            } else if (!TmUtil.isEmpty(discoveryEventDetailsData.dates().eventEndData().localDate())) {
                try {
                    event.setEndDate(DateParserHelper.parseGMTISO8601Date(discoveryEventDetailsData.dates().eventEndData().localDate()));
                } catch (ParseException parseException) {
                    Timber.i("Error while parsing event end date");
                }
            }
        }
    }

    private void updateEventDateText(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null) {
            return;
        }

        // Date text is generated only when the event has none, and the discovery data is passed
        // even when it is null.
        if (TmUtil.isEmpty(event.getEventDateText())) {
            String formattedEventDateText = DateFormatter.getFormattedDateForDiscoveryEvent(discoveryEventDetailsData);
            event.setEventDateText(formattedEventDateText);
        }
    }

    private void updateOnSaleDates(final Event event, final DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (event == null || discoveryEventDetailsData == null) {
            return;
        }

        Date startDate = null;
        Date endDate = null;

        // Uses the public sale startDateTime/endDateTime; missing or unparsable values leave the date null
        try {
            startDate = DateParserHelper.parseGMTISO8601Date(discoveryEventDetailsData.sales().publicSalesData().startDateTime());
        } catch (NullPointerException | ParseException e) {
            Timber.i("Error while parsing on sale start date");
        }


        try {
            endDate = DateParserHelper.parseGMTISO8601Date(discoveryEventDetailsData.sales().publicSalesData().endDateTime());
        } catch (NullPointerException | ParseException e) {
            Timber.i("Error while parsing on sale end date");
        }

        // No parsable start gives a range of 0 to 0; a start without a parsable end runs from the
        // start to the current time; otherwise the range spans both parsed dates.
        if (startDate == null) {
            event.setOnSaleRange(new DateRange(0L, 0L));
        } else if (endDate == null) {
            event.setOnSaleRange(new DateRange(startDate, new Date()));
        } else {
            event.setOnSaleRange(new DateRange(startDate, endDate));
        }
    }

    private boolean hasEventVenueName() {
        // True only when the event, its venue and a non-empty venue name all exist.
        return event != null && event.getVenue() != null && !TextUtils.isEmpty(event.getVenue().getVenueName());
    }

    private boolean hasDiscoveryVenueName() {
        // Scans every discovery venue, not just the first, and succeeds on the first non-empty
        // name.
        if (discoveryEvent != null && discoveryEvent.venueDataList() != null && !discoveryEvent.venueDataList().isEmpty()) {
            List<DiscoveryVenueDetailsData> discoveryVenueDetailsDataList = discoveryEvent.venueDataList();

            for (DiscoveryVenueDetailsData discoveryVenueDetailsData : discoveryVenueDetailsDataList) {
                if (!TextUtils.isEmpty(discoveryVenueDetailsData.name())) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getEventVenueName() {
        if (hasEventVenueName()) {
            return event.getVenue().getVenueName();
        }
        return "";
    }

    private String getDiscoveryVenueName() {
        if (hasDiscoveryVenueName()) {
            List<DiscoveryVenueDetailsData> discoveryVenueDetailsDataList = discoveryEvent.venueDataList();

            for (DiscoveryVenueDetailsData discoveryVenueDetailsData : discoveryVenueDetailsDataList) {
                if (!TextUtils.isEmpty(discoveryVenueDetailsData.name())) {
                    return discoveryVenueDetailsData.name();
                }
            }
        }
        return "";
    }

    static public ICCPEventDetailsViewModel from(final Intent intent) {
        // Reads the event, discovery details, discovery identifier, deep link and URL from the
        // intent, and the constructor then merges the discovery details into the event.
        return new ICCPEventDetailsViewModelImpl(IntentHelper.getEvent(intent),
                                                 IntentHelper.getDiscoveryEvent(intent),
                                                 IntentHelper.getDiscreteIdentifier(intent),
                                                 IntentHelper.getDeepLinkURL(intent),
                                                 IntentHelper.getOriginalUrl(intent));
    }
}
