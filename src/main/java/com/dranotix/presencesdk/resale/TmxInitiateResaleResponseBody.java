/*
 * Parses the response to a resale start request with Gson and exposes it through PostingResult,
 * whichever of the two posting shapes the server returned. getPostingResult picks the host posting
 * when it is present and otherwise falls back to the Archtics posting. Callers can then read the
 * ticket count, price, posting id, payout method and refund method without knowing which shape
 * came back. Each implementation maps its own fields onto those values, including analytics enum
 * values for payout and refund. Fields with initializers keep their defaults when a key is absent
 * from the JSON.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;

import java.util.ArrayList;
import java.util.List;

public class TmxInitiateResaleResponseBody {

    private static final String TAG = TmxInitiateResaleResponseBody.class.getSimpleName();

    //------------------------------------------------------------
    // Vars - JSON payload keys
    //------------------------------------------------------------
    @SerializedName("archticsUpdated")
    boolean mArchticsUpdated;
    @SerializedName("hostPosting")
    HostPosting mHostPosting;
    @SerializedName("archticsPosting")
    ArchticsPosting mArchticsPosting;
    @SerializedName("empty")
    boolean mEmpty;

    /**
     * Builds a plain Gson on each call; no exclusion setting is enabled on the builder, so the
     * Expose annotations below do not limit which fields are read.
     */
    public static final TmxInitiateResaleResponseBody fromJson(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, TmxInitiateResaleResponseBody.class);
    }

    /**
     * The host posting wins when both are present; the result is null when neither key was in the
     * JSON, so callers must handle null.
     */
    PostingResult getPostingResult() {
        return mHostPosting == null ? mArchticsPosting : mHostPosting;
    }

    /**
     * Posting shape for the host path; the ticket count comes straight from the quantity field,
     * not from counting posting_items.
     */
    static class HostPosting implements PostingResult {

        @SerializedName("id")
        String mId;
        @SerializedName("order_id")
        String mOrderId;
        @SerializedName("creation_date")
        String mCreationDate;
        @SerializedName("buyer_cost")
        Price mBuyerCost;
        @SerializedName("quantity")
        int mQuantity;
        @SerializedName("price")
        Price mPrice;
        @SerializedName("seller_fee")
        Price mSellerFee;
        @SerializedName("seller_payout")
        Price mSellerPayout;
        @SerializedName("order_src")
        String mOrerSrc;
        @SerializedName("event_id")
        String mEventId;
        @SerializedName("posting_status")
        String mPostingStatus;
        /**
         * Only whether this object is present matters to getPayoutMethod, which reports ACH when
         * it is set and no debit option came back.
         */
        @SerializedName("payout_option")
        PayoutOption mPayoutOption;
        /**
         * Checked first in getPayoutMethod, so a response that carries both this and payout_option
         * reports DEBIT_CARD.
         */
        @SerializedName("debit_payout_option")
        DebitPayoutOption debitPayoutOption;
        @SerializedName("debit_payout_option_disabled")
        boolean mDebitPayoutOptionDisabled;
        /**
         * Only its type string is used, and only by getRefundMethod.
         */
        @SerializedName("clawback_option")
        ClawbackOption clawbackOption;
        @SerializedName("posting_items")
        List<PostingItem> mPostingItems = new ArrayList<>();

        @Override
        public int getTicketCount() {
            return mQuantity;
        }

        @Override
        public String getPrice() {
            // Returns an empty string when the price object is missing; a price object without an
            // amount key still gives the empty default from Price.
            return mPrice == null ? "" : mPrice.mAmount;
        }

        @Override
        public String getPostingId() {
            return mId;
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            // A debit option gives DEBIT_CARD; failing that, a payout option gives ACH; failing
            // both, the result is null.
            return debitPayoutOption != null ?
                    AnalyticsConstants.PostingDetails.PaymentMethod.DEBIT_CARD :
                    mPayoutOption != null ?
                            AnalyticsConstants.PostingDetails.PaymentMethod.ACH : null;
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // A missing clawback option is passed on as an empty string; a present option passes
            // its type as is, which is null if the type key was absent.
            return AnalyticsConstants.PostingDetails.RefundMethod
                    .getEnumByString(clawbackOption == null
                            ? "" : clawbackOption.mType);
        }

        static final class Country {

            private static final String TAG = "Country";
            @SerializedName("id")
            String mId = "";
            @SerializedName("abbrev")
            String mAbbrev = "";
            @SerializedName("standard")
            String mStandard = "";
        }

        /**
         * Amount and currency are kept as strings and default to empty, so reads see an empty
         * string rather than null when the keys are absent.
         */
        static class Price {

            private static final String TAG = "Price";
            @SerializedName("currency")
            String mCurrency = "";
            @SerializedName("amount")
            String mAmount = "";
        }

        /**
         * One seat in the posting; seat_index defaults to -1 when the response omits it, and both
         * price objects start non-null.
         */
        static class PostingItem {

            private static final String TAG = "PostingItem";
            @SerializedName("section")
            String mSection = "";
            @SerializedName("row")
            String mRow = "";
            @SerializedName("seat")
            String mSeat = "";
            @SerializedName("seat_index")
            int mSeatIndex = -1;
            @SerializedName("barcode")
            String mBarcode = "";
            @SerializedName("original_value")
            Price mOriginalValue = new Price();
            @SerializedName("last_sold_value")
            Price mLastSoldValue = new Price();
        }

        static class PayoutOption {

            private static final String TAG = "PayoutOption";
            @SerializedName("id")
            String mId;
            @SerializedName("first_name")
            String mFirstName;
            @SerializedName("last_name")
            String mLastName;
            @SerializedName("account_type")
            String mAccountType;
            @SerializedName("routing")
            String mRouting;
            @SerializedName("currency")
            String mCurrency;
            @SerializedName("country")
            Country mCountry;
            @SerializedName("last_digits")
            String mLastDigits;
            @SerializedName("validated")
            boolean mValidated;
        }

        /**
         * Card data behind the refund method; the expiry month and year are read as ints here,
         * while DebitPayoutOption holds its expiry fields as strings.
         */
        static final class ClawbackOption {

            private static final String TAG = "ClawbackOption";
            @SerializedName("billing_id")
            String mBillingId;
            @SerializedName("type")
            String mType;
            @SerializedName("id")
            String mId;
            @SerializedName("issuer")
            String mIssuer;
            @SerializedName("first_name")
            String mFirstName;
            @SerializedName("last_name")
            String mLastName;
            @SerializedName("last_digits")
            String mLastDigits;
            @SerializedName("expire_month")
            int mMonth;
            @SerializedName("expire_year")
            int mYear;
            @SerializedName("billing_address")
            BillingAddress mBillingAddress;
            @SerializedName("phone")
            Phone mPhone;
            @SerializedName("description")
            String mDescription;
            @SerializedName("is_clawback")
            boolean mIsClawback;

            static final class BillingAddress {

                @SerializedName("line1")
                String mLineOne;
                @SerializedName("city")
                String mCity;
                @SerializedName("region")
                Region mRegion;
                @SerializedName("postal_code")
                String mPostalCode;
                @SerializedName("country")
                Country mCountry;

                static final class Region {

                    private static final String TAG = "Region";
                    @SerializedName("abbrev")
                    String mAbbrev = "";
                }
            }

            static final class Phone {

                private static final String TAG = "Phone";
                @SerializedName("number")
                String mNumber = "";
            }
        }

        /**
         * A plain getter and setter holder; getPayoutMethod reads only whether this object is
         * non-null.
         */
        static final class DebitPayoutOption {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("postal_code")
            private String postalCode;
            @Expose
            @SerializedName("expiry_year")
            private String expiryYear;
            @Expose
            @SerializedName("expiry_month")
            private String expiryMonth;
            @Expose
            @SerializedName("last_digits")
            private String lastDigits;
            @Expose
            @SerializedName("validated")
            private boolean validated;
            @Expose
            @SerializedName("card_holder_name")
            private String cardHolderName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public void setPostalCode(String postalCode) {
                this.postalCode = postalCode;
            }

            public String getExpiryYear() {
                return expiryYear;
            }

            public void setExpiryYear(String expiryYear) {
                this.expiryYear = expiryYear;
            }

            public String getExpiryMonth() {
                return expiryMonth;
            }

            public void setExpiryMonth(String expiryMonth) {
                this.expiryMonth = expiryMonth;
            }

            public String getLastDigits() {
                return lastDigits;
            }

            public void setLastDigits(String lastDigits) {
                this.lastDigits = lastDigits;
            }

            public boolean isValidated() {
                return validated;
            }

            public void setValidated(boolean validated) {
                this.validated = validated;
            }

            public String getCardHolderName() {
                return cardHolderName;
            }

            public void setCardHolderName(String cardHolderName) {
                this.cardHolderName = cardHolderName;
            }

        }
    }

    /**
     * A common view over both posting shapes, so callers can read a result without checking which
     * of the two classes produced it.
     */
    public interface PostingResult {

        int getTicketCount();

        String getPrice();

        String getPostingId();

        AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod();

        AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod();
    }

    /**
     * Posting shape for the Archtics path; the ticket count is taken from the ticket id list, not
     * from a quantity field.
     */
    static class ArchticsPosting implements PostingResult {
        @Expose
        @SerializedName("pricing_model")
        public String pricingModel;
        @Expose
        @SerializedName("is_allow_splits")
        public boolean isAllowSplits;
        @Expose
        @SerializedName("expiration_offset")
        public int expirationOffset;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("posting_id")
        public String postingId;
        @Expose
        @SerializedName("payout_price")
        public PayoutPrice payoutPrice;
        @Expose
        @SerializedName("payout_method")
        String payoutMethod;
        @Expose
        @SerializedName("ticket_ids")
        List<String> ticketIds = null;

        @Override
        public int getTicketCount() {
            // Counts the ticket ids and gives 0 when the key was absent; for example, three ids
            // give 3.
            return ticketIds == null ? 0 : ticketIds.size();
        }

        @Override
        public String getPrice() {
            // Reads valueDollars, not the int value; returns an empty string when the payout price
            // object is missing, and null when that object has no valueDollars key.
            return payoutPrice == null ? "" : payoutPrice.valueDollars;
        }

        @Override
        public String getPostingId() {
            return postingId;
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            // Delegates to the static mapping, so the string-to-enum rule lives in one place.
            return getPayoutMethod(payoutMethod);
        }

        /**
         * Maps the payout method string as follows: null gives null, account_credit gives
         * SELLER_CREDIT, check gives PERSONAL_CHECK, and any other value, including an empty
         * string, falls through to ACH. For example, wire gives ACH.
         */
        static AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod(String payoutMethod) {
            if (payoutMethod == null) {
                return null;
            }
            switch (payoutMethod) {
                case "account_credit":
                    return AnalyticsConstants.PostingDetails.PaymentMethod.SELLER_CREDIT;
                case "check":
                    return AnalyticsConstants.PostingDetails.PaymentMethod.PERSONAL_CHECK;
                default:
                    return AnalyticsConstants.PostingDetails.PaymentMethod.ACH;
            }
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // This shape has no clawback field, so no refund method is reported.
            return null;
        }

        /**
         * Holds both an int value and a string valueDollars; only valueDollars feeds getPrice.
         */
        static class PayoutPrice {
            @Expose
            @SerializedName("currency")
            public String currency;
            @Expose
            @SerializedName("value")
            public int value;
            @Expose
            @SerializedName("valueDollars")
            String valueDollars;
        }
    }
}
