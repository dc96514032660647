/*
 * Loads per-team SDK configuration from a remote service (with a local cache behind it) and keeps
 * the result in one process-wide instance. getApigeeKeys starts the fetch. Its callback checks the
 * response with checkCreds, copies it into fields and the login configuration manager through
 * processApigeeResponse, and then tells registered listeners. forceRefreshApigeeConfig and
 * getCachedApigeeDataAndSet feed a response through the same processApigeeResponse path. The many
 * getters and public fields then expose the stored flags, keys, colours and locale to the rest of
 * the SDK. Fields keep their constructor defaults until a response has been processed.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxConstants;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.ContextExtKt;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.device.IdEncryptionRepoImpl;
import com.dranotix.presencesdk.eventanalytic.AnalyticsApi;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.localization.LocalizationFacade;
import com.dranotix.presencesdk.login.apigee.ConfigRepo;
import com.dranotix.presencesdk.login.apigee.ConfigRepoManager;
import com.dranotix.presencesdk.login.apigee.ConfigResponseCallback;
import com.dranotix.presencesdk.login.apigee.LocalConfigRepo;
import com.dranotix.presencesdk.login.apigee.RemoteConfigRepo;
import com.dranotix.presencesdk.login.apigee.TmxGetApigeeResponseBody;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.login.config.TmxLoginConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.BrandLogoHelper;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DeviceIdUtils;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.JsonReader;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigManager {

    private static final String TAG = "ConfigManager";
    /**
     * Lazily created singleton. getInstance assigns it under a class lock, and the constructor is
     * private, so this is the only instance.
     */
    private static ConfigManager mInstance;
    /**
     * Static, so the device id outlives and is shared by every use of the class. It stays null
     * until an IdEncryptionRepoImpl callback started in getApigeeKeys fills it, which happens
     * asynchronously.
     */
    private static String mDeviceId;
    /**
     * Always an application context, because getInstance is the only caller of the private
     * constructor and passes getApplicationContext().
     */
    private final Context mContext;
    /**
     * A ConfigRepoManager built in the constructor from a local (file-backed) repo and a remote
     * repo. Every fetch path first sets the consumer key on it.
     */
    private ConfigRepo mConfigRepo;
    private TmxLoginConfigManager mLoginConfigManager;
    private LocalizationFacade mLocalizationFacade;
    /**
     * Non-null only when the host app's package name matches the dev-app check in the constructor.
     * processApigeeResponse repeats that package check before using it.
     */
    private JsonReader jsonReader;
    private ConfigurationWrapper configurationWrapper;

    /**
     * Starts as the bundled font name and is replaced only when a response carries a non-empty
     * typeface, so an empty value keeps the previous font.
     */
    public String mTypeFace;
    /**
     * Defaults to true and, unlike most flags here, has no else branch in processApigeeResponse.
     * An empty response value therefore keeps whatever was set before instead of resetting it.
     */
    public boolean mIsAnalyticsEnabled = true;

    /**
     * Never null. Both the constructor and the setters substitute an empty HashMap for a null
     * argument.
     */
    private Map<String, String> mHostLoginQueryParams;
    private Map<String, String> mArchticsLoginQueryParams;
    private String mTeamDisplayName;
    private String mTeamDisplayLogoURL;
    public boolean mArchticsLoginIdentityEnabled;
    public boolean mHostLoginIdentityEnabled;
    public boolean mDualLoginIdentityEnabled;
    public boolean mUseNewAccountManger;
    public boolean mHostLoginModernAccountsEnabled;
    /**
     * Read only inside processApigeeResponse, so setting it affects only responses processed
     * afterwards. It forces host modern accounts on only when CommonUtils.checkIfTmApp also
     * returns true.
     */
    public boolean forceHostModernAccounts = false;
    public boolean mArchticsLoginModernAccountsEnabled;
    public String mModernAccountsRedirectScheme;
    public String mModernAccountsClientId;
    public String mArchticsModernAccountsClientId;
    public String mModernAccountsScope;
    public String mModernAccountsIntSiteToken;
    public String mModernAccountsIntegratorId;
    public String mModernAccountsPlacementId;
    public String mModernAccountsVisualPresets;
    public String mArchticsModernAccountsVisualPresets;
    public String mArchticsModernAccountsScope;
    public String mArchticsModernAccountsIntSiteToken;
    public String mArchticsModernAccountsIntegratorId;
    public String mArchticsModernAccountsPlacementId;
    public boolean mBarcodeV2Enabled;
    public boolean mMfaHostEnabled;
    public boolean mMfaArchticsEnabled;
    public boolean mMfaBarcodeEnabled;
    public String mMfaAndroidClientId;
    /**
     * Set by getApigeeKeys. forceRefreshApigeeConfig refuses to run while it is empty.
     */
    private String mConsumerKey;
    private boolean mResaleTipEnabled;

    public boolean mPrefetchEnabled;
    private PresenceSDK.HostEnvironment mHostEnvironment;
    /**
     * Starts as "en-US" and is replaced by any non-empty response locale. The country checks below
     * split it on "-" and read the second part.
     */
    private String mLocale;
    private String googleStartBindingURL;
    private String googleStartBindingMarket;


    /**
     * Returns false until a response is processed, since the field starts at the Java default.
     * After that it is true unless the response explicitly carries a value other than "true".
     */
    public boolean getEnableNewTicketsScreen() {
        return enableNewTicketsScreen;
    }

    private boolean enableNewTicketsScreen;

    private String mTeamConsumerKey;
    private SportsXRServiceSettings mSportsXRServiceSettings;
    private boolean mVenueNextDisabled;
    private boolean mTransferTipEnabled;

    private String mDualLoginParamTitle;
    private String mDualLoginParamSubTitle;
    private String mDualLoginParamLogo;
    private boolean fanWalletEnabled;
    private boolean mAccountSwitchEnabled;

    private boolean mQuickLogin;
    private boolean mAutoQuickLogin;
    private boolean mDisableQuickLogin;
    /**
     * True once a configuration result has been reported as ready. It is written by
     * notifyPresenceSdkConfigResult and by a successful forceRefreshApigeeConfig, and
     * AtomicBoolean makes reads from other threads see the latest write.
     */
    private AtomicBoolean mApigeeEntryPresent;
    /**
     * Holds weak references, so a listener is not kept alive by this list. A CopyOnWriteArrayList
     * lets notifyPresenceSdkConfigResult iterate over a snapshot while listeners are added or
     * removed.
     */
    private List<WeakReference<PresenceSdkConfigListener>> mConfigListeners;

    /**
     * Packed colour ints. They start from the SDK's colour resources and are replaced only when a
     * response colour parses successfully.
     */
    private int addToPhoneBannerBackgroundColor;
    private int addToPhoneBannerStrokeColor;

    private boolean isTMBrandingButtonsEnabled = false;

    /**
     * Synchronized so that concurrent first calls build one instance. Only the first caller's
     * context is used; contexts passed later are ignored.
     */
    @NonNull
    public static synchronized ConfigManager getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new ConfigManager(context.getApplicationContext());
        }
        return mInstance;
    }


    /**
     * Sets every default before any response exists. Quick login and auto quick login start as
     * true, the locale as "en-US", and the SportsXR settings as all-null, so isSportXR() reports
     * false.
     */
    private ConfigManager(Context context) {
        mTypeFace = "presence_sdk_averta";
        mHostLoginQueryParams = new HashMap<>();
        mArchticsLoginQueryParams = new HashMap<>();
        mApigeeEntryPresent = new AtomicBoolean(false);

        mQuickLogin = true;
        mAutoQuickLogin = true;
        mLocale = "en-US";

        mContext = context;

        // Wires the repository chain: a serialised-object storage feeds LocalConfigRepo, and
        // RemoteConfigRepo gets the shared request queue plus device id, app name and app version.
        // ConfigRepoManager combines the two.
        mLoginConfigManager = new TmxLoginConfigManager(mContext);
        TmxObjectDataStorage<TmxGetApigeeResponseBody> tmxObjectDataStorage = new TmxObjectDataStorage<>(context);
        LocalConfigRepo localConfigRepo = new LocalConfigRepo(tmxObjectDataStorage);
        TmxNetworkRequestQueue networkRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
        String advertiserId = DeviceIdUtils.getUniqueUserId(context);
        String applicationName = ContextExtKt.appName(context);
        String appsVersion = ContextExtKt.appVersion(context);
        RemoteConfigRepo remoteConfigRepo = new RemoteConfigRepo(context, networkRequestQueue, advertiserId, applicationName, appsVersion);
        mConfigRepo = new ConfigRepoManager(context, localConfigRepo, remoteConfigRepo);
        mConfigListeners = new CopyOnWriteArrayList<>();

        mLocalizationFacade = new LocalizationFacade(mContext);

        mSportsXRServiceSettings = new SportsXRServiceSettings(null, null, null, null, null, null);

        addToPhoneBannerBackgroundColor = mContext.getResources().getColor(R.color.presence_sdk_add_to_phone_banner_background_default);
        addToPhoneBannerStrokeColor = mContext.getResources().getColor(R.color.presence_sdk_add_to_phone_banner_stroke_default);

        //this is access to local json data to set environment.
        if (context.getApplicationInfo().packageName.equals("com.dranotix.android_presencesdk.devapp")) {
            jsonReader = new JsonReader(context);
        }
        // Built last, after every other field has been set, and handed this instance.
        configurationWrapper = new ConfigurationWrapper(this);

    }

    /**
     * Prefers the id fetched in getApigeeKeys. Before that asynchronous fetch has stored one, it
     * falls back to DeviceIdUtils each time it is called.
     */
    @Nullable
    public String getAdvertiserId() {
        if (mDeviceId != null) {
            return mDeviceId;
        }
        return DeviceIdUtils.getUniqueUserId(mContext);
    }

    /**
     * Returns the consumer key the client initialized the SDK with.
     *
     * @return the consumer key from the initialized client.
     */
    @NonNull
    String getRequestedConsumerKey() {
        return mConsumerKey;
    }

    /**
     * Since only a weak reference is kept, the caller must hold its own strong reference, or the
     * listener may be collected and silently skipped during notification.
     */
    public void registerConfigListener(@NonNull PresenceSdkConfigListener configListener) {
        Log.d(TAG, "configListener registered");
        CommonUtils.registerListenerWeakReference(mConfigListeners, configListener);
    }

    public void unregisterConfigListener(@NonNull PresenceSdkConfigListener configListener) {
        Log.d(TAG, "configListener Unregistered");
        CommonUtils.unregisterListenerWeakReference(mConfigListeners, configListener);
    }

    public boolean isApigeeEntryPresent() {
        return mApigeeEntryPresent.get();
    }

    /**
     * Entry point for loading configuration. It records the display name, consumer key and
     * account-manager choice, fetches through the repo, and starts a one-time device id lookup if
     * none is stored yet. The fetch result reaches registered listeners through
     * notifyPresenceSdkConfigResult, not through a return value.
     */
    public void getApigeeKeys(String consumerKey, @NonNull final String displayName, boolean useNewAccountManger) {
        Log.d(TAG, "getApigeeKeys() called with: consumerKey = [" + consumerKey + "], displayName = [" + displayName + "]" + ", useNewAccountManger = [" + useNewAccountManger + "]");
        mTeamDisplayName = displayName;
        mConsumerKey = consumerKey;
        mUseNewAccountManger = useNewAccountManger;
        mConfigRepo.setConsumerKey(consumerKey);
        mConfigRepo.getApigeeKeys(new ConfigResponseCallback() {
            @Override
            public void onSuccess(TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {
                Log.d(TAG, "onSuccess() called with: tmxGetApigeeResponseBody = [" + tmxGetApigeeResponseBody + "]");
                // All three success branches pass isReady=true, so listeners get
                // onPresenceSdkConfigSuccessful even for a null body or failed credentials. The
                // error code is used only when isReady is false, and in these branches it only
                // shows in the log. Only a body that passes checkCreds is copied into the fields.
                if (tmxGetApigeeResponseBody != null) {
                    if (checkCreds(tmxGetApigeeResponseBody)) {
                        processApigeeResponse(tmxGetApigeeResponseBody, displayName);
                        notifyPresenceSdkConfigResult(true, ConfigRepoManager.ApigeeError.EMPTY_MESSAGE, "apigee comes, date is Okay!");
                    } else {
                        notifyPresenceSdkConfigResult(true, ConfigRepoManager.ApigeeError.MISSING_DATA, "apigee comes, data credCheck is failed, got from cache");
                    }
                } else {
                    notifyPresenceSdkConfigResult(true, ConfigRepoManager.ApigeeError.EMPTY_RESPONSE, "apigee comes, data credCheck is failed, got from cache");
                }
            }

            @Override
            public void onError() {
                Log.d(TAG, "onError() called");
                // Only the repo's onError reports a failure to listeners. It also sets
                // isApigeeEntryPresent() to false.
                notifyPresenceSdkConfigResult(false, ConfigRepoManager.ApigeeError.SERVER_ERROR, "apigee failed");

            }
        });
        // Runs only while the static id is null, so later calls skip the lookup. Both callbacks
        // store what they receive; the fallback may store null, and then the next call looks it up
        // again.
        if (mDeviceId == null) {
            IdEncryptionRepoImpl idEncryptionRepo = new IdEncryptionRepoImpl(
                    mContext, DeviceIdUtils.getUniqueUserId(mContext),
                    TmxNetworkRequestQueue.getInstance(mContext), Executors.newSingleThreadExecutor());
            idEncryptionRepo.getDeviceId(TmxNetworkUtil.isDeviceConnected(mContext), new IdEncryptionRepoImpl.Callback() {
                @Override
                public void onUUIDRetrieved(@NonNull String uuid) {
                    Log.d(TAG, "onUUIDRetrieved() called with: uuid = [" + uuid + "]");
                    mDeviceId = uuid;
                }

                @Override
                public void onFallbackToDeviceId(@Nullable String uuid) {
                    Log.d(TAG, "onFallbackToDeviceId() called with: uuid = [" + uuid + "]");
                    mDeviceId = uuid;
                }
            });
        }
    }

    /**
     * Copies one response into this object and into shared helpers. Order matters: the host login
     * config is set first, and setSportsXRConfiguration may then overwrite it. Boolean fields
     * mostly reset to a fixed default when the response value is empty, while most string fields
     * keep their previous value. Callers run checkCreds before calling this.
     */
    private void processApigeeResponse(@NonNull TmxGetApigeeResponseBody tmxGetApigeeResponseBody, @NonNull String displayName) {
        TmxGetApigeeResponseBody apigeeResponseBody = tmxGetApigeeResponseBody;

        //check if there is jsonReader file and change the context to this.
        if (mContext.getApplicationInfo().packageName.equals("com.dranotix.android_presencesdk.devapp") &&
                displayName.equals("Local JSON Config")) {
            String json = jsonReader.loadJSONFromAsset(R.raw.local_apigee_config);
            apigeeResponseBody = TmxGetApigeeResponseBody.fromJson(json);
        }


        Log.d(TAG, "processApigeeResponse() called with: apigeeResponseBody = [" + apigeeResponseBody + "], displayName = [" + displayName + "]");

        // Only "en-AU" survives getApigeeLocale. Every other locale is passed to saveForcedLocale
        // as null, and localization is rebuilt afterwards.
        String apigeeLocaleTag = getApigeeLocale(apigeeResponseBody.mLocale);
        LocaleHelper.saveForcedLocale(mContext, apigeeLocaleTag);
        mLocalizationFacade.buildLocalization();
        BrandLogoHelper.setBrandLogoUrl(mContext, apigeeResponseBody.mTeamConsumerKey, apigeeResponseBody.mBrandLogoUrl);

        // Host login config uses the six-argument TMLoginConfiguration form, including launch and
        // webview URLs. The team config below uses the eight-argument form, which carries the
        // display name, venue id and attraction id.
        TMLoginConfiguration hostConfig = new TMLoginConfiguration(apigeeResponseBody.mHostConsumerKey,
                apigeeResponseBody.mHostConsumerSecret,
                apigeeResponseBody.mHostRedirectUrl,
                apigeeResponseBody.mUwdKey,
                apigeeResponseBody.mLaunchURL, apigeeResponseBody.mWebviewURL);

        mLoginConfigManager.setHostLoginConfiguration(hostConfig);

        TMLoginConfiguration teamConfig = new TMLoginConfiguration(apigeeResponseBody.mTeamConsumerKey,
                apigeeResponseBody.mTeamConsumerSecret,
                apigeeResponseBody.mTeamRedirectUrl,
                apigeeResponseBody.mUwdKey,
                apigeeResponseBody.mTeamApiKey,
                displayName,
                apigeeResponseBody.mTeamVenueId,
                apigeeResponseBody.mTeamAttractionId
        );
        mLoginConfigManager.setArchticsLoginConfiguration(teamConfig);

        // When a SportXR consumer key is present, this replaces the host login configuration set
        // just above.
        setSportsXRConfiguration(apigeeResponseBody);

        // The pattern used for each flag below: Boolean.parseBoolean is true only for "true" in
        // any case, so "yes" or "1" gives false. An empty or null value takes the default in the
        // else branch.
        if (!TextUtils.isEmpty(apigeeResponseBody.mEnableBarcodeV2)) {
            mBarcodeV2Enabled = Boolean.parseBoolean(apigeeResponseBody.mEnableBarcodeV2);
        } else {
            mBarcodeV2Enabled = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mTypeFace)) {
            mTypeFace = apigeeResponseBody.mTypeFace;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mDualLoginIdentityEnabled)) {
            mDualLoginIdentityEnabled = Boolean.parseBoolean(apigeeResponseBody.mDualLoginIdentityEnabled);
        } else {
            mDualLoginIdentityEnabled = false;
        }
        // Host identity login defaults to true when absent, while dual and team identity login
        // default to false.
        if (!TextUtils.isEmpty(apigeeResponseBody.mHostLoginIdentityEnabled)) {
            mHostLoginIdentityEnabled = Boolean.parseBoolean(apigeeResponseBody.mHostLoginIdentityEnabled);
        } else {
            mHostLoginIdentityEnabled = true;
        }
        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsLoginIdentityEnabled)) {
            mArchticsLoginIdentityEnabled = Boolean.parseBoolean(apigeeResponseBody.mArchticsLoginIdentityEnabled);
        } else {
            mArchticsLoginIdentityEnabled = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mHostLoginModernAccountsEnabled)) {
            mHostLoginModernAccountsEnabled = Boolean.parseBoolean(apigeeResponseBody.mHostLoginModernAccountsEnabled);
        } else {
            mHostLoginModernAccountsEnabled = false;
        }

        // Applied after the response value, so it wins over an explicit "false" in the response.
        if (forceHostModernAccounts && CommonUtils.checkIfTmApp(mContext)) {
            mHostLoginModernAccountsEnabled = true;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsLoginModernAccountsEnabled)) {
            mArchticsLoginModernAccountsEnabled = Boolean.parseBoolean(apigeeResponseBody.mArchticsLoginModernAccountsEnabled);
        } else {
            mArchticsLoginModernAccountsEnabled = false;
        }

        // Falls back to the SDK's global redirect scheme constant when the response has none.
        if(!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsRedirectScheme)){
            mModernAccountsRedirectScheme = apigeeResponseBody.mModernAccountsRedirectScheme;
        }else{
            mModernAccountsRedirectScheme = TmxGlobalConstants.MODERN_ACCOUNTS_REDIRECT_SCHEME;
        }

        // These modern-accounts strings have no else branch, so an empty value keeps whatever an
        // earlier response set. They can stay null if no response ever supplied them.
        if(!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsScope)){
            mModernAccountsScope = apigeeResponseBody.mModernAccountsScope;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsClientId)) {
            mModernAccountsClientId = apigeeResponseBody.mModernAccountsClientId;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsModernAccountsClientId)) {
            mArchticsModernAccountsClientId = apigeeResponseBody.mArchticsModernAccountsClientId;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsVisualPresets)) {
            mModernAccountsVisualPresets = apigeeResponseBody.mModernAccountsVisualPresets;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsModernAccountsVisualPresets)) {
            mArchticsModernAccountsVisualPresets = apigeeResponseBody.mArchticsModernAccountsVisualPresets;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsModernAccountsScope)) {
            mArchticsModernAccountsScope = apigeeResponseBody.mArchticsModernAccountsScope;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsModernAccountsIntSiteToken)) {
            mArchticsModernAccountsIntSiteToken = apigeeResponseBody.mArchticsModernAccountsIntSiteToken;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsModernAccountsIntegratorId)) {
            mArchticsModernAccountsIntegratorId = apigeeResponseBody.mArchticsModernAccountsIntegratorId;
        }

        // The team placement id falls back to "teamOnlyLogin" and the host placement id falls back
        // to "hostOnlyLogin".
        if (!TextUtils.isEmpty(apigeeResponseBody.mArchticsModernAccountsPlacementId)) {
            mArchticsModernAccountsPlacementId = apigeeResponseBody.mArchticsModernAccountsPlacementId;
        } else {
            mArchticsModernAccountsPlacementId = "teamOnlyLogin";
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsIntSiteToken)) {
            mModernAccountsIntSiteToken = apigeeResponseBody.mModernAccountsIntSiteToken;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsIntegratorId)) {
            mModernAccountsIntegratorId = apigeeResponseBody.mModernAccountsIntegratorId;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mModernAccountsPlacementId)) {
            mModernAccountsPlacementId = apigeeResponseBody.mModernAccountsPlacementId;
        } else {
            mModernAccountsPlacementId = "hostOnlyLogin";
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mMfaHostEnabled)) {
            mMfaHostEnabled = Boolean.parseBoolean(apigeeResponseBody.mMfaHostEnabled);
        } else {
            mMfaHostEnabled = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mMfaArchticsEnabled)) {
            mMfaArchticsEnabled = Boolean.parseBoolean(apigeeResponseBody.mMfaArchticsEnabled);
        } else {
            mMfaArchticsEnabled = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mMfaBarcodeEnabled)) {
            mMfaBarcodeEnabled = Boolean.parseBoolean(apigeeResponseBody.mMfaBarcodeEnabled);
        } else {
            mMfaBarcodeEnabled = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mMfaAndroidClientId)) {
            mMfaAndroidClientId = apigeeResponseBody.mMfaAndroidClientId;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mPrefetchEnabled)) {
            mPrefetchEnabled = Boolean.parseBoolean(apigeeResponseBody.mPrefetchEnabled);
        } else {
            mPrefetchEnabled = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mAnalyticsEnabled)) {
            mIsAnalyticsEnabled = Boolean.parseBoolean(apigeeResponseBody.mAnalyticsEnabled);
        }

        // A value such as "50" sets the shared analytics batch size to 50. A value such as "abc"
        // throws NumberFormatException, which is logged, and the batch size is left unchanged.
        if (!TextUtils.isEmpty(apigeeResponseBody.mAnalyticsBatchSize)) {
            try {
                int batchSize = Integer.parseInt(apigeeResponseBody.mAnalyticsBatchSize);
                AnalyticsApi tmxProxyAnalyticsApi = TmxProxyAnalyticsApi.getInstance(mContext);
                tmxProxyAnalyticsApi.setBatchSize(batchSize);
            } catch (NumberFormatException e) {
                com.dranotix.presencesdk.util.Log.e(TAG, "parsing apigee parameter 'mAnalyticsBatchSize'", e);
            }
        }


        if (!TextUtils.isEmpty(apigeeResponseBody.mAccountSwitchEnabled)) {
            mAccountSwitchEnabled = Boolean.parseBoolean(apigeeResponseBody.mAccountSwitchEnabled);
        } else {
            mAccountSwitchEnabled = false;
        }

        // Writes a static field in TmxConstants, so the time-pool host changes SDK-wide, not just
        // for this instance.
        if (!TextUtils.isEmpty(apigeeResponseBody.mTimePool)) {
            TmxConstants.sNtpHost = apigeeResponseBody.mTimePool;
        }

        // The logo URL is also passed to BrandLogoHelper above, but this getter field changes only
        // for a non-empty value.
        if (!TextUtils.isEmpty(apigeeResponseBody.mBrandLogoUrl)) {
            mTeamDisplayLogoURL = apigeeResponseBody.mBrandLogoUrl;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mDualLoginParamTitle)) {
            mDualLoginParamTitle = apigeeResponseBody.mDualLoginParamTitle;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mDualLoginParamSubTitle)) {
            mDualLoginParamSubTitle = apigeeResponseBody.mDualLoginParamSubTitle;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mDualLoginParamLogo)) {
            mDualLoginParamLogo = apigeeResponseBody.mDualLoginParamLogo;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mFanWalletEnabled)) {
            fanWalletEnabled = Boolean.parseBoolean(apigeeResponseBody.mFanWalletEnabled);
        } else {
            fanWalletEnabled = false;
        }

        // Transfer and resale tips default to shown (true) when the response omits them.
        if (!TextUtils.isEmpty(apigeeResponseBody.mTransferTipEnabled)) {
            mTransferTipEnabled = Boolean.parseBoolean(apigeeResponseBody.mTransferTipEnabled);
        } else {
            mTransferTipEnabled = true;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mResaleTipEnabled)) {
            mResaleTipEnabled = Boolean.parseBoolean(apigeeResponseBody.mResaleTipEnabled);
        } else {
            mResaleTipEnabled = true;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mDisableQuickLogin)) {
            mDisableQuickLogin = Boolean.parseBoolean(apigeeResponseBody.mDisableQuickLogin);
        } else {
            mDisableQuickLogin = false;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mVenueNextDisabled)) {
            mVenueNextDisabled = Boolean.parseBoolean(apigeeResponseBody.mVenueNextDisabled);
        } else {
            mVenueNextDisabled = false;
        }

        // The new tickets screen defaults to on when absent.
        if (!TextUtils.isEmpty(apigeeResponseBody.enableNewTicketsScreen)) {
            enableNewTicketsScreen = Boolean.parseBoolean(apigeeResponseBody.enableNewTicketsScreen);
        } else {
            enableNewTicketsScreen = true;
        }

        // Stores the raw response locale, so mLocale can be "en-GB" even though the forced locale
        // saved earlier was null.
        if (!TextUtils.isEmpty(apigeeResponseBody.mLocale)) {
            mLocale = apigeeResponseBody.mLocale;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.googleStartBindingURL)) {
            googleStartBindingURL = apigeeResponseBody.googleStartBindingURL;
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.googleStartBindingMarket)) {
            googleStartBindingMarket = apigeeResponseBody.googleStartBindingMarket;
        }

        // Assigned without an emptiness check, so a response lacking it clears the team consumer
        // key.
        mTeamConsumerKey = apigeeResponseBody.mTeamConsumerKey;

        // A missing "#" is added first, so "FF0000" becomes "#FF0000" before Color.parseColor. An
        // unparsable value is logged and the previous colour is kept.
        if (!TextUtils.isEmpty(apigeeResponseBody.mFanEducationBackgroundColor)) {
            String fanEducationBackgroundColor = apigeeResponseBody.mFanEducationBackgroundColor;

            if (!fanEducationBackgroundColor.startsWith("#")) {
                fanEducationBackgroundColor = "#" + fanEducationBackgroundColor;
            }

            try {
                addToPhoneBannerBackgroundColor = Color.parseColor(fanEducationBackgroundColor);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "apigee::fanEducationBackgroundColor value is incorrect");
            }
        }

        if (!TextUtils.isEmpty(apigeeResponseBody.mFanEducationTintColor)) {
            String fanEducationTintColor = apigeeResponseBody.mFanEducationTintColor;

            if (!fanEducationTintColor.startsWith("#")) {
                fanEducationTintColor = "#" + fanEducationTintColor;
            }

            try {
                addToPhoneBannerStrokeColor = Color.parseColor(fanEducationTintColor);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "apigee::fanEducationTintColor value is incorrect");
            }
        }

        // Boolean.parseBoolean(null) is false, so a response without the flag turns game day off.
        // Whether the URL is kept is left to GameDayHelper.
        GameDayHelper.setGameDayEnabled(Boolean.parseBoolean(apigeeResponseBody.mGameDayEnabled), mContext);
        GameDayHelper.setGameDayUrlIfValidOrNull(apigeeResponseBody.mGameDayUrl, mContext);
    }

    /**
     * Case-insensitive allow-list of one locale. "EN-au" is returned as given, while "en-US" or
     * null returns null.
     */
    @Nullable
    private String getApigeeLocale(String responseLocale) {
        if ("en-AU".equalsIgnoreCase(responseLocale)) {
            return responseLocale;
        }
        return null;
    }

    /**
     * Re-fetches with the consumer key stored by getApigeeKeys. Unlike getApigeeKeys, it skips
     * checkCreds, does not notify listeners, and marks the entry present for any non-null body.
     */
    public void forceRefreshApigeeConfig() {
        Log.d(TAG, "forceRefreshApigeeConfig() called");
        if (!TextUtils.isEmpty(mConsumerKey)) {
            mConfigRepo.setConsumerKey(mConsumerKey);
            mConfigRepo.refreshApigeeKeys(new ConfigResponseCallback() {
                @Override
                public void onSuccess(TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {
                    Log.d(TAG, "onSuccess() called with: tmxGetApigeeResponseBody = [" + tmxGetApigeeResponseBody + "]");
                    if (tmxGetApigeeResponseBody != null) {
                        mApigeeEntryPresent.set(true);
                        processApigeeResponse(tmxGetApigeeResponseBody, mTeamDisplayName);
                    }
                }

                @Override
                public void onError() {
                    Log.e(TAG, "onError(): called");
                }
            });
        } else {
            Log.e(TAG, "forceRefreshApigeeConfig() failed no consumer key set");
        }
    }

    /**
     * Public deprecated form. It delegates using the manager's own application context.
     */
    @Deprecated
    public void checkApigeeKeys(final String consumerKey, @NonNull final PresenceSdkConfigListener configListener) {
        Log.d(TAG, "checkApigeeKeys() deprecated method called!");
        checkApigeeKeys(mContext, consumerKey, configListener);
    }

    /**
     * A one-off check reported only to the listener passed in, never to registered listeners. An
     * offline device fails at once without touching the repo. On success only the locale and brand
     * logo are stored, none of the other fields.
     */
    private void checkApigeeKeys(@NonNull final Context appContext, final String consumerKey, @NonNull final PresenceSdkConfigListener configListener) {
        Log.d(TAG, "checkApigeeKeys() called with: context = [" + appContext + "], consumerKey = [" + consumerKey + "], configListener = [" + configListener + "]");
        // Normalises to the application context, which the success callback later uses.
        Context context = appContext.getApplicationContext();
        if (!TmxNetworkUtil.isDeviceConnected(context)) {
            configListener.onPresenceSdkConfigFailed(ConfigRepoManager.ApigeeError.ERROR_OFFLINE.getMessage());
            return;
        }
        mConfigRepo.setConsumerKey(consumerKey);
        mConfigRepo.checkApigeeKeys(new ConfigResponseCallback() {
            @Override
            public void onSuccess(TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {
                Log.d(TAG, "onSuccess() called with: tmxGetApigeeResponseBody = [" + tmxGetApigeeResponseBody + "]");
                if (tmxGetApigeeResponseBody == null) {
                    configListener.onPresenceSdkConfigFailed(ConfigRepoManager.ApigeeError.EMPTY_RESPONSE.getMessage());
                } else if (checkCreds(tmxGetApigeeResponseBody)) {
                    // Saves the raw response locale directly, without the getApigeeLocale filter
                    // that processApigeeResponse applies.
                    LocaleHelper.saveForcedLocale(context, tmxGetApigeeResponseBody.mLocale);
                    BrandLogoHelper.setBrandLogoUrl(context, tmxGetApigeeResponseBody.mTeamConsumerKey, tmxGetApigeeResponseBody.mBrandLogoUrl);
                    configListener.onPresenceSdkConfigSuccessful();
                } else {
                    configListener.onPresenceSdkConfigFailed(ConfigRepoManager.ApigeeError.MISSING_DATA.getMessage());
                }
            }

            @Override
            public void onError() {
                Log.d(TAG, "onError() called");
                configListener.onPresenceSdkConfigFailed(ConfigRepoManager.ApigeeError.SERVER_ERROR.getMessage());
            }
        });
    }

    /**
     * Builds SportsXR settings from the response. When configured, it also replaces the host login
     * configuration with one keyed by the consumer key the SDK was initialised with.
     */
    private void setSportsXRConfiguration(TmxGetApigeeResponseBody apigeeResponseBody) {

        TMLoginConfiguration hostConfig;

        // With no SportXR consumer key, the settings reset to all-null, so isSportXR() returns
        // false and the host config from processApigeeResponse stays in place.
        if (TextUtils.isEmpty(apigeeResponseBody.mSportXRConsumerKey)) {
            mSportsXRServiceSettings = new SportsXRServiceSettings(null, null, null, null, null, null);
            return;
        }

        String sportsXRIdentityDomain = TmxGlobalConstants.SPORTSXR_IDENTITY_URL;
        String sportsXRTenantName = apigeeResponseBody.mSportXRTenantId.replace("tenant:", "");

        mSportsXRServiceSettings = new SportsXRServiceSettings(apigeeResponseBody.mSportXRConsumerKey,
                apigeeResponseBody.mSportXRTenantId,
                apigeeResponseBody.mSportXRRedirectScheme + "://login",
                apigeeResponseBody.mSportXRScope,
                sportsXRIdentityDomain + "/" + sportsXRTenantName,
                apigeeResponseBody.sportXRCookieName);

        // Uses the four-argument TMLoginConfiguration with empty second and fourth arguments, and
        // the consumer key from getRequestedConsumerKey instead of one from the response.
        hostConfig = new TMLoginConfiguration(getRequestedConsumerKey(),
                "",
                apigeeResponseBody.mSportXRRedirectScheme + "://login",
                "");

        mLoginConfigManager.setHostLoginConfiguration(hostConfig);
    }

    /**
     * Loads the last stored response for a consumer key without any network call. For key "abc"
     * the file name is "ApigeeConfigabc.ser". It returns true only when a file exists and passes
     * checkCreds, after which the response is processed like a fresh one.
     */
    boolean getCachedApigeeDataAndSet(@NonNull String displayName, @NonNull String requestedConsumerKey) {
        Log.d(TAG, "getCachedApigeeDataAndSet() called with: displayName = [" + displayName + "], requestedConsumerKey = [" + requestedConsumerKey + "]");

        TmxObjectDataStorage<TmxGetApigeeResponseBody> tmxObjectDataStorage =
                new TmxObjectDataStorage<>(mContext);
        TmxGetApigeeResponseBody tmxGetApigeeResponseBody = tmxObjectDataStorage.getLatestKnownDataFromLocalFile(
                String.format("%s%s%s", "ApigeeConfig", requestedConsumerKey, ".ser"));

        if (tmxGetApigeeResponseBody == null) {
            Log.e(TAG, "Failed to retrieve cached apigee config keys from data store file.");
            return false;
        }

        if (checkCreds(tmxGetApigeeResponseBody)) {
            // Saves the raw locale first. processApigeeResponse then calls saveForcedLocale again
            // with the value filtered by getApigeeLocale.
            LocaleHelper.saveForcedLocale(mContext, tmxGetApigeeResponseBody.mLocale);
            processApigeeResponse(tmxGetApigeeResponseBody, displayName);
            return true;
        } else {
            Log.e(TAG, "Failed to validate cached apigee config keys retrieved from previously stored data file.");
            return false;
        }
    }

    /**
     * Passes when at least one backend is complete. Host is complete when, for each of key,
     * secret, redirect and uwd key, the host value or its SportXR counterpart is present. Team
     * needs all four team fields. For example, SportXR key, redirect scheme and tenant id with no
     * host or team fields gives host complete and team incomplete, so the result is true.
     */
    private boolean checkCreds(@NonNull TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {
        Log.d(TAG, "checkCreds() called with: apigeeResponseBody = [" + tmxGetApigeeResponseBody + "]");
        boolean isHostEnabled = true;
        boolean isArchticsEnabled = true;

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mHostConsumerKey) &&
                TextUtils.isEmpty(tmxGetApigeeResponseBody.mSportXRConsumerKey)) {
            Log.e(TAG, "Host consumer key is empty.");
            isHostEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mHostConsumerSecret) &&
                TextUtils.isEmpty(tmxGetApigeeResponseBody.mSportXRConsumerKey)) {
            Log.e(TAG, "Host consumer secret is empty.");
            isHostEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mHostRedirectUrl) &&
                TextUtils.isEmpty(tmxGetApigeeResponseBody.mSportXRRedirectScheme)) {
            Log.e(TAG, "Host redirect url is empty.");
            isHostEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mUwdKey) &&
                TextUtils.isEmpty(tmxGetApigeeResponseBody.mSportXRTenantId)) {
            Log.e(TAG, "Host uwd key is empty.");
            isHostEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mTeamConsumerKey)) {
            Log.e(TAG, "Team consumer key is empty.");
            isArchticsEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mTeamConsumerSecret)) {
            Log.e(TAG, "Team consumer secret is empty.");
            isArchticsEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mTeamRedirectUrl)) {
            Log.e(TAG, "Team redirect url is empty.");
            isArchticsEnabled = false;
        }

        if (TextUtils.isEmpty(tmxGetApigeeResponseBody.mTeamApiKey)) {
            Log.e(TAG, "setTeamConfig: Archtics API key left blank");
            isArchticsEnabled = false;
        }

        if (!isHostEnabled && !isArchticsEnabled) {
            return false;
        }

        return true;
    }

    /**
     * These getters are synchronized on the instance and delegate to TmxLoginConfigManager, which
     * holds the configurations set in processApigeeResponse.
     */
    public synchronized String getArchticsApiKey() {
        return mLoginConfigManager.getArchticsApiKey();
    }

    public synchronized String getUwdApiKey() {
        return mLoginConfigManager.getUwdApiKey();
    }

    public synchronized String getConsumerApiKey() {
        return mLoginConfigManager.getConsumerApiKey();
    }

    @Nullable
    public String getTeamDisplayName() {
        return mTeamDisplayName;
    }

    @Nullable
    public String getTeamDisplayLogoURL() {
        return mTeamDisplayLogoURL;
    }

    /**
     * Synchronized so that two results cannot interleave their notifications. It also sets the
     * entry-present flag to isReady. A cleared weak reference is only logged and stays in the
     * list.
     */
    private synchronized void notifyPresenceSdkConfigResult(boolean isReady, ConfigRepoManager.ApigeeError error, String from) {
        Log.d(TAG, "notifyPresenceSdkConfigResult() called with: isReady = [" + isReady + "], apigeeError = [" + error + "], from = [" + from + "]");
        mApigeeEntryPresent.set(isReady);

        for (WeakReference<PresenceSdkConfigListener> weakConfigListener : mConfigListeners) {
            if (weakConfigListener != null && weakConfigListener.get() != null) {
                if (isReady) {
                    weakConfigListener.get().onPresenceSdkConfigSuccessful();
                } else {
                    weakConfigListener.get().onPresenceSdkConfigFailed(error.getMessage());
                }
            } else {
                Log.e(TAG, "should notify but ref is null");
            }
        }
    }

    /**
     * Only HOST and ARCHTICS map to a stored configuration. Any other value, including null, logs
     * and returns null.
     */
    public synchronized TMLoginConfiguration getLoginConfiguration(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "getLoginConfiguration() called with: backendName = [" + backendName + "]");
        if (TMLoginApi.BackendName.HOST == backendName) {
            return mLoginConfigManager.loadLoginConfiguration(TMLoginApi.BackendName.HOST);
        } else if (TMLoginApi.BackendName.ARCHTICS == backendName) {
            return mLoginConfigManager.loadLoginConfiguration(TMLoginApi.BackendName.ARCHTICS);
        }
        Log.e(TAG, "There is no login configuration object.");
        return null;
    }

    public boolean isAccountSwitchEnabled() {
        return mAccountSwitchEnabled;
    }

    public String getClientId(TMLoginApi.BackendName backendName) {
        return mLoginConfigManager.getClientId(backendName);
    }

    String getDualLoginParamLogo() {
        return mDualLoginParamLogo;
    }

    public boolean isFanWalletEnabled() {
        return fanWalletEnabled;
    }

    public boolean isTransferTipEnabled() {
        return mTransferTipEnabled;
    }

    public boolean isResaleTipEnabled() { return mResaleTipEnabled;}

    String getDualLoginParamTitle() {
        return mDualLoginParamTitle;
    }

    String getDualLoginParamSubTitle() {
        return mDualLoginParamSubTitle;
    }

    public int getAddToPhoneBannerBackgroundColor() {
        return addToPhoneBannerBackgroundColor;
    }

    public int getAddToPhoneBannerStrokeColor() {
        return addToPhoneBannerStrokeColor;
    }

    /**
     * Creates a new facade on each call with the current web locale, so the merged result reflects
     * locale changes made since the last call.
     */
    Map<String, String> getHostLoginQueryParams() {
        final LoginQueryParametersFacade queryParametersFacade = new LoginQueryParametersFacade(getInstance(mContext), LocaleHelper.getLocaleForWeb(mContext), TMLoginApi.BackendName.HOST);
        return queryParametersFacade.mergeParameters(mHostLoginQueryParams);
    }

    public void setHostLoginQueryParams(final Map<String, String> hostLoginQueryParams) {
        // A null map becomes an empty map. The given map is stored by reference, so later changes
        // by the caller show up in later merges.
        mHostLoginQueryParams = hostLoginQueryParams == null ? new HashMap<String, String>() : hostLoginQueryParams;
    }

    Map<String, String> getArchticsLoginQueryParams() {
        final LoginQueryParametersFacade queryParametersFacade = new LoginQueryParametersFacade(getInstance(mContext), LocaleHelper.getLocaleForWeb(mContext), TMLoginApi.BackendName.ARCHTICS);
        return queryParametersFacade.mergeParameters(mArchticsLoginQueryParams);
    }

    public void setArchticsLoginQueryParams(final Map<String, String> archticsLoginQueryParams) {
        mArchticsLoginQueryParams = archticsLoginQueryParams == null ? new HashMap<String, String>() : archticsLoginQueryParams;
    }

    public void setQuickLogin(boolean quickLogin) {
        mQuickLogin = quickLogin;
    }

    public boolean getQuickLogin() {
        return mQuickLogin;
    }

    public void setAutoQuickLogin(boolean autoQuickLogin) {
        mAutoQuickLogin = autoQuickLogin;
    }

    public void setHostEnvironment(PresenceSDK.HostEnvironment hostEnvironment) {
        mHostEnvironment = hostEnvironment;
    }

    public PresenceSDK.HostEnvironment getHostEnvironment() {
        return mHostEnvironment;
    }

    public boolean getAutoQuickLogin() {
        return mAutoQuickLogin;
    }

    public boolean getDisableQuickLogin() {
        return mDisableQuickLogin;
    }

    public boolean getVenueNextDisabled() {
        return mVenueNextDisabled;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getTeamConsumerKey() {
        return mTeamConsumerKey;
    }

    @Nullable
    public SportsXRServiceSettings getSportsXRServiceSettings() {
        return mSportsXRServiceSettings;
    }

    /**
     * Never null in practice, because the settings object is always assigned and only its consumer
     * key decides the result.
     */
    @Nullable
    public Boolean isSportXR() {
        return mSportsXRServiceSettings.getConsumerKey() != null;
    }

    /**
     * False until setHostEnvironment has been called with UK, since a null environment is not UK.
     */
    @Nullable
    public Boolean isUKEnvironment() {
        return mHostEnvironment == PresenceSDK.HostEnvironment.UK;
    }

    public Boolean isAustralia() {
        return mLocale.equalsIgnoreCase("en-AU");
    }

    public Boolean isNewZealand() {
        return mLocale.equalsIgnoreCase("en-NZ");
    }

    public Boolean isMx() {
        return mLocale.equalsIgnoreCase("es-MX");
    }

    /**
     * Requires both the UK host environment and an "en-GB" locale; isIE works the same with
     * "en-IE".
     */
    public Boolean isUK() {
        return (isUKEnvironment() && mLocale.equalsIgnoreCase("en-GB"));
    }

    public Boolean isIE() {
        return (isUKEnvironment() && mLocale.equalsIgnoreCase("en-IE"));
    }

    /**
     * True for the Mexico, Australia or New Zealand locales, or for any locale while the host
     * environment is UK.
     */
    public Boolean isNotNA() {
        return (isMx() || isAustralia() || isNewZealand() || isUKEnvironment());
    }


    /**
     * Reads the part after the first "-": "en-US" gives true and "en-CA" gives false. A locale
     * with no "-", such as "fr", also gives true.
     */
    public Boolean isUS() {
        String[] splitLocale = mLocale.split("-");

        if (splitLocale.length > 1) {
            return Locale.US.getCountry().equalsIgnoreCase(splitLocale[1]);
        }
        return true;
    }

    /**
     * Same rule with Canada: "fr-CA" gives true, "en-US" false, and a locale without a country
     * part true.
     */
    public Boolean isCanada() {
        String[] splitLocale = mLocale.split("-");

        if (splitLocale.length > 1) {
            return Locale.CANADA.getCountry().equalsIgnoreCase(splitLocale[1]);
        }
        return true;
    }

    public ConfigurationWrapper getConfigurationWrapper() {
        return configurationWrapper;
    }

    public boolean isTMBrandingButtonsEnabled() {
        return isTMBrandingButtonsEnabled;
    }

    public void enableTMBrandingButtons() {
        this.isTMBrandingButtonsEnabled = true;
    }

    /**
     * True when multi-factor auth is on for any one of host, team or barcode.
     */
    public boolean isMfaEnabled() {
        return mMfaHostEnabled || mMfaArchticsEnabled || mMfaBarcodeEnabled;
    }

    /**
     * Returns an empty string instead of null when the response never supplied the value; the
     * market getter below does the same.
     */
    @NonNull
    public String getGoogleStartBindingURL() {
        return googleStartBindingURL == null ? "" : googleStartBindingURL;
    }

    @NonNull
    public String getGoogleStartBindingMarket() {
        return googleStartBindingMarket == null ? "" : googleStartBindingMarket;
    }

    /**
     * True whenever the team API key stored in the login configuration is non-empty, whatever the
     * host configuration holds.
     */
    public Boolean isArchticsOnly(){
        return getArchticsApiKey() != null && getArchticsApiKey().length() > 0;
    }

}
