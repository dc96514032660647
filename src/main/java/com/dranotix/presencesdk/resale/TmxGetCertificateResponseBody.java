/*
 * Parses a JSON response with a default Gson into mId and mCertificate, from the id and value
 * keys, and the two package-private getters return those fields unchanged.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

class TmxGetCertificateResponseBody {

    @SerializedName("id")
    private String mId;
    @SerializedName("value")
    private String mCertificate;

    public static final TmxGetCertificateResponseBody fromJson(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, TmxGetCertificateResponseBody.class);
    }

    String getId() {
        return mId;
    }

    String getCertificate() {
        return mCertificate;
    }

}
