/*
 * Stand-in for the consent SDK's headless entry point (com.lansano.otpublishers.headless), which no
 * registry serves. It fetches nothing and shows no screens: it keeps the consent values it is given
 * in the app's shared preferences and answers 0 ("no consent") for any id it was never given.
 */
package com.lansano.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {

    /** Consent given. */
    public static final int CONSENT_GIVEN = 1;
    /** Consent not given, and the answer for anything never set. */
    public static final int CONSENT_NOT_GIVEN = 0;

    private static final String PREFS = "ot_consent_standin";
    private static final String KEY_DATA_LOADED = "data_loaded";
    private final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();

    private final SharedPreferences prefs;

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stand-in downloads no consent configuration, so start-up always ends in onFailure and
     * no banner data is ever loaded.
     */
    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        if (callback != null) {
            callback.onFailure(new OTResponse("Consent configuration for " + domainId + " is not available: nothing is downloaded", 1));
        }
    }

    /** A banner is shown only once configuration was loaded, which the stand-in never does. */
    public boolean shouldShowBanner() {
        return prefs.getBoolean(KEY_DATA_LOADED, false);
    }

    /** There are no consent screens: listeners hear at once that all views are dismissed. */
    public void showPreferenceCenterUI(Activity activity) {
        dismissAll();
    }

    /** There are no consent screens: listeners hear at once that all views are dismissed. */
    public void setupUI(AppCompatActivity activity, int uiType) {
        dismissAll();
    }

    public void addEventListener(OTEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Stores a consent value (1 given, 0 not given) for a purpose group or SDK id. */
    public void setConsentStatus(String id, int status) {
        prefs.edit().putInt(id, status).apply();
    }

    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt(groupId, CONSENT_NOT_GIVEN);
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return prefs.getInt(sdkId, CONSENT_NOT_GIVEN);
    }

    private void dismissAll() {
        for (OTEventListener listener : listeners) {
            listener.allSDKViewsDismissed("no_ui");
        }
    }
}
