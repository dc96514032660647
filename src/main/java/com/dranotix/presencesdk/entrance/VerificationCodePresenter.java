/*
 * Holds the current resend and submit button states and drives them through the view as clicks and
 * network results arrive. start fills the title from the stored email and pushes both initial
 * states; each click sets IN_PROGRESS and asks the model, whose callback leads to a success or
 * error path. The result handlers and the state changers check getView() for null before using it.
 */
package com.dranotix.presencesdk.entrance;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.login.UserInfoManager;

class VerificationCodePresenter extends BasePresenter<VerificationCodeContract.View> implements
        VerificationCodeContract.Presenter {

    private VerificationCodeModel mModel;

    private ResendButtonState resendBtnState = ResendButtonState.INITIAL_STATE;
    private SubmitButtonState submitBtnState = SubmitButtonState.DISABLED_STATE;

    VerificationCodePresenter(VerificationCodeModel model) {
        mModel = model;
    }

    @Override
    public void start() {
        // The title is set only when stored member info has a non-empty email; otherwise the
        // layout's own text stays.
        UserInfoManager.MemberInfo memberInfo = mModel.getArchticsMemberInfoFromStorage();
        if (memberInfo != null) {
            String email = memberInfo.getEmail();
            if (!mModel.isEmpty(email)) {
                getView().setEnterCodeTitle(email);
            }
        }
        getView().setSubmitButtonState(submitBtnState);
        getView().setResendButtonState(resendBtnState);
    }

    @Override
    public void onResendBtnClicked() {
        // The resend button goes to IN_PROGRESS before the request, so it cannot be clicked again
        // while waiting.
        changeResendState(ResendButtonState.IN_PROGRESS);
        mModel.resendCode(response -> {
            if (response.isSuccess()) {
                onNewCodeSentSuccess();
            } else {
                onNewCodeSentError(response.getError());
            }
        });

    }

    @Override
    public void onSubmitBtnClicked(String code) {
        changeSubmitState(SubmitButtonState.IN_PROGRESS);
        mModel.submitCode(code, response -> {
            if (response.isSuccess()) {
                onSubmitCodeSuccess();
            } else {
                onSubmitCodeError(response.getError());
            }
        });
    }

    private void onNewCodeSentSuccess() {
        if (getView() != null) {
            // After CODE_SENT the view schedules a return to INITIAL_STATE; the runnable goes
            // through changeResendState, so the stored state is updated and a missing view is
            // handled.
            changeResendState(ResendButtonState.CODE_SENT);
            getView().changeResendStateAfterXSecs(() -> changeResendState(ResendButtonState.INITIAL_STATE));
        }
    }

    private void onNewCodeSentError(String error) {
        if (getView() != null) {
            // The button returns to INITIAL_STATE so the user can retry; a null error resets it
            // without a dialog.
            changeResendState(ResendButtonState.INITIAL_STATE);
            if (error != null) {
                getView().showError(error);
            }
        }
    }

    private void onSubmitCodeSuccess() {
        if (getView() != null) {
            // The button is re-enabled before the screen finishes with RESULT_OK.
            changeSubmitState(SubmitButtonState.ENABLED_STATE);
            getView().finishWithSuccessResult();
        }
    }

    private void onSubmitCodeError(String error) {
        if (getView() != null) {
            changeSubmitState(SubmitButtonState.ENABLED_STATE);
            if (error != null) {
                // The wrong-code marker is replaced by a localized string resource; any other text
                // is shown as received.
                if (error.equals(VerificationCodeModel.WRONG_VALIDATION_STRING)) {
                    getView().showError(R.string.presence_sdk_wrong_verification_code);
                } else {
                    getView().showError(error);
                }
            }
        }
    }

    /**
     * The state is stored even when no view is attached.
     */
    private void changeResendState(ResendButtonState newState) {
        resendBtnState = newState;
        if (getView() != null) {
            getView().setResendButtonState(resendBtnState);
        }
    }

    private void changeSubmitState(SubmitButtonState newState) {
        submitBtnState = newState;
        if (getView() != null) {
            getView().setSubmitButtonState(newState);
        }
    }

    enum SubmitButtonState {
        ENABLED_STATE, IN_PROGRESS, DISABLED_STATE
    }

    enum ResendButtonState {
        INITIAL_STATE, IN_PROGRESS, CODE_SENT
    }
}
