/*
 * Holds the inputs and state for one MFA verification and builds the strings the web view needs: a
 * minimal HTML page that loads the widget adapter from the login domain, the session cookies, and
 * a JavaScript call that renders the widget with merged properties. setClientToken must run before
 * getJavaScript, because getProperties copies the token into the property map at that moment.
 * Widget callbacks are wired to the interface name from getJavascriptInterface. Incoming widget
 * JSON is turned into a DVT or a MultiFactorAuthError, and an account-locked flag is kept for the
 * presenter.
 */
package com.dranotix.presencesdk.mfa;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.util.Log;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class MultiFactorAuthModel {
    private final static String TAG = MultiFactorAuthModel.class.getSimpleName();

    /**
     * Caller-supplied configuration. The properties and override maps are held by reference and
     * are modified in place by the model.
     */
    public static class Arguments {
        private Map<String, Object> mProperties;
        private Map<String, Object> mPropertyOverrides;
        private String mAccessTokenHost;
        private String mLoginDomain;
        private boolean mIsMfaEnabled;
        private String mClientToken;
        private String mDeviceId;
        private boolean mIsSmartQueue;

        public Arguments(Map<String, Object> properties, Map<String, Object> propertyOverrides, String accessTokenHost, String domain, String deviceId, boolean mfaEnabled, boolean isSmartQueue) {
            mProperties = properties;
            mPropertyOverrides = propertyOverrides;
            mAccessTokenHost = accessTokenHost;
            mLoginDomain = domain;
            mDeviceId = deviceId;
            mIsSmartQueue = isSmartQueue;
            mIsMfaEnabled = mfaEnabled;
        }

        Map<String, Object> getProperties() {
            // Writes the current client token into the shared map on every call, so a token that
            // was never set becomes a null entry and a later call replaces it.
            mProperties.put("clientToken", getClientToken());
            return mProperties;
        }

        Map<String, Object> getPropertyOverrides() {
            return mPropertyOverrides;
        }

        String getAccessTokenHost() {
            return mAccessTokenHost;
        }

        private String getClientToken() {
            return mClientToken;
        }

        void setClientToken(String clientToken) {
            mClientToken = clientToken;
        }

        String getLoginDomain() {
            return mLoginDomain;
        }

        String getDeviceId() {
            return mDeviceId;
        }

        boolean isMfaEnabled() {
            return mIsMfaEnabled;
        }

        boolean getIsSmartQueue() {
            return mIsSmartQueue;
        }
    }

    /**
     * Set only when the presenter sees a lock-type widget error, and never cleared, so it lasts
     * for the life of this model instance.
     */
    private boolean mAccountLocked;
    private Arguments mArguments;
    private ClientTokenApi mClientTokenApi;

    MultiFactorAuthModel(Arguments arguments, ClientTokenApi clientTokenApi) {
        mArguments = arguments;
        mClientTokenApi = clientTokenApi;
    }

    String getPageContent() {
        return "<html><head></head><body><div id=\"mfaWidget\"></div></body><script type=\"text/javascript\" src=\"https://" +
                (mArguments.getLoginDomain() + "/mfa/tmmfaadapter.js\" async=\"true\"></script></html>");
    }

    void setClientToken(String clientToken) {
        mArguments.setClientToken(clientToken);
    }

    void storeDeviceVerifiedToken(String dvt) {
        mClientTokenApi.saveDvt(dvt);
    }

    //extracting the dvt from payload
    String parseDvt(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString("verifiedDeviceToken");
        } catch (JSONException e) {
            Log.e(TAG, "Error, malformed json", e);
            // An empty string signals failure, and the presenter treats empty as invalid. A
            // payload that lacks verifiedDeviceToken also ends here.
            return ""; // Failure
        }
    }

    //generate cookie strings
    String[] getCookies() {
        // Example: access token abc and device id d1 give "SOTC=abc" and "ma.did=d1". A null value
        // is formatted as the text "null".
        String[] cookies = new String[2];
        cookies[0] = String.format(Locale.getDefault(), "SOTC=%s", mArguments.getAccessTokenHost());
        cookies[1] = String.format(Locale.getDefault(), "ma.did=%s", mArguments.getDeviceId());
        return cookies;
    }

    //Indicates that the user failed too many times or is unauthorized and the account is now locked
    void setAccountLocked() {
        mAccountLocked = true;
    }

    boolean isAccountLocked() {
        return mAccountLocked;
    }

    boolean isSmartQueue() {
        return mArguments.getIsSmartQueue();
    }

    //Merge in the javascript method names as properties
    private Map<String, Object> getJavascriptProperties() {
        Map<String, Object> properties = mArguments.getProperties();
        // These values are JavaScript function source, not data strings. The four keys are
        // protected, so buildPropertiesJson emits them unquoted and overrides cannot replace them.
        properties.put("onClose", "function() { " + getJavascriptInterface() + ".onClose(); }");
        properties.put("onCancel", "function() { " + getJavascriptInterface() + ".onCancel(); }");
        properties.put("onError", "function(errorData) { " + getJavascriptInterface() + ".onError(JSON.stringify(errorData)); }");
        properties.put("onDeviceVerified", "function(verificationData) {" + getJavascriptInterface() + ".onDeviceVerified(JSON.stringify(verificationData)); }");
        return properties;
    }

    private String getWidgetProperties() {
        Map<String, Object> properties = getJavascriptProperties();
        Set<String> protectedKeys = getProtectedKeys();

        // Merging runs after the callbacks and client token are added, so an override of any
        // non-protected key, including clientToken, wins over the default.
        mergeProperties(properties, protectedKeys);

        return buildPropertiesJson(properties, protectedKeys);
    }

    private void mergeProperties(Map<String, Object> properties, Set<String> protectedKeys) {
        // Any custom property values are applied over the default values,
        // however the protected keys are ignored from being merged
        Map<String, Object> propertyOverrides = mArguments.getPropertyOverrides();
        if (propertyOverrides != null) {
            // Remove protected keys from map
            for (String key : protectedKeys) {
                // Removes protected keys from the caller's override map itself, not from a copy.
                propertyOverrides.remove(key);
            }

            // Merge the allowed property overrides with defaults
            properties.putAll(propertyOverrides);
        }
    }

    /**
     * Builds the body of a JavaScript object literal, not strict JSON: keys are bare, String
     * values are wrapped in single quotes, and other values use their toString. Example:
     * clientToken=t1 and retries=3 yield "clientToken: 't1',retries: 3", in the map's iteration
     * order.
     */
    private String buildPropertiesJson(Map<String, Object> properties, Set<String> protectedKeys) {
        Set<Map.Entry<String, Object>> entries = properties.entrySet();
        int mapSize = entries.size();

        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        for (Map.Entry<String, Object> entry : entries) {
            // Protected keys hold function source, so they skip quoting even though they are
            // Strings. A null value, such as an unset client token, fails instanceof and prints as
            // a bare null.
            if (protectedKeys.contains(entry.getKey()) || !(entry.getValue() instanceof String)) {
                stringBuilder.append(String.format("%s: %s", entry.getKey(), entry.getValue()));
            } else {
                stringBuilder.append(String.format("%s: '%s'", entry.getKey(), entry.getValue()));
            }

            // Commas go only between entries, with none after the last one.
            if (count < (mapSize - 1)) {
                stringBuilder.append(",");
            }

            count++;
        }

        return stringBuilder.toString();
    }

    private Set<String> getProtectedKeys() {
        Set<String> protectedKeys = new HashSet<>();
        protectedKeys.add("onClose");
        protectedKeys.add("onCancel");
        protectedKeys.add("onError");
        protectedKeys.add("onDeviceVerified");

        return protectedKeys;
    }

    String getJavaScript() {
        String propertiesString = getWidgetProperties();
        // Finds the container div from getPageContent and renders the widget into it. When the
        // returned promise resolves, the script notifies the native side through onWidgetLoaded.
        return "var container = document.getElementById('mfaWidget');" +
                "TMMFAAdapter.renderVerifyDevice({" + propertiesString + "}, " +
                "container).then(closeWidget => { " + getJavascriptInterface() + ".onWidgetLoaded(); });";
    }

    //mapping client side errors
    MultiFactorAuthError getErrorMessage(String jsonErrorData) {

        // Null or empty input and unparseable JSON map to GENERIC, while valid JSON with a missing
        // or unrecognized type maps to UNKNOWN. Example: {"type":"MAX_ATTEMPTS_ERROR"} gives
        // MAX_ATTEMPTS_ERROR.
        if (jsonErrorData == null || jsonErrorData.isEmpty()) {
            return MultiFactorAuthError.GENERIC;
        }

        String errorType;

        try {
            JSONObject jsonError = new JSONObject(jsonErrorData);

            if (jsonError.has("type")) {
                errorType = jsonError.getString("type");
            } else {
                errorType = "UNKNOWN";
            }

        } catch (JSONException e) {
            return MultiFactorAuthError.GENERIC;
        }

        if (errorType.equals("MAX_ATTEMPTS_ERROR")) {
            return MultiFactorAuthError.MAX_ATTEMPTS_ERROR;
        } else if (errorType.equals("UNAUTHORIZED_USER_ERROR")) {
            return MultiFactorAuthError.UNAUTHORIZED_USER_ERROR;
        }

        return MultiFactorAuthError.UNKNOWN;
    }

    String getLoginDomain() {
        return mArguments.getLoginDomain();
    }

    boolean isMfaEnabled() {
        return mArguments.isMfaEnabled();
    }

    void getClientToken(final TmxNetworkRequestListener callback) {
        // A pass-through with debug logging. On success, the response is already the extracted
        // clientToken string.
        mClientTokenApi.getClientToken(new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse() called");
                callback.onResponse(response);
            }

            @Override
            public void onError(int errorCode, String errorText) {
                Log.d(TAG, "onError() called with: statusCode = [" + errorCode + "], error = [" + errorText + "]");
                callback.onError(errorCode, errorText);
            }
        });
    }

    String getJavascriptInterface() {
        // The name the injected callbacks call into. The presenter hands it to the view through
        // supplyJsInterface, so the script and the registered interface share this one value.
        return "PresenceSDK";
    }
}
