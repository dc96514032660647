package com.rallelio.sdk.internal.merchantaction;

import com.rallelio.sdk.Button;
import com.rallelio.sdk.internal.base.BasePresenter;
import com.rallelio.sdk.models.AppAction;
import com.rallelio.sdk.models.MerchantAction;
import com.rallelio.sdk.models.MerchantActionSettings;

import java.net.URL;

/**
 * MerchantAction presenter
 */
class MerchantActionPresenter extends BasePresenter<MerchantActionController>
        implements Button.ActionListener {

    private final Button button;
    private final MerchantAction merchantAction;
    private final MerchantActionSettings settings;

    private boolean isComplete;

    // If app action is null, then unattributed flow occurred.
    private AppAction appAction;

    MerchantActionPresenter(Button button, MerchantAction merchantAction,
                            MerchantActionSettings settings) {
        this.button = button;
        this.merchantAction = merchantAction;
        // Null settings fall back to the builder defaults, so settings is never null after this.
        this.settings = (settings == null) ? MerchantActionSettings.builder().build() : settings;
    }

    //region Lifecycle

    @Override
    protected void onViewAttached() {
        MerchantActionController viewController = getViewController();
        if (viewController != null) {
            viewController.showProgress();
        }
    }

    void onResume() {
        // isComplete is set before the action or fallback is launched. Resuming after that means
        // the user came back, so the result is reported exactly then: attributed when an action
        // ran, unattributed when the fallback ran.
        if (isComplete) {
            // The action or fallback has already run; report the result now.
            notifyAndShutdown(appAction != null ? MerchantAction.RESULT_CODE_ATTRIBUTED_ACTION_ENDED : MerchantAction.RESULT_CODE_UNATTRIBUTED_ACTION_ENDED);
        }
    }

    //endregion

    //region View controller flow

    void onShowProgressComplete() {
        final URL url = merchantAction.tryUrlForAction();
        final String publisherRef = merchantAction.getPublisherReference();
        if (url != null) {
            // Answers arrive through onAction or onNoAction on this presenter. Both hide the
            // progress view, which leads to onHideProgressComplete.
            button.getAction(url, publisherRef, this);
        } else {
            MerchantActionController viewController = getViewController();
            if (viewController != null) {
                // With no URL to look up, the activity finishes without notifying the observer.
                viewController.shutdown();
            }
        }
    }

    void onHideProgressComplete() {
        final MerchantActionController viewController = getViewController();

        // Must be set before launching anything, so the later onResume sees the flow as finished.
        isComplete = true;
        if (appAction != null) {
            if (viewController != null) viewController.invokeAction(appAction);
        } else if (settings.startUnattributedActionEnabled()) {
            if (viewController != null) viewController.invokeFallback(merchantAction.getUrl());
        } else {
            // Neither an action nor the fallback runs, so no-action-started is reported immediately instead
            // of waiting for onResume.
            notifyAndShutdown(MerchantAction.RESULT_CODE_NO_ACTION_STARTED);
        }
    }

    //endregion

    //region Service flow

    /**
     * Service returned attributed action, must eventually call shutdown on view controller.
     * @param appAction attributed action.
     */
    @Override
    public void onAction(AppAction appAction) {
        this.appAction = appAction;
        final MerchantActionController viewController = getViewController();
        if (viewController != null) {
            viewController.hideProgress();
        }
    }

    /**
     * Service returned unattributed, must eventually call shutdown on view controller.
     */
    @Override
    public void onNoAction() {
        appAction = null;
        final MerchantActionController viewController = getViewController();
        if (viewController != null) {
            viewController.hideProgress();
        }
    }

    //endregion

    private void notifyAndShutdown(int result) {
        // The error argument is always null on this path.
        MerchantActionObserver.getInstance().onMerchantActionComplete(this.merchantAction, result, null);

        final MerchantActionController viewController = getViewController();
        if (viewController != null) viewController.shutdown();
    }
}
