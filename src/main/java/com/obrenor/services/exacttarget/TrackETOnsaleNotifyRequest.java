/*
 * Posts an onsale-notification row. Unlike the other tracking requests, its keys object pairs
 * device id with event id, and the timestamp moves into the values object beside the artist,
 * event, market, onsale, presale and opt-in fields. The path names the database key's row set, the
 * query string carries the access token, and the reply goes to ETTrackParser, which reports
 * success without reading it.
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
 * HTTP POST request for ExactTarget Track Onsale interface.
 *
 */
public class TrackETOnsaleNotifyRequest extends AbstractETRequest<ETTrackParser> {

    private static Logger logger = LoggerFactory.getLogger(TrackETOnsaleNotifyRequest.class);
    
    public TrackETOnsaleNotifyRequest(Map<ParameterKey, Object> parameters, DataCallback<ETTrackParser> callback) throws DataOperationException {
        super(parameters, callback);
    }

    /**
     * Validate parameters.
     */
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // The event id is part of the row key but is not listed here, so a missing one is sent as
        // "null".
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

        sb.append("key:" + parameters.get(ParameterKey.ET_DATABASE_KEY));
        // Example: key "onsale" yields "key:onsale/rowset".
        sb.append("/rowset");

        return sb.toString();
    } 

    /**
     * pass the access token.
     */
    @Override
    protected String getQueryString(Map parameters) {
        StringBuilder sb=new StringBuilder();
        // A missing token yields "access_token=null".
        sb.append("access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN));
        return sb.toString();
    }
    /**
     * Build JSON string for posting onsale notification data to ExactTarget.
     */
    @Override
    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {

        StringBuilder sb = new StringBuilder();

        //
        // JSON for TrackOnsale
        //
        sb.append("[{\"keys\":{"); // Start of JSONString object. -- Top-level Keys Object.
        
        sb.append("\"device_id\":" + "\"" + parameters.get(ParameterKey.DEVICE_ID) + "\"" + ",");
        // device_id and event_id close the keys object, and the trailing "}," leads into the
        // values member.
        sb.append("\"event_id\":" + "\"" + parameters.get(ParameterKey.EVENT_ID) + "\"" + "},");
        
        sb.append("\"values\":{");  // "values" JSON object.
        
        
        // TIMESTAMP must be present, since toString is called on it directly; validateParameters
        // lists it as required.
        sb.append("\"timestamp\":" + "\"" + parameters.get(ParameterKey.TIMESTAMP).toString() + "\"" + ",");
                
        // Only the artist id, event name and artist name pass through escapeJson; the other values
        // are inserted as their toString form.
        sb.append("\"artist_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.ARTIST_ID)) + "\"" + ",");
        sb.append("\"event_name\":" + "\"" + escapeJson(parameters.get(ParameterKey.EVENT_NAME)) + "\"" + ",");
        sb.append("\"artist_name\":" + "\"" + escapeJson(parameters.get(ParameterKey.ARTIST)) + "\"" + ",");
        
        sb.append("\"event_date\":" + "\"" + parameters.get(ParameterKey.EVENT_DATE) + "\"" + ",");
        sb.append("\"browse_market\":" + "\"" + parameters.get(ParameterKey.MARKET_ID) + "\"" + ",");
        sb.append("\"onsale_date\":" + "\"" + parameters.get(ParameterKey.ONSALE_DATE) + "\"" + ",");
        // JSON keys are case-sensitive, so this key is sent exactly as presale_Date, with a
        // capital D.
        sb.append("\"presale_Date\":" + "\"" + parameters.get(ParameterKey.PRESALE_DATE) + "\"" + ",");
        // The last member has no trailing comma, so any field added after it needs a comma
        // appended here.
        sb.append("\"optin_status\":" + "\"" + parameters.get(ParameterKey.OPTIN_STATUS) + "\"");
        
        // end of "values" object and end of payload
        sb.append("}}]");

    	// Logs the full body at debug level.
    	logger.debug("requestToken TrackETOnsaleNotifyRequest.buildPostData() sb={}", sb);
    	
        return  sb.toString();
    }
}
