/*
 * Broadcasts login and logout events from a single shared instance to listeners held as weak
 * references. notifyLoginListeners posts one task to the main looper. That task walks the listener
 * list and calls each listener's callback for the given Method, casting the varargs by position; a
 * null Method is instead a completion signal that only internal listeners receive. The
 * package-level notify methods record backend state in FederatedLoginAPI and emit MEMBER_UPDATED
 * before LOGIN_SUCCESSFUL or LOGIN_FAILED. Each then ends in notifyCompleteIfNoUserInfoPending,
 * which uses TmxLoginCounter and ConfigManager to pick how completion is signalled.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.android.volley.NetworkResponse;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *
 * Internal class for notifying login listeners of start and completion of login functionality
 */
public class TmxLoginNotifier {

    private static final String TAG = "TmxLoginNotifier";

    /**
     * Copy-on-write lets the main-thread loop iterate while other threads register or unregister.
     * A listener that has been garbage collected yields null from its reference, and the
     * dispatcher then makes no call for it.
     */
    private List<WeakReference<PresenceLoginListener>> mLoginListenerWeakRefs = new CopyOnWriteArrayList<>();

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static TmxLoginNotifier sInstance = new TmxLoginNotifier();

    private TmxLoginNotifier() {
    }

    /**
     *
     * access to singleton instance of object
     */
    public static TmxLoginNotifier getInstance() {
        return sInstance;
    }

    public void registerLoginListener(PresenceLoginListener listener) {
        Log.d(TAG, "registerLoginListener() called with: listener = [" + listener + "]");
        CommonUtils.registerListenerWeakReference(mLoginListenerWeakRefs, listener);
    }

    public void unregisterLoginListener(PresenceLoginListener listener) {
        Log.d(TAG, "unregisterLoginListener() called with: listener = [" + listener + "]");
        CommonUtils.unregisterListenerWeakReference(mLoginListenerWeakRefs, listener);
    }

    public void unregisterAllLoginListeners() {
        Log.d(TAG, "unregisterAllLoginListeners() called");
        mLoginListenerWeakRefs.clear();
    }

    /**
     * @param method listener method to notify; null notifies internal listeners that all logins completed
     * @param args arguments supplied by notification event
     */
    public void notifyLoginListeners(final PresenceLoginListener.Method method, final Object... args) {
        // Checked on the caller's thread before posting. If the list is not empty, the posted task
        // reads the list again when it runs, so it sees changes made in between.
        if (mLoginListenerWeakRefs.isEmpty()) {
            return;
        }
        Runnable notifyRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PresenceLoginListener listener;
                    for (WeakReference<PresenceLoginListener> weakRef : mLoginListenerWeakRefs) {
                        listener = weakRef.get();
                        // Listeners are handled one after another on the main thread. A missing
                        // argument or wrong type throws out of the loop into the catch below, so
                        // the remaining listeners are not notified for that event.
                        getNotifyRunnable(listener, method, args).run();
                        // the runnable is not run in a separate thread and called synchronously

                    }
                    // The count is the list size, including cleared references, not the number of
                    // callbacks actually made.
                    Log.d(TAG, mLoginListenerWeakRefs.size() + " login listeners notified about " + method + " " +
                            "event.");
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    // For example, LOGIN_SUCCESSFUL posted with only a backend name reads args[1]
                    // from a one-element array and throws ArrayIndexOutOfBoundsException, a
                    // subclass of IndexOutOfBoundsException.
                    Log.e(TAG, "Unable to notify login listeners about " + method + " event. Method arguments are " +
                            "invalid or absent.");
                }
            }
        };
        // Because the task is posted, callbacks run on the UI thread after this method returns,
        // even when it is called from the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(notifyRunnable);
    }

    private Runnable getNotifyRunnable(final PresenceLoginListener listener, final PresenceLoginListener
            .Method method, final Object... args) {
        return new Runnable() {
            @Override
            public void run() {
                // A null method is the completion signal. Plain listeners match neither branch for
                // it and receive nothing.
                if (listener instanceof PresenceInternalLoginListener && method == null) {
                    ((PresenceInternalLoginListener)listener).onLoginAllCompleted();
                } else if (null != listener && null != method) {
                    // Arguments are read by position: args[0] is the backend name wherever one is
                    // used, and args[1] carries the token, error text, login method or member
                    // info.
                    switch (method) {
                        case LOGIN_SUCCESSFUL:
                            listener.onLoginSuccessful((TMLoginApi.BackendName) args[0], (String) args[1]);
                            break;
                        case LOGIN_FAILED:
                            listener.onLoginFailed((TMLoginApi.BackendName) args[0], (String) args[1]);
                            break;
                        case LOGIN_CANCELLED:
                            listener.onLoginCancelled((TMLoginApi.BackendName) args[0]);
                            break;
                        case LOGIN_METHOD_USED:
                            listener.onLoginMethodUsed((TMLoginApi.BackendName) args[0], (TMLoginApi.LoginMethod) args[1]);
                            break;
                        case FORGOT_PASSWORD_CLICKED:
                            listener.onLoginForgotPasswordClicked((TMLoginApi.BackendName) args[0]);
                            break;
                        case CACHE_CLEARED:
                            listener.onCacheCleared();
                            break;
                        case MEMBER_UPDATED:
                            // The failure paths pass null as the member, and the cast lets null
                            // through to the listener.
                            listener.onMemberUpdated((TMLoginApi.BackendName) args[0], (UserInfoManager.MemberInfo) args[1]);
                            break;
                        case LOGOUT_SUCCESSFUL:
                            listener.onLogoutSuccessful((TMLoginApi.BackendName) args[0]);
                            break;
                        case LOGOUT_ALL_SUCCESSFUL:
                            listener.onLogoutAllSuccessful();
                            break;
                        case TOKEN_REFRESHED:
                            listener.onTokenRefreshed((TMLoginApi.BackendName) args[0], (String) args[1]);
                            break;
                        case REFRESH_TOKEN_FAILED:
                            listener.onRefreshTokenFailed((TMLoginApi.BackendName) args[0]);
                            break;
                        case LOGIN_WINDOW_DID_DISPLAY:
                            listener.onLoginWindowDidDisplay((TMLoginApi.BackendName) args[0]);
                            break;
                        case LOGOUT_FAILED:
                            listener.onLogoutFailed((TMLoginApi.BackendName) args[0], (String) args[1]);
                            break;
                    }
                }
            }
        };
    }

    /**
     * The backend is marked STATE_SUCCESS first. Events fire only while TmxLoginCounter reports a
     * pending login; otherwise only the state and the completion check change. The consumer is
     * then always told true.
     */
    void notifyGetUserInfoSuccessful(final Context context, final TMLoginApi.BackendName backendName,
                                     UserInfoManager.MemberInfo memberInfo, Consumer<Boolean> listener) {
        Log.d(TAG, "notifyGetUserInfoSuccessful() called with: backendName = [" + backendName +
                "], memberInfo = [" + memberInfo + "]");
        // logged in state
        FederatedLoginAPI.getInstance(context).setState(backendName, FederatedLoginAPI.OneLoginData.STATE_SUCCESS,
                memberInfo);
        if (TmxLoginCounter.getInstance().isLoginIsPending()) {
            // Read at this point so that LOGIN_SUCCESSFUL carries the token stored for this
            // backend.
            String authToken = TokenManager.getInstance(context).getAccessToken(backendName);
            // notice a successful login
            notifyLoginListeners(PresenceLoginListener.Method.MEMBER_UPDATED, backendName, memberInfo);
            // Both events go to the same main looper without delay, so they run in posting order:
            // listeners see MEMBER_UPDATED before LOGIN_SUCCESSFUL.
            notifyLoginListeners(PresenceLoginListener.Method.LOGIN_SUCCESSFUL, backendName, authToken);
        }
        notifyCompleteIfNoUserInfoPending(context);
        listener.accept(true);
    }

    /**
     * When no login is pending, this only runs the completion check. Unlike the user-info paths,
     * it takes no consumer.
     */
    void notifyLoginFailed(final Context context, final TMLoginApi.BackendName backendName, NetworkResponse error) {
        Log.e(TAG, "loginAPI notified.Login failed for :" + backendName);
        //noticed a login failure
        if (TmxLoginCounter.getInstance().isLoginIsPending()) {
            notifyLoginListeners(PresenceLoginListener.Method.MEMBER_UPDATED, backendName, null);
            notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED, backendName, error
                    .toString());
            TMLoginApi.getInstance(context).logOut(backendName);
            // not logged in state
            FederatedLoginAPI.getInstance(context).setState(backendName, FederatedLoginAPI.OneLoginData.STATE_FAILED_USERINFO, null);
        }
        notifyCompleteIfNoUserInfoPending(context);
    }


    /**
     * Reports the failure, logs out and records STATE_FAILED_USERINFO without the pending-login
     * check that the other two notify methods apply, then passes false to the consumer.
     */
    void notifyGetUserInfoFailed(final Context context, final TMLoginApi.BackendName backendName, String error, Consumer<Boolean> listener) {
        Log.e(TAG, "loginAPI notified.GetUserInfo failed for :" + backendName);
        //noticed a login failure
        notifyLoginListeners(PresenceLoginListener.Method.MEMBER_UPDATED, backendName, null);
        notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED, backendName, error);
        TMLoginApi.getInstance(context).logOut(backendName);
        // not logged in state
        FederatedLoginAPI.getInstance(context).setState(backendName, FederatedLoginAPI.OneLoginData.STATE_FAILED_USERINFO, null);
        notifyCompleteIfNoUserInfoPending(context);
        listener.accept(false);
    }


    /**
     * Does nothing while TmxLoginCounter still reports more accounts; the completion decision is
     * made only after that.
     */
    void notifyCompleteIfNoUserInfoPending(final Context context) {
        Log.d(TAG, "notifyCompleteIfNoUserInfoPending() called");
        if (!TmxLoginCounter.getInstance().hasMoreAccounts()) {
            // For an entrance login, if any of the three multi-login config flags is set, internal
            // listeners get the null-method signal. If none is set, FederatedLoginAPI's
            // loginCompleted is called and no signal is posted.
            if (((TMLoginApi.getInstance(context).isEntrance()))) {
                // Handle Federated Login for multi login scenarios
                if (ConfigManager.getInstance(context).mDualLoginIdentityEnabled ||
                        ConfigManager.getInstance(context).mHostLoginModernAccountsEnabled || ConfigManager
                        .getInstance(context).mArchticsLoginModernAccountsEnabled) {
                    notifyLoginListeners(null);
                } else {
                    //No multi login enabled
                    FederatedLoginAPI.getInstance(context).loginCompleted();
                }
            } else {
                //not entrance
                Log.d(TAG, "no multiLogin, notify Internal Login listeners");

                // Outside the entrance flow, internal listeners get the completion signal whatever
                // the config flags are.
                notifyLoginListeners(null);
            }
        }
    }
}
