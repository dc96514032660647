/*
 * Each execute call queues one token fetch on a static single-thread executor and posts the
 * outcome to the main looper. A non-empty token is saved to MemberPreference before onOAuthFetched
 * runs, so the listener can read it from there; any other outcome calls onOAuthFailure.
 */
package com.dranotix.android.shared;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.voltron.Identity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Fetches the member's OAuth token from the identity service off the main thread (the path used
 * while presence login is off), stores it in the member preferences and reports back on the main
 * thread.
 */
public class FetchOAuthTask {

    /**
     * Shared by all instances, so fetches from different callers run one after another in
     * submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final FetchOAuthListener listener;
    private final String caller;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FetchOAuthTask(FetchOAuthListener listener, String caller) {
        this.listener = listener;
        this.caller = caller;
    }

    public void execute() {
        EXECUTOR.execute(() -> {
            String token = null;
            try {
                token = Identity.getInstance().getOauthToken();
            } catch (Exception e) {
                // A thrown exception leaves token null, which the main-thread step reports as a
                // failure.
                Timber.e(e, "FetchOAuthTask from %s failed", caller);
            }
            // Copied into a final local so the posted lambda can capture it.
            final String fetched = token;
            mainHandler.post(() -> {
                // A null or empty token is never stored.
                if (TextUtils.isEmpty(fetched)) {
                    if (listener != null) {
                        listener.onOAuthFailure();
                    }
                } else {
                    MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), fetched);
                    if (listener != null) {
                        listener.onOAuthFetched();
                    }
                }
            });
        });
    }
}
