package com.rallelio.sdk.internal.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallelio.sdk.internal.api.models.AuthChallengeDTO;
import com.rallelio.sdk.models.Text;

/**
 * Parcelable form of a server authorization challenge. It carries the URLs and texts a WebView
 * login flow needs. It is immutable after construction.
 */
public class AuthChallenge implements Parcelable {

    /**
     * Value indicating an "OAuth2" authorization type
     */
    public static final String AUTH_TYPE_OAUTH2 = "oauth2";

    /**
     * Value indicating a "SSO" authorization type
     */
    public static final String AUTH_TYPE_SSO = "sso";

    /**
     * Field containing the authorization type
     */
    private final String mType;

    /**
     * Field containing the initial url that a webview must be pointed at
     */
    private final String mAuthUrl;

    /**
     * Field containing the final postback url
     */
    private final String mPostbackUrl;

    /**
     * Field containing the "processing" url, where popups will match when they begin navigation
     */
    private final String mAuthProcessingUrl;

    /**
     * Field containing the result url, where popups will match once they complete
     */
    private final String mAuthResultUrl;

    /**
     * Field containing the name of the query key to use for popup results
     */
    private final String mAuthResultQueryKey;

    /**
     * Field containing JavaScript to customize the WebView
     */
    private final String mCustomizationScript;

    /**
     * Field containing text to be displayed if logging could not be completed
     */
    private final Text mGeneralErrorText;

    /**
     * Field containing text to be displayed over the WebView while its loading
     */
    private final Text mWebViewLoadingText;

    /**
     * Field containing text to be displayed if the site denied access or canceled login
     */
    private final Text mAccessDeniedText;

    /**
     * Field containing text to be displayed during the "processing" url match
     */
    private final Text mAuthProcessingText;

    /**
     * Creates a new {@link AuthChallenge} from the raw, transient DTO representation.
     *
     * @param dto the DTO to construct from
     * @return the {@link AuthChallenge}, or {@code null} if the provided {@link AuthChallengeDTO} was null
     */
    public static AuthChallenge fromDTO(AuthChallengeDTO dto) {
        // Null in gives null out, so callers must handle a missing challenge.
        if (dto == null) {
            return null;
        }
        // The argument order must match the private constructor. Every field is a String, so
        // swapping two of them still compiles.
        return new AuthChallenge(dto.mType, dto.mAuthUrl, dto.mPostbackUrl,
                dto.mAuthProcessingUrl, dto.mAuthResultUrl, dto.mAuthResultQueryKey,
                dto.mCustomizationScript, Text.fromDTO(dto.mGeneralErrorText),
                Text.fromDTO(dto.mWebViewLoadingText), Text.fromDTO(dto.mAccessDeniedText),
                Text.fromDTO(dto.mAuthProcessingText));
    }

    /**
     * Returns true if this authorization type is of type "SSO"
     *
     * @return true if this authorization type is of type "SSO"
     */
    public boolean isSSOType() {
        // Comparing from the constant keeps this null-safe. A null or unknown type makes both
        // isSSOType and isOAuth2Type false.
        return AUTH_TYPE_SSO.equals(getType());
    }

    /**
     * Returns true if this authorization type is of type "OAuth2"
     *
     * @return true if this authorization type is of type "OAuth2"
     */
    public boolean isOAuth2Type() {
        return AUTH_TYPE_OAUTH2.equals(getType());
    }

    /**
     * Returns the type of this authorization. Will be equal to {@link AuthChallenge#AUTH_TYPE_OAUTH2}
     * or {@link AuthChallenge#AUTH_TYPE_SSO}.
     *
     * @return the type of this authorization. Will be equal to {@link AuthChallenge#AUTH_TYPE_OAUTH2}
     *          or {@link AuthChallenge#AUTH_TYPE_SSO}
     */
    public String getType() {
        // May be null or an unlisted value when built from a DTO or parcel, because neither path
        // checks it.
        return mType;
    }

    /**
     * Returns the authorization url
     *
     * @return the authorization url
     */
    public String getAuthUrl() {
        return mAuthUrl;
    }

    /**
     * Returns the url Button must postback to after user authorization is complete
     *
     * @return the url Button must postback to after user authorization is complete
     */
    public String getPostbackUrl() {
        return mPostbackUrl;
    }

    /**
     * Returns the authorization processing url
     *
     * @return the authorization processing url
     */
    public String getAuthProcessingUrl() {
        return mAuthProcessingUrl;
    }

    /**
     * Returns the authorization result url
     *
     * @return the authorization result url
     */
    public String getAuthResultUrl() {
        return mAuthResultUrl;
    }

    /**
     * Returns the name of the query key to use for the popup result
     *
     * @return the name of the query key to use for the popup result
     */
    public String getAuthResultQueryKey() {
        return mAuthResultQueryKey;
    }

    /**
     * Returns optional customization JavaScript for the WebView
     *
     * @return optional customization JavaScript for the WebView
     */
    public String getWebViewCustomizationScript() {
        return mCustomizationScript;
    }

    /**
     * Returns text to be displayed if logging could not be completed
     *
     * @return text to be displayed if logging could not be completed
     */
    public Text getGeneralErrorText() {
        return mGeneralErrorText;
    }

    /**
     * Returns text to be displayed over the WebView while its loading
     *
     * @return returns text to be displayed over the WebView while its loading
     */
    public Text getWebViewLoadingText() {
        return mWebViewLoadingText;
    }

    /**
     * Returns text to be displayed if the site denied access or canceled login
     *
     * @return returns text to be displayed if the site denied access or canceled login
     */
    public Text getAccessDeniedText() {
        return mAccessDeniedText;
    }

    /**
     * Returns text to be displayed during the "processing" url match
     *
     * @return returns text to be displayed during the "processing" url match
     */
    public Text getAuthProcessingText() {
        return mAuthProcessingText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthChallenge that = (AuthChallenge) o;

        // Every field is compared, with two nulls counting as equal. A new field must be added
        // here, in hashCode, in toString, and to both parcel methods.
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        if (mAuthUrl != null ? !mAuthUrl.equals(that.mAuthUrl) : that.mAuthUrl != null) return false;
        if (mPostbackUrl != null ? !mPostbackUrl.equals(that.mPostbackUrl) : that.mPostbackUrl != null) return false;
        if (mAuthProcessingUrl != null ? !mAuthProcessingUrl.equals(that.mAuthProcessingUrl) : that.mAuthProcessingUrl != null)
            return false;
        if (mAuthResultUrl != null ? !mAuthResultUrl.equals(that.mAuthResultUrl) : that.mAuthResultUrl != null)
            return false;
        if (mAuthResultQueryKey != null ? !mAuthResultQueryKey.equals(that.mAuthResultQueryKey) : that.mAuthResultQueryKey != null)
            return false;
        if (mCustomizationScript != null ? !mCustomizationScript.equals(that.mCustomizationScript) : that.mCustomizationScript != null)
            return false;
        if (mGeneralErrorText != null ? !mGeneralErrorText.equals(that.mGeneralErrorText) : that.mGeneralErrorText != null)
            return false;
        if (mWebViewLoadingText != null ? !mWebViewLoadingText.equals(that.mWebViewLoadingText) : that.mWebViewLoadingText != null)
            return false;
        if (mAccessDeniedText != null ? !mAccessDeniedText.equals(that.mAccessDeniedText) : that.mAccessDeniedText != null)
            return false;
        return mAuthProcessingText != null ? mAuthProcessingText.equals(that.mAuthProcessingText) : that.mAuthProcessingText == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash equally. Null fields count as 0.
        int result = mType != null ? mType.hashCode() : 0;
        result = 31 * result + (mAuthUrl != null ? mAuthUrl.hashCode() : 0);
        result = 31 * result + (mPostbackUrl != null ? mPostbackUrl.hashCode() : 0);
        result = 31 * result + (mAuthProcessingUrl != null ? mAuthProcessingUrl.hashCode() : 0);
        result = 31 * result + (mAuthResultUrl != null ? mAuthResultUrl.hashCode() : 0);
        result = 31 * result + (mAuthResultQueryKey != null ? mAuthResultQueryKey.hashCode() : 0);
        result = 31 * result + (mCustomizationScript != null ? mCustomizationScript.hashCode() : 0);
        result = 31 * result + (mGeneralErrorText != null ? mGeneralErrorText.hashCode() : 0);
        result = 31 * result + (mWebViewLoadingText != null ? mWebViewLoadingText.hashCode() : 0);
        result = 31 * result + (mAccessDeniedText != null ? mAccessDeniedText.hashCode() : 0);
        result = 31 * result + (mAuthProcessingText != null ? mAuthProcessingText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes the URLs and the customization script verbatim, so logging this exposes them.
        return "AuthChallenge{" +
                "mType='" + mType + '\'' +
                ", mAuthUrl='" + mAuthUrl + '\'' +
                ", mPostbackUrl='" + mPostbackUrl + '\'' +
                ", mAuthProcessingUrl='" + mAuthProcessingUrl + '\'' +
                ", mAuthResultUrl='" + mAuthResultUrl + '\'' +
                ", mAuthResultQueryKey='" + mAuthResultQueryKey + '\'' +
                ", mCustomizationScript='" + mCustomizationScript + '\'' +
                ", mGeneralErrorText=" + mGeneralErrorText +
                ", mWebViewLoadingText=" + mWebViewLoadingText +
                ", mAccessDeniedText=" + mAccessDeniedText +
                ", mAuthProcessingText=" + mAuthProcessingText +
                '}';
    }

    public static final Creator<AuthChallenge> CREATOR = new Creator<AuthChallenge>() {
        @Override
        public AuthChallenge createFromParcel(Parcel in) {
            return new AuthChallenge(in);
        }

        @Override
        public AuthChallenge[] newArray(int size) {
            return new AuthChallenge[size];
        }
    };

    /**
     * Private so that instances come only from fromDTO or a parcel.
     */
    private AuthChallenge(String type, String authUrl, String postbackUrl,
                          String authProcessingUrl, String authResultUrl,
                          String authResultQueryKey, String customizationScript,
                          Text generalErrorText, Text webViewLoadingText,
                          Text accessDeniedText, Text authProcessingText) {
        mType = type;
        mAuthUrl = authUrl;
        mPostbackUrl = postbackUrl;
        mAuthProcessingUrl = authProcessingUrl;
        mAuthResultUrl = authResultUrl;
        mAuthResultQueryKey = authResultQueryKey;
        mCustomizationScript = customizationScript;
        mGeneralErrorText = generalErrorText;
        mWebViewLoadingText = webViewLoadingText;
        mAccessDeniedText = accessDeniedText;
        mAuthProcessingText = authProcessingText;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcels have no field names, so
     * any change in order or type shifts every later field.
     */
    protected AuthChallenge(Parcel in) {
        mType = in.readString();
        mAuthUrl = in.readString();
        mPostbackUrl = in.readString();
        mAuthProcessingUrl = in.readString();
        mAuthResultUrl = in.readString();
        mAuthResultQueryKey = in.readString();
        mCustomizationScript = in.readString();
        // The Text class loader is needed to unmarshal the nested Parcelable. Null Text values
        // round-trip as null.
        mGeneralErrorText = in.readParcelable(Text.class.getClassLoader());
        mWebViewLoadingText = in.readParcelable(Text.class.getClassLoader());
        mAccessDeniedText = in.readParcelable(Text.class.getClassLoader());
        mAuthProcessingText = in.readParcelable(Text.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor.
        dest.writeString(mType);
        dest.writeString(mAuthUrl);
        dest.writeString(mPostbackUrl);
        dest.writeString(mAuthProcessingUrl);
        dest.writeString(mAuthResultUrl);
        dest.writeString(mAuthResultQueryKey);
        dest.writeString(mCustomizationScript);
        dest.writeParcelable(mGeneralErrorText, flags);
        dest.writeParcelable(mWebViewLoadingText, flags);
        dest.writeParcelable(mAccessDeniedText, flags);
        dest.writeParcelable(mAuthProcessingText, flags);
    }

}
