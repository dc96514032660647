/*
 * Implements the reset model by encrypting the email with Utils.encrypt and passing it to one
 * RequestPasswordResetHandler. That handler is created in the constructor and handles both the
 * request and its cancellation.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.checkout.handlers.RequestPasswordResetHandler;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

public class RequestPasswordResetModelImpl implements RequestPasswordResetModel{

    private RequestPasswordResetHandler requestPwResetHandler;

    public RequestPasswordResetModelImpl() {
        requestPwResetHandler = new RequestPasswordResetHandler();
    }

    @Override
    public void requestPwReset(String emailId, RequestPasswordResetListener requestPasswordResetListener) {
        try {
            // If encryption throws, the exception is only logged and the handler never starts, so
            // the listener gets no callback at all.
            requestPwResetHandler.start(Utils.encrypt(emailId),
                    requestPasswordResetListener);
        } catch (UnsupportedEncodingException | GeneralSecurityException e) {
            Timber.d(e.toString());
        }
    }

    @Override
    public void cancelRequest() {
        if(requestPwResetHandler != null) {
            requestPwResetHandler.cancel();
        }
    }

    @Override
    public boolean isEmailIdValid(String emailId) {
        // An address must pass both the format check and the domain check.
        return Utils.isValidEmailAddress(emailId) && Utils.isValidDomain(emailId);
    }

    @Override
    public boolean isOfflineMode() {
        // Reports offline only when the toolkit instance exists and has no connection; with no
        // instance it returns false.
        return SharedToolkit.getInstance() != null && !SharedToolkit.isConnected(SharedToolkit.getApplicationContext());
    }
}
