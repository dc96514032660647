/*
 * Operations a password-reset screen uses: checking connectivity and email validity, starting a
 * reset request with a listener, and cancelling it.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;

public interface RequestPasswordResetModel {

    void cancelRequest();

    boolean isOfflineMode();

    void requestPwReset(String emailId, RequestPasswordResetListener requestPasswordResetListener);

    boolean isEmailIdValid(String emailId);
}
