/*
 * Carries one order's purchase and event details as Gson maps them. Each field is bound to a JSON
 * key of the same name and marked @Expose, so it is still read and written when Gson is set to
 * skip unannotated fields. The getters and setters pass values through unchanged. The one derived
 * value, getOnSaleRange, turns the on-sale timestamp string into a DateRange that starts at that
 * instant and ends one calendar year later, or returns null when the string cannot be parsed.
 */
package com.dranotix.mobile.android.library.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrenor.app.Utils;
import com.obrenor.app.model.DateRange;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DigitalData {
    @SerializedName("artistID")
    @Expose
    private String artistID;
    @SerializedName("artistName")
    @Expose
    private String artistName;
    /**
     * This total and the other totals below are primitive doubles, so a key missing from the JSON
     * leaves 0.0 and a missing total cannot be told apart from a zero one.
     */
    @SerializedName("basePriceTotal")
    @Expose
    private double basePriceTotal;
    @SerializedName("billingCountry")
    @Expose
    private String billingCountry;
    @SerializedName("billingPostalCode")
    @Expose
    private String billingPostalCode;
    @SerializedName("billingStateProvince")
    @Expose
    private String billingStateProvince;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("edpType")
    @Expose
    private String edpType;
    @SerializedName("eventID")
    @Expose
    private String eventID;
    @SerializedName("eventName")
    @Expose
    private String eventName;
    /**
     * Kept as the raw string; getOnSaleRange parses it on every call, trying strict ISO 8601 first
     * and then whatever the legacy Date(String) parser accepts.
     */
    @SerializedName("eventOnsaleDateTime")
    @Expose
    private String eventOnsaleDateTime;
    @SerializedName("grandTotal")
    @Expose
    private double grandTotal;
    /**
     * Primitive, so it reads false when the key is absent; it is read through getIsResale.
     */
    @SerializedName("isResale")
    @Expose
    private boolean isResale;
    /**
     * Stays null, not empty, when the JSON has no items key, so callers must check before
     * iterating.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    @SerializedName("majorCategoryID")
    @Expose
    private String majorCategoryID;
    @SerializedName("majorCategoryName")
    @Expose
    private String majorCategoryName;
    @SerializedName("minorCategoryID")
    @Expose
    private String minorCategoryID;
    @SerializedName("minorCategoryName")
    @Expose
    private String minorCategoryName;
    @SerializedName("orderDateTime")
    @Expose
    private String orderDateTime;
    @SerializedName("orderID")
    @Expose
    private String orderID;
    @SerializedName("orderProcessingFee")
    @Expose
    private double orderProcessingFee;
    @SerializedName("paymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("promoterID")
    @Expose
    private String promoterID;
    @SerializedName("shippingMethod")
    @Expose
    private String shippingMethod;
    @SerializedName("shippingTotal")
    @Expose
    private double shippingTotal;
    @SerializedName("taxTotal")
    @Expose
    private double taxTotal;
    /**
     * An int, so a missing key reads as 0 tickets.
     */
    @SerializedName("ticketQuantity")
    @Expose
    private int ticketQuantity;
    @SerializedName("venueID")
    @Expose
    private String venueID;
    @SerializedName("venueName")
    @Expose
    private String venueName;

    public String getArtistID() {
        return artistID;
    }

    public void setArtistID(String artistID) {
        this.artistID = artistID;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public double getBasePriceTotal() {
        return basePriceTotal;
    }

    public void setBasePriceTotal(double basePriceTotal) {
        this.basePriceTotal = basePriceTotal;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    public String getBillingPostalCode() {
        return billingPostalCode;
    }

    public void setBillingPostalCode(String billingPostalCode) {
        this.billingPostalCode = billingPostalCode;
    }

    public String getBillingStateProvince() {
        return billingStateProvince;
    }

    public void setBillingStateProvince(String billingStateProvince) {
        this.billingStateProvince = billingStateProvince;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getEdpType() {
        return edpType;
    }

    public void setEdpType(String edpType) {
        this.edpType = edpType;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventOnsaleDateTime() {
        return eventOnsaleDateTime;
    }

    public void setEventOnsaleDateTime(String eventOnsaleDateTime) {
        this.eventOnsaleDateTime = eventOnsaleDateTime;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public boolean getIsResale() {
        return isResale;
    }

    public void setIsResale(boolean isResale) {
        this.isResale = isResale;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list change this object.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getMajorCategoryID() {
        return majorCategoryID;
    }

    public void setMajorCategoryID(String majorCategoryID) {
        this.majorCategoryID = majorCategoryID;
    }

    public String getMajorCategoryName() {
        return majorCategoryName;
    }

    public void setMajorCategoryName(String majorCategoryName) {
        this.majorCategoryName = majorCategoryName;
    }

    public String getMinorCategoryID() {
        return minorCategoryID;
    }

    public void setMinorCategoryID(String minorCategoryID) {
        this.minorCategoryID = minorCategoryID;
    }

    public String getMinorCategoryName() {
        return minorCategoryName;
    }

    public void setMinorCategoryName(String minorCategoryName) {
        this.minorCategoryName = minorCategoryName;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public double getOrderProcessingFee() {
        return orderProcessingFee;
    }

    public void setOrderProcessingFee(double orderProcessingFee) {
        this.orderProcessingFee = orderProcessingFee;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPromoterID() {
        return promoterID;
    }

    public void setPromoterID(String promoterID) {
        this.promoterID = promoterID;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public double getShippingTotal() {
        return shippingTotal;
    }

    public void setShippingTotal(double shippingTotal) {
        this.shippingTotal = shippingTotal;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(double taxTotal) {
        this.taxTotal = taxTotal;
    }

    public int getTicketQuantity() {
        return ticketQuantity;
    }

    public void setTicketQuantity(int ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }

    public String getVenueID() {
        return venueID;
    }

    public void setVenueID(String venueID) {
        this.venueID = venueID;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * Builds the on-sale window from eventOnsaleDateTime. The start is the parsed instant in epoch
     * milliseconds, and the end is the same local date and time one year on, in the device's
     * default time zone and calendar. It returns null when both parse attempts throw.
     */
    public DateRange getOnSaleRange() {
        String onsaleTimeString = getEventOnsaleDateTime();
        Date onsaleDate = null;
        try {
            // First attempt uses the strict ISO 8601 formatter from Utils; any exception it
            // throws, a parse failure included, falls through to the second attempt.
            onsaleDate = Utils.getStrictISO8601DateFormatter().parse(onsaleTimeString);
        } catch (Exception e) {
            //Backup plan
            try {
                // Fallback for strings the strict formatter rejects, using the deprecated
                // Date(String) constructor, which throws IllegalArgumentException for text it
                // cannot read.
                onsaleDate = new Date(onsaleTimeString);
            } catch (Exception eb) {
                // Neither format matched, so the caller gets no range instead of an exception.
                return null;
            }
        }
        long startTime = onsaleDate.getTime();
        Calendar calendar = Calendar.getInstance();
        // Seeding the calendar with the parsed date lets the year be added in calendar terms
        // rather than as a fixed count of milliseconds.
        calendar.setTime(onsaleDate);
        // Calendar.add keeps month, day and time of day and clamps a day that does not exist: an
        // on-sale on February 29 ends on February 28 of the next year, so the span is 365 or 366
        // days.
        calendar.add(Calendar.YEAR, 1);
        long endTime = calendar.getTime().getTime();

        // Both bounds are epoch milliseconds, with the start before the end.
        return new DateRange(startTime, endTime);
    }
}
