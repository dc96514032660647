/*
 * Drives the login WebView of one back end: page start and finish toggle the progress bar, and
 * every navigation goes through handleRedirect. When the url matches the configured redirect, the
 * authorization code is posted once to the token url with Volley. A good answer stores the tokens
 * and starts the user info request, while a failure notifies LOGIN_FAILED. Both paths end by
 * finishing the login activity.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dranotix.presencesdk.common.NetworkExtKt;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView client of the OAuth login page of one backend: catches the redirect carrying the
 * authorization code, exchanges the code for tokens, stores them and requests the member info,
 * which notifies the login listeners.
 */
class TmxLoginModel extends WebViewClient {
    private static final String TAG = "TmxLoginModel";

    private final TmxLoginView mView;
    private final TMLoginApi.BackendName mBackendName;
    private final TmxLoginPresenter mPresenter;
    private final Context mContext;
    /**
     * Set on the first redirect that carries a code and never reset, so one model posts at most
     * one exchange even if the WebView reports the redirect again.
     */
    private boolean mExchangeStarted = false;

    TmxLoginModel(TmxLoginView view, TMLoginApi.BackendName backendName, TmxLoginPresenter presenter) {
        mView = view;
        mBackendName = backendName;
        mPresenter = presenter;
        mContext = view.getApplicationContext();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mView.setProgressVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleRedirect(url);
    }

    /**
     * True when the url is the backend's redirect: its code is exchanged once, the page is left.
     */
    boolean handleRedirect(String url) {
        TMLoginConfiguration configuration = ConfigManager.getInstance(mContext).getLoginConfiguration(mBackendName);
        // Returning false lets the WebView load the url itself, which is also what happens when
        // this back end has no configuration.
        if (TextUtils.isEmpty(url) || configuration == null) {
            return false;
        }
        String redirect = trimSlash(CommonUtils.getUrlWithoutParameters(configuration.getCompleteRedirectUrl()));
        // Both sides go through getUrlWithoutParameters and trimSlash, so a difference of one
        // trailing slash alone, as "…/callback/" against "…/callback", still matches.
        if (!trimSlash(CommonUtils.getUrlWithoutParameters(url)).equals(redirect)) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter(TMLoginConfiguration.Constants.CODE_KEY);
        if (TextUtils.isEmpty(code)) {
            Log.e(TAG, "Login redirect without a code for " + mBackendName);
            // A matched redirect without a code ends the login as a back press, which the view
            // reports to the presenter as a cancellation. Returning true keeps the WebView off the
            // redirect url.
            mView.onBackPressed();
            return true;
        }
        if (!mExchangeStarted) {
            mExchangeStarted = true;
            exchangeCode(configuration, code);
        }
        return true;
    }

    private static String trimSlash(String url) {
        // Removes a single trailing slash only, so "a//" becomes "a/". Null passes through
        // unchanged.
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private void exchangeCode(TMLoginConfiguration configuration, String code) {
        final Map<String, String> params = new HashMap<>();
        // Volley sends getParams as a form-encoded POST body, so the grant type, code and client
        // credentials travel as form fields.
        params.put(TMLoginConfiguration.Constants.GRANT_TYPE_KEY, TMLoginConfiguration.Constants.GRANT_TYPE_VALUE_AUTH_CODE);
        params.put(TMLoginConfiguration.Constants.CODE_KEY, code);
        params.put(TMLoginConfiguration.Constants.CLIENT_ID_KEY, configuration.getConsumerKey());
        params.put(TMLoginConfiguration.Constants.CLIENT_SECRET_KEY, configuration.getConsumerSecret());
        // the redirect_uri must be the one the authorize request carried
        String redirectUri = Uri.parse(configuration.getCompleteOAuthAuthorizeUrl(mBackendName)).getQueryParameter("redirect_uri");
        // When the authorize url has no redirect_uri parameter, the field is left out of the
        // exchange.
        if (redirectUri != null) {
            params.put("redirect_uri", redirectUri);
        }

        StringRequest request = new StringRequest(Request.Method.POST, configuration.getCompleteOAuthTokenUrl(mBackendName),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onTokensReceived(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Token exchange failed for " + mBackendName);
                        // String.valueOf gives a non-null message even for a null error. Listeners
                        // hear the failure before the activity finishes.
                        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED,
                                mBackendName, String.valueOf(error));
                        mView.finish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                NetworkExtKt.appendUserAgent(headers, mContext);
                return headers;
            }
        };
        TmxNetworkRequestQueue.getInstance(mContext).addNewRequest(request);
    }

    void onTokensReceived(String response) {
        TmxLoginResponseBody body = null;
        try {
            // The catch covers runtime failures raised past fromJson's own handling. A parse
            // failure and a missing access token end the same way.
            body = TmxLoginResponseBody.fromJson(response);
        } catch (RuntimeException e) {
            Log.e(TAG, "Can't parse the token response: " + e.getMessage());
        }
        if (body == null || TextUtils.isEmpty(body.getAccessToken())) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED,
                    mBackendName, "empty token response");
            mView.finish();
            return;
        }
        // Stored with half the reported lifetime, like the other logins.
        TokenManager.getInstance(mContext).writeAuthorizationTokens(mBackendName, body.getAccessToken(),
                body.getRefreshToken(), System.currentTimeMillis() + body.getExpiresIn() * 1000L / 2L, body.getMemberId());
        // The expiry stored just above is now plus half the lifetime: an expiresIn of 3600 seconds
        // gives 3600 * 1000 / 2 = 1,800,000 ms, so the token counts as expired 30 minutes from
        // now. The 1000L makes the product long, so large lifetimes don't overflow int.
        UserInfoManager.getInstance(mContext).requestUserInfo(mBackendName);
        // The activity finishes at once, without waiting for the user info request that reports
        // the login outcome.
        mView.finish();
    }
}
