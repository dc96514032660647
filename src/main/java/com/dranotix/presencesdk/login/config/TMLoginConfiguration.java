/*
 * Holds one login setup (consumer key and secret, callback URL, API keys and, for the ARCHTICS
 * backend, team, venue and attraction ids) and turns it into the OAuth URLs the login flow calls.
 * One of three public constructors picks the backend the object belongs to, and the
 * package-private copy constructor is the form the config manager stores. The URL methods take the
 * host from this object's backend and the path from the backend passed in. Each URL is built with
 * Android's Uri.Builder and then URL-decoded. The object is Serializable so the manager can write
 * it to a local file and read it back.
 */
package com.dranotix.presencesdk.login.config;

import android.net.Uri;
import android.text.TextUtils;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Fields default to "" rather than null, so a HOST configuration returns empty strings for the
 * Archtics-only values.
 */
public class TMLoginConfiguration implements Serializable {
    private static final String TAG = TMLoginConfiguration.class.getSimpleName();

    /**
     * The first %s takes the SDK version string and the second takes the consumer key, as filled
     * in by getIntegrationClientParamValue.
     */
    private static final String PARAM_INTEGRATION_CLIENT_VALUE = "presenceandroid_%s_%s";

    /**
     * Query and form keys for the OAuth calls; the public ones are also read from outside this
     * class.
     */
    public static class Constants {
        static final String PROTOCOL_SCHEME_HTTPS = "https";

        static final String AUTHORIZE_PATH = "authorize";
        static final String TOKEN_PATH = "token";

        public static final String CLIENT_ID_KEY = "client_id";

        static final String REDIRECT_URL = "redirect_uri";

        static final String SCOPE_KEY = "scope";
        static final String SCOPE_VALUE_ALL = "all";

        static final String RESPONSE_TYPE_KEY = "response_type";

        static final String RESPONSE_TYPE_VALUE_CODE = "code";

        /**
         * Charset name passed to URLDecoder.decode by all three URL builders.
         */
        static final String ENCODING_FORMAT_UTF8 = "utf-8";

        public static final String EQUAL_SIGN = "=";
        public static final String REFRESH_TOKEN = "refresh_token";

        public static final String GRANT_TYPE_KEY = "grant_type";
        public static final String GRANT_TYPE_VALUE_AUTH_CODE = "authorization_code";
        public static final String GRANT_TYPE_VALUE_REFRESH_TOKEN = REFRESH_TOKEN;
        public static final String CODE_KEY = "code";

        public static final String CLIENT_SECRET_KEY = "client_secret";

        public static final String ACCESS_TOKEN = "access_token";
    }

    private String mSportTeamName = "";
    private String mTeamVenueId = "";
    private String mTeamAttractionId = "";
    /**
     * Package-private so TmxLoginConfigManager can read the key straight from the field.
     */
    String mUwdApiKey = "";
    String mArchticsApiKey = "";
    private String mLaunchURL = "";
    private String mWebViewURL = "";

    private final String mCallbackUrl;
    /**
     * Built lazily on the first getCompleteRedirectUrl call, then reused; the callback URL it
     * derives from is final, so the cached value cannot go stale.
     */
    private String mCompleteRedirectUrl;

    final String mConsumerKey;
    final String mConsumerSecret;

    private final TMLoginApi.BackendName mBackendName;

    /**
     * Overwritten on every getCompleteOAuthAuthorizeUrl call, so it only ever holds the latest
     * authorize URL.
     */
    private String mCompleteOAuthUrl;

    /**
     * Copy constructor used by the manager before storing. The checks below only log; a blank key
     * is still copied and no exception is thrown.
     */
    TMLoginConfiguration(TMLoginConfiguration configuration) {

        if (TextUtils.isEmpty(configuration.mUwdApiKey)) {
            Log.e(TAG, "TMLoginConfiguration: UWD API key left blank");
        }

        // Archtics-only fields are copied only for an ARCHTICS source, so a HOST copy keeps "" for
        // them even if the source had values.
        if (TMLoginApi.BackendName.ARCHTICS == configuration.mBackendName) {

            // Because of the else-if, a missing Archtics key is logged only when the team name is
            // present; at most one of the two errors is written.
            if (TextUtils.isEmpty(configuration.mSportTeamName)) {
                Log.e(TAG, "TMLoginConfiguration: Sports Team name left blank");
            } else if (TextUtils.isEmpty(configuration.mArchticsApiKey)) {
                Log.e(TAG, "TMLoginConfiguration: Archtics API key left blank");
            }

            mArchticsApiKey = configuration.mArchticsApiKey;
            mSportTeamName = configuration.mSportTeamName;
            mTeamVenueId = configuration.mTeamVenueId;
            mTeamAttractionId = configuration.mTeamAttractionId;
        }

        mConsumerKey = configuration.mConsumerKey;
        mConsumerSecret = configuration.mConsumerSecret;

        mCallbackUrl = configuration.mCallbackUrl;
        mUwdApiKey = configuration.mUwdApiKey;

        mBackendName = configuration.mBackendName;

        // Launch and webview URLs are copied for both backends. They are read through the getters,
        // unlike the other fields.
        mLaunchURL = configuration.getLaunchURL();
        mWebViewURL = configuration.getWebViewURL();
    }

    /**
     * Constructor with consumer key, secret, callback and UWD key
     *
     * @param consumerKey    - consumer key
     * @param consumerSecret - consumer secret
     * @param callBackUrl    - callback URL
     * @param uwdApiKey      - UWD API Key
     */
    public TMLoginConfiguration(String consumerKey, String consumerSecret, String callBackUrl, String uwdApiKey) {
        // HOST constructor; launch and webview URLs keep their "" defaults.
        mConsumerSecret = consumerSecret;
        mConsumerKey = consumerKey;
        mCallbackUrl = callBackUrl;
        mUwdApiKey = uwdApiKey;
        mBackendName = TMLoginApi.BackendName.HOST;
    }

    /**
     * Constructor with consumer key, secret, callback, uwdKey, launch url, and webview url
     *
     * @param consumerKey    - consumer key
     * @param consumerSecret - consumer secret
     * @param callBackUrl    - callback URL
     * @param uwdApiKey      - UWD API Key
     * @param launchURL      - launch URL
     * @param webViewURL     - webview URL
     */
    public TMLoginConfiguration(String consumerKey, String consumerSecret, String callBackUrl,
                                String uwdApiKey, String launchURL, String webViewURL) {
        mConsumerSecret = consumerSecret;
        mConsumerKey = consumerKey;
        mCallbackUrl = callBackUrl;
        mUwdApiKey = uwdApiKey;
        mBackendName = TMLoginApi.BackendName.HOST;
        mLaunchURL = launchURL;
        mWebViewURL = webViewURL;
    }

    /**
     * Constructor with consumer key, secret, callback, archtics key, sport team name, venue id and attraction id
     *
     * @param consumerKey    - consumer key
     * @param consumerSecret - consumer secret
     * @param callBackUrl    - callback URL
     * @param uwdApiKey      - UWD API Key
     * @param archticsApiKey - Archtics API Key
     * @param sportTeamName  - Sport team name
     * @param venueId        - Venue Id
     * @param attractionId   - Attraction Id
     */
    public TMLoginConfiguration(String consumerKey, String consumerSecret, String callBackUrl, String
            uwdApiKey, String archticsApiKey, String sportTeamName, String venueId, String attractionId) {
        mConsumerSecret = consumerSecret;
        mConsumerKey = consumerKey;
        mCallbackUrl = callBackUrl;
        mUwdApiKey = uwdApiKey;
        mSportTeamName = sportTeamName;
        mTeamVenueId = venueId;
        mTeamAttractionId = attractionId;
        mArchticsApiKey = archticsApiKey;
        // Only this constructor produces an ARCHTICS configuration, which the manager requires in
        // setArchticsLoginConfiguration.
        mBackendName = TMLoginApi.BackendName.ARCHTICS;
    }

    public String getSportTeamName() {
        return mSportTeamName;
    }

    public String getVenueId() {
        return mTeamVenueId;
    }

    public String getAttractionId() {
        return mTeamAttractionId;
    }

    public String getConsumerKey() {
        return mConsumerKey;
    }

    public String getLaunchURL() {
        return mLaunchURL;
    }

    public String getWebViewURL() {
        return mWebViewURL;
    }

    private String appendTrailingBackSlashIfMissing(String url) {
        return !url.endsWith(File.separator) ? url + File.separator : url;
    }

    public final TMLoginApi.BackendName getBackendName() {
        return mBackendName;
    }

    /**
     * Built again on every call. The host comes from this object's backend, but the path comes
     * from apiBackendName, so each call follows the backend it passes.
     */
    public final String getCompleteOAuthAuthorizeUrl(TMLoginApi.BackendName apiBackendName) {

        mCompleteOAuthUrl = null;
        if (mCompleteOAuthUrl == null) {

            String oauthUrl = "";

            // If the backend is neither HOST nor ARCHTICS, oauthUrl stays "" and the URL is built
            // with an empty authority.
            if (TMLoginApi.BackendName.HOST == mBackendName) {
                oauthUrl = TmxGlobalConstants.HOST_OAUTH_URL;

            } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
                oauthUrl = TmxGlobalConstants.ARCHTICS_OAUTH_URL;
            }

            String environment;

            // Any backend other than HOST, including null, selects the account-manager OAuth path.
            if (apiBackendName == TMLoginApi.BackendName.HOST) {
                environment = TmxGlobalConstants.OAUTH_PATH;
            } else {
                environment = TmxGlobalConstants.ACCMGR_OAUTH_PATH;
            }

            Uri.Builder builder = new Uri.Builder()
                    .scheme(Constants.PROTOCOL_SCHEME_HTTPS)
                    .authority(oauthUrl)
                    .appendPath(environment)
                    .appendPath(Constants.AUTHORIZE_PATH)
                    .appendQueryParameter(Constants.CLIENT_ID_KEY, mConsumerKey)
                    .appendQueryParameter(Constants.REDIRECT_URL, mCallbackUrl)
                    .appendQueryParameter(Constants.SCOPE_KEY, Constants.SCOPE_VALUE_ALL)
                    .appendQueryParameter(Constants.RESPONSE_TYPE_KEY, Constants.RESPONSE_TYPE_VALUE_CODE);

            try {
                // Decoding turns the escapes back into plain characters, so the callback appears
                // unescaped in the result. UTF-8 is a standard charset, so the catch should not
                // run; if it did, null would be returned because the field was cleared above.
                mCompleteOAuthUrl = URLDecoder.decode(builder.build().toString(), Constants.ENCODING_FORMAT_UTF8);

            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "getCompleteOAuthAuthorizeUrl: Can't decode URL", e);
            }
        }

        return mCompleteOAuthUrl;
    }

    public final String getCompleteOAuthTokenUrl(TMLoginApi.BackendName backendName) {

        // Stays "" if decoding fails, so callers get an empty string rather than null.
        String oauthTokenUrl = "";
        Uri.Builder builder = new Uri.Builder()
                .scheme(Constants.PROTOCOL_SCHEME_HTTPS);


        // Same host choice as the authorize URL; no authority is set for an unknown backend.
        if (TMLoginApi.BackendName.HOST == mBackendName) {
            builder.authority(TmxGlobalConstants.HOST_OAUTH_URL);

        } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
            builder.authority(TmxGlobalConstants.ARCHTICS_OAUTH_URL);
        }

        String environment;

        if (backendName == TMLoginApi.BackendName.HOST) {
            environment = TmxGlobalConstants.OAUTH_PATH;
        } else {
            environment = TmxGlobalConstants.ACCMGR_OAUTH_PATH;
        }

        builder.appendPath(environment)
                .appendPath(Constants.TOKEN_PATH);

        try {
            oauthTokenUrl = URLDecoder.decode(builder.build().toString(), Constants.ENCODING_FORMAT_UTF8);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "getCompleteOAuthTokenUrl: Can't decode URL", e);
        }

        Log.d(TAG, "oAuth Url: " + oauthTokenUrl);

        return oauthTokenUrl;
    }

    /**
     * Builds the token URL with the user name added as one more path segment. appendPath encodes
     * it, and the decode step below reverses that.
     */
    public final String getCompleteMemberForServiceUrl(TMLoginApi.BackendName backendName, String tmUserName) {

        String oauthGetUserUrl = "";
        Uri.Builder builder = new Uri.Builder()
                .scheme(Constants.PROTOCOL_SCHEME_HTTPS);

        if (TMLoginApi.BackendName.HOST == mBackendName) {
            builder.authority(TmxGlobalConstants.HOST_OAUTH_URL);

        } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
            builder.authority(TmxGlobalConstants.ARCHTICS_OAUTH_URL);
        }

        String environment;

        if (backendName == TMLoginApi.BackendName.HOST) {
            environment = TmxGlobalConstants.OAUTH_PATH;
        } else {
            environment = TmxGlobalConstants.ACCMGR_OAUTH_PATH;
        }

        builder.appendPath(environment)
                .appendPath(Constants.TOKEN_PATH)
                .appendPath(tmUserName);

        try {
            oauthGetUserUrl = URLDecoder.decode(builder.build().toString(), Constants.ENCODING_FORMAT_UTF8);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "getCompleteMemberForServiceUrl: Can't decode URL", e);
        }

        Log.d(TAG, "oAuth Url: " + oauthGetUserUrl);

        return oauthGetUserUrl;
    }

    public final String getCompleteRedirectUrl() {
        if (mCompleteRedirectUrl == null) {
            mCompleteRedirectUrl = String.format("%s?%s%s", appendTrailingBackSlashIfMissing(mCallbackUrl), Constants.CODE_KEY, Constants.EQUAL_SIGN);
        }
        return mCompleteRedirectUrl;
    }

    public final String getConsumerSecret() {
        return mConsumerSecret;
    }

    public final String getUwdApiKey() {
        return mUwdApiKey;
    }

    public final String getArchticsApiKey() {
        return mArchticsApiKey;
    }

    public final String getIntegrationClientParamValue() {
        // Example: SDK version "1.2" and consumer key "abc" give "presenceandroid_1.2_abc".
        return String.format(PARAM_INTEGRATION_CLIENT_VALUE, CommonUtils.getPsdkVersionString(), getConsumerKey());
    }
}
