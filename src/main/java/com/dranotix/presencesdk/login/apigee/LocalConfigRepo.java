/*
 * Serves config keys from a file cache through a TmxObjectDataStorage, with one entry per consumer
 * key. Reads and writes build the same storage key from the current consumer key, so data stored
 * under one key is read back only while that key is set. A missing entry is reported as onError.
 */
package com.dranotix.presencesdk.login.apigee;

import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.util.Log;

public class LocalConfigRepo implements ConfigRepo {

    private static final String TAG = "LocalConfigRepo";
    private TmxObjectDataStorage<TmxGetApigeeResponseBody> cacheFile;
    private String consumerKey;

    public LocalConfigRepo(TmxObjectDataStorage<TmxGetApigeeResponseBody>
                                   tmxLocalApigeeConfigCacheFile) {
        cacheFile = tmxLocalApigeeConfigCacheFile;
    }

    @Override
    public void refreshApigeeKeys(ConfigResponseCallback configResponse) {
        Log.d(TAG, "refreshApigeeKeys() called with: callback = [" + configResponse + "]");
        getApigeeKeys(configResponse);
    }

    @Override
    public void getApigeeKeys(ConfigResponseCallback configResponse) {
        Log.d(TAG, "getApigeeKeys() called with: callback = [" + configResponse + "]");
        // Example: consumer key abc gives ApigeeConfigabc.ser; before setConsumerKey is called,
        // String.format renders null and the key becomes ApigeeConfignull.ser.
        String apigeeConfigRequestKey = String.format("%s%s%s", "ApigeeConfig", consumerKey, ".ser");
        TmxGetApigeeResponseBody latestKnownDataFromLocalFile = cacheFile.getLatestKnownDataFromLocalFile(apigeeConfigRequestKey);
        // A null from storage means nothing is cached under this key.
        if (latestKnownDataFromLocalFile == null) {
            configResponse.onError();
        } else {
            configResponse.onSuccess(latestKnownDataFromLocalFile);
        }
    }

    @Override
    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    @Override
    public void checkApigeeKeys(ConfigResponseCallback callback) {

    }

    @Override
    public void storeApigeeData(TmxGetApigeeResponseBody apigeeResponse) {
        Log.d(TAG, "storeApigeeData() called with: apigeeResponse = [" + apigeeResponse + "]");
        String apigeeConfigCacheKey = String.format("%s%s%s", "ApigeeConfig", consumerKey, ".ser");
        boolean success = cacheFile.storeLatestDataToLocalFile(apigeeResponse, apigeeConfigCacheKey);
        // A failed write is only logged, and the method returns normally either way, so callers
        // are not told.
        if (!success) {
          Log.e(TAG, "Failed to cache apigee config keys into data store file.");
        }
    }

}
