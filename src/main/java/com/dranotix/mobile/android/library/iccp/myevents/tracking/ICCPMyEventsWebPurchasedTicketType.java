/*
 * Describes the ticket type and price breakdown of a purchased ticket, filled by Gson from the
 * JSON object under "ticketType". Amounts are doubles, and the currency is kept separately as a
 * string. The quantity is an int read from the "qty" key. Missing numeric keys leave 0 or 0.0, and
 * missing strings leave null. Nothing here computes or checks a value: totalTicketCost is taken as
 * received and is not derived from the charges and fees.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

class ICCPMyEventsWebPurchasedTicketType {

    /**
     * Comes from the "extTicketType" key as free text; null when absent.
     */
    @SerializedName("extTicketType")
    private String extTicketType;

    /**
     * As a double, a value such as 0.1 is held only approximately, so adding these amounts
     * together can give small binary rounding differences.
     */
    @SerializedName("totalTicketCost")
    private double totalTicketCost;

    @SerializedName("facilityCharge")
    private double facilityCharge;

    @SerializedName("distanceCharge")
    private double distanceCharge;

    @SerializedName("buyerTicketFee")
    private double buyerTicketFee;

    @SerializedName("sellerTicketFee")
    private double sellerTicketFee;

    @SerializedName("convenienceChargeTax")
    private double convenienceChargeTax;

    @SerializedName("convenienceCharge")
    private double convenienceCharge;

    @SerializedName("faceValueTax")
    private double faceValueTax;

    @SerializedName("faceValue")
    private double faceValue;

    /**
     * This is the only currency field in the class; none of the amounts carries its own currency.
     */
    @SerializedName("currency")
    private String currency;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key is "qty"; a missing key leaves 0.
     */
    @SerializedName("qty")
    private int quantity;


    /**
     * Getters & Setter
     */

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
    }

    public double getFaceValueTax() {
        return faceValueTax;
    }

    public void setFaceValueTax(double faceValueTax) {
        this.faceValueTax = faceValueTax;
    }

    public double getConvenienceCharge() {
        return convenienceCharge;
    }

    public void setConvenienceCharge(double convenienceCharge) {
        this.convenienceCharge = convenienceCharge;
    }

    public double getConvenienceChargeTax() {
        return convenienceChargeTax;
    }

    public void setConvenienceChargeTax(double convenienceChargeTax) {
        this.convenienceChargeTax = convenienceChargeTax;
    }

    public double getSellerTicketFee() {
        return sellerTicketFee;
    }

    public void setSellerTicketFee(double sellerTicketFee) {
        this.sellerTicketFee = sellerTicketFee;
    }

    public double getBuyerTicketFee() {
        return buyerTicketFee;
    }

    public void setBuyerTicketFee(double buyerTicketFee) {
        this.buyerTicketFee = buyerTicketFee;
    }

    public double getDistanceCharge() {
        return distanceCharge;
    }

    public void setDistanceCharge(double distanceCharge) {
        this.distanceCharge = distanceCharge;
    }

    public double getFacilityCharge() {
        return facilityCharge;
    }

    public void setFacilityCharge(double facilityCharge) {
        this.facilityCharge = facilityCharge;
    }

    public String getExtTicketType() {
        return extTicketType;
    }

    public void setExtTicketType(String extTicketType) {
        this.extTicketType = extTicketType;
    }

    public double getTotalTicketCost() {
        return totalTicketCost;
    }

    public void setTotalTicketCost(double totalTicketCost) {
        this.totalTicketCost = totalTicketCost;
    }
}
