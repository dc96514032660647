/*
 * Base for parsers whose response body is one JSON object. The stream entry point reads and logs
 * the body, decodes it as UTF-8, and passes it to parse(String). By default, parse(String) builds
 * a JSONObject and hands it to the subclass's parse(JSONObject). A subclass may override
 * parse(String), as the bounding-box parser does for arrays, and the stream path then uses that
 * override.
 */
package com.obrenor.services.parsers;

import com.obrenor.services.requests.AbstractHttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the parsers whose responses are a JSON object: subclasses map the object to a T.
 */
public abstract class DefaultJSONParser<T> implements DataParser<String, T> {

    public DefaultJSONParser() {
    }

    protected abstract T parse(JSONObject json) throws ParseException;

    @Override
    public T parse(String raw) throws ParseException {
        if (raw == null) {
            throw new ParseException("No JSON to parse in " + getClass().getSimpleName());
        }
        try {
            return parse(new JSONObject(raw));
        } catch (JSONException e) {
            throw new ParseException("Parsing error in " + getClass().getSimpleName(), e);
        }
    }

    @Override
    public T parse(InputStream input, int length, String requestName, int statusCode, String responseHeaders)
            throws ParseException {
        try {
            byte[] body = AbstractHttpRequest.readBytes(input, length);
            AbstractHttpRequest.logResponse(body, statusCode, responseHeaders, requestName);
            // A null body reaches parse(null) and fails there as a ParseException, not as a
            // NullPointerException.
            return parse(body == null ? null : new String(body, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Read failures are wrapped so callers only handle ParseException.
            throw new ParseException("Unable to convert input stream to byte[] in " + getClass(), e);
        }
    }
}
