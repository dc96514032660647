/*
 * Drives the MFA web-view flow. start checks that MFA is enabled and the device is online, then
 * loads the widget page and sets the cookies. Once the page has loaded, it fetches a client token
 * and injects the widget script. Widget callbacks arrive as deviceVerified, verificationClosed,
 * verificationCancelled and errorReceived, and each becomes view calls. Lock-type widget errors
 * set a flag on the model, which onDismiss later uses to close the parent activity.
 */
package com.dranotix.presencesdk.mfa;

import android.os.Handler;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

import java.util.concurrent.TimeUnit;

/**
 * Manages the state of the MFA screen.
 */
class MultiFactorAuthPresenter extends BasePresenter<MultiFactorAuthContract.View> implements MultiFactorAuthContract.Presenter {
    private MultiFactorAuthModel mMultiFactorAuthModel;

    MultiFactorAuthPresenter(MultiFactorAuthModel multiFactorAuthModel) {
        mMultiFactorAuthModel = multiFactorAuthModel;
    }

    @Override
    public void start(boolean isOnline) {
        // Each early exit reports the error first and then cancels, so the view receives both
        // signals in that order.
        if (!mMultiFactorAuthModel.isMfaEnabled()) {
            getView().handleError(MultiFactorAuthError.MFA_DISABLED);
            getView().onVerificationCancelled();
            return;
        }

        if (!isOnline) {
            getView().handleError(MultiFactorAuthError.OFFLINE);
            getView().onVerificationCancelled();
            return;
        }

        getView().loadContent(mMultiFactorAuthModel.getLoginDomain(), mMultiFactorAuthModel.getPageContent());
        // Cookies and content both use the login domain, so the cookies belong to the domain the
        // page is loaded under.
        getView().setCookies(mMultiFactorAuthModel.getLoginDomain(), mMultiFactorAuthModel.getCookies());
    }

    @Override
    public void pageLoaded() {
        // Generate the client token
        mMultiFactorAuthModel.getClientToken(new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                //set client token from the client api, it is passed to the JS widget
                mMultiFactorAuthModel.setClientToken(response);
                //contains the code for connecting with javascript sdk
                String js = mMultiFactorAuthModel.getJavaScript();
                // Inject the javascript into the loaded page
                getView().injectJavaScript(js);

            }

            @Override
            public void onError(int errorCode, String errorText) {
                // 500 means the service failed to create a token and 400 means the access token is
                // invalid. Any other code becomes GENERIC, including the 404 used for empty or
                // malformed bodies.
                if (errorCode == 500) {
                    getView().handleError(MultiFactorAuthError.CLIENT_TOKEN_GENERATION);
                } else if (errorCode == 400) {
                    getView().handleError(MultiFactorAuthError.ACCESS_TOKEN_INVALID);
                } else {
                    getView().handleError(MultiFactorAuthError.GENERIC);
                }

                getView().onVerificationCancelled();
            }
        });
    }

    @Override
    public void pageLoadingStarted() {
        getView().showProgress(true);
        // Registers the interface name while the page is still loading, before the injected script
        // can call into it.
        getView().supplyJsInterface(mMultiFactorAuthModel.getJavascriptInterface());
    }

    @Override
    public void deviceVerified(String verificationData) {
        //parsing the data to get dvt
        String dvt = mMultiFactorAuthModel.parseDvt(verificationData);
        if (dvt != null && !dvt.isEmpty()) {
            // In the smart-queue case the DVT is still passed to the success callback but is not
            // persisted.
            if (!mMultiFactorAuthModel.isSmartQueue()) {
                mMultiFactorAuthModel.storeDeviceVerifiedToken(dvt);
            }
            getView().onVerificationSucceeded(dvt);
        } else {
            // Only the error is reported here; no cancel or close call follows.
            getView().handleError(MultiFactorAuthError.GENERIC);
        }
    }

    @Override
    public void verificationClosed() {
        getView().onVerificationClosed();
    }

    @Override
    public void verificationCancelled() {
        getView().handleError(MultiFactorAuthError.USER_CANCELLED);
        getView().onVerificationCancelled();
    }

    @Override
    public void onDismiss() {
        // For account locked errors, we close the parent activity
        if (mMultiFactorAuthModel.isAccountLocked()) {
            getView().closeParentActivity();
        }
    }

    @Override
    public void errorReceived(String jsonErrorData) {
        MultiFactorAuthError error = mMultiFactorAuthModel.getErrorMessage(jsonErrorData);

        // Both lock-type errors fall through to the same case. Other errors leave the flag
        // unchanged and are only shown.
        switch (error) {
            case UNAUTHORIZED_USER_ERROR:
            case MAX_ATTEMPTS_ERROR:
                mMultiFactorAuthModel.setAccountLocked();
        }

        getView().handleError(error);
    }

    @Override
    public void dismissPageLoaderIndicator() {
        final Handler handler = new Handler();
        // Hides the progress indicator ten seconds after this call, and skips it if the view has
        // detached by then. The no-argument Handler posts to the calling thread's looper.
        handler.postDelayed(() -> {
            if (getView() != null) {
                getView().showProgress(false);
            }
        }, TimeUnit.SECONDS.toMillis(10));
    }
}
