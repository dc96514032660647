/*
 * Drives the terms dialog: start shows loading and gets the text either from stored member info,
 * when the config is ARCHTICS-only and that text is present, or from the network via the model.
 * The fetched response is kept so acceptTerms can send its version. Every ending, whether success,
 * decline or error, goes through the view and dismisses it.
 */
package com.dranotix.presencesdk.entrance;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.util.Log;

/**
 * MVP Presenter for TermsOfUse Dialog
 */
class TermsOfUsePresenter
        extends BasePresenter<TermsOfUseContract.View>
        implements TermsOfUseContract.Presenter {
    private static final String TAG
            = TermsOfUsePresenter.class.getSimpleName();
    private TermsOfUseModel.TermsOfUseTextResponse textResponse;
    private TermsOfUseModel mModel;
    private ConfigManager mConfigManager;

    TermsOfUsePresenter(TermsOfUseModel model, ConfigManager configManager) {
        mModel = model;
        mConfigManager = configManager;
    }

    @Override
    public void start() {
        // Calls the view without a null check, so setView must come before start.
        getView().setLoading(true);
        // Stored text skips the request: an ARCHTICS-only config with stored text shows it at
        // once, while any other case fetches.
        if (isArchticsOnly() && !TextUtils.isEmpty(mModel.getTermsOfUse())) {
            onTextLoaded(mModel.getTermsOfUse());
        } else {
            Consumer<TermsOfUseModel.TermsOfUseTextResponse> modelCallback = response -> {
                if (response.getError() != null) {
                    onError(response.getError());
                } else {
                    onTextLoaded(response);
                }
            };
            mModel.loadTermsOfUse(modelCallback);
        }
    }

    @Override
    public void acceptTerms() {
        String version;
        // The version comes from stored member info in the same case start used it; otherwise from
        // the fetched response, or "" if none has loaded, e.g. when stored text was shown but its
        // stored version is empty.
        if (isArchticsOnly() && !TextUtils.isEmpty(mModel.getTermsOfUseVersion())) {
            version = mModel.getTermsOfUseVersion();
        } else {
            version = textResponse != null ? textResponse.getVersion() : "";
        }
        Consumer<String> modelCallback = errorMessage -> {
            if (errorMessage != null) {
                onError(errorMessage);
            } else {
                onTermsAcceptedSuccessfully();
            }
        };
        mModel.acceptTermsOfUse(version, modelCallback);
    }

    @Override
    public void declineTerms() {
        onTermsDeclined();
    }

    /**
     * Results arrive in callbacks after the request, so each handler checks that a view is still
     * attached.
     */
    private void onTextLoaded(String text) {
        if (getView() != null) {
            getView().setLoading(false);
            getView().showTermsText(text);
        }
    }

    private void onTextLoaded(TermsOfUseModel.TermsOfUseTextResponse model) {
        if (getView() != null && model != null) {
            // Kept only so acceptTerms can read the version.
            textResponse = model;
            getView().setLoading(false);
            getView().showTermsText(model.getText());
        }
    }

    private void onTermsAcceptedSuccessfully() {
        if (getView() != null) {
            getView().onTermsAccepted();
            getView().dismissView();
        }
    }

    private void onTermsDeclined() {
        if (getView() != null) {
            getView().onTermsRejected();
            getView().dismissView();
        }
    }

    /**
     * Any failure, in loading or in accepting, is reported to the view as a rejection and closes
     * the dialog.
     */
    private void onError(String errorMessage) {
        Log.e(TAG, "TermsOfUse - error response:" + errorMessage);
        if (getView() != null) {
            getView().setLoading(false);
            getView().onTermsRejected();
            getView().dismissView();
        }
    }

    private boolean isArchticsOnly() {
        return mConfigManager.isArchticsOnly();
    }
}
