/*
 * Reports a click on a notification as one row in the database key's row set. The keys object
 * holds device id and timestamp, and the values object holds the notification id and the clicked
 * URL path. The access token rides in the query string, the body is built in one chained
 * StringBuilder expression, and the reply is handed to ETTrackParser.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

/**
 * HTTP POST request for ExactTarget notification clicks.
 * 
 *
 */
public class TrackETNotificationClickRequest extends AbstractETRequest<ETTrackParser> { 

    public TrackETNotificationClickRequest(Map<ParameterKey, Object> parameters, DataCallback<ETTrackParser> callback) throws DataOperationException {
        super(parameters, callback);
    }

    /**
     * Validate the parameters..
     * @param parameters
     * @throws DataOperationException
     */
    
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // Only these three keys are listed; the device id, notification id and URL are optional
        // and print as "null" when absent.
        validateParameters(parameters, 
                           ParameterKey.ET_ACCESS_TOKEN, 
                           ParameterKey.ET_DATABASE_KEY,
                           ParameterKey.TIMESTAMP);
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
        StringBuilder sb = new StringBuilder();

        // Rest of uri key:{key}/rowset
        sb.append("key:" + parameters.get(ParameterKey.ET_DATABASE_KEY));
        // Example: key "clicks" yields "key:clicks/rowset".
        sb.append("/rowset");

        return sb.toString();
    }

    /**
     * Query string, used to hold the access token.
     */
    @Override
    protected String getQueryString(Map parameters) {
        StringBuilder sb=new StringBuilder();
        // The token is appended as is, with no URL encoding.
        sb.append("access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN));
        return sb.toString();
    }
    /**
     * Build JSON string
     */
    @Override
    protected String buildPostData(Map parameters) throws DataOperationException {
        StringBuilder sb = new StringBuilder();
        
        // Values are inserted by plain concatenation of their toString form, and TIMESTAMP must be
        // present because toString is called on it directly. Example:
        // [{"keys":{"device_id":"d1","timestamp":"t1"},"values":{"nid":"n1","url_path":"/p"}}].
        String jsonString = sb.append("["+"{"+"\"keys\":{") // JSON Post Keys
        .append("\"device_id\":" + "\"" + parameters.get(ParameterKey.DEVICE_ID) + "\"" + ",")
        .append("\"timestamp\":" + "\"" + parameters.get(ParameterKey.TIMESTAMP).toString() + "\"" + "},")

        .append("\"values\":"+"{") // Post Values
        .append("\"nid\":" + "\"" + parameters.get(ParameterKey.NI_ID) + "\"" + ",")
        .append("\"url_path\":" + "\"" + parameters.get(ParameterKey.ET_URI) + "\"")
        .append("}" + "}" + "]").toString();

        return jsonString;
    }
    
    @Override
    protected Class<ETTrackParser> getParserClass() {
        return ETTrackParser.class;
    }
}
