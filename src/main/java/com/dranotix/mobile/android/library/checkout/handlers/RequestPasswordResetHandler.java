/*
 * Requests a password-reset email and reports the outcome to a RequestPasswordResetListener along
 * two paths. start decrypts the given email and issues an Identity generateResetPasswordEmail
 * call; its callback records tracking and forwards either the result or the NetworkFailure. The
 * class is also a DataCallback for ResetPasswordModel and forwards those results to the listener's
 * temp-password methods. Both paths call the listener stored by start.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;

import java.io.IOException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

public class RequestPasswordResetHandler extends Handler implements DataCallback<ResetPasswordModel> {

    /**
     * start must run before any callback arrives, because both callback paths call this field
     * directly.
     */
    private RequestPasswordResetListener listener;
    /**
     * Kept so that cancel can stop the reset-email request. It keeps its previous value if
     * decryption throws before a new call is created.
     */
    private NetworkCall<GenerateResetPasswordEmailData> voltronNetworkCall;

    /**
     * Tracking is recorded under the Identity label before the listener is told of success;
     * failures are forwarded without tracking.
     */
    private final NetworkCallback<GenerateResetPasswordEmailData> voltronCallback = new NetworkCallback<GenerateResetPasswordEmailData>() {
        @Override
        public void onSuccess(GenerateResetPasswordEmailData generateResetPasswordEmailData) {
            Timber.i("RequestPasswordResetHandler Identity API Result" + generateResetPasswordEmailData.toString());
            SharedToolkit.getTracker().requestPasswordResetIsSuccessFul("Request Password Reset (Identity)");
            listener.onRequestPasswordResetSuccess(generateResetPasswordEmailData);
        }

        @Override
        public void onFail(NetworkFailure networkFailure) {
            listener.onRequestPasswordResetFailure(networkFailure);
        }
    };

    public RequestPasswordResetHandler() {
    }

    /**
     * The email arrives encrypted and is decrypted before it is sent. If decryption or the request
     * throws GeneralSecurityException or IOException, only the stack trace is printed and the
     * listener gets no callback.
     */
    public void start(String email, RequestPasswordResetListener requestPasswordResetListener) {
        this.listener = requestPasswordResetListener;
        Identity identityApiInstance = Identity.getInstance();

        try {
            String decryptedEmail = Utils.decrypt(email);
            voltronNetworkCall = identityApiInstance.generateResetPasswordEmail(decryptedEmail);
            voltronNetworkCall.execute(voltronCallback);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records tracking under the TAP label, unlike the Identity path, and reports to the
     * temp-password success method.
     */
    @Override
    public void onSuccess(ResetPasswordModel resetPasswordModel) {
        SharedToolkit.getTracker().requestPasswordResetIsSuccessFul("Request Password Reset (TAP)");
        listener.onSendTempPasswordSuccess(resetPasswordModel);
    }

    /**
     * Forwards the failure unchanged to the temp-password failure method, with no tracking.
     */
    @Override
    public void onFailure(Throwable throwable) {
        listener.onSendTempPasswordFailure(throwable);
    }

    public void cancel() {
        if (null != voltronNetworkCall) {
            voltronNetworkCall.cancel();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(Progress progress) {

    }
}
