/*
 * Request body for starting a ticket transfer, mapped to snake_case JSON keys through Gson
 * annotations. Fields and constructors are package-private, so only this package fills them in.
 * Outside code reads the values through getters, and fromJson and toJson convert with a default
 * Gson.
 */
package com.dranotix.presencesdk.transfer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TmxInitiateTransferPostBody {

    @SerializedName("event_id")
    String mEventId;

    @SerializedName("ticket_ids")
    List<String> mTicketIds;

    @SerializedName("seat_transfer_ids")
    List<String> mSeatTransferIds;

    @SerializedName("recipient")
    TransferRecipient mRecipient;

    @SerializedName("note")
    String mNote;

    /**
     * Declared as Boolean rather than boolean so it can be left null. Default Gson leaves null
     * fields out of the JSON.
     */
    @SerializedName("is_display_price")
    Boolean mIsDisplayPrice;

    TmxInitiateTransferPostBody() {
    }

    public String getEventId() {
        return mEventId;
    }

    public List<String> getSeatTransferIds() {
        return mSeatTransferIds;
    }

    public List<String> getTicketIds() {
        return mTicketIds;
    }

    public String getNote() {
        return mNote;
    }

    public Boolean isDisplayPrice() {
        return mIsDisplayPrice;
    }

    static TmxInitiateTransferPostBody fromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonString, TmxInitiateTransferPostBody.class);
    }

    /**
     * Example: eventId "E1", ticketIds ["T1"] and every other field null gives
     * {"event_id":"E1","ticket_ids":["T1"]}.
     */
    static String toJson(TmxInitiateTransferPostBody requestBody) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(requestBody);
    }

    /**
     * Recipient details nested under "recipient". email and phone are public, while the names can
     * be read only within this package.
     */
    public static class TransferRecipient {
        TransferRecipient(String firstName, String lastName, String email, String phone) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
        }

        @SerializedName("first_name")
        String firstName;

        @SerializedName("last_name")
        String lastName;

        @SerializedName("email")
        public String email;

        @SerializedName("phone")
        public String phone;
    }
}
