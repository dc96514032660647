package com.dranotix.mobile.android.library.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket type line of the purchase's digital data: the type, how many tickets and the per
 * ticket amounts. Read by Gson; a missing number reads as 0.
 */
public class Item {
    @SerializedName("ticketTypeID")
    @Expose
    private String ticketTypeID;
    @SerializedName("ticketTypeName")
    @Expose
    private String ticketTypeName;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("basePrice")
    @Expose
    private double basePrice;
    @SerializedName("convenienceFee")
    @Expose
    private double convenienceFee;
    @SerializedName("facilityFee")
    @Expose
    private double facilityFee;
    @SerializedName("tax")
    @Expose
    private double tax;

    public String getTicketTypeID() {
        return ticketTypeID;
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getConvenienceFee() {
        return convenienceFee;
    }

    public double getFacilityFee() {
        return facilityFee;
    }

    public double getTax() {
        return tax;
    }
}
