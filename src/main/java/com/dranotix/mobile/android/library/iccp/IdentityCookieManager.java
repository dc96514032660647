package com.dranotix.mobile.android.library.iccp;

import android.text.TextUtils;

import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.CookieUtil;

import java.util.WeakHashMap;

/**
 * Object helping with injecting identity cookies
 */
public class IdentityCookieManager implements FetchOAuthListener, CookieUtil.CookieListener {

    private boolean busy = false;
    private final IdentityCookieListenerProxy proxy = new IdentityCookieListenerProxy();

    /**
     * Adds an {@link IdentityCookieListener} to receive callbacks when the identity cookies are added
     * to the cookie manager, or fails to be set to it.
     *
     * <p>The listener is stored in a WeakHashMap, so there is no need to remove it when you are done with it.
     *
     * @param listener the {@link IdentityCookieListener}
     * @return this
     */
    public IdentityCookieManager addListener(IdentityCookieListener listener) {
        this.proxy.addListener(listener);
        return this;
    }

    /**
     * Adds identity cookies to the cookie manager.
     *
     * <p>Inner behaviour:
     * <ul>
     *     <li>if an identity cookie manager is already busy (completing a previous request), the new request
     *     is not processed at all.</li>
     *     <li>{@link SharedToolkit} is called to fetch the OAuth token</li>
     *     <li>with the result from {@link SharedToolkit}, the identity cookie manager will either:
     *     <ul>
     *         <li>fail if the user is not signed in</li>
     *         <li>fail if the oauth token is empty</li>
     *         <li>fail if the fetch failed</li>
     *         <li>set the cookies</li>
     *     </ul>
     *     </li>
     *     <li>depending on the case, it will call the appropriate callback method on each added listener
     *     (added with {@link #addListener(IdentityCookieListener)}).</li>
     *     <li>if no matter which callback {@link IdentityCookieManager} is called,
     *     it will listen to the cookie injection event to inform its listeners.</li>
     * </ul>
     */
    public void addIdentityCookie() {
        // Requests made while busy are dropped with no callback, even though a BUSY reason exists.
        if (busy) {
            return;
        }
        this.busy = true;
        SharedToolkit.onUpdateLogin(this, this.getClass().getSimpleName());
    }

    @Override
    public void onOAuthFetched() {
        // Reports a reason only when no token is stored. Not signed in takes priority over an
        // empty token.
        if (TextUtils.isEmpty(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()))) {
            if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())){
                this.proxy.onIdentityCookieNotSet(Reason.USER_NOT_SIGNED_IN);
            } else {
                this.proxy.onIdentityCookieNotSet(Reason.OAUTH_TOKEN_EMPTY);
            }
        } else {
            // The cookie outcome arrives later through onCookieSet or onIdentityCookieCleared,
            // after busy has already been cleared.
            CookieUtil.addInternationalIdentityCookies(this);
        }
        // Cleared on every path so a later addIdentityCookie call can run again.
        this.busy = false;
    }

    @Override
    public void onCookieSet() {
        this.proxy.onIdentityCookieSet();
    }

    @Override
    public void onIdentityCookieCleared() {
        this.proxy.onIdentityCookieNotSet(Reason.USER_NOT_SIGNED_IN);
    }

    @Override
    public void onOAuthFailure() {
        this.proxy.onIdentityCookieNotSet(Reason.OAUTH_TOKEN_FETCH_FAILED);
        this.busy = false;
    }

    private final class IdentityCookieListenerProxy implements IdentityCookieListener {
        /**
         * Weak keys let listeners be collected without removal. The map is used as a set, with one
         * shared placeholder value.
         */
        private final WeakHashMap<IdentityCookieListener, Object> listeners = new WeakHashMap<>();
        private final Object fakeValue = new Object();

        IdentityCookieListenerProxy() {

        }

        void addListener(IdentityCookieListener listener) {
            listeners.put(listener, fakeValue);
        }

        @Override
        public void onIdentityCookieSet() {
            // A listener collected by the garbage collector is simply no longer notified.
            // Listeners are called in no set order.
            for (IdentityCookieListener listener : listeners.keySet()) {
                listener.onIdentityCookieSet();
            }
        }

        @Override
        public void onIdentityCookieNotSet(Reason reason) {
            for (IdentityCookieListener listener : listeners.keySet()) {
                listener.onIdentityCookieNotSet(reason);
            }
        }
    }

    /**
     * Listener interface of identity cookie
     */
    public interface IdentityCookieListener {

        /**
         * Called when the identity cookies were successfully added to the cookie manager.
         */
        void onIdentityCookieSet();

        /**
         * Called when the cookies were not set to the manager for a reason.
         * @param reason the reason why the cookies were not set
         */
        void onIdentityCookieNotSet(Reason reason);
    }

    /**
     * General type of fails, corresponding to the {@code onIdentityCookieNotSet(Reason reason)}
     */
    public enum Reason {
        /**
         * BUSY is never sent by this class.
         */
        BUSY("OAuth token not set: token fetch is in progress"),
        USER_NOT_SIGNED_IN("OAuth token not set: user is not signed in"),
        OAUTH_TOKEN_FETCH_FAILED("OAuth token not set: token fetch failed"),
        OAUTH_TOKEN_EMPTY("OAuth token not set: token is empty");

        private final String message;

        Reason(String message) {

            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
