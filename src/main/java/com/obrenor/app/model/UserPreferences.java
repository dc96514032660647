/*
 * Holds a user's favourite artists, events and venues, notification flags and location settings as
 * a plain mutable bean with no validation. The location numbers start at -1 and the post code at
 * an empty string. The favourite lists start null, and their setters store the given references as
 * they are.
 */
package com.obrenor.app.model;

import java.util.List;

public class UserPreferences {
    /**
     * Null until setFavoriteArtists is called, so readers must allow for null as well as an empty
     * list.
     */
    private List<Artist> favoriteArtists;
    private List<Event> favoriteEvents;
    private List<Venue> favoriteVenues;

    /** Notification and other preferences */
    private boolean includeSimilar = false;
    private boolean notifyAnnouncement;
    private boolean notifyUpdate;
    private boolean notifyLastMinute;
    private boolean notifyLiveRecording;
    /**
     * Starts at -1 and keeps that value until setMarketId is called; nothing here checks the
     * range.
     */
    private int marketId = -1;
    /**
     * Read through isAutoLocationSet but written through setAutoLocation. Under JavaBeans naming
     * these form two properties, autoLocationSet and autoLocation, so tools that pair getters and
     * setters by name will not match them.
     */
    private boolean isAutoLocationSet = false;
    /**
     * Starts as an empty string, but setPostCode accepts null, so getPostCode can still return
     * null.
     */
    private String postCode = "";
    /**
     * Starts at -1, the same unset value as marketId and radius.
     */
    private int countryId = -1;
    private int radius = -1;

    public List<Artist> getFavoriteArtists() {
        return favoriteArtists;
    }

    public void setFavoriteArtists(List<Artist> favoriteArtists) {
        this.favoriteArtists = favoriteArtists;
    }

    public List<Event> getFavoriteEvents() {
        return favoriteEvents;
    }

    public void setFavoriteEvents(List<Event> favoriteEvents) {
        this.favoriteEvents = favoriteEvents;
    }

    public List<Venue> getFavoriteVenues() {
        return favoriteVenues;
    }

    public void setFavoriteVenues(List<Venue> favoriteVenues) {
        this.favoriteVenues = favoriteVenues;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public boolean isNotifyAnnouncement() {
        return notifyAnnouncement;
    }

    public void setNotifyAnnouncement(boolean notifyAnnouncement) {
        this.notifyAnnouncement = notifyAnnouncement;
    }

    public boolean isNotifyUpdate() {
        return notifyUpdate;
    }

    public void setNotifyUpdate(boolean notifyUpdate) {
        this.notifyUpdate = notifyUpdate;
    }

    public boolean isNotifyLastMinute() {
        return notifyLastMinute;
    }

    public void setNotifyLastMinute(boolean notifyLastMinute) {
        this.notifyLastMinute = notifyLastMinute;
    }

    public boolean isNotifyLiveRecording() {
        return notifyLiveRecording;
    }

    public void setNotifyLiveRecording(boolean notifyLiveRecording) {
        this.notifyLiveRecording = notifyLiveRecording;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Pairs with setAutoLocation; there is no setter named after this getter.
     */
    public boolean isAutoLocationSet() {
        return this.isAutoLocationSet;
    }

    public void setAutoLocation(boolean isAutoLocation) {
        this.isAutoLocationSet = isAutoLocation;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public int getCountryId() {
        return this.countryId;
    }

    public int getRadius() {
        return this.radius;
    }

    public boolean isIncludeSimilar() {
        return includeSimilar;
    }

    public void setIncludeSimilar(boolean includeSimilar) {
        this.includeSimilar = includeSimilar;
    }
}
