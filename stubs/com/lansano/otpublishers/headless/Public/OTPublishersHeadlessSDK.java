/*
 * Stand-in for the consent SDK's headless entry point (com.lansano.otpublishers.headless), which no
 * registry serves. It fetches nothing and shows no screens: it keeps the consent values it is given
 * in the app's shared preferences and answers 0 ("no consent") for any id it was never given. A
 * banner is due until the fan's consent is saved: a value given, or the (absent) consent views closed.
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
    private static final String KEY_CONSENT_SAVED = "consent_saved";
    private final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();

    private final SharedPreferences prefs;

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** There is no consent configuration to download (consent is kept locally): start-up succeeds. */
    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        if (callback != null) {
            callback.onSuccess(new OTResponse("Consent for " + domainId + " is kept on this device", 0));
        }
    }

    /** A banner is due until consent is saved. */
    public boolean shouldShowBanner() {
        return !prefs.getBoolean(KEY_CONSENT_SAVED, false);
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
        prefs.edit().putInt(id, status).putBoolean(KEY_CONSENT_SAVED, true).apply();
    }

    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt(groupId, CONSENT_NOT_GIVEN);
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return prefs.getInt(sdkId, CONSENT_NOT_GIVEN);
    }

    /** Closing the consent views saves the consent as it stands. */
    private void dismissAll() {
        prefs.edit().putBoolean(KEY_CONSENT_SAVED, true).apply();
        for (OTEventListener listener : listeners) {
            listener.allSDKViewsDismissed("no_ui");
        }
    }
}
