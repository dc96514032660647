/*
 * Describes the JSON request body for starting a resale through the host path, and toJson
 * serializes it with a default Gson. Package code fills in the payout price, event id, seat
 * posting ids, order ids and per-seat items. Price is reused for the payout price and for each
 * item's original face value and last sold value.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TmxInitiateResaleHostPostBody {

    //------------------------------------------------------------
    // Vars - JSON payload keys
    //------------------------------------------------------------
    @SerializedName("payout_price")
    Price mPayoutPrice = new Price();
    @SerializedName("event_id")
    public String mEventId;
    @SerializedName("seat_posting_ids")
    List<String> mSeatPostingIds = new ArrayList<>();
    /**
     * The key keeps its literal brackets, so the JSON property name is exactly order_id[].
     */
    @SerializedName("order_id[]")
    List<String> mOrderIds = new ArrayList<>();
    @SerializedName("clawback_instrument_id")
    String mClawbackInstrumentId;
    @SerializedName("items")
    List<SeatItem> mSeatItems = new ArrayList<>();

    //------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------
    TmxInitiateResaleHostPostBody() {
    }

    //------------------------------------------------------------
    // Public API
    //------------------------------------------------------------
    public static String toJson(TmxInitiateResaleHostPostBody hostPostBody) {
        return new Gson().toJson(hostPostBody);
    }

    //------------------------------------------------------------
    // Static classes (json body)
    //------------------------------------------------------------
    public static class Price {

        @SerializedName("amount")
        public String mAmount;
        @SerializedName("currency")
        public String mCurrency;
    }

    /**
     * One entry per seat; its two price references start as null and, unless they are set, the
     * default Gson leaves them out of the output.
     */
    public static class SeatItem {

        @SerializedName("seat_posting_id")
        String mSeatPostingId;
        @SerializedName("barcode")
        String mBarcode;
        @SerializedName("isGA")
        boolean mIsGA;
        @SerializedName("section")
        String mSection;
        @SerializedName("seat")
        String mSeat;
        @SerializedName("row")
        String mRow;
        @SerializedName("originalFaceValue")
        Price mOriginalFaceValue;
        @SerializedName("lastSoldValue")
        Price mLastSoldValue;
    }
}
