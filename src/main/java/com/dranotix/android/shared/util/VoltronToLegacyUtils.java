/*
 * Converts search-result records from the voltron datamodel into the app's legacy model objects: a
 * list of events with their venues and artists, and a member built from account data. mapToEvent
 * walks each event record, fills an Event, and hands venue and attraction conversion to the
 * private helpers. mapToMember works on its own and reads a default country from app resources
 * through SharedToolkit, so the application context must already be available. No state is kept
 * between calls.
 */
package com.dranotix.android.shared.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Venue;
import com.obrenor.services.parsers.DateParserHelper;
import com.obrenor.services.parsers.ParseException;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.UserAccountData;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VoltronToLegacyUtils {

    public static List<Event> mapToEvent(SearchResultsData searchResultsData) {
        List<Event> events = new ArrayList<>();

        // The enhanced for loop reads events() directly, so a null list throws
        // NullPointerException instead of giving an empty result.
        for (SearchResultsEventData eventData : searchResultsData.events()) {
            Event event = new Event();
            event.setTapId(eventData.id());
            event.setTitle(eventData.name());
            event.setShortTitle(eventData.name());

            try {
                // The raw start-date string is stored as display text before any parsing. If
                // parsing the start date throws, the end date is never parsed; the error is logged
                // and the event is still added.
                event.setEventDateText(eventData.startDate());
                DateParserHelper.parseEventDate(eventData.startDate(), event);
                DateParserHelper.parseEventDate(eventData.endDate(), event);

            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
                e.printStackTrace();
            }
            // mapToVenue reads the venue and its address without null checks, so an event record
            // with no venue fails here.
            event.setVenue(mapToVenue(eventData.venue()));
            event.setArtists(mapArtist(eventData.attractions()));

            // Only the first image in the list supplies the event's image URL.
            if (!TmUtil.isEmpty(eventData.images())) {
                Timber.i("VoltronToLegacyUtils " + eventData.name() + " image URL is " + eventData.images().get(0).url());
                event.setImageURL(eventData.images().get(0).url());
            }

            // A non-empty external URL marks the event as a shell event and keeps that URL on it.
            if (!TmUtil.isEmpty(eventData.externalUrl())) {
                event.setShellEvent(true);
                event.setShellURL(eventData.externalUrl());
            }
            events.add(event);
        }

        return events;
    }

    /**
     * Copies the id, name, timezone and the address city and state. Coordinates are set only when
     * non-null, so otherwise the Venue keeps whatever defaults it has.
     */
    private static Venue mapToVenue(SearchResultsVenueData searchResultsVenueData) {
        Venue venue = new Venue();
        venue.setId(searchResultsVenueData.id());
        venue.setVenueName(searchResultsVenueData.name());
        venue.setCity(searchResultsVenueData.address().city());
        venue.setTimeZone(searchResultsVenueData.timezone());
        if (searchResultsVenueData.latitude() != null) {
            venue.setLatitude(searchResultsVenueData.latitude());
        }
        if (searchResultsVenueData.longitude() != null) {
            venue.setLongitude(searchResultsVenueData.longitude());
        }
        venue.setRegion(searchResultsVenueData.address().state());
        return venue;
    }

    public static Member mapToMember(UserAccountData userAccountData, String password) {
        Member member = new Member();
        try {
            // The email, and the password when one is given, are stored in encrypted form. If
            // encrypting the email throws, the password is skipped too; the error is only logged
            // and the member is returned with the remaining fields set.
            member.setEmail(Utils.encrypt(userAccountData.email()));
            if (password != null) {
                member.setPassword(Utils.encrypt(password));
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            Timber.i(e.getMessage());
        }
        member.setFirstName(userAccountData.firstName());
        member.setLastName(userAccountData.lastName());
        member.setPostcode(userAccountData.postCode());
        member.setTapId(userAccountData.id());
        member.setHmacId(userAccountData.hmacId());
        // Integer.valueOf throws NumberFormatException out of this method for a market id that is
        // not empty and not numeric.
        if (!TmUtil.isEmpty(userAccountData.marketId())) {
            member.setMarketId(Integer.valueOf(userAccountData.marketId()));
        }
        // The country always comes from a resource integer, never from the account data.
        member.setCountry(SharedToolkit.getApplicationContext().getResources().getInteger(R.integer.tm_default_selected_country));
        return member;
    }

    private static List<Artist> mapArtist(List<SearchResultsAttractionData> inputs) {
        List<Artist> artists = new ArrayList<>();
        for (SearchResultsAttractionData input : inputs) {
            Artist eventArtist = new Artist();

            // Attractions missing either an id or a name are dropped, so the result can be shorter
            // than the input.
            if (!TmUtil.isEmpty(input.id()) && !TmUtil.isEmpty(input.name())) {
                eventArtist.setTapId(input.id());
                eventArtist.setArtistName(input.name());
                artists.add(eventArtist);
            }
        }
        return artists;
    }
}
