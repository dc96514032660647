/*
 * Turns the events array of a JSON answer into Event models: parse takes the array under the
 * events key and hands it to parseEvents, which reads each element with parseEvent. parseEvent
 * fills the venue through parseVenue and builds the artist and category lists. parseEvent is
 * static and package-visible, so MyEventsParser reads the same event shape from its own array. A
 * JSONException anywhere in the loop is rethrown as a ParseException, so one malformed event fails
 * the whole list rather than being skipped.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.category.Category;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a list of events:
 * {"events":[{"id":"E1","name":"...","format":"datetime","eventdate":"2027-06-01T19:00:00Z",
 *   "text":"Date TBA","time_zone":"Europe/London","imageUrl":"https://...",
 *   "venue":{"id":"V1","name":"...","street":"...","city":"London","region":"ENG","postal_code":"HA9",
 *            "country":{"id":826,"abbrev":"GB","name":"United Kingdom"},"latitude":51.5,"longitude":-0.2,
 *            "time_zone":"Europe/London"},
 *   "artists":[{"id":"A1","name":"..."}],"categories":[{"id":10001,"name":"Rock"}]}, ...]}
 * An event has one date, its start and end; with format "text" the text stands for the date.
 */
public class EventListParser extends DefaultJSONParser<List<Event>> {

    @Override
    protected List<Event> parse(JSONObject json) throws ParseException {
        // A missing events key, or a value that is not an array, gives null here, and parseEvents
        // turns that into an empty list.
        return parseEvents(json.optJSONArray(JsonTags.EVENTS));
    }

    static List<Event> parseEvents(JSONArray items) throws ParseException {
        List<Event> events = new ArrayList<>();
        if (items == null) {
            return events;
        }
        try {
            for (int i = 0; i < items.length(); i++) {
                events.add(parseEvent(items.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // The cause is kept, and the class name prefixes the message so a log shows which
            // parser failed.
            throw new ParseException("EventListParser: " + e.getMessage(), e);
        }
        return events;
    }

    static Event parseEvent(JSONObject item) throws JSONException, ParseException {
        // The id is required: getString throws when it is missing, and that fails the whole list.
        // The name may be absent and then stays null.
        Event event = new Event(item.getString(JsonTags.ID), item.optString(JsonTags.NAME, null));
        event.setDateFormat(item.optString(JsonTags.FORMAT, null));
        event.setEventDateText(item.optString(JsonTags.TEXT, null));
        // The answer carries one timestamp per event, so the same parsed value is set below as
        // both the start and the end date.
        Date date = DateParserHelper.parseGMTISO8601Date(item.optString(JsonTags.EVENT_DATE, null));
        event.setStartDate(date);
        event.setEndDate(date);
        event.setTimeZone(item.optString(JsonTags.TIME_ZONE, null));
        event.setImageURL(item.optString(JsonTags.IMAGE_URL, null));
        // A missing venue object leaves the event's venue null.
        event.setVenue(parseVenue(item.optJSONObject(JsonTags.VENUE)));

        List<Artist> artists = new ArrayList<>();
        JSONArray artistItems = item.optJSONArray(JsonTags.ARTISTS);
        // The null check sits in the loop condition, so a missing artists key gives an empty list,
        // never null.
        for (int i = 0; artistItems != null && i < artistItems.length(); i++) {
            Artist artist = new Artist();
            // Each artist needs an id, and each element must be an object; otherwise getString or
            // getJSONObject throws and the list fails.
            artist.setTapId(artistItems.getJSONObject(i).getString(JsonTags.ID));
            artist.setArtistName(artistItems.getJSONObject(i).optString(JsonTags.NAME, null));
            artists.add(artist);
        }
        event.setArtists(artists);

        List<Category> categories = new ArrayList<>();
        JSONArray categoryItems = item.optJSONArray(JsonTags.CATEGORIES);
        for (int i = 0; categoryItems != null && i < categoryItems.length(); i++) {
            JSONObject category = categoryItems.getJSONObject(i);
            // getInt throws when a category id is missing or not numeric. A missing name stays
            // null.
            categories.add(new Category(category.getInt(JsonTags.ID), category.optString(JsonTags.NAME, null)));
        }
        event.setCategories(categories);
        return event;
    }

    private static Venue parseVenue(JSONObject item) throws JSONException {
        if (item == null) {
            return null;
        }
        Venue venue = new Venue();
        // Unlike the other venue fields, the id is required and throws when absent.
        venue.setId(item.getString(JsonTags.ID));
        venue.setVenueName(item.optString(JsonTags.NAME, null));
        venue.setStreet(item.optString(JsonTags.STREET, null));
        venue.setCity(item.optString(JsonTags.CITY, null));
        venue.setRegion(item.optString(JsonTags.REGION, null));
        venue.setPostCode(item.optString(JsonTags.POSTAL_CODE, null));
        // A missing coordinate becomes 0, so an absent position reads the same as latitude 0 and
        // longitude 0.
        venue.setLatitude(item.optDouble(JsonTags.LATITUDE, 0));
        venue.setLongitude(item.optDouble(JsonTags.LONGITUDE, 0));
        venue.setTimeZone(item.optString(JsonTags.TIME_ZONE, null));
        JSONObject countryItem = item.optJSONObject(JsonTags.COUNTRY);
        if (countryItem != null) {
            Country country = new Country();
            // optInt gives 0 when the country id is missing or not numeric.
            country.setCountryCode(countryItem.optInt(JsonTags.ID));
            country.setAbbrev(countryItem.optString(JsonTags.ABBREV, null));
            country.setCountryName(countryItem.optString(JsonTags.NAME, null));
            venue.setCountry(country);
        }
        return venue;
    }
}
