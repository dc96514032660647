/*
 * Converts an error reply body into a DataOperationException carrying the reply's message and
 * numeric error code. The stream entry reads and logs the bytes, then both paths meet in
 * parse(String), which builds the JSON object and delegates to parseError.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataOperationException;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.requests.AbstractHttpRequest;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ETErrorParser implements DataParser<String, DataOperationException> {


    /**
     * Parse a JSON error into an DataOperationException
     * @throws ParseException 
     */
    @Override
    public DataOperationException parse(String errorJSON) throws ParseException {
        JSONObject json;
        try {
            json = new JSONObject(errorJSON);
            return parseError(json); // parse to POJO.
        }
        catch (JSONException e) {
            // Malformed JSON, including an empty string, surfaces as ParseException rather than a
            // DataOperationException.
            throw new ParseException("Parsing error in " + getClass(), e);
        }
    }

    /**
     * Parse the JSONObject into an error object.
     * @param json - JSONObject to process
     * @return Pojo data object for error response
     * @throws ParseException in case parsing fails.
     */
    protected DataOperationException parseError(JSONObject json) throws ParseException {
        try {
            // Both message and errorcode must be present, and getInt also fails on a non-numeric
            // code. Example: {"message":"Denied","errorcode":42} yields an exception with message
            // Denied and error code "42".
            DataOperationException dataOpEx = new DataOperationException(json.getString("message"), false);
            dataOpEx.setErrorCode(Integer.toString(json.getInt("errorcode")));
            return dataOpEx;
        }
        catch (JSONException e) {
            throw new ParseException(getClass().getSimpleName() + ".parse(JSONObject) " + e.getMessage());
        }
    }


    @Override
    public DataOperationException parse(InputStream input, int length, String mimeType, int statusCode, String encoding) throws ParseException {
        byte[] body;

        try {
            body = AbstractHttpRequest.readBytes(input, length);

            // log raw bytes
            AbstractHttpRequest.logResponse(body, statusCode, encoding, mimeType);
            // A null byte array gives a null result instead of an exception; otherwise the bytes
            // are decoded with the platform default charset, not the encoding argument.
            return body == null ? null : parse(new String(body));
        }
        catch (IOException e) {
            throw new ParseException("Unable to convert input stream to byte[] in " + getClass(), e);
        }
    }
}
