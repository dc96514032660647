/*
 * Gson request body for updating a resale listing price. The constructor fills fixed defaults:
 * bank account payout, fixed pricing, an expiration offset of 61, splits allowed and an empty seat
 * description list. toJson serialises the body using the SerializedName keys.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class TmxResalePriceUpdateArchticsRequestBody {

    private static final String TAG = "TmxResalePriceUpdateArchticsRequestBody";
    @SerializedName("payout_method")
    String mPayoutMethod;
    @SerializedName("pricing_model")
    private String mPriceModel;
    @SerializedName("event")
    private Event mEvent;
    @SerializedName("expiration_offset")
    private int mExpirationOffset;
    @SerializedName("payout_price")
    PayoutPrice mPayoutPrice;
    @SerializedName("is_allow_splits")
    boolean mIsAllowSplits;
    @SerializedName("seat_descriptions")
    List<SeatDescription> mSeatDescriptions;

    /**
     * The amount and currency are stored as the given strings with no parsing, so the caller must
     * supply the exact format sent.
     */
    TmxResalePriceUpdateArchticsRequestBody(String currency, String amount, String eventID) {
        mPayoutMethod = "bank_account";
        mPriceModel = "fixed";
        mEvent = new Event(eventID);
        mExpirationOffset = 61;
        mPayoutPrice = new PayoutPrice(currency, amount);
        mIsAllowSplits = true;
        mSeatDescriptions = new ArrayList<>();
    }

    public static String toJson(TmxResalePriceUpdateArchticsRequestBody requestBody) {
        return new Gson().toJson(requestBody);
    }

    static final class Event {

        @SerializedName("event_id")
        private String mEventId;

        Event(String eventID) {
            mEventId = eventID;
        }
    }

    static final class PayoutPrice {

        private static final String TAG = "PayoutPrice";
        @SerializedName("currency")
        private String mCurrency;
        @SerializedName("amount")
        private String mAmount;

        void setAmount(String amount) {
            mAmount = amount;
        }

        void setCurrency(String currency) {
            mCurrency = currency;
        }

        /**
         * The no-arg constructor leaves both fields null, so the setters must fill them before
         * serialisation.
         */
        PayoutPrice() {
        }

        PayoutPrice(String currency, String amount) {
            mCurrency = currency;
            mAmount = amount;
        }
    }


    static final class SeatDescription {
        @SerializedName("description")
        String mDescription;
        @SerializedName("is_required")
        boolean mIsRequired;

        /**
         * Copies the description and required flag from a posting detail seat entry, so a
         * posting's seat notes can be sent back unchanged.
         */
        SeatDescription(TmxPostingDetailsResponseBody.TmxPostingItem.SeatDescription seatDescription) {
            mDescription = seatDescription.description;
            mIsRequired = seatDescription.isRequired;
        }
    }
}
