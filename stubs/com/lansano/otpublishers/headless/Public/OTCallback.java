/*
 * Stand-in for the consent SDK's start-up callback (com.lansano.otpublishers.headless), which no
 * registry serves.
 */
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otResponse);

    void onFailure(OTResponse otResponse);
}
