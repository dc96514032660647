/*
 * Posts one device's inbox subscription as a single row. The path addresses the row set of the
 * database key, the access token travels in the query string, and the body is a one-element JSON
 * array holding a keys object and a values object. The reply goes to ETTrackParser, which reports
 * success whatever it contains.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

public class ETSubscribeInboxRequest extends AbstractETRequest<ETTrackParser> {

    public ETSubscribeInboxRequest(Map parameters, DataCallback<ETTrackParser> callback) throws DataOperationException {
        super(parameters, callback);
    }

    /**
     * Send a POST
     */
    @Override
    protected RequestMethod getMethod() {

        return RequestMethod.POST;
    }

    /**
     * build query string extensions
     */
    @Override
    protected String getURIPathExtensions(Map parameters) {
        // Example: database key "abc" gives "key:abc/rowset", and a missing key gives
        // "key:null/rowset".
        return "key:" + parameters.get(ParameterKey.ET_DATABASE_KEY) + "/rowset";
    }


    /**
     * Query string, used to hold the access token.
     *
     */
    @Override
    protected String getQueryString(Map parameters) {
        StringBuilder sb=new StringBuilder();
        // The token is appended as given, with no URL encoding; a missing token yields
        // "access_token=null".
        sb.append("access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN));
        return sb.toString();
    }
    /**
     * Build JSON string for posting inbox subscription data to ExactTarget.
     *
     *
     **/
    @Override
    protected String buildPostData(Map parameters) throws DataOperationException {

        StringBuilder sb = new StringBuilder();
        //
        // JSON Post data
        //

        sb.append("["+"{"+"\"keys\":{"); // JSON Post Keys
        
        // Each value is escaped and inserted between quotes, so a missing parameter becomes the
        // string "null".
        sb.append("\"device_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.DEVICE_ID)) + "\"" + ",");
        // device_id and subscriber_key form the row's key object, and the remaining six fields go
        // in values.
        sb.append("\"subscriber_key\":" + "\"" + escapeJson(parameters.get(ParameterKey.SUBSCRIBER_KEY)) + "\"" + "},");

        sb.append("\"values\":{"); // Post Values
        sb.append("\"idfa\":" + "\"" + escapeJson(parameters.get(ParameterKey.IDFA)) + "\"" + ",");
        sb.append("\"idfv\":" + "\"" + escapeJson(parameters.get(ParameterKey.IDFV)) + "\"" + ",");
        sb.append("\"tm_user\":" + "\"" + escapeJson(parameters.get(ParameterKey.TM_USER)) + "\"" + ",");

        sb.append("\"device_name\":" + "\"" + escapeJson(parameters.get(ParameterKey.DEVICE_NAME)) + "\"" + ",");
        sb.append("\"safe_sfmc_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.SAFE_SFMC_ID)) + "\"" + ",");

        sb.append("\"note\":" + "\"" + escapeJson(parameters.get(ParameterKey.NOTE)) + "\"");
        // Closes values, the row object and the array, giving for example
        // [{"keys":{"device_id":"d1","subscriber_key":"s1"},"values":{"idfa":"i","idfv":"v","tm_user":"u","device_name":"n","safe_sfmc_id":"x","note":"t"}}].
        sb.append("}" + "}" + "]");

        return sb.toString();
    }
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
    }
    @Override
    protected Class getParserClass() {
        return ETTrackParser.class;
    }
}
