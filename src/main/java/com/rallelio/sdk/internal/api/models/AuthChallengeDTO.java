/*
 * Mutable holder with public fields for an authorization challenge's type, URLs, result query key,
 * customization script and four texts. Nothing here checks them, and every field is null until
 * set.
 */
package com.rallelio.sdk.internal.api.models;

/**
 * Raw, transient form of an authorization challenge as the server sends it.
 */
public class AuthChallengeDTO {
    public String mType;
    public String mAuthUrl;
    public String mPostbackUrl;
    public String mAuthProcessingUrl;
    public String mAuthResultUrl;
    public String mAuthResultQueryKey;
    public String mCustomizationScript;
    public TextDTO mGeneralErrorText;
    public TextDTO mWebViewLoadingText;
    public TextDTO mAccessDeniedText;
    public TextDTO mAuthProcessingText;
}
