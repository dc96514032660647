/*
 * Builds the string-to-string maps of analytics parameters and custom flags for tracking calls.
 * MapBuilder collects values from events, venues, artists, promoters, orders, carts and stored
 * user and market preferences into its params map, and most String setters skip empty values.
 * build() then adds derived entries (a promoted-event y/n flag, a modules-available list and two
 * custom flags) and wraps both maps in a SharedParams. Call order matters: a later setter
 * overwrites an earlier one for the same key, and build must come last because it reads the
 * promoter id and the module flags. The nested annotation interfaces list the allowed string
 * values for platform, display type and weekday.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.collection.ArrayMap;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.CartOffer;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.common.TmUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds the two maps a MapBuilder fills; the getters return the map instances themselves, so
 * callers see and can change the same maps the builder wrote.
 */
public class SharedParams {
    /**
     * Key written by both memberID and memberHmacID; whichever runs last decides the stored value.
     */
    public static final String MEMBER_ID = "Member ID";
    /**
     * isSignedIn stores either "Logged In" or "Not Logged In" under this key.
     */
    public static final String LOGIN_STATUS = "Login Status";
    public static final String EVENT_NAME = "Event Name";
    public static final String EVENT_DATE = "Event Date";
    public static final String PRIMARY_ARTIST = "Primary Artist";
    /**
     * Holds the event's own secondary-artist text from getSecondaryArtists, which is separate from
     * SECONDARY_ARTISTS, built by addSecondaryArtists from artist ids.
     */
    public static final String SECONDAR_ARTISTLIST = "Secondary ArtistList";
    /**
     * build also copies this value into the custom flags under GOOGLE_LABEL.
     */
    public static final String EVENT_ID = "Event ID";
    /**
     * Written by discoveryVenueCountry from the event and by venueCountry from a Venue's country
     * abbreviation; the later call wins.
     */
    public static final String VENUE_COUNTRY = "Venue Country";
    public static final String ARTIST_NAME = "Artist Name";
    public static final String ARTIST_ID = "Artist ID";
    /**
     * build reads this key to decide the promoted-event flag, so the promoter must be set before
     * build is called.
     */
    public static final String PROMOTER_ID = "Promoter ID";
    public static final String PROMOTER_NAME = "Promoter Name";
    public static final String SECONDARY_ARTISTS = "Secondary Artists";
    public static final String TICKET_TYPE = "Ticket Type";
    public static final String TAP_ERROR_CODE = "TAP-ErrorCode";
    public static final String RESERVE_SUCCESS = "ReserveSuccess";

    /**
     * build checks the PROMOTER_ID param against these strings with exact string equality; a match
     * stores "y" under OBRENOR_PROMOTED_EVENT. Entries must match the text String.valueOf produces
     * for a promoter id.
     */
    public static final String[] LIVE_NATION_PROMOTER_IDS =
            {"420", "422", "653", "679", "712", "845", "849", "850", "859", "1056", "1031", "2605",
                    "3481", "2990", "1055", "1648", "494", "8675309"};

    /**
     * build also copies this value into the custom flags under GOOGLE_CATEGORY.
     */
    public static final String MAJOR_CAT_ID = "Major Cat ID";
    public static final String MAJOR_CAT_NAME = "Major Cat Name";
    public static final String MINOR_CAT_ID = "Minor Cat ID";
    public static final String MINOR_CAT_NAME = "Minor Cat Name";
    public static final String VENUE_ID = "Venue ID";
    public static final String VENUE_ADDRESS = "Venue Address";
    public static final String VENUE_ZIP = "Venue Zip";
    public static final String VENUE_NAME = "Venue Name";
    public static final String VENUE_CITY = "Venue City";
    public static final String VENUE_STATE = "Venue State";
    public static final String DEFAULT_EVENT_DISPLAY_TYPE = "Default Event Display Type";
    /**
     * build sets this only when at least one of the three module flags is true; the value is a
     * comma-separated list of EventDisplayType labels.
     */
    public static final String MODULES_AVAILABLE = "Modules Available";
    public static final String OBRENOR_PROMOTED_EVENT = "Obrenor Promoted Event";
    public static final String SOURCE_EDP = "Source EDP";
    public static final String PAGE_NAME_DETAILED = "Page Name Detailed";
    /**
     * Holds either a UTC timestamp from formatter or the literal "OnsaleDate Unknown" when the
     * on-sale range starts at 0.
     */
    public static final String EVENT_ON_SALE_DATE = "Event Onsale Date";
    public static final String DAY_OF_WEEK = "Day of Week";
    /**
     * Two value sets reach this key: initResaleFlag writes "Resale" or "Primary", while resaleFlag
     * writes "Resale" or "Not Resale".
     */
    public static final String RESALE_FLAG = "Resale Flag";
    public static final String RESALE_ELIGIBLE = "Event Resale Eligible";
    public static final String PRODUCT_TYPE = "Product Type";
    public static final String QUANTITY = "Quantity";
    public static final String VENUE_LAT = "Venue Latitude";
    public static final String VENUE_LONG = "Venue Longitude";
    /**
     * initWithStoredMarketInfo fills the four browse keys from stored preferences.
     */
    public static final String BROWSE_LOCATION = "Browse Location";
    public static final String BROWSE_MARKET_ID = "Browse Market ID";
    public static final String BROWSE_LATITUDE = "Browse Latitude";
    public static final String BROWSE_LONGITUDE = "Browse Longitude";

    /**
     * Index 0 is Monday, which lets addDayOfWeek map Calendar's Sunday-first numbering with (day +
     * 5) % 7.
     */
    public static final String[] DAYS = {
            DayOfTheWeek.MONDAY,
            DayOfTheWeek.TUESDAY,
            DayOfTheWeek.WEDNESDAY,
            DayOfTheWeek.THURSDAY,
            DayOfTheWeek.FRIDAY,
            DayOfTheWeek.SATURDAY,
            DayOfTheWeek.SUNDAY
    };

    /**
     * Static formatter shared by the event-date and on-sale-date helpers. The literal 'Z' suffix
     * matches the output only because the static block below sets the zone to UTC.
     */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ss'Z'");

    static {
        // Without this line the formatter would use the device's default zone while still printing
        // 'Z'.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Keys of the custom-flags map, not of params; build is the only place that fills them.
     */
    public static final String GOOGLE_LABEL = "Google.Label";
    public static final String GOOGLE_CATEGORY = "Google.Category";
    /**
     * tapReserveParams writes this key, possibly with a null value.
     */
    public static final String SID = "SID";
    /**
     * The same map instance the creating MapBuilder keeps writing to, not a separate copy.
     */
    private final Map<String, String> params;
    private final Map<String, String> customFlags;

    /**
     * Stores the given maps as they are; MapBuilder.build passes in its own maps.
     */
    public SharedParams(Map<String, String> params, Map<String, String> customFlags) {
        this.params = params;
        this.customFlags = customFlags;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    /**
     * Fluent builder: each setter returns this for chaining and writes into params under one of
     * the outer keys. Most String setters skip null or empty input, which leaves any earlier value
     * in place. fromDeepLink, the page-info setters and tapReserveParams have no such check and
     * store whatever they get, null included. The three module booleans stay in fields until build
     * turns them into MODULES_AVAILABLE.
     */
    public static class MapBuilder {
        protected final Map<String, String> params;
        protected final Map<String, String> customFlags;
        /**
         * Set only through their setters and read only by hasModulesAvailable and
         * buildModulesAvailable during build.
         */
        private boolean isBestAvailableAvailable;
        private boolean isListViewAvailable;
        private boolean isIsmAvailable;

        public MapBuilder() {
            // ArrayMap accepts null values, so the setters without an empty check can store null
            // entries.
            params = new ArrayMap<>();
            customFlags = new ArrayMap<>();
        }

        /**
         * Reads the stored market location, market id and location name, and writes each one only
         * when present.
         */
        public MapBuilder initWithStoredMarketInfo() {
            LatLon latLon = UserPreference.getMarketLocation(SharedToolkit.getApplicationContext());
            int marketId = UserPreference.getCurrentMarketId(SharedToolkit.getApplicationContext());
            String browseLocation = UserPreference.getCurrentLocationName(SharedToolkit.getApplicationContext());
            // Latitude and longitude are written together or not at all, as the decimal text
            // String.valueOf gives.
            if (latLon != null) {
                browseLatitude(String.valueOf(latLon.getLat()));
                browseLongitude(String.valueOf(latLon.getLon()));
            }
            // -1 is treated as "no market"; any other id, 0 included, is written.
            if (marketId != -1) {
                browseMarketId(String.valueOf(marketId));
            }
            if (!TmUtil.isEmpty(browseLocation)) {
                browseLocation(browseLocation);
            }
            return this;
        }

        /**
         * Always writes LOGIN_STATUS and MEMBER_ID. An empty stored id becomes "Not Signed In" via
         * memberHmacID, which overwrites any earlier memberID value.
         */
        public MapBuilder initWithLoginStatus() {
            boolean signedIn = MemberPreference.isSignedIn(SharedToolkit.getApplicationContext());
            String id = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
            isSignedIn(signedIn);
            memberHmacID(id);
            return this;
        }

        /**
         * Always writes the stored count, as decimal text under USER_FAVORITES_COUNT.
         */
        public MapBuilder userFavoritesCount() {
            favoritesCount(UserPreference.getUserFavoritesCount(SharedToolkit.getApplicationContext()));
            return this;
        }

        /**
         * Copies an event's fields into params; a null event leaves the map untouched. Without a
         * headliner, the literal "error" goes into ARTIST_NAME and ARTIST_ID. The promoter step
         * runs last, so PROMOTER_ID is in place for build.
         */
        public MapBuilder initWithEvent(final Event event) {
            if (event != null) {
                majorCatId(event.getMajorCategoryIdForAnalytics());
                majorCatName(event.getMajorCategoryNameForAnalytics());
                minorCatId(event.getMinorCategoryIdForAnalytics());
                minorCatName(event.getMinorCategoryNameForAnalytics());
                eventId(event.getTapId());
                eventName(event.getTitle());
                primaryArtist(event.getPrimaryArtist());
                secondaryArtistList(event.getSecondaryArtists());
                discoveryVenueCountry(event.getVenueCountry());
                // "error" is non-empty, so artistName and artistId do store it; a later
                // initWithArtist call with real values overwrites both.
                artistName(event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getArtistName() : "error");
                artistId(event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : "error");
                // These helpers receive the event already checked for null and do not check it
                // again.
                addSecondaryArtists(event);
                addEventDate(event);
                addOnSaleDate(event);
                addDayOfWeek(event);
                initWithPromoter(event.getPromoter());
            }
            return this;
        }

        /**
         * Fallback in three steps: the formatted UTC start date, then the raw date text, then
         * "error". An empty date text passes the null check, but eventDate then skips it, which
         * leaves any earlier EVENT_DATE in place.
         */
        private void addEventDate(Event event) {
            Date eventDate = event.getStartDate();
            if (eventDate != null) {
                eventDate(formatter.format(eventDate));
            } else {
                if (event.getEventDateText() != null) {
                    eventDate(event.getEventDateText());
                } else {
                    eventDate("error");
                }
            }
        }

        /**
         * A null range writes nothing; otherwise start is read as epoch milliseconds, the unit the
         * Date(long) constructor takes.
         */
        private void addOnSaleDate(Event event) {
            DateRange date = event.getOnSaleRange();
            if (date != null) {
                long start = date.getStart();
                // 0 counts as "unknown" instead of being formatted as the epoch.
                if (start == 0) {
                    onSaleDate("OnsaleDate Unknown");
                } else {
                    Date onSaleDate = new Date(start);
                    onSaleDate(formatter.format(onSaleDate));
                }
            }
        }


        /**
         * Computes the weekday in the device's default time zone, because Calendar.getInstance is
         * not given a zone, while the event date string is in UTC.
         */
        private void addDayOfWeek(Event event) {
            if (event.getStartDate() != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(event.getStartDate());
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                // DAYS starts on Monday while Calendar counts from Sunday = 1
                dayOfWeek(DAYS[(day + 5) % 7]);
            } else {
                // Without a start date, the free date text is stored as the weekday; if that text
                // is null or empty, dayOfWeek writes nothing.
                dayOfWeek(event.getEventDateText());
            }
        }

        /**
         * Works on a copy, so removing the headliner does not change the event's own artist list.
         */
        private void addSecondaryArtists(Event event) {
            // Add list of secondary artists.
            if (!TmUtil.isEmpty(event.getArtists())) {
                List<Artist> secondaryArtists = new ArrayList<>(event.getArtists());
                // Removes only the first element equal to the headliner; with a null headliner,
                // remove(null) drops the first null element if there is one.
                secondaryArtists.remove(event.getHeadlinerArtist());
                // If only the headliner was listed, the joined string is empty and
                // secondaryArtists skips it.
                secondaryArtists(makeSecondaryArtistList(secondaryArtists));
            }
        }

        /**
         * Joins tap ids with ", ": artists with ids A1 and B2 give "A1, B2", and an empty list
         * gives "".
         */
        private String makeSecondaryArtistList(List<Artist> secondaryArtists) {
            String secondaryArtistString;
            if (!TmUtil.isEmpty(secondaryArtists)) {
                StringBuilder secondaryArtistBuilder = new StringBuilder();
                for (Artist artist : secondaryArtists) {
                    appendCommaIfNeeded(secondaryArtistBuilder);
                    secondaryArtistBuilder.append(artist.getTapId());
                }
                secondaryArtistString = secondaryArtistBuilder.toString();
            } else {
                secondaryArtistString = "";
            }
            return secondaryArtistString;
        }

        /**
         * A null venue writes nothing. The country is written only when the country object exists
         * and its abbreviation is non-empty.
         */
        public MapBuilder initWithVenue(final Venue venue) {
            if (venue != null) {
                venueId(venue.getId());
                venueAddress(venue.getFormattedAddress());
                venueZip(venue.getPostCode());
                venueName(venue.getVenueName());
                venueCity(venue.getCity());
                venueState(venue.getVenueState());
                if (venue.getCountry() != null) {
                    // Shares VENUE_COUNTRY with discoveryVenueCountry, so whichever runs later
                    // decides the value.
                    venueCountry(venue.getCountry().getAbbrev());
                }
            }
            return this;
        }

        /**
         * Non-empty values here overwrite the ARTIST_ID and ARTIST_NAME that initWithEvent took
         * from the headliner.
         */
        public MapBuilder initWithArtist(final Artist artist) {
            if (artist != null) {
                artistId(artist.getTapId());
                artistName(artist.getArtistName());
            }
            return this;
        }

        /**
         * Skips empty ids; memberHmacID is the variant that writes a placeholder instead.
         */
        public MapBuilder initWithMemeber(final String memberId) {
            memberID(memberId);
            return this;
        }


        /**
         * A null promoter, or an empty name or id, writes nothing, so earlier promoter values
         * stay. String.valueOf turns the id into text, the form build compares against
         * LIVE_NATION_PROMOTER_IDS.
         */
        public MapBuilder initWithPromoter(final Promoter promoter) {
            String promoterId = null;
            String promoterName = null;
            if (promoter != null) {
                promoterName = promoter.getName();
                promoterId = String.valueOf(promoter.getId());
            }
            promoterName(promoterName);
            promoterId(promoterId);
            return this;
        }

        public MapBuilder memberID(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(MEMBER_ID, value);
            }
            return this;
        }

        public MapBuilder eventId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(EVENT_ID, value);
            }
            return this;
        }

        /**
         * Unlike memberID, this never leaves MEMBER_ID unset: empty input becomes "Not Signed In".
         */
        public MapBuilder memberHmacID(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(MEMBER_ID, value);
            } else {
                params.put(MEMBER_ID, "Not Signed In");
            }
            return this;
        }

        public MapBuilder eventName(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(EVENT_NAME, value);
            }
            return this;
        }

        /**
         * Looks only at the first offer. The null check runs before isEmpty because getOffers may
         * return null. A missing cart or an empty offer list writes nothing.
         */
        public MapBuilder initResaleFlag(Cart cart) {
            if (cart != null && cart.getOffers() != null && !TmUtil.isEmpty(cart.getOffers())) {
                CartOffer offer = cart.getOffers().get(0);
                final String resale = offer.isResale() ? "Resale" : "Primary";
                params.put(RESALE_FLAG, resale);
            }
            return this;
        }

        /**
         * Needs both the cart and the event. The result is eligible if either the cart marks the
         * event eligible or the event has a top-picks resale offer; if either is missing, nothing
         * is written.
         */
        public MapBuilder initResaleEligible(TrackerParams trackerParams) {
            if (trackerParams != null && trackerParams.getCartParam() != null && trackerParams.getEventParam() != null) {
                Cart cart = trackerParams.getCartParam();
                Event event = trackerParams.getEventParam();
                final String resale = (cart.isResaleEligibleEvent() || event.hasTopPicksResaleOffer()) ? "Resale Eligible" : "Not Resale Eligible";
                params.put(RESALE_ELIGIBLE, resale);
            }
            return this;
        }

        /**
         * Always writes one of the two labels, replacing any value the TrackerParams overload
         * stored.
         */
        public MapBuilder initResaleEligible(boolean resaleFlag) {
            if (resaleFlag) {
                params.put(RESALE_ELIGIBLE, "Resale Eligible");
            } else {
                params.put(RESALE_ELIGIBLE, "Not Resale Eligible");
            }
            return this;
        }

        /**
         * Always writes PRODUCT_TYPE: "Upsells" as soon as any purchased ticket's type is in
         * TicketType.UPSELL_TYPES, otherwise "Tickets". A null order or one with no tickets also
         * gives "Tickets".
         */
        public MapBuilder initProductType(final Order order) {
            String type = "Tickets";
            if (order != null) {
                List<PurchasedTicket> purchasedTickets = order.getPurchasedTickets();
                // Early return, because there are no tickets to scan for upsell types.
                if (TmUtil.isEmpty(purchasedTickets)) {
                    params.put(PRODUCT_TYPE, type);
                    return this;
                }
                // Stops at the first upsell match, so the rest of the list is not scanned.
                for (PurchasedTicket t : purchasedTickets) {
                    if (TicketType.UPSELL_TYPES.contains(t.getType())) {
                        params.put(PRODUCT_TYPE, "Upsells");
                        return this;
                    }
                }
            }
            params.put(PRODUCT_TYPE, type);
            return this;
        }

        /**
         * Appends each non-empty description plus one space, so "Adult" and "Child" give "Adult
         * Child " with a trailing space. If no description is non-empty, the stored value is "". A
         * null order or an empty ticket list writes nothing.
         */
        public MapBuilder initTicketType(final Order order) {
            if (order != null && !TmUtil.isEmpty(order.getPurchasedTickets())) {
                StringBuilder ticketTypeBuilder = new StringBuilder();

                for (PurchasedTicket t : order.getPurchasedTickets()) {
                    if (!TmUtil.isEmpty(t.getTicketTypeDescription())) {
                        ticketTypeBuilder.append(t.getTicketTypeDescription());
                        ticketTypeBuilder.append(" ");
                    }
                }
                params.put(TICKET_TYPE, ticketTypeBuilder.toString());
            }
            return this;
        }

        /**
         * Same joining rule as the Order overload, but built from the selections' ticket ids and
         * written to the same TICKET_TYPE key.
         */
        public MapBuilder initTicketType(final ReserveTicketsParams ticketsParams) {
            if (ticketsParams != null && !TmUtil.isEmpty(ticketsParams.getTicketSelections())) {
                StringBuilder ticketTypeBuilder = new StringBuilder();

                for (ReserveTicketsParams.TicketSelection selection : ticketsParams.getTicketSelections()) {
                    if (!TmUtil.isEmpty(selection.getTicketId())) {
                        ticketTypeBuilder.append(selection.getTicketId());
                        ticketTypeBuilder.append(" ");
                    }
                }
                params.put(TICKET_TYPE, ticketTypeBuilder.toString());
            }
            return this;
        }

        /**
         * Event-side writer of VENUE_COUNTRY; initWithEvent calls it before any venue call.
         */
        public MapBuilder discoveryVenueCountry(final String discoveryVenueCountryCode) {
            if (!TmUtil.isEmpty(discoveryVenueCountryCode)) {
                params.put(VENUE_COUNTRY, discoveryVenueCountryCode);
            }
            return this;
        }

        public MapBuilder eventDate(String eventDate) {
            if (!TmUtil.isEmpty(eventDate)) {
                params.put(EVENT_DATE, eventDate);
            }
            return this;
        }

        public MapBuilder onSaleDate(String onSaleDate) {
            if (!TmUtil.isEmpty(onSaleDate)) {
                params.put(EVENT_ON_SALE_DATE, onSaleDate);
            }
            return this;
        }

        /**
         * Private, so only initWithEvent fills PRIMARY_ARTIST and SECONDAR_ARTISTLIST.
         */
        private MapBuilder primaryArtist(String primaryArtist) {
            if (!TmUtil.isEmpty(primaryArtist)) {
                params.put(PRIMARY_ARTIST, primaryArtist);
            }
            return this;
        }

        private MapBuilder secondaryArtistList(String secondaryList) {
            if (!TmUtil.isEmpty(secondaryList)) {
                params.put(SECONDAR_ARTISTLIST, secondaryList);
            }
            return this;
        }

        public MapBuilder dayOfWeek(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(DAY_OF_WEEK, value);
            }
            return this;
        }

        public MapBuilder defaultEventDisplayType(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(DEFAULT_EVENT_DISPLAY_TYPE, value);
            }
            return this;
        }

        /**
         * This and the next two setters only record a flag; nothing reaches params until build.
         */
        public MapBuilder bestAvailableAvailable(boolean isAvailable) {
            isBestAvailableAvailable = isAvailable;
            return this;
        }

        public MapBuilder ismAvailable(boolean isAvailable) {
            isIsmAvailable = isAvailable;
            return this;
        }

        public MapBuilder listViewAvailable(boolean isAvailable) {
            isListViewAvailable = isAvailable;
            return this;
        }

        public MapBuilder majorCatId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(MAJOR_CAT_ID, value);
            }
            return this;
        }

        public MapBuilder majorCatName(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(MAJOR_CAT_NAME, value);
            }
            return this;
        }

        public MapBuilder minorCatId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(MINOR_CAT_ID, value);
            }
            return this;
        }

        public MapBuilder minorCatName(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(MINOR_CAT_NAME, value);
            }
            return this;
        }

        public MapBuilder secondaryArtists(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(SECONDARY_ARTISTS, value);
            }
            return this;
        }

        public MapBuilder venueId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_ID, value);
            }
            return this;
        }

        public MapBuilder venueName(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_NAME, value);
            }
            return this;
        }

        public MapBuilder venueCity(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_CITY, value);
            }
            return this;
        }

        public MapBuilder venueState(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_STATE, value);
            }
            return this;
        }

        public MapBuilder venueCountry(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_COUNTRY, value);
            }
            return this;
        }

        public MapBuilder venueAddress(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_ADDRESS, value);
            }
            return this;
        }

        public MapBuilder venueZip(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(VENUE_ZIP, value);
            }
            return this;
        }

        public MapBuilder artistId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(ARTIST_ID, value);
            }
            return this;
        }

        public MapBuilder artistName(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(ARTIST_NAME, value);
            }
            return this;
        }

        public MapBuilder browseMarketId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(BROWSE_MARKET_ID, value);
            }
            return this;
        }

        public MapBuilder browseLocation(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(BROWSE_LOCATION, value);
            }
            return this;
        }

        public MapBuilder browseLatitude(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(BROWSE_LATITUDE, value);
            }
            return this;
        }

        public MapBuilder browseLongitude(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(BROWSE_LONGITUDE, value);
            }
            return this;
        }

        public MapBuilder promoterId(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(PROMOTER_ID, value);
            }
            return this;
        }

        public MapBuilder promoterName(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(PROMOTER_NAME, value);
            }
            return this;
        }

        public MapBuilder sourceEDP(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(SOURCE_EDP, value);
            }
            return this;
        }

        public MapBuilder pageNameDetailed(String value) {
            if (!TmUtil.isEmpty(value)) {
                params.put(PAGE_NAME_DETAILED, value);
            }
            return this;
        }

        /**
         * The input is a boolean, so LOGIN_STATUS is always written.
         */
        public MapBuilder isSignedIn(boolean isSignedIn) {
            params.put(LOGIN_STATUS, isSignedIn ? "Logged In" : "Not Logged In");
            return this;
        }

        /**
         * Stores the count as decimal text; 0 is written too.
         */
        public MapBuilder favoritesCount(final int userFavoritesCount) {
            params.put(USER_FAVORITES_COUNT, String.valueOf(userFavoritesCount));
            return this;
        }

        /**
         * No empty check: a null path stores a null value under DEEP_LINK_URL.
         */
        public MapBuilder fromDeepLink(final String deepLinkPath) {
            params.put(DEEP_LINK_URL, deepLinkPath);
            return this;
        }

        /**
         * Writes "Not Resale" for false where initResaleFlag would write "Primary"; the later call
         * wins.
         */
        public MapBuilder resaleFlag(boolean resaleField) {
            final String resale = resaleField ? "Resale" : "Not Resale";
            params.put(RESALE_FLAG, resale);
            return this;
        }

        /**
         * No empty check; replaces whatever initTicketType stored.
         */
        public MapBuilder ticketType(final String ticketType) {
            params.put(SharedParams.TICKET_TYPE, ticketType);
            return this;
        }

        public MapBuilder productType(final String productType) {
            params.put(PRODUCT_TYPE, productType);
            return this;
        }

        public MapBuilder appPlatform(final String appPlatform) {
            // The same key as APP_PLATFORM, written here as a literal.
            params.put("App Platform", appPlatform);
            return this;
        }

        public MapBuilder crossPlatformId(final String cpid) {
            // The same key as CPID, written here as a literal.
            params.put("branch_cpid", cpid);
            return this;
        }

        public MapBuilder frameWork(final String frameworkName) {
            params.put(FRAMEWORK, frameworkName);
            return this;
        }

        public MapBuilder pageType(final String pageType) {
            params.put(PAGE_TYPE, pageType);
            return this;
        }

        public MapBuilder geoRegion(final String geoRegion) {
            params.put(GEO_REGION, geoRegion);
            return this;
        }

        public MapBuilder platform(final String platform) {
            params.put(SharedParams.PLATFORM, platform);
            return this;
        }

        public MapBuilder publisher(final String publisher) {
            params.put(PUBLISHER, publisher);
            return this;
        }

        public MapBuilder publishDivision(final String division) {
            params.put(PUBLISH_DIVISION, division);
            return this;
        }

        public MapBuilder pageID(final String pageID) {
            params.put(PAGE_ID, pageID);
            return this;
        }

        public MapBuilder pageChannel(final String pageChannel) {
            params.put(PAGE_CHANNEL, pageChannel);
            return this;
        }

        public MapBuilder favDomain(final String domain) {
            params.put(FAV_DOMAIN, domain);
            return this;
        }

        public MapBuilder sysEnv(final String sysEnv) {
            params.put(SharedParams.SYSENV, sysEnv);
            return this;
        }

        public MapBuilder marketID(final String marketID) {
            params.put(MARKET_ID, marketID);
            return this;
        }

        public MapBuilder referringURL(final String referringURL) {
            params.put(REFERRING_URL, referringURL);
            return this;
        }

        public MapBuilder language(final String language) {
            params.put(LANGUAGE, language);
            return this;
        }

        /**
         * Unlike the page-info setters around it, this skips empty values, so an empty brand
         * cannot erase an earlier one.
         */
        public MapBuilder brand(final String brand) {
            if (!TmUtil.isEmpty(brand)) {
                params.put(BRAND, brand);
            }
            return this;
        }

        /**
         * Copies every entry and overwrites keys already set, including derived keys if build runs
         * later and does not rewrite them.
         */
        public MapBuilder addAll(Map<String, String> additionalParams) {
            params.putAll(additionalParams);
            return this;
        }

        /**
         * Copies each page-info key from the given map through its setter. Those setters have no
         * empty check, so a key missing from the source is still written, with a null value. An
         * empty source map writes nothing.
         */
        public MapBuilder initFavoritesPageInfo(Map<String, String> favoritesParams) {
            if (!TmUtil.isEmpty(favoritesParams)) {
                frameWork(favoritesParams.get(SharedParams.FRAMEWORK));
                pageType(favoritesParams.get(SharedParams.PAGE_TYPE));
                geoRegion(favoritesParams.get(SharedParams.GEO_REGION));
                platform(favoritesParams.get(SharedParams.PLATFORM));
                publisher(favoritesParams.get(PUBLISHER));
                publishDivision(favoritesParams.get(PUBLISH_DIVISION));
                pageID(favoritesParams.get(SharedParams.PAGE_ID));
                pageChannel(favoritesParams.get(PAGE_CHANNEL));
                favDomain(favoritesParams.get(FAV_DOMAIN));
                sysEnv(favoritesParams.get(SharedParams.SYSENV));
                marketID(favoritesParams.get(MARKET_ID));
                referringURL(favoritesParams.get(REFERRING_URL));
                language(favoritesParams.get(LANGUAGE));
                destinationURL(favoritesParams.get(DESTINATION_URL));
                pageName(favoritesParams.get(PAGE_NAME));
                isTestEntity(favoritesParams.get(IS_TEST_ENTITY));
                pageExperience(favoritesParams.get(PAGE_EXPERIENCE));
                favVersion(favoritesParams.get(FAV_VERSION));
                pageInstanceId(favoritesParams.get(PAGE_INSTANCE_ID));
            }
            return this;
        }

        public MapBuilder destinationURL(final String destinationURL) {
            params.put(DESTINATION_URL, destinationURL);
            return this;
        }

        public MapBuilder pageName(final String pageName) {
            params.put(PAGE_NAME, pageName);
            return this;
        }

        public MapBuilder isTestEntity(final String isTestEntity) {
            params.put(IS_TEST_ENTITY, isTestEntity);
            return this;
        }

        public MapBuilder pageExperience(final String pageExperience) {
            params.put(PAGE_EXPERIENCE, pageExperience);
            return this;
        }

        public MapBuilder favVersion(final String favVersion) {
            params.put(FAV_VERSION, favVersion);
            return this;
        }

        public MapBuilder pageInstanceId(final String pageInstanceId) {
            params.put(PAGE_INSTANCE_ID, pageInstanceId);
            return this;
        }

        /**
         * Should be the last call, because it computes the derived entries from what params holds
         * now. The returned object shares the builder's maps, so setters called after build change
         * it too, and calling build again recomputes the derived keys in place.
         */
        public SharedParams build() {
            final String promoterId = params.get(PROMOTER_ID);
            // Always writes "y" or "n"; a missing promoter id gives "n".
            obreNorPromotedEvent(Arrays.asList(LIVE_NATION_PROMOTER_IDS).contains(promoterId));
            // When none of the three flags is set, MODULES_AVAILABLE keeps any value set earlier
            // through modulesAvailable and is not cleared.
            if (hasModulesAvailable()) {
                modulesAvailable(buildModulesAvailable());
            }
            // Either value may be null when that param was never set.
            customFlags.put(GOOGLE_CATEGORY, params.get(SharedParams.MAJOR_CAT_ID));
            customFlags.put(GOOGLE_LABEL, params.get(SharedParams.EVENT_ID));
            return new SharedParams(params, customFlags);
        }

        /**
         * True when any one of the three module flags is set.
         */
        private boolean hasModulesAvailable() {
            return isBestAvailableAvailable || isListViewAvailable || isIsmAvailable;
        }

        /**
         * Private, so only build writes OBRENOR_PROMOTED_EVENT.
         */
        private void obreNorPromotedEvent(boolean isPromotedEvent) {
            params.put(OBRENOR_PROMOTED_EVENT, isPromotedEvent ? "y" : "n");
        }

        /**
         * Public and without an empty check; build overwrites this value whenever any module flag
         * is set.
         */
        public void modulesAvailable(String data) {
            params.put(MODULES_AVAILABLE, data);
        }

        /**
         * success is stored as "true" or "false"; errorCode and sid may be null and are then
         * stored as null values.
         */
        public MapBuilder tapReserveParams(final boolean success, @Nullable final String errorCode, @Nullable final String sid) {
            params.put(RESERVE_SUCCESS, String.valueOf(success));
            params.put(TAP_ERROR_CODE, errorCode);
            params.put(SharedParams.SID, sid);
            return this;
        }

        /**
         * The order is fixed as best available, list view, interactive map; with only best
         * available and the map set, the result is "Best Available, Interactive Map".
         */
        private String buildModulesAvailable() {
            StringBuilder modulesString = new StringBuilder();
            if (isBestAvailableAvailable) {
                modulesString.append(EventDisplayType.BEST_AVAILABLE);
            }
            if (isListViewAvailable) {
                // Adds a separator only when something comes before it, so the string never starts
                // with a comma.
                appendCommaIfNeeded(modulesString);
                modulesString.append(EventDisplayType.LIST_VIEW);
            }
            if (isIsmAvailable) {
                appendCommaIfNeeded(modulesString);
                modulesString.append(EventDisplayType.INTERACTIVE_MAP);
            }
            return modulesString.toString();
        }

        /**
         * Shared by buildModulesAvailable and makeSecondaryArtistList; appends ", " only when the
         * builder already has text.
         */
        protected void appendCommaIfNeeded(StringBuilder modulesString) {
            if (modulesString.length() > 0) {
                modulesString.append(", ");
            }
        }

        /**
         * Upper-cases the code with the default locale, so "gb" gives a brand ending in " GB", and
         * null falls back to " US". The fixed prefix keeps the value non-empty, so brand always
         * writes it.
         */
        public MapBuilder initBrandWithCountryCode(@Nullable String countryCode) {
            if (countryCode != null) {
                brand("Ticketmaster " + countryCode.toUpperCase());
            } else {
                brand("Ticketmaster US");
            }
            return this;
        }
    }

    /**
     * Allowed platform strings; SOURCE retention means the check exists only at compile time.
     */
    @StringDef({Platform.CCP, Platform.ICCP, Platform.NATIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
        String ICCP = "ICCP";
        String CCP = "CCP";
        String NATIVE = "Native";
    }

    /**
     * Labels that buildModulesAvailable joins into MODULES_AVAILABLE, plus the other display-type
     * values.
     */
    @StringDef({EventDisplayType.LIST_VIEW, EventDisplayType.TRANSFER, EventDisplayType.BEST_AVAILABLE,
            EventDisplayType.INTERACTIVE_MAP, EventDisplayType.ACCOUNT, EventDisplayType.RESALE_BEFORE_ONSALE,
            EventDisplayType.RESALE_MAINTENANCE_MODE, EventDisplayType.NATIVE_EXPERIENCE, EventDisplayType.ICCP_EXPERIENCE,
            EventDisplayType.CCP_EXPERIENCE
    })
    public @interface EventDisplayType {
        String LIST_VIEW = "List View";
        String TRANSFER = "Transfer";
        String BEST_AVAILABLE = "Best Available";
        String INTERACTIVE_MAP = "Interactive Map";
        String ACCOUNT = "Account";
        String RESALE_BEFORE_ONSALE = "Resale before Onsale";
        String RESALE_MAINTENANCE_MODE = "Resale in Maintenance Mode";
        String NATIVE_EXPERIENCE = "Native Experience";
        String ICCP_EXPERIENCE = "ICCP Experience";
        String CCP_EXPERIENCE = "CCP Experience";
    }

    /**
     * Weekday names that DAYS orders Monday first for addDayOfWeek.
     */
    @StringDef({
            DayOfTheWeek.MONDAY,
            DayOfTheWeek.TUESDAY,
            DayOfTheWeek.WEDNESDAY,
            DayOfTheWeek.THURSDAY,
            DayOfTheWeek.FRIDAY,
            DayOfTheWeek.SATURDAY,
            DayOfTheWeek.SUNDAY
    })
    public @interface DayOfTheWeek {
        String MONDAY = "Monday";
        String TUESDAY = "Tuesday";
        String WEDNESDAY = "Wednesday";
        String THURSDAY = "Thursday";
        String FRIDAY = "Friday";
        String SATURDAY = "Saturday";
        String SUNDAY = "Sunday";
    }

    /**
     * Keys written by the deep-link and page-info setters; most of these setters have no empty
     * check, so these keys may hold null.
     */
    public static final String DEEP_LINK_URL = "incoming_url";
    public static final String CPID = "branch_cpid";
    public static final String FRAMEWORK = "page.pageInfo.framework";
    public static final String PAGE_TYPE = "page.pageInfo.pageType";
    public static final String GEO_REGION = "page.pageInfo.geoRegion";
    public static final String PLATFORM = "page.pageInfo.platform";
    public static final String PUBLISHER = "page.pageInfo.publisher";
    public static final String PUBLISH_DIVISION = "page.pageInfo.publisherDivision";
    public static final String PAGE_ID = "page.pageInfo.pageID";
    public static final String PAGE_CHANNEL = "page.pageInfo.pageChannel";
    public static final String FAV_DOMAIN = "page.pageInfo.domain";
    public static final String SYSENV = "page.pageInfo.sysEnv";
    public static final String MARKET_ID = "page.pageInfo.marketID";
    public static final String REFERRING_URL = "page.pageInfo.referringURL";
    public static final String LANGUAGE = "page.pageInfo.language";
    /**
     * favoritesCount writes this key as decimal text; userFavoritesCount feeds it from stored
     * preferences.
     */
    public static final String USER_FAVORITES_COUNT = "digitalData.user.favorites.total";
    public static final String DESTINATION_URL = "page.pageInfo.destinationURL";
    public static final String PAGE_NAME = "page.pageInfo.pageName";
    public static final String IS_TEST_ENTITY = "page.pageInfo.isTestEntity";
    public static final String PAGE_EXPERIENCE = "page.pageInfo.pageExperience";
    public static final String FAV_VERSION = "page.pageInfo.version";
    public static final String PAGE_INSTANCE_ID = "page.pageInfo.pageInstanceId";
    /**
     * The common prefix of every page.pageInfo key in this list.
     */
    public static final String FAV_PAGEVIEW_PREFIX = "page.pageInfo.";
    public static final String BRAND = "brand";
    public static final String ATTRIBUTION = "attibution";
    public static final String APP_PLATFORM = "App Platform";
}
