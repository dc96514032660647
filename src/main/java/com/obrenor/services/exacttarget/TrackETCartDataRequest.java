/*
 * Posts a cart tracking row for an event. The body's keys object pairs device id and timestamp,
 * and its values object lists artist, event, delivery option, event date and market. The URI path
 * names the database key's row set and the query string carries the access token, both read from
 * the same parameter map, and the reply is handed to ETTrackParser.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackETCartDataRequest extends AbstractETRequest<ETTrackParser> {

    private static Logger logger = LoggerFactory.getLogger(TrackETCartDataRequest.class);
    
    public TrackETCartDataRequest(Map<ParameterKey, Object> parameters, DataCallback<ETTrackParser> callback) throws DataOperationException {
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
        StringBuilder sb = new StringBuilder();

        // Rest of uri key:{key}/rowset
        sb.append("key:" + parameters.get(ParameterKey.ET_DATABASE_KEY));
        // Example: key "cart1" yields "key:cart1/rowset".
        sb.append("/rowset");

        return sb.toString();
    }

    /**
     * Query string, used to hold the access token.
     *
     */
    @Override
    protected String getQueryString(Map parameters) {
        StringBuilder sb=new StringBuilder();
        // A missing token gives "access_token=null", since string concatenation renders null as
        // "null".
        sb.append("access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN));
        return sb.toString();
    }
    /**
     * Build JSON string for posting cart data to ExactTarget.
     */ 
    @Override
    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {
        
        StringBuilder sb = new StringBuilder();
        
        //
        // JSON for track event.
        //

        sb.append("[{\"keys\":{");        

    	sb.append("\"device_id\":" + "\"" + parameters.get(ParameterKey.DEVICE_ID) + "\"" + ",");    	
    	// toString on the timestamp throws NullPointerException when TIMESTAMP is missing; it is
    	// among the keys validateParameters requires.
    	sb.append("\"timestamp\":" + "\"" + parameters.get(ParameterKey.TIMESTAMP).toString() + "\""+ "},");
        
        sb.append("\"values\":{");
        // The values block lists the artist, event, delivery option and market fields; any missing
        // one is sent as "null" and only the artist and event names are escaped.
        sb.append("\"artist_id\":" + "\"" + parameters.get(ParameterKey.ARTIST_ID) + "\"" + ",");
        sb.append("\"artist_name\":\"" + escapeJson(parameters.get(ParameterKey.ARTIST)) + "\"" + ",");

        sb.append("\"event_name\":\"" + escapeJson(parameters.get(ParameterKey.EVENT_NAME)) + "\"" + ",");
        // Values go in through string concatenation, so an Integer value of 2 is sent as "2" and a
        // missing one as "null".
        sb.append("\"delivery_option\":\"" + parameters.get(ParameterKey.DELIVERY_OPTION) + "\"" + ",");
        
        sb.append("\"event_id\":" + "\"" + parameters.get(ParameterKey.EVENT_ID) + "\"" + ",");
        sb.append("\"event_date\":\"" + parameters.get(ParameterKey.EVENT_DATE) + "\"" + ",");
        
        sb.append("\"browse_market\":\"" + parameters.get(ParameterKey.MARKET_ID) + "\"");
        
        // Closes values, the row and the array, giving for example
        // [{"keys":{"device_id":"d1","timestamp":"t1"},"values":{"artist_id":"a1",...,"browse_market":"m1"}}].
        sb.append("}}]");

    	// Logs the full body at debug level.
    	logger.debug("requestToken TrackETCartDataRequest.buildPostData() sb={}", sb);

    	return sb.toString();
    }
    
    /**
     * Required parameters.
     */
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // Only these three keys are listed as required; every body field except the timestamp may
        // be missing.
        validateParameters(parameters, 
                           ParameterKey.ET_ACCESS_TOKEN, 
                           ParameterKey.ET_DATABASE_KEY,
                           ParameterKey.TIMESTAMP);
    }

    /**
     * parser class
     */
    @Override
    protected Class<ETTrackParser> getParserClass() {
        return ETTrackParser.class;
    }
}
