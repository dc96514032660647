/*
 * Converts legacy event, artist, venue and category objects into the voltron search-result data
 * types through their builders. mapToSearchResultsEvent is the entry point: for each event it
 * calls the attraction, image, venue, category and date helpers. The other public mappers can also
 * be used on their own. The class keeps no state apart from fixed image defaults, and every list
 * mapper returns a new list, never null. shouldUseTapLightSearch stands apart and picks a search
 * mode from the app domain and a resource string.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.category.Category;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.voltron.datamodel.SearchResultsAddressData;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;
import com.dranotix.voltron.datamodel.SearchResultsCategoryData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsSubCategoryData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts legacy obrenor models into the voltron search-result models.
 */
public class LegacyToVoltronUtils {

    /**
     * These are fixed sizes for the single image built per event. 640x360 is exactly 16:9 (640/360
     * = 1.78 = 16/9), which matches the ratio label.
     */
    private static final String DEFAULT_IMAGE_RATIO = "16_9";
    private static final int DEFAULT_IMAGE_WIDTH = 640;
    private static final int DEFAULT_IMAGE_HEIGHT = 360;

    /**
     * The output keeps the input order and has one entry per event, with no filtering of
     * duplicates.
     */
    public static List<SearchResultsEventData> mapToSearchResultsEvent(List<Event> events) {
        List<SearchResultsEventData> searchResultsEventData = new ArrayList<>();

        if (events == null) {
            return searchResultsEventData;
        }

        for (int i = 0, size = events.size(); i < size; i++) {
            Event event = events.get(i);

            String date;
            String endDate;
            // With date format "text", the event's date text fills both start and end. Any other
            // value, or null, converts the start and end Date fields instead. For example, format
            // "text" with date text "Coming Soon" gives start and end "Coming Soon".
            if (event.getDateFormat() != null) {
                if (event.getDateFormat().equals("text")) {
                    date = event.getEventDateText();
                    endDate = event.getEventDateText();
                } else {
                    date = mapToGMTDateFormat(event.getStartDate());
                    endDate = mapToGMTDateFormat(event.getEndDate());
                }
            } else {
                date = mapToGMTDateFormat(event.getStartDate());
                endDate = mapToGMTDateFormat(event.getEndDate());
            }

            // The raw date format is passed through next to the converted dates, and externalUrl
            // is left null.
            SearchResultsEventData eventData = SearchResultsEventData.builder()
                    .id(event.getTapId()).name(event.getTitle())
                    .attractions(mapToSearchResultsAttraction(event.getArtists()))
                    .startDate(date)
                    .endDate(endDate)
                    .dateFormat(event.getDateFormat())
                    .externalUrl(null)
                    .images(mapToDiscoveryImage(event.getImageURL()))
                    .venue(mapToSearchResultsVenue(event.getVenue()))
                    .categories(mapToSearchResultsCategory(event.getCategories()))
                    .build();

            searchResultsEventData.add(eventData);
        }

        return searchResultsEventData;
    }


    public static List<SearchResultsAttractionData> mapToSearchResultsAttraction(List<Artist> artists) {
        List<SearchResultsAttractionData> attractions = new ArrayList<>();

        // An artist list that TmUtil.isEmpty reports as empty gives an empty list, not null.
        if (TmUtil.isEmpty(artists)) {
            return attractions;
        }

        for (int i = 0, size = artists.size(); i < size; i++) {
            Artist artist = artists.get(i);
            SearchResultsAttractionData attraction = SearchResultsAttractionData.builder()
                    .id(artist.getTapId()).name(artist.getArtistName())
                    .build();

            attractions.add(attraction);
        }

        return attractions;


    }

    /**
     * The venue must be non-null, because its getters are called directly here. The url is left
     * null.
     */
    public static SearchResultsVenueData mapToSearchResultsVenue(com.obrenor.app.model.Venue venue) {

        return SearchResultsVenueData.builder()
                .id(venue.getId()).name(venue.getVenueName())
                .address(mapToSearchResultsAddress(venue))
                .timezone(venue.getTimeZone())
                .latitude(venue.getLatitude())
                .longitude(venue.getLongitude())
                .url(null)
                .build();

    }

    /**
     * Returns null for a null venue. State and region both come from getRegion, and country takes
     * the abbreviation from getCountry(), which must therefore be set.
     */
    public static SearchResultsAddressData mapToSearchResultsAddress(Venue venue) {

        if (venue == null) {
            return null;
        }

        return SearchResultsAddressData.builder()
                .postalCode(venue.getPostCode())
                .venueAddress(venue.getFormattedAddress())
                .city(venue.getCity())
                .state(venue.getRegion())
                .region(venue.getRegion())
                .country(venue.getCountry().getAbbrev())
                .venueCityState(venue.getFormattedCityState())
                .build();
    }

    /**
     * Always returns a one-element list, even when imageURL is null, with fallback set to false.
     */
    public static List<DiscoveryImageData> mapToDiscoveryImage(String imageURL) {
        List<DiscoveryImageData> images = new ArrayList<>();
        DiscoveryImageData image = DiscoveryImageData.builder()
                .ratio(DEFAULT_IMAGE_RATIO)
                .url(imageURL)
                .width(DEFAULT_IMAGE_WIDTH)
                .height(DEFAULT_IMAGE_HEIGHT)
                .fallback(false)
                .build();

        images.add(image);
        return images;
    }


    /**
     * Wraps all subcategories in one parent category whose name and id are null, so the result
     * always has exactly one element. For example, a category with id 7 and label "Rock" gives one
     * parent with subCategories [{name "Rock", id "7"}]. Null input gives one parent with an empty
     * subcategory list.
     */
    private static List<SearchResultsCategoryData> mapToSearchResultsCategory(List<Category> categories) {

        List<SearchResultsCategoryData> searchResultsCategoryData = new ArrayList<>();
        SearchResultsCategoryData categoryData = SearchResultsCategoryData.builder()
                .name(null)
                .id(null)
                .subCategories(mapToSearchResultsSubCategory(categories))
                .build();

        searchResultsCategoryData.add(categoryData);
        return searchResultsCategoryData;
    }


    private static List<SearchResultsSubCategoryData> mapToSearchResultsSubCategory(List<Category> categories) {
        List<SearchResultsSubCategoryData> searchResultsSubCategoryData = new ArrayList<>();

        // Null and empty input both give an empty list.
        if (categories == null || categories.size() <= 0) {
            return searchResultsSubCategoryData;
        }

        for (int i = 0, size = categories.size(); i < size; i++) {
            Category category = categories.get(i);

            SearchResultsSubCategoryData subCategoryData = SearchResultsSubCategoryData.builder()
                    .name(category.getLabel())
                    .id(Integer.toString(category.getId()))
                    .build();

            searchResultsSubCategoryData.add(subCategoryData);
        }

        return searchResultsSubCategoryData;
    }

    /**
     * Turns a Date into a GMT string using the strict formatter from Utils. A null date gives an
     * empty string, which the event mapper then stores as the start or end date.
     */
    public static String mapToGMTDateFormat(Date date) {

        if (date == null) {
            return "";
        }

        // The date's default string form is parsed back with a pattern that matches its layout, so
        // the offset token in it, such as GMT-05:00, is applied when the instant is rebuilt.
        final String strDate = date.toString(); // "Tue Dec 27 03:00:00 GMT-05:00 2016"
        // Date.toString() always uses English names, so parse with a matching locale
        SimpleDateFormat normalFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        Date normalDate = new Date();

        try {
            normalDate = normalFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat formatter = Utils.getStrictISO8601DateFormatter();
        // Forcing GMT makes the output the same whatever the device time zone is. For example,
        // 03:00 at GMT-05:00 is written as 08:00 GMT.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        return formatter.format(normalDate);
    }

    public static boolean shouldUseTapLightSearch(Context context) {

        // The domains "uk" and "ie" always use this search. Elsewhere it is on only when a context
        // is given and the voltron_environment resource equals "ENDPOINT_INTQA", so a null context
        // outside those domains gives false.
        if (AppDomainUtils.getDomainString().equals("uk") || AppDomainUtils.getDomainString().equals("ie")) {
            return true;
        }

        return context != null && context.getResources().getString(R.string.voltron_environment).equals("ENDPOINT_INTQA");
    }
}
