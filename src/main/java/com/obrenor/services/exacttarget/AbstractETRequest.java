/*
 * Base for requests that post JSON to the ExactTarget data-event hub. It fixes the scheme, host
 * and headers, turns error replies into exceptions, and gives subclasses a JSON string escaper for
 * the bodies they build by hand. Subclasses supply the method, path extension, query string, body
 * and parser class. The constructor stores the callback first and then hands the parameter map to
 * the inherited init.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;
import com.obrenor.services.requests.AbstractHttpRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractETRequest<T> extends AbstractHttpRequest<T> {

    public AbstractETRequest(Map<ParameterKey, Object> parameters, DataCallback<T> callback) throws DataOperationException {
        super(callback);
        init(parameters);
    }

    @Override
    protected String getURIScheme() {
        return "https";
    }

    @Override
    protected String getURIHost() {
        // The host string carries the hub path as well as the host name, which is why getURIPath
        // returns an empty string; ETAuthTokenRequest overrides this with its own host and version
        // segment.
        return "www.exacttargetapis.com/hub/v1/dataevents";
    }

    @Override
    protected String getURIPath() {
        return "";
    }

    /**
     * Set the Content-Type header for Post request.
     */
    @Override
    protected Map<String, String> buildHeaderMap(Map<ParameterKey, Object> parameters) throws DataOperationException {
        Map<String, String> headerKeyValues = new HashMap<String, String>();
        headerKeyValues.put("Accept", "application/json, image/png");

        // if POST or PUT request, Set "content-type" to "application/json"
        if ( RequestMethod.POST.equals(getMethod()) || RequestMethod.PUT.equals(getMethod())) {
            // getMethod is the subclass override, so every request here that returns POST gets the
            // JSON content type, while other methods carry only the Accept header.
            headerKeyValues.put("Content-Type", "application/json");         
        }
        return headerKeyValues;
    }

    /**
     * Escapes a value for use inside a JSON string literal; a null value gives "null".
     */
    protected static String escapeJson(Object value) {
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quotes and backslashes get a backslash in front, so a"b becomes a\"b.
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Handle Error HTTP response from ExactTarget.
     */
    @Override
    protected void handleError(final String mimeType, byte[] body, int statusCode, String responseCharEnc, String requestCharEnc) throws ParseException, DataOperationException {
        DataOperationException error = null;
        // new String(byte[]) decodes with the platform default charset, not with either encoding
        // argument.
        String text = body == null ? "" : new String(body);

        // ExactTarget error response, should have a JSON Content-Type
        if (("application/json").equals(mimeType) || ("application/json;charset=UTF-8").equals(mimeType)) {
            // The content type must equal one of the two strings exactly, so a variant with a
            // space before charset takes the plain branch. Only this branch logs the raw body, and
            // an empty or non-JSON body makes the error parser throw ParseException instead of
            // returning an exception.
            DataParser<String, DataOperationException> errorParser = Parsers.<DataOperationException> getDataParser(ETErrorParser.class); 
            logResponse(body, statusCode, responseCharEnc, requestCharEnc);
            error = errorParser.parse(text);
            
        } else { // Something else, IE: 404 - not found, 500 - Internal Server error
            error = new DataOperationException(statusCode, "status code:" + Integer.toString(statusCode) + ", body:" + text, false);
        }
        // handleError never returns normally: it throws the parsed or built
        // DataOperationException, or a ParseException from the parser.
        throw error;
    }

    /**
     * ET-specific Version Info.
     */
    protected String getMinorVersion() {
        return "0";
    }
}
