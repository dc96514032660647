package com.obrenor.services.requests;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.obrenor.app.AppErrorCode;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.PollingParameters;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.PoolingByteArrayOutputStream;
import com.obrenor.services.RequestMethod;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;
import com.dranotix.common.TmUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.cookie.SetCookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicMaxAgeHandler;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.params.HttpParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is the base class for any request that uses HTTP or HTTPS as its
 * transport mechanism. In addition to the usual HTTP stuff that base has some
 * special handling for reading and properly logging servers binary
 * compressed(gzipped) content.
 *
 */
public abstract class AbstractHttpRequest<T> extends HttpRequest<T> {

    public static final int INIT_BUFF_SIZE = 5120; // 5k
    public static final int TAP_WAITING_ROOM_POLLING = 429;
    /**
     * Name of the custom cookie policy that's more lenient than the default
     * one. The policy builds on {@link BrowserCompatSpec}.
     */
    private static final String TM_LENIENT_COOKIE_POLICY = "TM_LENIENT_COOKIE_POLICY";
    private static final boolean TM_REGISTER_LENIENT_COOKIE_POLICY = true;
    protected static boolean DEBUG_ENABLED;
    private static Logger logger = LoggerFactory.getLogger("AbstractHttpRequest");
    private static final int INIT_TIMEOUT = 15 * 1000;
    protected int buffSize = INIT_BUFF_SIZE;
    protected URI uri;
    protected long timingMark; // start time of the request in milliseconds
    protected long timingMarkRequest;
    protected String postData;
    protected Map<String, String> requestHeaders;
    protected boolean gZippedResponse = false;
    protected DataCallback<T> callback;
    protected HttpClient httpClient;
    List<String> hostNeadUTF8 = new ArrayList<String>(Arrays.asList("MobilePush_PageView_EDP"));
    protected PollingHandler pollingHandler;
    private int timeout = INIT_TIMEOUT;
    // cookies taken from the client's cookie store
    public static List<Cookie> cookies = null;


    public AbstractHttpRequest(DataCallback<T> callback) throws DataOperationException {
        this.callback = callback;
    }

    public static byte[] readBytes(InputStream is, int buffSize) throws IOException {
        logger.debug("=-=-=-=-= Starting readBytes : {}", System.currentTimeMillis());
        if (is == null) {
            return null;
        }
        // expectedSize is used only for the negative check; reading does not stop at buffSize. The
        // whole stream is read a byte at a time until end of stream, and a null stream gives null.
        int expectedSize = Math.min(is.available(), buffSize);
        if (expectedSize < 0) {
            throw new IOException("AbstractHttpRequest unable to readBytes from InputStream.");
        }
        ByteArrayOutputStream bytesOut = new PoolingByteArrayOutputStream();
        int singleByte;
        while ((singleByte = is.read()) != -1) {
            bytesOut.write((byte) singleByte);
        }
        logger.debug("ByteArray size = {}", bytesOut.size());
        logger.debug("=-=-=-=-= Finished readBytes : {}", System.currentTimeMillis());
        return bytesOut.toByteArray();
    }

    /**
     * Bodies over 4000 bytes are logged in 4000-byte UTF-8 slices. For example, 9000 bytes log as
     * 4000, 4000 and 1000. A slice that fails to decode is skipped. Shorter bodies use the
     * platform charset.
     */
    public static void logResponse(byte[] responseBytes, int statusCode, String responseHeaderTxt, String requestName) {
        if (logger.isInfoEnabled()) {
            String message;
            if (responseBytes == null) {
                message = "<unknown>";
            } else if (responseBytes.length > 4000) {
                message = "* too long to print *";
            } else {
                message = new String(responseBytes);
            }
            logger.info("==== START {} RESPONSE : ==== ", requestName);
            if (responseBytes != null && responseBytes.length > 4000) {
                logger.info("status code = {} message body:", statusCode);
                for (int i = 0; i < responseBytes.length; i += 4000) {
                    try {
                        String segment = new String(
                                responseBytes,
                                i,
                                Math.min(i + 4000, responseBytes.length) - i,
                                "UTF-8");
                        logger.info("{}", segment);
                    } catch (Exception e) {
                        continue;
                    }
                }
            } else {
                logger.info("status code = {} message body:{}", statusCode, message);
            }
            logger.info("responseHeaders = {}", responseHeaderTxt);
            logger.info("==== END {} RESPONSE ====", requestName);
        }
    }

    protected static String getResponseHeaderText(Header[] headers) {
        StringBuilder headerTxt = new StringBuilder();
        // A null or empty array gives a fixed marker string rather than an empty one.
        if (headers == null || headers.length < 1) {
            headerTxt.append("RESPONSE HEADERS EMPTY!");
        } else {
            headerTxt.append("RESPONSE HEADERS:\n");
            for (int i = 0; i < headers.length; i++) {
                headerTxt.append(headers[i].toString());
                if (i < headers.length - 1) {
                    headerTxt.append("\n");
                }
            }
        }
        return headerTxt.toString();
    }

    public static List<Cookie> getCookies() {
        return cookies;
    }

    public static void setCookies(List<Cookie> cookies) {
        AbstractHttpRequest.cookies = cookies;
    }

    public static String getResponseBody(byte[] responseBytes) {
        return responseBytes == null ? null : new String(responseBytes);
    }

    /**
     * This initializes the instance variables that are later used in the
     * {@link AbstractHttpRequest#call()} method to execute the HTTP Get or Put
     * operation. All the common parameters in the HTTP request are built within
     * this method. The 'params' parameter includes all the specific parameters
     * needed to be validated, generate a URL and/or post data for an HTTP
     * request,
     * <p/>
     * This method can be called from a non-background thread to perform any
     * lightweight operation that may be necessary before the call() method
     * should be invoked in a background thread. If anything in the construction
     * of the URI or post data within this method takes time consuming and it
     * affects the performance of the application, build the URI and Post Data
     * method should be moved to the call() method. Setting the instance
     * variables here instead of with each HTTP operation in the {@code
     * AbstractHttpRequest#call()} method makes it easier to test the
     * URI/Post/HTTP parameter building logic separately.
     *
     * @param params A map to hold parameters necessary for an HTTP request
     */
    public void init(Map<ParameterKey, Object> params) throws DataOperationException {
        try {
            validateParameters(params);
            this.uri = buildURL(params);
            this.postData = buildPostData(params);
            this.requestHeaders = buildHeaderMap(params);
        } catch (URISyntaxException e) {
            throw new DataOperationException(
                    "Problem generating URI for " + this.getClass().getSimpleName(), e);

        } catch (IllegalArgumentException e) {
            throw new DataOperationException(
                    "Problem validating parameters for " + this.getClass().getSimpleName(), e);
        }
    }

    /**
     * This implementation can be changed directly or overridden in any of the
     * subclasses for a non-default size for its output buffer. This size is
     * used by a valid subclass in the call() implementation.
     *
     * @param buffSize
     */
    public void setBuffSize(final int buffSize) {
        this.buffSize = buffSize;
    }

    /**
     * @return the httpClient
     */
    @Override
    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * @param httpClient the httpClient to set
     */
    @Override
    public void setHttpClient(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    protected PollingHandler getPollingHandler() {
        if (pollingHandler == null) {
            pollingHandler = new PollingHandler();
        }
        return pollingHandler;
    }

    @Override
    public T call() throws DataOperationException, ParseException {
        T result = null;
        HttpUriRequest request = null;
        HttpResponse response = null;
        try {
            // Any method not handled here leaves request null, and call() then throws for an
            // unsupported method.
            switch (getMethod()) {
                case GET:
                    request = new HttpGet(this.uri);
                    break;
                case POST:
                    request = new HttpPost(this.uri);
                    // POST bodies go through checkAndSetEntity for UTF-8 on listed paths. PUT
                    // bodies always use StringEntity's default charset.
                    if (postData != null) {
                        ((HttpEntityEnclosingRequestBase) request).setEntity(checkAndSetEntity(this.uri, postData));
                    }
                    break;
                case PUT:
                    request = new HttpPut(this.uri);
                    if (postData != null) {
                        ((HttpEntityEnclosingRequestBase) request).setEntity(new StringEntity(postData));
                    }
                    break;
                case DELETE:
                    request = new HttpDelete(this.uri);
                    break;
            }

            if (request != null) {
                addRequestHeaders(request);
                String requestUri = request.getURI().toString();

                // Offer code validation requests skip the lenient cookie policy and request
                // logging, so they run under the client's existing cookie policy.
                if (!requestUri.contains("offercode/validate")) {
                    // offer code validation requests skip cookie policy setup and logging
                    registerLenientCookieSpec(httpClient);
                    logRequest(request, httpClient);
                }

                // timingMark and timingMarkRequest split the logged time into network time
                // (execute) and parse time (processData).
                timingMark = System.currentTimeMillis();
                response = FirebasePerfHttpClient.execute(httpClient, request);
                timingMarkRequest = System.currentTimeMillis();
                result = processData(response);

                logger.debug("AbsHttpRequest timing: thread={}, req={}, parse={} for {}",
                        Thread.currentThread().getName(),
                        timingMarkRequest - timingMark,
                        System.currentTimeMillis() - timingMarkRequest,
                        this.uri);
            } else {
                throw new DataOperationException(this.getClass().getSimpleName()
                        + " the request method " + getMethod() + " is not supported.");
            }
        } catch (SSLException sslErr) {
            logger.debug("====AbsHttpRequest SSLException: sslErr.msg={}", sslErr.getMessage());
            DataOperationException dataException = new DataOperationException(sslErr.getMessage(), sslErr);
            dataException.setErrorCode(AppErrorCode.NO_CONNECTIVITY);
            throw dataException;
        } catch (IOException e) {
            log(e.getMessage());
            Throwable throwable = e.getCause();
            if (throwable != null) {
                log(throwable.getMessage());
            }

            // Logs whatever body is still readable and releases the entity so the pooled
            // connection is not left in use.
            try {
                log(response != null
                        ? new String(readBytes(getResponseStream(response), buffSize))
                        : "HttpResponse is null");
                if (response != null) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        entity.consumeContent();
                    }
                }
            } catch (IOException ioException) {
                log("====" + ioException.getClass().getSimpleName() + ", " + ioException.getMessage());
            }
            throw new DataOperationException(this.getClass().getSimpleName()
                    + " IOException while executing request.", e);
        } catch (ParseException e) {
            log("====" + e.getClass().getSimpleName() + ", " + e.getMessage());
            Utils.logStackTrace("ParseException", e);
        }

        // Runs on every path that does not throw. It drops connections idle for more than 5
        // seconds and any that have expired.
        httpClient.getConnectionManager().closeIdleConnections(5, TimeUnit.SECONDS);
        httpClient.getConnectionManager().closeExpiredConnections();

        return result;
    }

    protected InputStream getResponseStream(HttpResponse response) throws IOException {
        if (response == null) {
            return null;
        }
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return null;
        }

        boolean is200 = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
        Header contentEncodingHeader = entity.getContentEncoding();
        boolean isZipped = (contentEncodingHeader != null
                && (contentEncodingHeader.getValue() != null)
                && (contentEncodingHeader.getValue().equalsIgnoreCase("gzip")));

        // Decompresses when the server declares gzip, or when the subclass expects gzip and the
        // status is 200. Error bodies without the header are read raw.
        if (isZipped || (gZippedResponse && is200)) {
            return new GZIPInputStream(entity.getContent());
        } else {
            // response is uncompressed
            return entity.getContent();
        }
    }

    /**
     * Both parses the data and converts it into an object that returns as a
     * result of the HTTP operation
     *
     * @param response {@link org.apache.http.HttpResponse} received as the HTTP
     *                 operation's result
     * @return {@link T} result of the HTTP operation
     */
    protected T processData(HttpResponse response) throws ParseException, DataOperationException {
        // Closes the stream and consumes the entity after parsing. On IOException it logs the body
        // and returns null. Exceptions thrown before the close skip this cleanup.
        T result = null;
        try {
            int statusCode = response.getStatusLine().getStatusCode();
            Header[] responseHeaders = response.getAllHeaders();

            InputStream is = getResponseStream(response);
            result = processData(is, statusCode, responseHeaders);

            HttpEntity entity = response.getEntity();
            if (is != null) {
                is.close();
            }
            if (entity != null) {
                entity.consumeContent();
            }
        } catch (IOException e) {
            log(e.getMessage());
            e.printStackTrace();
            try {
                log(getResponseBody(readBytes(getResponseStream(response), buffSize)));
            } catch (IOException | IllegalStateException ioException) {
                log(ioException.getMessage());
            }
            return null;
        }
        return result;
    }

    protected T processData(InputStream is, int statusCode, Header[] responseHeaders)
            throws IOException, ParseException, DataOperationException {
        DataParser<?, T> parser = getParser();
        if (parser == null) {
            // Unreachable in practice, because getParser already throws when no parser is found.
            throw new ParseException("no parser found for {}"
                    + this.getClass().getSimpleName());
        }
        T serverData = null;
        // 200 and 204 are parsed, 202 and 429 start polling, and every other status goes to
        // handleError. If handleError returns without throwing, the result is null. Null headers
        // also give null without calling handleError.
        switch (statusCode) {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_NO_CONTENT:
                serverData = parser.parse(
                        is, buffSize, getClass().getSimpleName(),
                        statusCode, getResponseHeaderText(responseHeaders));
                break;

            case HttpStatus.SC_ACCEPTED:
                serverData = getPollingHandler().poll(is, statusCode, false);
                break;


            case TAP_WAITING_ROOM_POLLING: //Will poll tap waiting room
                serverData = getPollingHandler().poll(is, statusCode, true);
                break;

            default:
                if (responseHeaders == null) {
                    return null;
                }
                String contentType = null;
                for (Header header : responseHeaders) {
                    // The header name match is case-sensitive, so a lowercase content-type header
                    // leaves contentType null.
                    if ("Content-Type".equals(header.getName())) {
                        contentType = header.getValue();
                        break;
                    }
                }
                // Handle exception here and return the data if handleError doesn't throw an exception
                handleError(
                        contentType,
                        readBytes(is, buffSize), statusCode,
                        getResponseHeaderText(responseHeaders), getClass().getSimpleName());
        }
        return serverData;
    }

    /**
     * Builds the URI resized to work with this HTTP request by using the
     * information provided by the the PARAMS map. The subclasses override the
     * methods such as {@code getParserClass} {@code getURIScheme},
     * {@code getURIHost}, {@code getURIPort}, {@code getURIPath},
     * {@code getQueryString} That provide the information about the REST
     * service being used to build the URI.
     *
     * @param params the map holding needed to validate any parameters just in
     *               case if the HTTP parameters are stored there.
     * @return {@link URI} the URI built with parameters.
     * @throws URISyntaxException Throws if any of the parameters used to build a URI
     *                            cannot build a valid URI.
     */

    protected URI buildURL(Map params)
            throws URISyntaxException {
        // Scheme, host, port, path and query are passed separately so URI quotes illegal
        // characters. A port of -1 means none.
        String pathURL = getPathURL(params);
        String queryString = getQueryString(params);
        return new URI(getURIScheme(), null, getURIHost(),
                getURIPort(), pathURL, queryString, null);
    }

    /**
     * Builds "/path/extensions", leaving out either segment when it is empty. With both empty, the
     * result is an empty string.
     */
    protected String getPathURL(Map params) {
        StringBuilder pathUrl = new StringBuilder();
        if (!TmUtil.isEmpty(getURIPath())) {
            pathUrl.append("/");
            pathUrl.append(getURIPath());
        }
        String pathInfo = getURIPathExtensions(params);
        if (!TmUtil.isEmpty(pathInfo)) {
            pathUrl.append("/").append(pathInfo);
        }
        return pathUrl.toString();
    }

    /**
     * Construct the map that holds the headers to be added to the
     * {@link org.apache.http.client.methods.HttpUriRequest}
     *
     * @param params the map holding needed to validate any parameters just in
     *               case if the HTTP parameters are stored there.
     * @return {@link Map<String, String>} the Map that holds the key-value pair
     * of headers
     * @throws DataOperationException Throws if any of the parameters used to
     *                                construct the request headers have invalid value
     */
    protected abstract Map<String, String> buildHeaderMap(
            Map<ParameterKey, Object> params)
            throws DataOperationException;

    /**
     * Implements this method in the subclasses to obtain the post data to be
     * used for the POST operation. Returns null for the HTTP operation that
     * doesn't use a post data.
     *
     * @see #buildURL(java.util.Map)
     */
    protected String buildPostData(Map<ParameterKey, Object> params)
            throws DataOperationException {
        return null;
    }

    /**
     * Override this method if the {@code} DataParser is implemented to parse
     * the response that comes from the REST service used for the Http
     * operation.
     *
     * @return the parser class that parses the response
     */
    protected Class getParserClass() {
        return null;
    }

    protected abstract String getURIScheme();

    protected abstract String getURIHost();

    protected int getURIPort() {
        return -1;
    }

    protected abstract String getURIPath();

    protected abstract String getURIPathExtensions(Map params);

    protected String getQueryString(Map params) {
        return null;
    }

    protected abstract RequestMethod getMethod();

    protected abstract void handleError(String contentType, byte[] responseBuffer,
                                        int statusCode, String responseHeaderText,
                                        String className)
            throws ParseException, DataOperationException;

    /**
     * Obtains the parser from the {@code Parser} using the class methods.
     *
     * @return DataParser<?, T> Returns the {@code DataParser<?, T>} object whose
     * parser method needs to be invoked to convert the byte array response
     * into in-memory stored object
     * @throws ParseException Throws if no parser is found for this request
     */
    protected DataParser<?, T> getParser() throws ParseException {
        DataParser<?, T> parser = Parsers.getDataParser(getParserClass());
        if (parser == null) {
            throw new ParseException("No parser found for " + this.getClass().getSimpleName());
        }
        return parser;
    }

    /**
     * Validates any of the parameters specified in a map for this implementation.
     * Implemented on a referenced data request.
     */
    protected abstract void validateParameters(Map params)
            throws DataOperationException;


    protected void updateProgress(Progress progress) {
        DataCallback<T> aCallback = this.callback;
        if (aCallback != null) {
            aCallback.onProgress(progress);
        }
    }

    protected void log(String message) {
        if (DEBUG_ENABLED && !TmUtil.isEmpty(message)) {
            logger.info(message);
        }
    }

    protected void logRequest(HttpUriRequest request, HttpClient httpClient) {
        if (!DEBUG_ENABLED) {
            return;
        }

        String reqName = this.getClass().getSimpleName();
        logger.info("==== START {} REQUEST : ==== ", reqName);

        logger.info("URL: '{}'", request.getURI());
        logger.info("METHOD: {}", request.getMethod());
        if (!TmUtil.isEmpty(postData) && (getMethod() == RequestMethod.POST || getMethod() == RequestMethod.PUT)) {
            logger.info("POST DATA: {}", postData);
        } else {
            logger.info("No Post Data");
        }
        logger.info("REQUEST HEADERS:");
        Header[] headers = request.getAllHeaders();
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            logger.info("{}", header);
        }

        if (httpClient != null && httpClient instanceof DefaultHttpClient) {
            List<Cookie> cookies = ((DefaultHttpClient) httpClient).getCookieStore().getCookies();
            if (cookies.isEmpty()) {
                logger.info("No cookie found.");
            } else {
                // Logging also updates the shared static cookie list, so it is refreshed only when
                // DEBUG_ENABLED is set and the store holds cookies.
                this.setCookies(cookies);
                for (int i = 0; i < cookies.size(); i++) {
                    logger.info("Cookie[{}]- {}", i, cookies.get(i));
                }
            }
        }

        logger.info("==== END {} REQUEST ====", reqName);
    }

    protected void validateParameters(Map params, ParameterKey... paramNames)
            throws DataOperationException {
        // Each listed key must be present and non-null, and any String value must be non-empty. A
        // null or empty key list needs no map.
        if (paramNames == null || paramNames.length == 0) {
            return;
        }
        if (params == null) {
            throw new DataOperationException(this.getClass().getSimpleName()
                    + ".validateParameters(): parameters map is null.");
        }
        for (ParameterKey key : paramNames) {
            Object param = params.get(key);
            if (param == null) {
                throw new DataOperationException(this.getClass().getSimpleName()
                        + " .validateParameters(): no " + key + " exists in the parameter map.");
            } else if (param instanceof String && TmUtil.isEmpty((String) param)) {
                throw new DataOperationException(this.getClass().getSimpleName()
                        + " .validateParameters(): parameter " + key + " is empty.");

            }
        }
    }

    /**
     * Register the lenient Cookie Spec
     *
     * @param httpClient should be a DefaultHttpClient object.
     */
    private void registerLenientCookieSpec(HttpClient httpClient) {
        // This reads httpClient params before the null check below, so a null client throws here.
        logger.debug("AbstractHttpRequest,registerLenientCookieSpec, current cookie policy="
                + httpClient.getParams().getParameter("http.protocol.cookie-policy"));

        // Registers the policy on each call and then makes it the client's active cookie policy.
        if (TM_REGISTER_LENIENT_COOKIE_POLICY && httpClient != null
                && httpClient instanceof DefaultHttpClient) {
            ((DefaultHttpClient) httpClient).getCookieSpecs().register(
                    TM_LENIENT_COOKIE_POLICY,
                    new CookieSpecFactory() {
                        @Override
                        public CookieSpec newInstance(HttpParams params) {
                            return new LenientCookieSpec();
                        }
                    });
            logger.debug("AbstractHttpRequest,registerLenientCookieSpec, setting Cookie Policy="
                    + TM_LENIENT_COOKIE_POLICY );

            HttpClientParams.setCookiePolicy(httpClient.getParams(), TM_LENIENT_COOKIE_POLICY);
        }
    }

    protected void addRequestHeaders(HttpUriRequest request) {
        if (requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                // addHeader appends, so a name already on the request ends up sent twice.
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Convert a java Object to the specified class Type
     *
     * @throws DataOperationException if the object is not of the given type
     */
    protected <T> T convertInstanceOfObject(Object obj, Class<T> cls) throws DataOperationException {
        try {
            return cls.cast(obj);
        } catch (ClassCastException classCastEx) {
            logger.debug("convertInstanceOfObject ClassCastException throwable={}", classCastEx);
            throw new DataOperationException(classCastEx.getMessage(), classCastEx);
        }
    }

    /**
     * Builds the request entity, encoded as UTF-8 when the URI path matches
     * one of the entries in {@code hostNeadUTF8}.
     */
    public StringEntity checkAndSetEntity(URI uri, String data) throws UnsupportedEncodingException {
        // A substring match on the URI path against each listed entry decides whether the body is
        // sent as UTF-8.
        for (int i = 0; i < hostNeadUTF8.size(); i++) {
            if (uri.getPath().contains(hostNeadUTF8.get(i))) {
                return new StringEntity(data, "UTF-8");
            }
        }
        return new StringEntity(data);
    }

    /**
     * Cookie Spec that is more lenient than {@link BrowserCompatSpec}.
     *
     */
    private class LenientCookieSpec extends BrowserCompatSpec {
        public LenientCookieSpec() {
            super();

            // We know that the Max-Age parser will throw an exception on
            // empty values, so register a custom handler to intercept them.
            // The custom handler will only try to parse non-empty values.
            registerAttribHandler(
                    "max-age",
                    new BasicMaxAgeHandler() {
                        @Override
                        public void parse(SetCookie cookie, String value) throws MalformedCookieException {
                            if (TmUtil.isEmpty(value)) {
                                logger.debug("LenientCookieSpec,BasicMaxAgeHandler,cookie max age value is empty,do nothing");
                            } else {
                                logger.debug("LenientCookieSpec,BasicMaxAgeHandler,cookie max age value is not empty,let's parse it");
                                super.parse(cookie, value);
                            }
                        }
                    });
        }
    }

    /**
     * The PollingHandler class is responsible for issuing subsequent HTTP requests
     * while a request has returned a 202 or 429 Status Code
     */
    protected class PollingHandler {

        int pollingResponseCode;
        Header[] responseHeaders;
        /**
         * Set by each follow-up request and passed to processData once polling ends. It stays null
         * when the first response ends polling at once, so the final parse then sees no headers.
         */
        int pollCount = 0;


        /**
         * Loops while the latest status is 202 or 429, sleeping five seconds before each follow-up
         * request. A 429 retries the same URI with a PUT, and a 202 fetches the URL held in a new
         * PollingParameters. No retry limit is applied here, and the stream from the last request
         * is parsed under its final status code. A 202 or 429 on that final call would recurse
         * back into polling.
         */
        public T poll(InputStream is, int statusCode, boolean isTapWaitingRoomPolling) throws IOException, ParseException, DataOperationException {
            T result = null;
            pollingResponseCode = statusCode;

            while (pollingResponseCode == HttpStatus.SC_ACCEPTED || pollingResponseCode == TAP_WAITING_ROOM_POLLING) {
                updateProgress(Progress.POLLING);
                PollingParameters params = new PollingParameters();
                // The wait is fixed here, so each iteration sleeps 5.0 * 1000 = 5000 ms.
                params.setWaitTime(5.0);

                double waitTime = params.getWaitTime();
                try {
                    long millis = (long) (waitTime * 1000);
                    logger.info("==== PollingHandler.poll(), wait time before next request={}", millis);
                    Thread.sleep(millis);
                    // The 202 path reads its URL from the newly created PollingParameters, not
                    // from the earlier response.
                    if (!isTapWaitingRoomPolling) {
                        logger.info("==== PollingHandler.poll(), about to execute request={}", params.getUrl());
                        is = executeRequest(params);
                    } else {
                        logger.info("==== PollingHandler.poll(), about to execute request={}", uri.getHost() + uri.getPath());
                        is = executeTapWaitingRoomRequest();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            logger.info("==== finished polling");
            // Uses the outer processData so the final status goes through the same switch as a
            // first response, including handleError for error codes.
            result = AbstractHttpRequest.this.processData(is, pollingResponseCode, responseHeaders);

            return result;
        }

        /**
         * Determines the maximum number of polling retries for the given parameters.
         *
         * @param params A parameter map built to hold the information needed to initialize a Polling Request
         * @return 10 for the test URL, otherwise -1 (no limit)
         */
        private int getMaxPollingCountFromParams(PollingParameters params) {
            // A negative count means no limit. Only the one URL named below gets a cap of 10.
            int maxPollCount = -1;//by default, keep polling forever
            if (params.getUrl().equals("SampleTestUrk")) {
                maxPollCount = 10;
            }
            return maxPollCount;
        }

        @SuppressWarnings({"deprecation", "NewApi"})
        protected InputStream executeRequest(PollingParameters params) throws DataOperationException {
            HttpResponse response = null;
            try {
                URI uri = new URI(params.getUrl());
                HttpGet getRequest = new HttpGet(uri);
                addRequestHeaders(getRequest);
                logRequest(getRequest, httpClient);

                response = FirebasePerfHttpClient.execute(httpClient, getRequest);
                // The stream is returned open to the poll loop, which reads it only after polling
                // stops.
                InputStream is = AbstractHttpRequest.this.getResponseStream(response);
                responseHeaders = response.getAllHeaders();
                pollingResponseCode = response.getStatusLine().getStatusCode();
                return is;
            } catch (IOException e) {
                // Records the status for the message when the failure came after a response
                // arrived.
                if (response != null)
                    pollingResponseCode = response.getStatusLine().getStatusCode();
                throw new DataOperationException(this.getClass().getSimpleName() + ".executeRequest() IOException while reading data..." + pollingResponseCode, e);
            } catch (URISyntaxException e) {
                throw new DataOperationException(this.getClass().getSimpleName() + ".executeRequest() URISyntaxException", e);
            }
        }

        @SuppressWarnings({"deprecation", "NewApi"})
        private InputStream executeTapWaitingRoomRequest() throws DataOperationException {
            //Create a new put request that will check the tap waiting room pooling on the same uri
            HttpPut putRequest = new HttpPut(uri);
            HttpResponse response = null;
            try {
                //Add the post data if necessary
                if (postData != null) {
                    putRequest.setEntity(new StringEntity(postData));
                }
                addRequestHeaders(putRequest);
                logRequest(putRequest, httpClient);

                response = FirebasePerfHttpClient.execute(httpClient, putRequest);
                InputStream is = AbstractHttpRequest.this.getResponseStream(response);
                responseHeaders = response.getAllHeaders();
                pollingResponseCode = response.getStatusLine().getStatusCode();
                // A further 429 means another round, so its body is released now and the
                // connection can be reused for the next PUT.
                if (pollingResponseCode == TAP_WAITING_ROOM_POLLING) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        entity.consumeContent();
                    }

                }
                return is;
            } catch (IOException e) {
                if (response != null)
                    pollingResponseCode = response.getStatusLine().getStatusCode();
                throw new DataOperationException(this.getClass().getSimpleName() + ".executeRequest() IOException while reading data..." + pollingResponseCode, e);
            }
        }

    }


}
