/*
 * Process-wide singleton that tracks a login across threads. Each account whose user info is
 * requested bumps an atomic counter, and each finished request counts one off through
 * hasMoreAccounts. Reaching zero also clears the volatile login-pending flag.
 */
package com.dranotix.presencesdk.login;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the accounts whose user info is still awaited after a login, and whether a login started
 * by the user is in progress.
 */
class TmxLoginCounter {
    private static final TmxLoginCounter sInstance = new TmxLoginCounter();

    private final AtomicInteger mPendingAccounts = new AtomicInteger();
    private volatile boolean mLoginIsPending;

    private TmxLoginCounter() {
    }

    static TmxLoginCounter getInstance() {
        return sInstance;
    }

    void setLoginIsPending(boolean pending) {
        mLoginIsPending = pending;
    }

    boolean isLoginIsPending() {
        return mLoginIsPending;
    }

    /**
     * One more account waits for its user info.
     */
    void incLoginRequests() {
        mPendingAccounts.incrementAndGet();
    }

    int getPendingAccountsNumber() {
        return mPendingAccounts.get();
    }

    /**
     * Called once an account's user info request has finished: counts it off and tells whether
     * other accounts are still waiting. When none is, the pending login is over.
     */
    boolean hasMoreAccounts() {
        // Never drops below zero: with 1 left this gives 0, clears the flag and returns false. A
        // surplus call at 0 stays at 0 and also returns false.
        int left = mPendingAccounts.updateAndGet(n -> n > 0 ? n - 1 : 0);
        if (left == 0) {
            mLoginIsPending = false;
        }
        return left > 0;
    }
}
