/*
 * Holds the event part of an order or of a ticket as Gson reads it from JSON, with plain getters
 * and setters. Four JSON keys differ from the field names: "title", "ga", "tba" and "dateStart". A
 * key absent from the JSON leaves its field null or false. The tracking event builder reads the
 * event ID, name and start date, looking first at the order's event info and then at each
 * ticket's.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

class ICCPMyEventsWebEventInfo {

    @SerializedName("eventId")
    private String eventId;
    /**
     * The JSON key "title" fills eventName, which supplies the "Event Name" tracking value.
     */
    @SerializedName("title")
    private String eventName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("cancelled")
    private boolean cancelled;
    @SerializedName("series")
    private boolean series;
    @SerializedName("refundable")
    private boolean refundable;
    /**
     * generalAdmission is filled from the key "ga".
     */
    @SerializedName("ga")
    private boolean generalAdmission;
    @SerializedName("rescheduled")
    private boolean rescheduled;
    @SerializedName("dateTypeCancelled")
    private boolean dateTypeCancelled;
    /**
     * toBeAnnounced is filled from the key "tba".
     */
    @SerializedName("tba")
    private boolean toBeAnnounced;
    @SerializedName("postponed")
    private boolean postponed;
    /**
     * Filled from "dateStart"; when it is null, the builder looks at the tickets' event info for a
     * date.
     */
    @SerializedName("dateStart")
    private ICCPMyEventsWebDate startDate;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isSeries() {
        return series;
    }

    public void setSeries(boolean series) {
        this.series = series;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isGeneralAdmission() {
        return generalAdmission;
    }

    public void setGeneralAdmission(boolean generalAdmission) {
        this.generalAdmission = generalAdmission;
    }

    public boolean isRescheduled() {
        return rescheduled;
    }

    public void setRescheduled(boolean rescheduled) {
        this.rescheduled = rescheduled;
    }

    public boolean isDateTypeCancelled() {
        return dateTypeCancelled;
    }

    public void setDateTypeCancelled(boolean dateTypeCancelled) {
        this.dateTypeCancelled = dateTypeCancelled;
    }

    public boolean isToBeAnnounced() {
        return toBeAnnounced;
    }

    public void setToBeAnnounced(boolean toBeAnnounced) {
        this.toBeAnnounced = toBeAnnounced;
    }

    public boolean isPostponed() {
        return postponed;
    }

    public void setPostponed(boolean postponed) {
        this.postponed = postponed;
    }

    public ICCPMyEventsWebDate getStartDate() {
        return startDate;
    }

    public void setStartDate(ICCPMyEventsWebDate startDate) {
        this.startDate = startDate;
    }
}
