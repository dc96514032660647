/*
 * Turns the token service's JSON reply into an ETAuthTokenResponse, storing the token and
 * converting its lifetime in seconds into an absolute expiry in epoch milliseconds.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.services.parsers.DefaultJSONParser;
import com.obrenor.services.parsers.ParseException;
import com.dranotix.common.TmUtil;

import org.json.JSONObject;

/**
 * A response parser which parses the access token in a JSON response.
 */
public class ETAuthTokenParser extends DefaultJSONParser<ETAuthTokenResponse> {

    /**
     * default constructor.
     */
    public ETAuthTokenParser() {
        super();
    }

    @Override
    protected ETAuthTokenResponse parse(JSONObject json) throws ParseException {
        ETAuthTokenResponse authTokenResponse = new ETAuthTokenResponse();

        String accessToken = json.optString("accessToken");
        // optString gives an empty string for a missing key, so an absent token leaves the
        // response's token unset.
        if (!TmUtil.isEmpty(accessToken)) {
            authTokenResponse.setAccessToken(accessToken);
        }

        Integer expiresIn = json.optInt("expiresIn"); // in seconds.
        // Example: expiresIn 3600 gives now + 3,600,000 ms, and a missing key gives 0, so the
        // expiry is the current time. The multiply is int arithmetic, so values above 2,147,483
        // seconds wrap.
        authTokenResponse.setExpiresIn(System.currentTimeMillis() + (expiresIn * 1000));

        return authTokenResponse;
    }
}
