/*
 * Holds one purchased ticket as Gson maps it from a JSON response. Each field is bound to the key
 * in its @SerializedName annotation, so a Java field can be renamed freely, but changing the
 * annotation string breaks the mapping. Nested objects carry the price breakdown
 * (ICCPMyEventsWebPurchasedTicketType), the section names and the event info. Plain getters and
 * setters expose every field with no checks or conversion. Keys missing from the JSON leave
 * booleans false and strings, lists and objects null.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class ICCPMyEventsWebPurchasedTicket {

    @SerializedName("retracted")
    private boolean retracted;

    @SerializedName("printable")
    private boolean printable;

    @SerializedName("upsell")
    private boolean upsell;

    @SerializedName("thirdPartyUpsell")
    private boolean thirdPartyUpsell;

    /**
     * The response key is the short "ga", which isGeneralAdmission reads back; a missing key means
     * false.
     */
    @SerializedName("ga")
    private boolean generalAdmission;

    @SerializedName("delay")
    private boolean delay;

    @SerializedName("section")
    private String section;

    @SerializedName("row")
    private String row;

    @SerializedName("seat")
    private String seat;

    /**
     * The JSON key is printPdfUrl; the field is null when the response omits it.
     */
    @SerializedName("printPdfUrl")
    private String printUrl;

    @SerializedName("createTransferUrl")
    private String transferUrl;

    @SerializedName("exitPortal")
    private String exitPortal;

    @SerializedName("eventId")
    private String eventId;

    /**
     * Null when the response has no ticketType object; getTicketType then returns null rather than
     * an empty instance.
     */
    @SerializedName("ticketType")
    private ICCPMyEventsWebPurchasedTicketType ticketType;

    /**
     * Gson fills this from the "secnames" array; it stays null, not empty, when the key is absent.
     */
    @SerializedName("secnames")
    private List<ICCPMyEventsWebSecName> secNames;

    @SerializedName("eventInfo")
    private ICCPMyEventsWebEventInfo eventInfo;


    /**
     * Getters & Setter
     */

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public ICCPMyEventsWebPurchasedTicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(ICCPMyEventsWebPurchasedTicketType ticketType) {
        this.ticketType = ticketType;
    }

    public ICCPMyEventsWebEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(ICCPMyEventsWebEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public String getExitPortal() {
        return exitPortal;
    }

    public void setExitPortal(String exitPortal) {
        this.exitPortal = exitPortal;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it alter this ticket.
     */
    public List<ICCPMyEventsWebSecName> getSecNames() {
        return secNames;
    }

    /**
     * Keeps the passed list reference without copying it.
     */
    public void setSecNames(List<ICCPMyEventsWebSecName> secNames) {
        this.secNames = secNames;
    }

    public String getTransferUrl() {
        return transferUrl;
    }

    public void setTransferUrl(String transferUrl) {
        this.transferUrl = transferUrl;
    }

    public boolean isGeneralAdmission() {
        return generalAdmission;
    }

    public void setGeneralAdmission(boolean generalAdmission) {
        this.generalAdmission = generalAdmission;
    }

    public boolean isDelay() {
        return delay;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public boolean isThirdPartyUpsell() {
        return thirdPartyUpsell;
    }

    public void setThirdPartyUpsell(boolean thirdPartyUpsell) {
        this.thirdPartyUpsell = thirdPartyUpsell;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    public boolean isRetracted() {
        return retracted;
    }

    public void setRetracted(boolean retracted) {
        this.retracted = retracted;
    }
}
