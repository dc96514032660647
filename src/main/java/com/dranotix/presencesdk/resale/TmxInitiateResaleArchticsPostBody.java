/*
 * Describes the JSON request body for starting a resale through the Archtics path. Package code
 * fills the package-private fields, and toJson turns the object into a string with a default Gson.
 * Nested classes mirror the nested JSON objects: sections hold rows and rows hold tickets, while
 * event and payout price are single objects. A default Gson leaves out null fields, so unset
 * references drop out of the output, but primitives are always written.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TmxInitiateResaleArchticsPostBody {

    //------------------------------------------------------------
    // Vars - JSON payload keys
    //------------------------------------------------------------
    @SerializedName("ticket_ids")
    List<String> mTicketIds = null;
    /**
     * Created up front, so callers can set amount and currency without a null check, and the
     * payout_price object appears in the JSON unless the field is replaced with null.
     */
    @SerializedName("payout_price")
    PayoutPrice mPayoutPrice = new PayoutPrice();
    @SerializedName("payout_method")
    String mPayoutMethod;
    /**
     * A primitive, so it is written as 0 when never set; is_allow_splits below is likewise written
     * as false.
     */
    @SerializedName("expiration_offset")
    int mExpirationOffset;
    @SerializedName("is_allow_splits")
    boolean mIsAllowSplits;
    @SerializedName("pricing_model")
    String mPricingModel;
    @SerializedName("event")
    Event mEvent = new Event();
    @SerializedName("seat_descriptions")
    List<SeatDescription> mSeatDescriptions = new ArrayList<>();
    /**
     * Final, so the list can only be filled, never swapped; when left empty it serializes as an
     * empty JSON array instead of being left out.
     */
    @SerializedName("sections")
    final List<Section> mSections = new ArrayList<>();

    //------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------
    TmxInitiateResaleArchticsPostBody() {
    }

    //------------------------------------------------------------
    // Public API
    //------------------------------------------------------------
    public static String toJson(TmxInitiateResaleArchticsPostBody archticsPostBody) {
        // Uses a fresh Gson on each call with no naming policy, so the JSON keys come only from
        // the SerializedName values.
        return new Gson().toJson(archticsPostBody);
    }

    //------------------------------------------------------------
    // Static classes (json body)
    //------------------------------------------------------------
    static final class SeatDescription {

        @SerializedName("description")
        String mDescription;
        @SerializedName("is_required")
        boolean mIsRequired;
    }

    /**
     * One section entry; its rows each list their tickets by id, giving a section, row, ticket
     * hierarchy in the JSON.
     */
    public static final class Section {

        @SerializedName("section_name")
        String mSectionName;
        @SerializedName("rows")
        final List<Row> mRows = new ArrayList<>();
    }

    public static final class Row {

        @SerializedName("row_name")
        String mRowName;
        @SerializedName("tickets")
        List<Ticket> mTickets = new ArrayList<>();
    }

    public static final class Ticket {

        @SerializedName("ticket_id")
        String mTicketId;
    }

    public static final class Event {

        @SerializedName("event_id")
        public String mEventId;
    }

    public static final class PayoutPrice {

        @SerializedName("amount")
        public String mAmount;
        @SerializedName("currency")
        public String mCurrency;
    }
}
