/*
 * Supplies terms text and version to the presenter, either from stored ARCHTICS member info or by
 * fetching and parsing the JSON terms document through TermsOfUseApi, and forwards acceptance of a
 * version. Network results arrive in API callbacks and are turned into a TermsOfUseTextResponse or
 * an error string before reaching the presenter's consumer.
 */
package com.dranotix.presencesdk.entrance;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.UserInfoManager;

/**
 * MVP Model for TermsOfUse Dialog
 */

class TermsOfUseModel {
    /* stands for complete URL config/member/account/termsOfUse.json */
    private static final String TERMS_OF_USE_PATH = "/member/account/termsOfUse.json";
    private TermsOfUseApi mApi;
    UserInfoManager.MemberInfo archticsMember;

    TermsOfUseModel(TermsOfUseApi api, UserInfoManager.MemberInfo memberInfo) {
        mApi = api;
        archticsMember = memberInfo;
    }

    /**
     * Same base URL and config segment as the accept URL in TermsOfUseApi, ending in
     * /member/account/termsOfUse.json.
     */
    String getTermsOfUseUrl() {
        return TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + TERMS_OF_USE_PATH;
    }

    void loadTermsOfUse(final Consumer<TermsOfUseTextResponse> consumer) {
        // Three failures become responses with only error set: a non-empty API error, an empty
        // body ("Empty response"), and a body Gson cannot turn into an object ("Malformed
        // response"). For example a body of {"version":"3","text":"<p>Terms</p>"} yields version
        // "3" and that text with a null error.
        Consumer<TermsOfUseApi.Response> apiCallback = response -> {
            if (!(response.getError() == null || response.getError().length() == 0)) {
                consumer.accept(createTermsOfUseErrorResponse(response.getError()));
            } else {
                if (!isEmpty(response.getResponse())) {
                    Gson gson = new GsonBuilder().create();
                    TermsOfUseTextResponse model;

                    try {
                        // Parse exceptions are caught and treated as a null result, so a bad body
                        // never escapes the callback.
                        model = gson.fromJson(response.getResponse(), TermsOfUseTextResponse.class);
                    } catch (Exception e) {
                        model = null;
                    }

                    if (model != null) {
                        consumer.accept(model);
                    } else {
                        consumer.accept(createTermsOfUseErrorResponse("Malformed response"));
                    }
                } else {
                    consumer.accept(createTermsOfUseErrorResponse("Empty response"));
                }
            }
        };
        mApi.loadTermsOfUse(getTermsOfUseUrl(), apiCallback);
    }

    /**
     * Yields "" when there is no stored member or it has no terms text, so callers need only an
     * emptiness check.
     */
    String getTermsOfUse() {
        return archticsMember == null
                ? "" : archticsMember.getTermsOfUse() == null
                ? "" : archticsMember.getTermsOfUse();
    }

    String getTermsOfUseVersion() {
        return archticsMember == null
                ? "" : archticsMember.getTermsOfUseVersion() == null
                ? "" : archticsMember.getTermsOfUseVersion();
    }

    void acceptTermsOfUse(
            String version,
            final Consumer<String> errorConsumer) {
        Consumer<TermsOfUseApi.Response> apiCallback = response -> {
            // Only a null error counts as success; passing null to the consumer signals that the
            // acceptance went through.
            if (response.getError() != null) {
                errorConsumer.accept(response.getError());
            } else {
                errorConsumer.accept(null);
            }
        };
        mApi.acceptTermsOfUse(version, apiCallback);
    }

    private TermsOfUseTextResponse createTermsOfUseErrorResponse(String error) {
        TermsOfUseTextResponse termsOfUseTextResponse = new TermsOfUseTextResponse();
        termsOfUseTextResponse.setError(error);
        return termsOfUseTextResponse;
    }

    private boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Gson fills version and text from the JSON keys; error is set by the model on failure, though
     * a JSON key named error would also fill it, since Gson maps unannotated fields by name.
     */
    static class TermsOfUseTextResponse {
        @SerializedName("version")
        private String version;
        @SerializedName("text")
        private String text;
        private String error;

        public String getVersion() {
            return version;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
