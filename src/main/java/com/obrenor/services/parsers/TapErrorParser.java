/*
 * Turns an error body into a DataOperationException for the caller to throw. It returns null when
 * the JSON holds no error object, so the caller can fall back to its own error. The stream form
 * reads the bytes and hands the text to the string form.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.DataOperationException;
import com.obrenor.services.requests.AbstractHttpRequest;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an error answer of the web-service host, {"error":{"code":40181,"message":"..."}}, into a
 * DataOperationException with that code; null when the body carries no error object.
 */
public class TapErrorParser implements DataParser<String, DataOperationException> {

    @Override
    public DataOperationException parse(String raw) throws ParseException {
        try {
            // Invalid JSON throws here and becomes a ParseException; valid JSON without an error
            // key returns null.
            JSONObject error = new JSONObject(raw).optJSONObject(JsonTags.ERROR);
            if (error == null) {
                return null;
            }
            // optString without a default gives an empty message when none is sent.
            DataOperationException exception = new DataOperationException(error.optString(JsonTags.MESSAGE), false);
            // The code is kept as text, so a numeric code such as 40181 becomes "40181".
            exception.setErrorCode(error.optString(JsonTags.CODE, null));
            return exception;
        } catch (JSONException e) {
            throw new ParseException("Parsing error in " + getClass().getSimpleName(), e);
        }
    }

    @Override
    public DataOperationException parse(InputStream input, int length, String requestName, int statusCode,
            String responseHeaders) throws ParseException {
        try {
            byte[] bytes = AbstractHttpRequest.readBytes(input, length);
            if (bytes == null) {
                return null;
            }
            // Decodes with the platform default charset, whereas AbstractTapRequest.handleError
            // decodes as UTF-8.
            return parse(new String(bytes));
        } catch (IOException e) {
            throw new ParseException("Unable to convert input stream to byte[] in " + getClass(), e);
        }
    }
}
