/*
 * Combines a local and a remote ConfigRepo into one source of config keys, picked by network
 * state. When the device is connected, get and refresh go to the remote repo. A remote success is
 * passed to the caller and then cached in the local repo, while a remote failure falls back to the
 * local cache. Offline, both calls read the local repo directly. The consumer key is pushed to
 * both repos, and LocalConfigRepo and RemoteConfigRepo both build their cache key or URL from it,
 * so it should be set before fetching.
 */
package com.dranotix.presencesdk.login.apigee;

import android.content.Context;

import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.Log;

public class ConfigRepoManager extends AbstractConfigRepo {
    private static final String TAG = "ConfigRepoManager";
    /**
     * Cache side: read when offline or after a remote failure, and written after each remote
     * success.
     */
    private ConfigRepo mLocalRepo;
    private ConfigRepo mRemoteRepo;
    private Context mContext;

    public ConfigRepoManager(Context context, ConfigRepo localConfigRepo, ConfigRepo remoteConfigRepo) {
        mContext = context;
        mLocalRepo = localConfigRepo;
        mRemoteRepo = remoteConfigRepo;
    }

    /**
     * Behaves exactly like getApigeeKeys below; both check connectivity first, then choose a repo.
     */
    @Override
    public void refreshApigeeKeys(ConfigResponseCallback callback) {
        Log.d(TAG, "refreshApigeeKeys() called with: callback = [" + callback + "]");
        // Offline, a refresh is answered from the local cache instead of the remote repo.
        if (!TmxNetworkUtil.isDeviceConnected(mContext)) {
            Log.d(TAG, "offline when requesting refresh of apigee keys");
            mLocalRepo.getApigeeKeys(callback);
            return;

        }
        getFromRemoteRepo(callback);
    }

    @Override
    public void setConsumerKey(String consumerKey) {
        Log.d(TAG, "setConsumerKey() called with: consumerKey = [" + consumerKey + "]");
        mLocalRepo.setConsumerKey(consumerKey);
        mRemoteRepo.setConsumerKey(consumerKey);

    }

    @Override
    public void getApigeeKeys(ConfigResponseCallback callback) {
        Log.d(TAG, "getApigeeKeys() called with: callback = [" + callback + "]");
        if (TmxNetworkUtil.isDeviceConnected(mContext)) {
            getFromRemoteRepo(callback);
        } else {
            mLocalRepo.getApigeeKeys(callback);
        }
    }

    /**
     * Checks always go to the remote repo, whatever the connectivity, and the result is neither
     * cached nor backed by the local copy.
     */
    @Override
    public void checkApigeeKeys(ConfigResponseCallback callback) {
        Log.d(TAG, "checkApigeeKeys() called with: callback = [" + callback + "]");
        mRemoteRepo.checkApigeeKeys(callback);
    }

    /**
     * Wraps the caller's callback so one remote answer both reaches the caller and updates the
     * cache, and a remote failure turns into a cache read.
     */
    private void getFromRemoteRepo(ConfigResponseCallback callback) {
        Log.d(TAG, "getFromRemoteRepo() called with: callback = [" + callback + "]");
        mRemoteRepo.getApigeeKeys(new ConfigResponseCallback() {
            @Override
            public void onSuccess(TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {
                Log.d(TAG, "onSuccess() called with: tmxGetApigeeResponseBody = [" + tmxGetApigeeResponseBody + "]");
                // The caller is answered before the cache write, so if onSuccess throws, the data
                // is not stored.
                callback.onSuccess(tmxGetApigeeResponseBody);
                mLocalRepo.storeApigeeData(tmxGetApigeeResponseBody);
            }

            @Override
            public void onError() {
                Log.d(TAG, "onError() called");
                // With LocalConfigRepo, an empty cache then reports onError to the same caller
                // callback, so the caller still gets an answer.
                mLocalRepo.getApigeeKeys(callback);
            }
        });
    }

    /**
     * Pairs each error kind with a readable message returned by getMessage.
     */
    public enum ApigeeError {
        EMPTY_MESSAGE(""),
        ERROR_OFFLINE("Device offline"),
        EMPTY_RESPONSE("Empty server response for config keys"),
        MISSING_DATA("Some config keys are missing in server response."),
        SERVER_ERROR("Server failure to config keys request.");

        private String message;

        ApigeeError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
