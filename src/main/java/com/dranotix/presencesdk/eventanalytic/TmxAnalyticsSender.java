/*
 * Posts one analytics message to the SDK's config backend as the body of an HTTP POST through
 * Volley, tags the request with an API key header, and reports the outcome to an
 * AnalyticsResultListener. setApiKey must be called before send; without a key, the listener gets
 * onError at once. Outside the Production and Preprod environments, send returns with no network
 * call and no listener callback.
 */
package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

class TmxAnalyticsSender {
  /**
   * Volley retries up to three times after the first try, so one message can be attempted four
   * times in all.
   */
  private static final int ANALYTICS_RETRY_COUNT = 3;
  /**
   * A zero multiplier keeps the timeout of every retry at the full 30000 ms instead of growing it.
   */
  private static final float ANALYTICS_BACKOFF_MULTIPLIER = 0;
  private static final int ANALYTICS_TIMEOUT_VALUE = 30 * 1000;
  private static final String TAG = TmxAnalyticsSender.class.getSimpleName();
  private final Context mContext;
  private static final String API_KEY_HEADER = "x-api-key";
  private String mApiKey;

  TmxAnalyticsSender(Context context){
    mContext = context;
  }

  public void setApiKey(String apiKey) {
    mApiKey = apiKey;
  }

  String getApiKey() {
    return mApiKey;
  }

  void send(String message, AnalyticsResultListener listener) {
    Log.d(TAG, "ANALYTICS:" + message);
    if (mApiKey == null) {
      listener.onError();
      return;
    }
    if (!TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.Production) &&
              !TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.Preprod)) {
      // Analytics are only sent in the production and preprod environments
      return;
    }
    final TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.POST, getAnalyticsUrl(), message,
      new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          Log.d(TAG, "Sending Analytics success:"+response);
          listener.onSuccess();
        }
      },
      new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          String errorBodyString = "";
          if(error.networkResponse != null){
            // networkResponse is null when no HTTP response arrived, such as on a timeout, and the
            // logged body then stays empty. The bytes are decoded with the platform default
            // charset.
            errorBodyString = new String(error.networkResponse.data);
          }
          Log.e(TAG, "Sending Analytics FAILED:"+errorBodyString);
          listener.onError();
        }
      }, true) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from the headers of the base request, or from an empty map if it has none, so the
        // key is added alongside them.
        Map<String, String> headers = super.getHeaders();
        if (headers == null) {
          headers = new HashMap<>();
        }
        headers.put(API_KEY_HEADER, mApiKey);
        return headers;
      }
    };
    request.setRetryPolicy(new DefaultRetryPolicy(ANALYTICS_TIMEOUT_VALUE, ANALYTICS_RETRY_COUNT, ANALYTICS_BACKOFF_MULTIPLIER));
    TmxNetworkRequestQueue.getInstance(mContext).addNewRequest(request);
  }

  private String getAnalyticsUrl() {
    return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/analytics";
  }

  interface AnalyticsResultListener {
    void onError();

    void onSuccess();
  }
}
