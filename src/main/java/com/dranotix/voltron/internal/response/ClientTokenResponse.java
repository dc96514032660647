/*
 * Holds the client token that Gson reads from a JSON object's "client_token" key.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class ClientTokenResponse {

    @SerializedName("client_token")
    public String clientToken;
}
