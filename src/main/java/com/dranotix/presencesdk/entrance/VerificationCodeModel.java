/*
 * Sits between the presenter and the Api: both calls go to the same account-link URL, and a
 * failure is rewritten so the presenter gets a readable description, the WRONG_VALIDATION_STRING
 * marker, or a null error. It also supplies the stored Archtics member info used for the screen
 * title.
 */
package com.dranotix.presencesdk.entrance;

import androidx.core.util.Consumer;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.ErrorResponse;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;

class VerificationCodeModel {

    /**
     * Marker sent in place of a description when the server reports a wrong code; the presenter
     * tests for it with equals.
     */
    static final String WRONG_VALIDATION_STRING = "WRONG_VALIDATION_STRING";
    /**
     * Compared with the first error's errorCode using ==.
     */
    private static final double WRONG_VALIDATION_CODE = 5000;

    private VerificationCodeApi mApi;
    private UserInfoManager mUserInfoManager;

    VerificationCodeModel(VerificationCodeApi api, UserInfoManager userInfoManager) {
        mApi = api;
        mUserInfoManager = userInfoManager;
    }

    String getAccountLinkUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                "/postings/accountlink";
    }

    /**
     * A failure with a non-empty error is parsed as JSON and becomes the first entry's
     * description; a null parse, a missing or empty error list, or an empty error gives a null
     * error, for which the presenter shows no dialog. For example, an error body with one entry
     * whose description is "X" yields Response(false, "X").
     */
    void resendCode(Consumer<VerificationCodeApi.Response> responseConsumer) {
        Consumer<VerificationCodeApi.Response> consumer = response -> {
            if (response.isSuccess()) {
                responseConsumer.accept(response);
            } else {
                if (!isEmpty(response.getError())) {
                    ErrorResponse errorResponse = ErrorResponse.errorFromJson(response.getError());
                    if (errorResponse != null && errorResponse.errors != null && !errorResponse.errors.isEmpty()) {
                        responseConsumer.accept(response.setNewError(errorResponse.errors.get(0).description));
                    } else {
                        responseConsumer.accept(response.setNullError());
                    }
                } else {
                    responseConsumer.accept(response.setNullError());
                }
            }
        };
        mApi.resendCode(getAccountLinkUrl(), consumer);
    }

    void submitCode(String code, Consumer<VerificationCodeApi.Response> responseConsumer) {
        Consumer<VerificationCodeApi.Response> consumer = response -> {
            if (response.isSuccess()) {
                responseConsumer.accept(response);
            } else {
                if (!isEmpty(response.getError())) {
                    ErrorResponse errorResponse = ErrorResponse.errorFromJson(response.getError());
                    if (errorResponse != null && errorResponse.errors != null && !errorResponse.errors.isEmpty()) {
                        // Only the first entry is checked; a code equal to WRONG_VALIDATION_CODE
                        // becomes the marker instead of the server text.
                        if (errorResponse.errors.get(0).errorCode == WRONG_VALIDATION_CODE) {
                            responseConsumer.accept(response.setNewError(WRONG_VALIDATION_STRING));
                        } else {
                            responseConsumer.accept(response.setNewError(errorResponse.errors.get(0).description));
                        }
                    } else {
                        responseConsumer.accept(response.setNullError());
                    }
                } else {
                    responseConsumer.accept(response.setNullError());
                }
            }
        };
        mApi.submitCode(getAccountLinkUrl(), code, consumer);
    }

    UserInfoManager.MemberInfo getArchticsMemberInfoFromStorage() {
        return mUserInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Null-safe emptiness check, also used by the presenter for the email.
     */
    boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

}
