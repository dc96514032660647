/*
 * Holds the result of starting a transfer, parsed from JSON by fromJson. The constructor is
 * private, so other classes obtain instances through fromJson.
 */
package com.dranotix.presencesdk.transfer;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class TmxInitiateTransferResponseBody {

    @SerializedName("transfer_url")
    private String transferUrl;

    /**
     * These fields carry no annotation, so their JSON keys are their Java names: "recipient",
     * "note" and "transferType".
     */
    public TmxInitiateTransferPostBody.TransferRecipient recipient;
    public String note;
    public TransferRecipientType transferType;

    private TmxInitiateTransferResponseBody(String transferUrl) {
        this.transferUrl = transferUrl;
    }

    public String getTransferUrl() {
        return transferUrl;
    }


    public static TmxInitiateTransferResponseBody fromJson(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, TmxInitiateTransferResponseBody.class);
    }


    public static String toJson(TmxInitiateTransferResponseBody response) {
        Gson gson = new Gson();
        return gson.toJson(response);
    }
}
