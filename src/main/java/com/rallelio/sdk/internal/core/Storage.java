/*
 * Persists the SDK's state in a private SharedPreferences file named by PREFS_NAME, one key per
 * value. Reads come straight from the preferences, so every instance made in the same process sees
 * the same data. Writes use apply, which updates memory at once and writes to disk later;
 * storeException alone uses commit. The configuration is kept as the JSON text
 * Configuration.toJson makes and is parsed again on every read.
 */
package com.rallelio.sdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallelio.sdk.internal.commands.ProbeForApplicationsCommand;
import com.rallelio.sdk.internal.models.Configuration;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the SDK keeps between launches, in its own shared preferences: the attribution referrer,
 * the API session and configuration, the application-probe state and one pending crash report.
 */
public class Storage {

    private static final String PREFS_NAME = "com.rallelio.sdk";
    private static final String KEY_REFERRER = "referrer";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_CONFIGURATION = "configuration";
    private static final String KEY_LAST_PROBE = "last_application_probe";
    private static final String KEY_DETECTABLE = "detectable_applications";
    private static final String KEY_EXCEPTION = "exception";
    private static final String KEY_EXCEPTION_TIME = "exception_time";

    private final SharedPreferences mPrefs;

    public Storage(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getReferrer() {
        return mPrefs.getString(KEY_REFERRER, null);
    }

    public void setReferrer(String referrer) {
        // Passing null removes the referrer, since SharedPreferences treats a null string as a
        // removal.
        mPrefs.edit().putString(KEY_REFERRER, referrer).apply();
    }

    public String getSessionId() {
        return mPrefs.getString(KEY_SESSION_ID, null);
    }

    public void setSessionId(String sessionId) {
        mPrefs.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    /**
     * @return the stored configuration, or null when none was stored
     */
    public Configuration getConfiguration() {
        String json = mPrefs.getString(KEY_CONFIGURATION, null);
        if (json == null) {
            return null;
        }
        try {
            // Text that no longer parses yields null, the same as no configuration at all.
            return Configuration.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public void setConfiguration(Configuration configuration) {
        // configuration must not be null, because toJson is called on it.
        mPrefs.edit().putString(KEY_CONFIGURATION, configuration.toJson().toString()).apply();
    }

    /**
     * @return when applications were last probed, 0 if never
     */
    public long getTimeOfLastApplicationProbe() {
        return mPrefs.getLong(KEY_LAST_PROBE, 0);
    }

    public void setTimeOfLastApplicationProbe(long time) {
        mPrefs.edit().putLong(KEY_LAST_PROBE, time).apply();
    }

    public Set<String> getDetectableApplications() {
        // The set from getStringSet must not be changed in place, so a copy is returned. When
        // nothing is stored, the command's DEFAULT_DETECTABLE set is the fallback.
        return new HashSet<>(mPrefs.getStringSet(KEY_DETECTABLE, ProbeForApplicationsCommand.DEFAULT_DETECTABLE));
    }

    public void setDetectableApplications(Set<String> applications) {
        // A copy is stored, so later changes to the caller's set cannot alter what was saved.
        mPrefs.edit().putStringSet(KEY_DETECTABLE, new HashSet<>(applications)).apply();
    }

    /**
     * Keeps one crash for reporting later; a newer one replaces it.
     */
    public void storeException(String exception) {
        // commit writes to disk before returning, so the report is kept even if the process ends
        // right after this call.
        mPrefs.edit().putString(KEY_EXCEPTION, exception).commit();
    }

    public String getException() {
        return mPrefs.getString(KEY_EXCEPTION, null);
    }

    public void clearException() {
        mPrefs.edit().remove(KEY_EXCEPTION).apply();
    }

    /**
     * @return when something was last logged remotely, 0 if never
     */
    public long getExceptionTime() {
        // Reads the value markDidRemoteLog writes, the wall-clock time in milliseconds of the last
        // remote log; storeException does not change it.
        return mPrefs.getLong(KEY_EXCEPTION_TIME, 0);
    }

    public void markDidRemoteLog() {
        // Wall-clock milliseconds, so a changed device clock shifts later comparisons against it.
        mPrefs.edit().putLong(KEY_EXCEPTION_TIME, System.currentTimeMillis()).apply();
    }
}
