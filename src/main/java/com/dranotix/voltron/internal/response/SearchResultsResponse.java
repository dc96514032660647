/*
 * Models a search reply: a match count and an array of events. Each event has a date, a venue with
 * a nested location and address, categories with subcategories, attractions and images.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class SearchResultsResponse {

    public static class EventSubCategory {
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
    }

    public static class EventImage {
        @SerializedName("ratio") public String ratio;
        @SerializedName("url") public String url;
        @SerializedName("width") public int width;
        @SerializedName("height") public int height;
        @SerializedName("fallback") public boolean fallback;
    }

    public static class EventCategory {
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
        @SerializedName("subcategories") public EventSubCategory[] eventSubCategories;
    }

    public static class Address {
        @SerializedName("country") public String country;
        @SerializedName("state") public String state;
        @SerializedName("city") public String city;
        @SerializedName("venueCityState") public String venueCityState;
        @SerializedName("venueAddress") public String venueAddress;
        @SerializedName("region") public String region;
        @SerializedName("postalCode") public String postalCode;
    }

    public static class Location {
        /**
         * Maps the snake_case key "time_zone" to timeZone.
         */
        @SerializedName("time_zone") public String timeZone;
        @SerializedName("address") public Address address;
    }

    public static class Venue {
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
        /**
         * These are boxed Doubles, so missing coordinates stay null rather than reading as 0.0,
         * which is a real point on the map.
         */
        @SerializedName("latitude") public Double latitude;
        @SerializedName("longitude") public Double longitude;
        @SerializedName("venueUrl") public String venueUrl;
        @SerializedName("location") public Location location;
    }

    public static class EventDate {
        /**
         * Both parts stay raw strings, and nothing here parses the date.
         */
        @SerializedName("format") public String format;
        @SerializedName("value") public String value;
    }

    public static class Attraction {
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
    }

    public static class Event {
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
        /**
         * Unlike its neighbours, this field has no annotation, so its key is the field name as
         * mapped by the Gson naming policy.
         */
        public String discoveryId;
        @SerializedName("externalUrl") public String externalUrl;
        @SerializedName("eventDate") public EventDate eventDate;
        @SerializedName("venue") public Venue venue;
        @SerializedName("categories") public EventCategory[] eventCategories;
        @SerializedName("attractions") public Attraction[] attractions;
        @SerializedName("images") public EventImage[] eventImages;
    }

    /**
     * This is a primitive int, so it reads 0 both when nothing matched and when the key is absent.
     */
    @SerializedName("matchCount") public int matchCount;
    /**
     * This is null rather than an empty array when the reply has no "events" key.
     */
    @SerializedName("events") public Event[] events;
}
