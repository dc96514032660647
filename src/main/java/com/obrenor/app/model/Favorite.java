/*
 * Records a favorite that points at one of an event, a venue or an artist. Each id setter clears
 * the other two, so after any setter call at most one id is non-null. The id fields map to the
 * EVENT_ID, VENUE_ID and ARTIST_ID columns.
 */
package com.obrenor.app.model;

import javax.persistence.Column;

public class Favorite extends AbstractEntity {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_ARTIST_IGNORE = "ignore";
    
    public static final int FAVORITE_TYPE_SHOW = 1;
    public static final int FAVORITE_TYPE_ARTIST = 2;
    public static final int FAVORITE_TYPE_VENUE = 3;
    public static final int FAVORITE_TYPE_ARTIST_NAME_SCRAPED = 4;

    /**
     * Package-private, so code in the same package can assign these fields without the clearing
     * the setters do.
     */
    @Column(name = "EVENT_ID")
    String eventId;
    
    @Column(name = "VENUE_ID")
    String venueId;
    
    @Column(name = "ARTIST_ID")
    String artistId;

    public String getEventId() {
        return eventId;
    }

    /**
     * For example, setVenueId("7") followed by setEventId("9") leaves only eventId set.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
        this.venueId = null;
        this.artistId = null;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.eventId = null;
        this.venueId = venueId;
        this.artistId = null;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
        this.eventId = null;
        this.venueId = null;
    }

}
