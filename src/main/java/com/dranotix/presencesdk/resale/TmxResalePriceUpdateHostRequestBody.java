/*
 * Gson request body holding only a payout price; callers set its amount and currency fields
 * directly before toJson serialises them.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class TmxResalePriceUpdateHostRequestBody {

    @SerializedName("payout_price")
    PayoutPrice mPayoutPrice = new PayoutPrice();

    static class PayoutPrice {
        @SerializedName("amount")
        String mAmount;
        @SerializedName("currency")
        String mCurrency;
    }

    public static String toJson(TmxResalePriceUpdateHostRequestBody requestBody) {
        return new Gson().toJson(requestBody);
    }
}
