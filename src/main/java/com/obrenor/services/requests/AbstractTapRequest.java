/*
 * The shared base of the web-service requests. The constructor parses the server address once, and
 * the URI parts, headers and error handling all derive from it and from the request parameters.
 * Subclasses supply getServicePath, getQueryString, validateParameters and the parser class.
 * buildURL joins the host, base path and service path, then appends the already-encoded query.
 * buildHeaderMap adds the language, the installation id and an Authorization header. handleError
 * always throws.
 */
package com.obrenor.services.requests;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;
import com.obrenor.services.parsers.TapErrorParser;
import com.dranotix.common.TmUtil;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the requests to the app's web-service host: scheme, host, port and base path come from
 * the app server address of the settings; a signed-in member is sent as a bearer token when the
 * member has one, otherwise as basic credentials. Error answers become a thrown
 * DataOperationException carrying the service's error code.
 */
public abstract class AbstractTapRequest<T> extends AbstractHttpRequest<T> {

    /**
     * Fixed for the life of the request; the scheme, host, port and base path all come from it.
     */
    private final URI server;
    private final String language;
    private final String installationId;

    public AbstractTapRequest(String serverUrl, String language, String installationId,
            Map<ParameterKey, Object> params, DataCallback<T> callback) throws DataOperationException {
        super(callback);
        // An empty address is refused up front, before any URI part is read.
        if (TmUtil.isEmpty(serverUrl)) {
            throw new DataOperationException(getClass().getSimpleName() + ": no app server address in the settings.");
        }
        // Surrounding whitespace is trimmed. A malformed address makes URI.create throw an
        // unchecked IllegalArgumentException, not a DataOperationException.
        this.server = URI.create(serverUrl.trim());
        this.language = language;
        this.installationId = installationId;
        // Called only after the three fields are assigned, so any of this class's getters reached
        // from it already see them.
        init(params);
    }

    @Override
    protected String getURIScheme() {
        return server.getScheme();
    }

    @Override
    protected String getURIHost() {
        return server.getHost();
    }

    @Override
    protected int getURIPort() {
        // getPort gives -1 when the address names no port, and the URI constructor in buildURL
        // treats -1 as no port.
        return server.getPort();
    }

    /** The server address's own path, without its slashes at either end. */
    @Override
    protected String getURIPath() {
        String path = server.getPath();
        return path == null ? null : path.replaceAll("^/+|/+$", "");
    }

    /** The query of the given names and values, leaving out the null ones; null when none is left. */
    protected static String toQuery(Object... namesAndValues) {
        StringBuilder query = new StringBuilder();
        try {
            // Reads the arguments two at a time as name and value. A trailing name with no value
            // is ignored, and so is any pair whose value is null. Only the values are encoded:
            // toQuery("q", "rock band", "rows", null) gives q=rock+band.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                if (namesAndValues[i + 1] != null) {
                    query.append(query.length() == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                            .append(URLEncoder.encode(namesAndValues[i + 1].toString(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch cannot be reached in practice.
            throw new IllegalStateException(e);
        }
        return query.length() == 0 ? null : query.toString();
    }

    /**
     * The query string goes into the URI already encoded, so it is set after the URI is built
     * from the other parts.
     */
    @Override
    protected URI buildURL(Map params) throws java.net.URISyntaxException {
        // The multi-argument constructor quotes illegal characters in the path. The query is left
        // out here and appended below as finished text, so its percent escapes are not encoded a
        // second time.
        URI base = new URI(getURIScheme(), null, getURIHost(), getURIPort(), getPathURL(params), null, null);
        String query = getQueryString(params);
        return query == null ? base : URI.create(base.toString() + "?" + query);
    }

    @Override
    protected Map<String, String> buildHeaderMap(Map<ParameterKey, Object> params) throws DataOperationException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        if (!TmUtil.isEmpty(language)) {
            headers.put("Accept-Language", language);
        }
        if (!TmUtil.isEmpty(installationId)) {
            headers.put("X-Installation-Id", installationId);
        }
        if (params != null) {
            Object oauth = params.get(ParameterKey.OAUTH);
            Object username = params.get(ParameterKey.USERNAME);
            Object password = params.get(ParameterKey.PASSWORD);
            // A token wins over credentials. With neither, or with only one of username and
            // password, no Authorization header is sent.
            if (oauth != null) {
                headers.put("Authorization", "Bearer " + oauth);
            } else if (username != null && password != null) {
                String credentials = username + ":" + password;
                // NO_WRAP keeps the encoded credentials on one line; a line break inside the value
                // would break the header.
                headers.put("Authorization", "Basic "
                        + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
        }
        return headers;
    }

    @Override
    protected String getURIPathExtensions(Map params) {
        return getServicePath();
    }

    /** The service's path under the server's base path, e.g. "search/events". */
    protected abstract String getServicePath();

    /** Every TAP read in this client is a GET. */
    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    /**
     * A JSON error answer ({"error":{"code":40181,"message":"..."}}) is thrown with its code;
     * anything else as the HTTP status.
     */
    @Override
    protected void handleError(String contentType, byte[] responseBuffer, int statusCode, String responseHeaderText,
            String className) throws ParseException, DataOperationException {
        // Logged first, so the raw answer is recorded even when the error parser below fails.
        logResponse(responseBuffer, statusCode, responseHeaderText, className);
        String body = responseBuffer == null ? "" : new String(responseBuffer, StandardCharsets.UTF_8);
        DataOperationException error = null;
        // Only JSON answers are offered to TapErrorParser. startsWith also accepts a charset
        // suffix such as application/json; charset=utf-8.
        if (contentType != null && contentType.startsWith("application/json")) {
            DataParser<String, DataOperationException> errorParser = Parsers.getDataParser(TapErrorParser.class);
            // Invalid JSON makes parse throw a ParseException, which leaves this method in place
            // of the status-code error.
            error = errorParser.parse(body);
        }
        // Falls back to the HTTP status when the body was not JSON or held no error object.
        if (error == null) {
            error = new DataOperationException(statusCode, "status code:" + statusCode + ", body:" + body, false);
        }
        // Every path ends here, so this method never returns normally.
        throw error;
    }
}
