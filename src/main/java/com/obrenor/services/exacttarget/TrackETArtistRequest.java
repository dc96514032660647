/*
 * Posts an artist-browse tracking row. The URI path targets the row set of the given database key,
 * the access token rides in the query string, and the body is a one-element JSON array whose keys
 * object holds device and timestamp and whose values object holds artist and market. Every value
 * passes through escapeJson, and the reply goes to ETTrackParser.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackETArtistRequest extends AbstractETRequest<ETTrackParser> {

    private static Logger logger = LoggerFactory.getLogger(TrackETArtistRequest.class);
    
    public TrackETArtistRequest(Map<ParameterKey, Object> parameters, DataCallback<ETTrackParser> callback) throws DataOperationException {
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
        // Example: key "abc" yields "key:abc/rowset".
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
        // Appended without URL encoding, so the token is sent exactly as stored in the map.
        sb.append("access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN));
        return sb.toString();
    }
    /**
     * Build JSON string for posting artist data to ExactTarget.
     **/
    @Override
    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {
        
        StringBuilder sb = new StringBuilder();
        
        //
        // JSON for track event.
        //
        sb.append("[{\"keys\":{");        
    	sb.append("\"device_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.DEVICE_ID)) + "\"" + ",");
    	// toString is called on the timestamp directly, so this line throws NullPointerException
    	// if TIMESTAMP is absent; it is one of the keys validateParameters lists as required.
    	sb.append("\"timestamp\":" + "\"" + escapeJson(parameters.get(ParameterKey.TIMESTAMP).toString()) + "\""+ "},");
        
        sb.append("\"values\":{");
        // Fields other than the required ones print as "null" when absent, and values are
        // escaped as JSON strings.
        sb.append("\"artist_id\":" + "\"" + escapeJson(parameters.get(ParameterKey.ARTIST_ID)) + "\"" + ",");
    	sb.append("\"artist_name\":\"" + escapeJson(parameters.get(ParameterKey.ARTIST)) + "\"" + ",");
        sb.append("\"browse_market\":\"" + escapeJson(parameters.get(ParameterKey.MARKET_ID)) + "\"");
        // Example output:
        // [{"keys":{"device_id":"d1","timestamp":"t1"},"values":{"artist_id":"a1","artist_name":"A","browse_market":"m1"}}].
        sb.append("}}]");

    	// Logs the whole body, device id included, at debug level.
    	logger.debug("requestToken TrackETArtistRequest.buildPostData() sb={}", sb);
    	
    	return sb.toString();
    }

    /**
     * Required parameters.
     */
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // These three keys are checked through the inherited overload; the device, artist and
        // market keys are not listed, so they may be absent.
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
