/*
 * Every filter is a String, numbers and dates included, so each value goes out exactly as the
 * caller formatted it. Unset filters stay null. Id filters can be set either as a string already
 * joined or as a List. The List setters join the ids with commas and no spaces, and passing a null
 * list clears the filter.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The filters of a light event search; each value is sent as the request parameter of the same
 * name, ids as comma separated lists.
 */
public class SearchLightConfig implements Serializable {

    private String query;
    private String radius;
    private String start;
    private String rows;
    private String sortBy;
    private String venueIds;
    private String eventIds;
    private String artistIds;
    private String marketId;
    private String startDate;
    private String endDate;
    private String filterCategories;
    private String filterSubCategories;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getVenueIds() {
        return venueIds;
    }

    /**
     * Returns the same stored string as getVenueIds.
     */
    public String getVenueIdList() {
        return venueIds;
    }

    /**
     * Stores the string exactly as given, with no joining or checks.
     */
    public void setVenueIds(String venueIds) {
        this.venueIds = venueIds;
    }

    public void setVenueIds(List<String> venueIds) {
        // String.join turns ["1","2","3"] into "1,2,3". An empty list becomes "" rather than null.
        this.venueIds = venueIds == null ? null : String.join(",", venueIds);
    }

    public String getEventIds() {
        return eventIds;
    }

    public String getArtistIds() {
        return artistIds;
    }

    /**
     * Returns the same stored string as getArtistIds.
     */
    public String getArtistIdList() {
        return artistIds;
    }

    public void setArtistIds(String artistIds) {
        this.artistIds = artistIds;
    }

    public void setArtistIds(List<String> artistIds) {
        // Joins the ids the same way as setVenueIds(List): null clears the filter and an empty
        // list gives "".
        this.artistIds = artistIds == null ? null : String.join(",", artistIds);
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFilterCategories() {
        return filterCategories;
    }

    public String getFilterSubCategories() {
        return filterSubCategories;
    }
}
