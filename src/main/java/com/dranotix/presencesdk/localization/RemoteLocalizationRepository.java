/*
 * Downloads the remote localisation JSON with Volley and passes the parsed model to the local
 * repository for storage. fetch builds a GET request whose If-Modified-Since header is read from
 * private shared preferences. A 200 response writes the response's Last-Modified header back
 * there, so the next fetch sends it. Any other status becomes an error whose listener does
 * nothing, so the stored copy is left unchanged. fetch returns true as soon as the request is
 * queued, before any response arrives.
 */
package com.dranotix.presencesdk.localization;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.base.Fetcher;
import com.dranotix.presencesdk.common.NetworkExtKt;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RemoteLocalizationRepository implements Fetcher<Boolean> {

    public static final String PREFERENCES = "Localization_Preferences";
    private static final String DEFAULT_MODIFICATION = "Wed, 21 Oct 2015 07:28:00 GMT";
    private static final String MODIFIED_SINCE = "MODIFIED_SINCE";

    private LocalLocalizationRepository mLocalLocalizationRepository;
    /**
     * Static, so it is shared by every instance. It is set when a fetch starts, so it records that
     * a request was queued, not that one succeeded.
     */
    private static boolean mIsFetched = false;
    private Context mContext;
    private final SharedPreferences mSharedPreferences;

    public RemoteLocalizationRepository(LocalLocalizationRepository localLocalizationRepository, Context context) {
        mLocalLocalizationRepository = localLocalizationRepository;
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean fetch() {
        // Set before the request is built or queued, so isFetched is true even if the request
        // later fails.
        mIsFetched = true;

        Response.Listener<String> listener = response -> {

            // An empty or null body writes nothing and keeps whatever the local repository already
            // holds.
            if (response == null || response.isEmpty()) {
                return;
            }

            LocalizationModel localizationModel = LocalizationModel.fromJson(response);

            mLocalLocalizationRepository.write(localizationModel);
        };

        Response.ErrorListener errorListener = error -> {
        };

        // The request body is an empty string and the response type is String. The anonymous
        // subclass supplies both the parsing and the headers.
        JsonRequest<String> stringRequest = new JsonRequest<String>(Request.Method.GET,
                TmxGlobalConstants.LOCALIZATIONS_ENDPOINT + "/localisation.json",
                "",
                listener,
                errorListener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                if (response == null) {
                    return Response.error(new VolleyError("Empty response"));
                }

                // Only an exact 200 is accepted, so the Last-Modified header is never saved from a
                // non-200 response.
                if (response.statusCode != 200) {
                    return Response.error(new NetworkError(response));
                }

                // This runs during parsing, before the listener gets the body, so the new date is
                // stored even if the body turns out to be empty.
                processLocalizationHeaders(getUrl(), response.headers);

                String data = new String(response.data, StandardCharsets.UTF_8);

                // Passing the parsed cache headers lets Volley cache the response according to its
                // HTTP headers.
                return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/vnd.api+json");
                // Uses the fixed default date until a Last-Modified value has been stored.
                headers.put("If-Modified-Since", getHeaderModifiedSince());
                NetworkExtKt.appendUserAgent(headers, mContext);
                return headers;
            }
        };

        TmxNetworkRequestQueue.getInstance(mContext)
                .addNewRequest(stringRequest);

        return true;
    }

    private void processLocalizationHeaders(String url, Map<String, String> headers) {

        // Example: ".../localisation.json" splits on "/" so that the last element is
        // "localisation.json", and the date is saved. Any other final segment leaves the stored
        // date untouched.
        String[] parsedUrl = url.split("/");

        if (parsedUrl.length > 0) {

            String fileName = parsedUrl[parsedUrl.length - 1];

            if (fileName.equalsIgnoreCase("localisation.json")) {
                // If the response has no Last-Modified header, null is stored. SharedPreferences
                // treats that as removing the key, so the default date is sent next time.
                setHeaderModifiedSince(headers.get("Last-Modified"));
            }
        }
    }

    public static boolean isFetched() {
        return mIsFetched;
    }

    private String getHeaderModifiedSince() {
        return mSharedPreferences.getString(MODIFIED_SINCE, DEFAULT_MODIFICATION);
    }

    public void setHeaderModifiedSince(String headerModifiedSince) {
        // apply commits asynchronously, so a read immediately afterwards on another path may still
        // see the old value.
        mSharedPreferences.edit().putString(MODIFIED_SINCE, headerModifiedSince).apply();
    }
}
