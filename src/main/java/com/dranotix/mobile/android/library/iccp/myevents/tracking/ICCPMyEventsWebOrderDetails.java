/*
 * Holds an order as Gson reads it from JSON: identifiers, the purchased tickets, event info,
 * delivery, venue, handling fee, receipt URL and currency. Tracking reads the IDs, tickets, event
 * info and venue to build its per-ticket events. The URL builder reads the receipt URL and each
 * ticket's transfer and print URLs. Keys absent from the JSON leave object fields null and the fee
 * at 0.0.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ICCPMyEventsWebOrderDetails {

    /**
     * Filled from the key "memberEmailAddress".
     */
    @SerializedName("memberEmailAddress")
    private String memberEmail;
    /**
     * Two identifiers: the tracking "Order ID" uses orderId and falls back to id when orderId is
     * null or empty.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("orderId")
    private String orderId;
    /**
     * A null or empty list yields a single tracking event with no ticket fields, and empty
     * transfer and print URL lists.
     */
    @SerializedName("tickets")
    private List<ICCPMyEventsWebPurchasedTicket> tickets;
    /**
     * Filled from "event"; when it is null, event ID, name and date are taken from the first
     * ticket that has them.
     */
    @SerializedName("event")
    private ICCPMyEventsWebEventInfo eventInfo;
    @SerializedName("delivery")
    private ICCPMyEventsWebDelivery delivery;
    @SerializedName("venue")
    private ICCPMyEventsWebVenue venue;
    @SerializedName("handlingFee")
    private double handlingFee;
    /**
     * Filled from "printReceiptUrl"; a null or empty value keeps the extra URLs' receipt URL as an
     * empty string.
     */
    @SerializedName("printReceiptUrl")
    private String receiptUrl;
    @SerializedName("currency")
    private String currency;

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ICCPMyEventsWebPurchasedTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<ICCPMyEventsWebPurchasedTicket> tickets) {
        this.tickets = tickets;
    }

    public ICCPMyEventsWebEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(ICCPMyEventsWebEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public ICCPMyEventsWebDelivery getDelivery() {
        return delivery;
    }

    public void setDelivery(ICCPMyEventsWebDelivery delivery) {
        this.delivery = delivery;
    }

    public ICCPMyEventsWebVenue getVenue() {
        return venue;
    }

    public void setVenue(ICCPMyEventsWebVenue venue) {
        this.venue = venue;
    }

    public double getHandlingFee() {
        return handlingFee;
    }

    public void setHandlingFee(double handlingFee) {
        this.handlingFee = handlingFee;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
