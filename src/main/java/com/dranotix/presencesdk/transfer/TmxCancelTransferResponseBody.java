/*
 * Holds the transfer id and status of a cancel answer, filled by Gson from the JSON keys; a key
 * missing from the answer leaves its field null.
 */
package com.dranotix.presencesdk.transfer;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a cancelled transfer.
 */
public class TmxCancelTransferResponseBody {
    @SerializedName("transfer_id")
    String mTransferId;

    @SerializedName("status")
    String mStatus;

    /**
     * @return the body, or null for an empty or malformed answer
     */
    static TmxCancelTransferResponseBody fromJson(String json) {
        try {
            return new Gson().fromJson(json, TmxCancelTransferResponseBody.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
