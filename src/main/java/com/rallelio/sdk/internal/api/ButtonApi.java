/*
 * Sends the SDK's requests to its HTTP API: each public method builds a JSON body, hands it to
 * post, and picks the fields it needs out of the answer's "object". post adds the X-Application-Id
 * header and, once setSessionId has been called, the X-Session-Id header. AuthenticatedCommand
 * arranges this by calling createSession when no session is stored and then setSessionId. Every
 * call blocks on the network and must run off the main thread, as CommandExecutor's worker does.
 */
package com.rallelio.sdk.internal.api;

import android.net.Uri;

import com.rallelio.sdk.LineItem;
import com.rallelio.sdk.internal.models.AuthChallenge;
import com.rallelio.sdk.internal.models.Configuration;
import com.rallelio.sdk.internal.useractivity.UserActivity;
import com.rallelio.sdk.models.AppAction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's calls to its API: each one POSTs a JSON body to a path under the base URL and reads
 * the JSON answer. Requests carry the application id and, once opened, the session id.
 */
public class ButtonApi {

    /**
     * Applied to both connecting and reading, so one request can wait up to 15 seconds in each
     * phase.
     */
    private static final int TIMEOUT_MS = 15000;

    private final String mBaseUrl;
    private final String mApplicationId;
    /**
     * Volatile because it is set and read by whichever thread runs the commands, and each request
     * reads the latest value.
     */
    private volatile String mSessionId;

    /**
     * @param baseUrl       e.g. "https://api.example/", with or without the trailing slash
     * @param applicationId the app's id with the API (may be null)
     */
    public ButtonApi(String baseUrl, String applicationId) {
        mBaseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        mApplicationId = applicationId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * A session the API opened, with the configuration it sent (null if none).
     */
    public static class Session {
        public final String id;
        public final Configuration configuration;

        Session(String id, Configuration configuration) {
            this.id = id;
            this.configuration = configuration;
        }
    }

    public Session createSession(String referrer) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        // JSONObject.NULL keeps the key in the body as "referrer":null; putting a plain null would
        // drop the key.
        body.put("referrer", referrer == null ? JSONObject.NULL : referrer);
        JSONObject object = post(mBaseUrl + "/v1/session", body).optJSONObject("object");
        // A missing "object", a missing "session_id" or an empty one all end here, so a returned
        // Session never has an empty id.
        if (object == null || object.optString("session_id", "").isEmpty()) {
            throw new IOException("No session in the response");
        }
        // The config is optional. Without it the Session carries null, and AuthenticatedCommand
        // then leaves the stored configuration as it is.
        JSONObject config = object.optJSONObject("config");
        return new Session(object.getString("session_id"), config == null ? null : Configuration.fromJson(config));
    }

    /**
     * Posts the challenge's result to its postback URL.
     *
     * @return the result digest the API answers with
     */
    public String reportAuthChallengeResult(AuthChallenge challenge, String authResult, String sourceToken)
            throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("result", authResult);
        body.put("source_token", sourceToken);
        // The postback URL comes from the challenge itself rather than the base URL, yet post
        // still adds the application and session headers.
        JSONObject response = post(challenge.getPostbackUrl(), body);
        JSONObject object = response.optJSONObject("object");
        // Null when the answer has no "object" or no "digest".
        return object != null ? object.optString("digest", null) : null;
    }

    /**
     * @return the API's answer, whose "object"."probe" is the updated set of applications to look for
     */
    public JSONObject reportProbedApplications(Set<String> installed, Set<String> notInstalled, String referrer)
            throws IOException, JSONException {
        JSONObject body = new JSONObject();
        // Each set becomes a JSON array of its strings, in the set's iteration order.
        body.put("installed", new JSONArray(installed));
        body.put("not_installed", new JSONArray(notInstalled));
        body.put("referrer", referrer == null ? JSONObject.NULL : referrer);
        return post(mBaseUrl + "/v1/app/probe", body);
    }

    public void postUserActivity(List<UserActivity> activities) throws IOException, JSONException {
        JSONArray array = new JSONArray();
        for (UserActivity activity : activities) {
            // Activities are sent in list order, all in one request; an empty list sends an empty
            // array.
            array.put(activity.toJsonObject());
        }
        post(mBaseUrl + "/v1/activity", new JSONObject().put("activities", array));
    }

    /**
     * Reports an order with its line items, attributed to the source token (the stored referrer).
     */
    public void reportOrder(List<LineItem> lineItems, String currency, String orderId, String sourceToken)
            throws IOException, JSONException {
        JSONArray items = new JSONArray();
        for (LineItem item : lineItems) {
            // Each LineItem contributes its getData object, in list order.
            items.put(item.getData());
        }
        JSONObject body = new JSONObject();
        body.put("order_id", orderId);
        body.put("currency", currency);
        body.put("source_token", sourceToken == null ? JSONObject.NULL : sourceToken);
        body.put("line_items", items);
        post(mBaseUrl + "/v1/activity/order", body);
    }

    /**
     * Asks for the attributed action of a merchant URL.
     *
     * @return the action, or null when the API has none for this URL
     */
    public AppAction getAction(URL url, String publisherReference, String sourceToken)
            throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("url", url.toString());
        body.put("publisher_reference", publisherReference == null ? JSONObject.NULL : publisherReference);
        body.put("source_token", sourceToken == null ? JSONObject.NULL : sourceToken);
        JSONObject object = post(mBaseUrl + "/v1/action", body).optJSONObject("object");
        // A missing "object", "action" or "uri", or an empty "uri", ends with null instead of an
        // AppAction.
        JSONObject action = object != null ? object.optJSONObject("action") : null;
        String uri = action != null ? action.optString("uri", "") : "";
        return uri.isEmpty() ? null : new AppAction(Uri.parse(uri));
    }

    public void logException(String exception) throws IOException, JSONException {
        // logException and logError share the log path and differ only in the "level" value.
        post(mBaseUrl + "/v1/log", new JSONObject().put("level", "exception").put("message", exception));
    }

    public void logError(String message) throws IOException, JSONException {
        post(mBaseUrl + "/v1/log", new JSONObject().put("level", "error").put("message", message));
    }

    private JSONObject post(String url, JSONObject body) throws IOException, JSONException {
        // A new connection is opened for every request and disconnected in the finally block,
        // whether the call succeeds or throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            if (mApplicationId != null) {
                connection.setRequestProperty("X-Application-Id", mApplicationId);
            }
            if (mSessionId != null) {
                connection.setRequestProperty("X-Session-Id", mSessionId);
            }
            // The body is written as UTF-8 to match the charset in the Content-Type header, and
            // the stream is closed before the response code is read.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            String response = read(connection.getInputStream());
            // An empty or whitespace-only body gives an empty object, so callers' optJSONObject
            // calls return null instead of failing. A body that is not JSON throws JSONException.
            return response.trim().isEmpty() ? new JSONObject() : new JSONObject(response);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte chunks still decodes correctly.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
