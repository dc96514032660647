/*
 * Models a recommendation reply: a timestamp, a response id, the request details, and a set of
 * recommendations holding artists, each with an explanation and events. Gson fills the nested
 * static classes from the keys named in their annotations.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class RecommendationResponse {

    public static class Explanation {
        @SerializedName("artistName") public String artistName;
        /**
         * This is a primitive int, so a missing legacyId reads as 0.
         */
        @SerializedName("legacyId") public int legacyId;
        @SerializedName("reason") public String reason;
        @SerializedName("score") public double score;
    }

    public static class Event {
        @SerializedName("eventId") public String eventId;
        @SerializedName("eventName") public String eventName;
        @SerializedName("eventUrl") public String eventUrl;
        @SerializedName("imageUrl") public String imageUrl;
        /**
         * onsaleUtc is a double but eventUtc is a long: a JSON value with a fraction, such as 1.5,
         * fits the first but makes Gson fail on the second.
         */
        @SerializedName("onsaleUtc") public double onsaleUtc;
        @SerializedName("eventUtc") public long eventUtc;
        @SerializedName("tmEventId") public String tmEventId;
        @SerializedName("resaleEligible") public boolean resaleEligible;
    }

    public static class Artist {
        @SerializedName("score") public double score;
        @SerializedName("artistName") public String artistName;
        @SerializedName("artistId") public String artistId;
        @SerializedName("artistUrl") public String artistUrl;
        @SerializedName("artistImageUrl") public String artistImageUrl;
        @SerializedName("legacyId") public int legacyId;
        @SerializedName("explanation") public Explanation explanation;
        /**
         * Read from the JSON "events" array; it is null if the key is missing.
         */
        @SerializedName("events") public Event[] eventList;
        @SerializedName("backfilled") public String backfilled;
    }

    public static class PersonalizedRecommendations {
        @SerializedName("status") public String status;
        @SerializedName("userId") public String userId;
        @SerializedName("marketId") public int marketId;
        @SerializedName("artists") public Artist[] artists;
    }

    public static class RequestRecommendations {
        @SerializedName("logtag") public String logtag;
        @SerializedName("filter") public String filter;
        @SerializedName("callerIdHash") public String callerIdHash;
        @SerializedName("recommendationsType") public String recommendationsType;
        @SerializedName("backfill") public String backfill;
    }

    /**
     * A boxed Double, so it stays null when absent instead of becoming 0.0.
     */
    @SerializedName("timestamp") public Double timestamp;
    @SerializedName("responseId") public String responseId;
    /**
     * Gson fills this field from either "personalizedRecommendations" or
     * "topsellingRecommendations", so both reply kinds share one type. Writing it back out uses
     * the first name.
     */
    @SerializedName(value = "personalizedRecommendations", alternate = {"topsellingRecommendations"})
    public PersonalizedRecommendations personalizedRecommendations;
    @SerializedName("request") public RequestRecommendations request;
}
