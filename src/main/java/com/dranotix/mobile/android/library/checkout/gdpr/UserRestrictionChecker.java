/*
 * Decides whether the stored account is restricted by attempting a sign-in with encrypted
 * credentials and reading the failure code. A checker built without both credentials reports false
 * at once. Otherwise start sends the sign-in through DataServicesCheckout, and
 * LegacySignInCallback reports true only for a DataOperationException carrying the restriction
 * code. It reports false for a success or any other failure.
 */
package com.dranotix.mobile.android.library.checkout.gdpr;

import android.text.TextUtils;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.checkout.dataservices.DataServicesCheckout;

import java.lang.ref.WeakReference;

public class UserRestrictionChecker {

    private final String encryptedEmail;
    private final String encryptedPassword;

    /**
     * These fields hold the running request handler and the adapter callback, so both stay
     * reachable from the checker while the sign-in runs.
     */
    private DataActionHandler<Member> handler;
    private LegacySignInCallback legacySignInCallback;

    UserRestrictionChecker() {
        this(null, null);
    }

    UserRestrictionChecker(String encryptedEmail, String encryptedPassword) {
        this.encryptedEmail = encryptedEmail;
        this.encryptedPassword = encryptedPassword;
    }

    /**
     * A null callback makes start a no-op. The answer may arrive at once, on the empty-credential
     * path, or later from the sign-in callback.
     */
    public void start(UserRestrictionCallback callback) {
        if (null == callback) {
            return;
        }
        if (TextUtils.isEmpty(encryptedEmail)
                || TextUtils.isEmpty(encryptedPassword)) {
            callback.onUserRestrictionChecked(false);
            return;
        }
        legacySignInCallback = new LegacySignInCallback(callback);
        handler = DataServicesCheckout.signIn(encryptedEmail, encryptedPassword, legacySignInCallback);
    }

    protected class LegacySignInCallback implements DataCallback<Member>, UserRestrictionCallback {

        /**
         * Only a weak reference to the caller's callback is kept, so the caller must hold it
         * strongly or the result is dropped silently.
         */
        private final WeakReference<UserRestrictionCallback> weakCallback;

        public LegacySignInCallback(UserRestrictionCallback callback) {
            this.weakCallback = new WeakReference<>(callback);
        }

        @Override
        public void onProgress(Progress progress) {}

        @Override
        public void onSuccess(Member member) {
            onUserRestrictionChecked(false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            // A null failure, or one that is not a DataOperationException, counts as not
            // restricted.
            if (null == throwable) {
                onUserRestrictionChecked(false);
                return;
            }
            if (!(throwable instanceof DataOperationException)) {
                onUserRestrictionChecked(false);
                return;
            }
            DataOperationException exception = (DataOperationException) throwable;
            boolean restricted = UserRestrictionUtil.TAP_NETWORK_ERROR_USER_RESTRICTED.equals(exception.getErrorCode());
            onUserRestrictionChecked(restricted);
        }

        @Override
        public void onFinish() {}

        @Override
        public void onUserRestrictionChecked(boolean restricted) {
            final UserRestrictionCallback callback = weakCallback.get();
            if (null != callback) {
                callback.onUserRestrictionChecked(restricted);
            }
        }
    }

    public interface UserRestrictionCallback {

        void onUserRestrictionChecked(boolean isRestricted);

    }
}
