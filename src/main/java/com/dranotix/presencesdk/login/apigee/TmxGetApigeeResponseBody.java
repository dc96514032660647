/*
 * Holds the config keys and feature settings returned by the keys endpoint, mapped from JSON by
 * Gson through each field's @SerializedName. Every field is a public String, so flags, numbers and
 * colors keep the text they arrive as: a JSON true or 50 is stored as the string true or 50. Keys
 * absent from the JSON leave their fields null, and unknown keys are ignored. The class is
 * Serializable so whole instances can be written to a cache file, and fromJson is the parser
 * RemoteConfigRepo uses on both request paths.
 */
package com.dranotix.presencesdk.login.apigee;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TmxGetApigeeResponseBody implements Serializable {

  /**
   * Java serialization rejects a stored instance whose id differs from this one, so changing it
   * makes previously serialized data unreadable.
   */
  static final long serialVersionUID = 483512842284924276L;

  /**
   * JSON keys are matched exactly and case-sensitively against these annotation strings, not
   * against the Java field names.
   */
  @SerializedName("hostConsumerKey") public String mHostConsumerKey;
  @SerializedName("hostConsumerSecret") public String mHostConsumerSecret;
  @SerializedName("hostRedirectURL") public String mHostRedirectUrl;
  @SerializedName("hostLoginIdentityEnabled") public String mHostLoginIdentityEnabled;
  @SerializedName("hostLoginModernAccountsEnabled")public String mHostLoginModernAccountsEnabled;
  @SerializedName("archticsLoginIdentityEnabled") public String mArchticsLoginIdentityEnabled;
  @SerializedName("archticsModernAccountsClientId") public String
      mArchticsModernAccountsClientId;
  @SerializedName("archticsModernAccountsIntegratorId") public String
      mArchticsModernAccountsIntegratorId;
  @SerializedName("archticsModernAccountsIntSiteToken") public String
      mArchticsModernAccountsIntSiteToken;
  @SerializedName("archticsModernAccountsScope") public String mArchticsModernAccountsScope;
  @SerializedName("archticsModernAccountsVisualPresets") public String
      mArchticsModernAccountsVisualPresets;
  @SerializedName("archticsModernAccountsPlacementId") public String
      mArchticsModernAccountsPlacementId;
  @SerializedName("archticsLoginModernAccountsEnabled") public String
      mArchticsLoginModernAccountsEnabled;
  @SerializedName("teamRedirectURL") public String mTeamRedirectUrl;
  @SerializedName("teamConsumerKey") public String mTeamConsumerKey;
  @SerializedName("teamConsumerSecret") public String mTeamConsumerSecret;
  @SerializedName("teamApiKey") public String mTeamApiKey;
  @SerializedName("teamAttractionId") public String mTeamAttractionId;
  @SerializedName("modernAccountsIntSiteToken") public String mModernAccountsIntSiteToken;
  @SerializedName("modernAccountsClientId") public String mModernAccountsClientId;
  @SerializedName("modernAccountsIntegratorId") public String mModernAccountsIntegratorId;
  @SerializedName("modernAccountsScope") public String mModernAccountsScope;
  @SerializedName("modernAccountsVisualPresets") public String mModernAccountsVisualPresets;
  @SerializedName("modernAccountsPlacementId") public String mModernAccountsPlacementId;
  @SerializedName("modernAccountsRedirectScheme") public String 
      mModernAccountsRedirectScheme;
  @SerializedName("timePool") public String mTimePool;
  @SerializedName("mfaBarcodeEnabled") public String mMfaBarcodeEnabled;
  @SerializedName("mfaHostEnabled") public String mMfaHostEnabled;
  @SerializedName("mfaArchticsEnabled") public String mMfaArchticsEnabled;
  @SerializedName("transferTipEnabled") public String mTransferTipEnabled;
  @SerializedName("resaleTipEnabled") public String mResaleTipEnabled;
  @SerializedName("webviewURL") public String mWebviewURL;
  @SerializedName("launchURL") public String mLaunchURL;
  @SerializedName("brandLogo") public String mBrandLogoUrl;
  @SerializedName("typeFace") public String mTypeFace;
  @SerializedName("mfaAndroidClientId") public String mMfaAndroidClientId;
  @SerializedName("uwdKey") public String mUwdKey;
  @SerializedName("externalModulesEnabled") public String
      mExternalModulesEnabled;
  @SerializedName("enableBarcodeV2") public String mEnableBarcodeV2;
  @SerializedName("accountSwitchEnabled") public String mAccountSwitchEnabled;
  @SerializedName("fanWalletEnabled") public String mFanWalletEnabled;
  /**
   * The JSON key carries a numeric suffix and differs entirely from the field name; only the
   * annotation string has to match the server key.
   */
  @SerializedName("androidShowNewTicketsScreen_2_19_0") public String  enableNewTicketsScreen;
  @SerializedName("sportXRConsumerKey") public String mSportXRConsumerKey;
  @SerializedName("sportXRScope") public String mSportXRScope;
  @SerializedName("sportXRTenantId") public String mSportXRTenantId;
  @SerializedName("sportXRRedirectScheme") public String 
      mSportXRRedirectScheme;
  /**
   * Gson treats dotted names like f_ui.loginTitle as one flat top-level key that contains a dot,
   * not as a nested f_ui object.
   */
  @SerializedName("f_ui.loginTitle") public String mDualLoginParamTitle;
  @SerializedName("f_ui.loginSubtitle") public String mDualLoginParamSubTitle;
  @SerializedName("f_ui.loginTitleLogo") public String mDualLoginParamLogo;
  @SerializedName("dualLoginIdentityEnabled") public String mDualLoginIdentityEnabled;
  @SerializedName("prefetchEnabled") public String mPrefetchEnabled;
  @SerializedName("fanEducationTintColor") public String mFanEducationTintColor;
  @SerializedName("fanEducationBackgroundColor") public String
      mFanEducationBackgroundColor;
  @SerializedName("disableQuickLogin") public String mDisableQuickLogin;
  @SerializedName("analyticsEnabled") public String mAnalyticsEnabled;
  /**
   * Held as text like every other field, so a JSON 25 arrives as the string 25.
   */
  @SerializedName("analyticsBatchSize") public String mAnalyticsBatchSize;
  @SerializedName("sportXRCookieName") public String sportXRCookieName;
  @SerializedName("venueNextDisabled") public String mVenueNextDisabled;
  @SerializedName("teamVenueId") public String mTeamVenueId;
  @SerializedName("gameDayEnabled") public String mGameDayEnabled;
  @SerializedName("gameDayRedirectURL") public String mGameDayUrl;
  @SerializedName("locale") public String mLocale;
  @SerializedName("googleStartBindingURL") public String googleStartBindingURL;
  @SerializedName("googleStartBindingMarket") public String googleStartBindingMarket;

  /**
   * Builds a fresh Gson on every call. It returns null for a null input or the JSON literal null,
   * and every field missing from the JSON stays null.
   */
  public static TmxGetApigeeResponseBody fromJson(String json) {
    Gson gson = new GsonBuilder().create();
    return gson.fromJson(json, TmxGetApigeeResponseBody.class);
  }
}
