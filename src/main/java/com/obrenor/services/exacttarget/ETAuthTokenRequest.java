package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request for an ExactTarget access token.
 * 
 */
public class ETAuthTokenRequest extends AbstractETRequest<ETAuthTokenResponse> {

    private static Logger logger = LoggerFactory.getLogger(ETAuthTokenRequest.class);
    
    /**
     * Constructor
     * 
     * @param parameters - parameters for request.
     * @param callback - Callback for results/errors
     * @throws DataOperationException - .
     */
    public ETAuthTokenRequest(Map<ParameterKey, Object> parameters, DataCallback<ETAuthTokenResponse> callback) throws DataOperationException {
        super(parameters, callback);
    }

    /**
     * Validate the parameters..
     *
     * @param parameters
     * @throws DataOperationException
     */
    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // validate the required parameters:
        validateParameters(parameters, ParameterKey.ET_CLIENT_ID, ParameterKey.ET_CLIENT_SECRET_KEY);
    }


    /**
     * ETAuth Request is POST.
     *  
     */
    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    /**
     * Parser to use for response.
     * "Content-Type: application/json", need JSON parser for response.
     */
    @Override
    protected Class<ETAuthTokenParser> getParserClass() {
        return ETAuthTokenParser.class;
    }
    /**
     * Added after the host to form the token endpoint.
     */
    protected String getURIPathExtensions(Map parameters) {
        return "requestToken";
    }
    /**
     * Request string.
     * 
     * { 
         "clientId" : "<client id>",
         "clientSecret" : "<client secret>" 
       }
     */
    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {

        StringBuilder sb = new StringBuilder();
        // Values go into the JSON unescaped, so a quote or backslash in the id or secret breaks
        // the body.
        sb.append("{\"clientId\":\"" + parameters.get(ParameterKey.ET_CLIENT_ID) + "\"");
        sb.append(",");
        sb.append("\"clientSecret\":\"" + parameters.get(ParameterKey.ET_CLIENT_SECRET_KEY) + "\"");
        sb.append("}");
        // Only the client id is logged, never the secret.
        logger.debug("requestToken ETAuthztokenRequest.buildPostData() clientId={}", parameters.get(ParameterKey.ET_CLIENT_ID));
        return sb.toString();
    }
    

    /**
     * Request URI host for Exact Target.
     */
    @Override
    protected String getURIHost() {
        // Overrides the base host so the token call goes to the auth host; the full target ends in
        // requestToken.
        return "auth.exacttargetapis.com/v1";
    }

}
