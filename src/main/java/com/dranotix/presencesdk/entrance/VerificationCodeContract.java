/*
 * Pairs the screen's display callbacks (title, button states, errors, finishing, delayed reset)
 * with the presenter's entry points for start and the two button clicks.
 */
package com.dranotix.presencesdk.entrance;

interface VerificationCodeContract {

    interface View {

        void setEnterCodeTitle(String email);

        void setResendButtonState(VerificationCodePresenter.ResendButtonState state);

        void setSubmitButtonState(VerificationCodePresenter.SubmitButtonState state);

        void showError(String error);

        void showError(int error);

        void finishWithSuccessResult();

        void changeResendStateAfterXSecs(Runnable runnable);
    }

    interface Presenter {

        void start();

        void onResendBtnClicked();

        void onSubmitBtnClicked(String code);
    }

}
