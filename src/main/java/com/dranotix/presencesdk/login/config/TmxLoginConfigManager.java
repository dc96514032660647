/*
 * Keeps at most one HOST and one ARCHTICS login configuration, each in memory and in its own local
 * file. At construction both are read from storage. The setters accept only a configuration of the
 * matching backend; they store a copy and write it to disk. The key getters then read from these
 * two objects, either preferring the HOST one or following a requested backend. The setters and
 * the key getters other than getClientId synchronize on the manager.
 */
package com.dranotix.presencesdk.login.config;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.Log;

import static com.dranotix.presencesdk.login.TMLoginApi.BackendName.ARCHTICS;
import static com.dranotix.presencesdk.login.TMLoginApi.BackendName.HOST;

public class TmxLoginConfigManager {

    private static final String TAG = TmxLoginConfigManager.class.getSimpleName();

    /**
     * Base of the file name; the backend name and ".dat" are added to give one file per backend.
     */
    private static final String LOGIN_CONFIGURATION_STORAGE = "login_configuration";
    private static final String LOGIN_CONFIGURATION_STORAGE_EXT = ".dat";
    private Context mContext;

    private TMLoginConfiguration mHostLoginConfiguration;
    private TMLoginConfiguration mArchticsLoginConfiguration;

    /**
     * The context must be set before loading. Both fields are still null at this point, so
     * loadLoginConfiguration skips its cache and reads from disk; a missing file leaves the field
     * as whatever storage returns.
     */
    public TmxLoginConfigManager(Context context) {
        mContext = context;
        mHostLoginConfiguration = loadLoginConfiguration(HOST);
        mArchticsLoginConfiguration = loadLoginConfiguration(ARCHTICS);
    }

    /**
     * A null argument throws NullPointerException at getBackendName. Any backend other than HOST
     * or ARCHTICS is ignored silently.
     */
    public synchronized void setHostLoginConfiguration(TMLoginConfiguration hostLoginConfiguration) {

        Log.d(TAG, "setHostLoginConfiguration() called with: configuration = [" + hostLoginConfiguration + "]");
        if (hostLoginConfiguration.getBackendName() == HOST) {
            // The manager keeps and persists a new object built by the copy constructor, not the
            // caller's instance.
            mHostLoginConfiguration = new TMLoginConfiguration(hostLoginConfiguration);
            // The in-memory value is already replaced, so it stays in effect even when the write
            // below fails.
            storeLoginConfiguration(mHostLoginConfiguration);
        } else if (hostLoginConfiguration.getBackendName() == ARCHTICS) {
            Log.e(TAG, "Archtics config object cannot be used to config host.");
        }
    }

    public synchronized void setArchticsLoginConfiguration(TMLoginConfiguration archticsConfig) {

        Log.d(TAG, "setArchticsLoginConfiguration() called with: configuration = [" + archticsConfig + "]");
        if (archticsConfig.getBackendName() == HOST) {
            Log.e(TAG, "Host config object cannot be used to config archtics.");
        } else if (archticsConfig.getBackendName() == ARCHTICS) {
            mArchticsLoginConfiguration = new TMLoginConfiguration(archticsConfig);
            storeLoginConfiguration(mArchticsLoginConfiguration);
        }
    }

    private void storeLoginConfiguration(TMLoginConfiguration loginConfiguration) {

        Log.d(TAG, "storeLoginConfiguration() called with: loginConfiguration = [" + loginConfiguration + "]");
        TmxObjectDataStorage<TMLoginConfiguration> tmxDataLocalStorage = new TmxObjectDataStorage<>(mContext);

        // File name is the base, then the enum's string form, then ".dat", so HOST and ARCHTICS
        // never overwrite each other. A failed write is only logged.
        if (!tmxDataLocalStorage.storeLatestDataToLocalFile(loginConfiguration, LOGIN_CONFIGURATION_STORAGE + loginConfiguration.getBackendName() + LOGIN_CONFIGURATION_STORAGE_EXT)) {
            Log.e(TAG, "Cannot store loginConfiguration");
        }
    }

    /**
     * Returns the in-memory object for the backend when it is set; otherwise it reads the
     * backend's file. Only the constructor assigns that result to the fields, so later misses read
     * the file again.
     */
    public TMLoginConfiguration loadLoginConfiguration(TMLoginApi.BackendName apiBackendName) {

        if (apiBackendName == HOST && mHostLoginConfiguration != null) {
            return mHostLoginConfiguration;
        }

        if (apiBackendName == ARCHTICS && mArchticsLoginConfiguration != null) {
            return mArchticsLoginConfiguration;
        }

        Log.d(TAG, "loadLoginConfiguration() called with: backendName = [" + apiBackendName + "]");
        TmxObjectDataStorage<TMLoginConfiguration> tmxDataLocalStorage = new TmxObjectDataStorage<>(mContext);

        return tmxDataLocalStorage.getLatestKnownDataFromLocalFile(LOGIN_CONFIGURATION_STORAGE + apiBackendName + LOGIN_CONFIGURATION_STORAGE_EXT);
    }

    public synchronized String getArchticsApiKey() {
        if (mArchticsLoginConfiguration != null) {
            // Reads the field directly. This returns "" for an Archtics object whose key was
            // blank.
            return mArchticsLoginConfiguration.mArchticsApiKey;
        } else {
            Log.e(TAG, "Archtics configuration object is null.");
            return "";
        }
    }

    public synchronized String getUwdApiKey() {

        // HOST takes priority. For example, a blank HOST UWD key with an ARCHTICS key "k" returns
        // "k"; with both missing the result is "".
        if (mHostLoginConfiguration != null && !TextUtils.isEmpty(mHostLoginConfiguration.mUwdApiKey)) {
            return mHostLoginConfiguration.mUwdApiKey;
        } else if (mArchticsLoginConfiguration != null && !TextUtils.isEmpty(mArchticsLoginConfiguration.mUwdApiKey)) {
            return mArchticsLoginConfiguration.mUwdApiKey;
        } else {
            Log.e(TAG, "Configuration object or UWD key is empty.");
            return "";
        }
    }

    public synchronized String getConsumerApiKey() {

        // Same fallback order as getUwdApiKey, applied to the consumer key.
        if (mHostLoginConfiguration != null && !TextUtils.isEmpty(mHostLoginConfiguration.mConsumerKey)) {
            return mHostLoginConfiguration.mConsumerKey;
        } else if (mArchticsLoginConfiguration != null && !TextUtils.isEmpty(mArchticsLoginConfiguration.mConsumerKey)) {
            return mArchticsLoginConfiguration.mConsumerKey;
        } else {
            Log.e(TAG, "Configuration object or ConsumerKey key is empty.");
            return "";
        }
    }

    /**
     * Returns the client id associated with the backend name
     *
     * @param backendName backend whose configuration is queried
     * @return client id or empty string if no clientId found
     */
    public String getClientId(TMLoginApi.BackendName backendName) {
        String clientId = "";

        // Unlike getConsumerApiKey, this method does not fall back to the other backend. A missing
        // configuration or an empty key for the requested backend returns "".
        if (HOST == backendName && (mHostLoginConfiguration != null && !TextUtils.isEmpty(mHostLoginConfiguration.mConsumerKey))) {
            return mHostLoginConfiguration.mConsumerKey;
        } else if (ARCHTICS == backendName && (mArchticsLoginConfiguration != null && !TextUtils.isEmpty(mArchticsLoginConfiguration.mConsumerKey))) {
            return mArchticsLoginConfiguration.mConsumerKey;
        }
        return clientId;
    }
}
