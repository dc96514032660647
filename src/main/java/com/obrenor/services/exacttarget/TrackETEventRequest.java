/*
 * Posts an event-browse tracking row to the row set of the given database key, with the access
 * token in the query string. The body is a one-element JSON array: device id and timestamp form
 * the keys object, and artist, event and market fields form the values object. Every value goes
 * through escapeJson, and the reply is handed to ETTrackParser, which reports success without
 * reading it.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request to track an event through exact target. This request HTTP POST request
 * to ExactTarget.
 */
public class TrackETEventRequest extends AbstractETRequest<ETTrackParser> {

    private static Logger logger = LoggerFactory.getLogger(TrackETArtistRequest.class);
    
    public TrackETEventRequest(Map<ParameterKey, Object> parameters, DataCallback<ETTrackParser> callback) throws DataOperationException {
        super(parameters, callback);
    }

    /**
     * Validate parameters.
     */
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // The inherited overload checks these three keys; the device, artist, event and market
        // keys are optional and print as "null" when absent.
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
     * Expected parser.
     */
    @Override
    protected Class<ETTrackParser> getParserClass() {
        return ETTrackParser.class;
    }
    /**
     * Rest of uri: key:{key}/rowset
     */
    @Override
    protected String getURIPathExtensions(Map parameters) {
        StringBuilder sb = new StringBuilder();

        // Example: key "ev" yields "key:ev/rowset".
        sb.append("key:" + parameters.get(ParameterKey.ET_DATABASE_KEY));
        sb.append("/rowset");

        return sb.toString();
    }


    /**
     * pass the access token.
     */
    @Override
    protected String getQueryString(Map parameters) {
        StringBuilder sb=new StringBuilder();
        // The token is appended without URL encoding.
        sb.append("access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN));
        return sb.toString();
    }
    /**
     * Build JSON string for posting event data to ExactTarget.
     **/
    @Override
    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {

        StringBuilder sb = new StringBuilder();
        //
        // JSON for track event.
        //
        sb.append("[{\"keys\":{"); // Start of JSONString object. -- Top-level Keys Object.
        sb.append("\"device_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.DEVICE_ID)) + "\"" + ",");
        // The timestamp's toString result is escaped; a missing TIMESTAMP throws
        // NullPointerException here, which is why it is among the keys validateParameters
        // requires.
        sb.append("\"timestamp\":" + "\"" + escapeJson(parameters.get(ParameterKey.TIMESTAMP).toString()) + "\"" + "},");
        
        sb.append("\"values\":{");  // "values" JSON object.
        
            sb.append("\"artist_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.ARTIST_ID)) + "\"" + ",");
            sb.append("\"artist_name\":\"" + escapeJson(parameters.get(ParameterKey.ARTIST)) + "\"" + ",");
            sb.append("\"event_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.EVENT_ID)) + "\"" + ",");
            // Example: the event name Rock "Live" is sent as Rock \"Live\", which keeps the string
            // literal intact.
            sb.append("\"event_name\":\"" + escapeJson(parameters.get(ParameterKey.EVENT_NAME)) + "\"" + ",");
            sb.append("\"event_date\":\"" + escapeJson(parameters.get(ParameterKey.EVENT_DATE)) + "\"" + ",");
            sb.append("\"browse_market\":\"" + escapeJson(parameters.get(ParameterKey.MARKET_ID)) + "\""); 
        sb.append("}}]"); // end of "values" object and close of payload.

    	// Logs the finished body at debug level.
    	logger.debug("requestToken TrackETEventRequest.buildPostData() sb={}", sb);

        return sb.toString();
    }

}
