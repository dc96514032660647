/*
 * Stand-in for the consent SDK's response object (com.lansano.otpublishers.headless), which no
 * registry serves: a message and a code.
 */
package com.lansano.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseMessage;
    private final int responseCode;

    public OTResponse(String responseMessage, int responseCode) {
        this.responseMessage = responseMessage;
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
