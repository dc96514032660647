/*
 * Holds process-wide app state in static fields: the application context, resources, a login
 * helper, tracker and SDK references, connectivity status, and a few payment and mfa values. Run
 * init once before most other calls, because getPackageName, isDebuggable and every build-region
 * check read the stored context. Each region check compares the last two characters of the package
 * name with a fixed suffix. The URL and language helpers combine those checks with the device
 * language. Connectivity is either read fresh through SharedConnectivityDelegate or pushed in
 * through setConnectivityStatus, and only the push path notifies listeners.
 */
package com.dranotix.android.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obrenor.app.AppResources;
import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.ws.ConnectivityStatus;
import com.mparticle.AttributionListener;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.login.CCPALoginHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.system.SharedConnectivityDelegate;
import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.ExactTargetTracker;
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.android.shared.tracking.LocationTracker;
import com.dranotix.android.shared.tracking.MParticleButtonTracker;
import com.dranotix.android.shared.tracking.OnboardingTracker;
import com.dranotix.android.shared.tracking.ToggleTracker;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.UserTrackingAggregator;
import com.dranotix.android.shared.tracking.VoucherTracker;
import com.dranotix.android.shared.tracking.buttonsdk.ButtonSdkTracker;
import com.dranotix.android.shared.tracking.tortemex.TortemexTrackerInterface;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.TMLoginApi;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Created only by init through the private constructor, so getInstance returns null until init has
 * run.
 */
public class SharedToolkit {

    private static AppResources appResources;
    /**
     * Stays null until the first init call; isInit and listener notification both depend on it
     * being set.
     */
    private static SharedToolkit instance;
    private static Context context;
    private static AbstractCategoryResource categoryResource;
    /**
     * Read only by fireConnectivityChanged; a null list means no listener is notified.
     */
    private static List<ConnectivityListener> listeners;
    private static VoucherTracker voucherTracker;
    private static Map<String, Object> mfaParams;
    private static TortemexTrackerInterface mTortemexTracer;

    /**
     * Each of these holds the last value set until it is overwritten; nothing in this class clears
     * them.
     */
    private static String venmoPaymentNonce;
    private static String venmoPaymentError;

    private static CCPALoginHelper loginHelper;

    private static PushModuleInterface tmPushModuleInterface;

    /**
     * Starts as UNKNOWN. isConnected overwrites it on every call, and setConnectivityStatus
     * overwrites it when the value changes.
     */
    private static ConnectivityStatus connectivityStatus = ConnectivityStatus.UNKNOWN;
    /**
     * Starts as UNKNOWN and is read only by isConnected, where any other value lets a CONNECTED
     * status count as online.
     */
    private static ConnectivityStatus connectivityFeedback = ConnectivityStatus.UNKNOWN;

    // Trackers
    private static UserTrackingAggregator userTracker;
    private static LocationTracker locationTracker;
    private static AttributionListener appFlyerAttributionListener;
    private static SFMCSdk sfmcSDK;
    private static ExactTargetTracker exactTargetTracker;
    private static ButtonSdkTracker buttonSdkTracker;
    private static Tracker tracker;
    private static EventTracker eventTracker;
    private static CommerceTracker commerceTracker;
    private static OnboardingTracker onboardingTracker;
    private static ToggleTracker toggleTracker;
    private static MParticleButtonTracker mParticleButtonTracker;
    private static FirebaseAnalyticsTracker mFirebaseAnalyticsTracker;

    private static final String PACKAGE_SUFFIX_NA = "na";
    private static final String PACKAGE_SUFFIX_UK = "uk";
    private static final String PACKAGE_SUFFIX_IE = "ie";
    private static final String PACKAGE_SUFFIX_AU = "au";
    private static final String PACKAGE_SUFFIX_NZ = "nz";
    private static final String PACKAGE_SUFFIX_MX = "mx";
    /**
     * The Mexico values begin with '&' and expect a query string already on the URL. The North
     * America and fr-ca values begin with '?' and start one.
     */
    private static final String mx_en_lang_param = "&language=en-mx";
    private static final String mx_es_lang_param = "&language=es-mx";
    private static final String en_lang_param = "?language=en_US";
    private static final String fr_lang_param = "?language=FR";
    private static final String fr_ca_lang_param = "?language=fr-ca";
    private static final String EN_MX = "en-mx";
    private static final String ES_MX = "es-mx";
    /**
     * Guards the check-and-create in init, so concurrent first calls build a single instance.
     */
    private static final Object initLock = new Object();
    /**
     * Set to true by init on the new instance; isInit() needs both a non-null instance and this
     * flag.
     */
    private boolean isInit = false;
    /**
     * A one-way flag: setHasSetCrashlyticsIds sets it and nothing here clears it.
     */
    private static boolean hasSetCrashlyticsIds = false;
    public static boolean hasActiveConnection = false;

    private SharedToolkit() {
    }

    public static SharedToolkit getInstance() {
        return instance;
    }

    /**
     * Only the first call has any effect. Later calls return without replacing the resources, the
     * context or the login helper, even when they pass different values.
     */
    public static void init(Context c,
                            AppResources resources,
                            AbstractCategoryResource categoryResource) {
        synchronized (initLock) {
            if (instance == null) {
                instance = new SharedToolkit();
                instance.isInit = true;
                SharedToolkit.appResources = resources;
                SharedToolkit.categoryResource = categoryResource;
                ResourceFetcher.setResources(resources);
                // Keeps the application context rather than the caller's, so passing an Activity
                // does not tie later calls to that Activity.
                context = c.getApplicationContext();
                // Built after the context field is assigned, so the helper gets the application
                // context.
                loginHelper = new CCPALoginHelper(context);
            }
        }
    }

    public static UserTrackingAggregator getUserTracker() {
        return userTracker;
    }

    public static void setUserTracker(UserTrackingAggregator tracker) {
        userTracker = tracker;
    }

    public static void setLocationTracker(LocationTracker tracker) {
        locationTracker = tracker;
    }

    public static void setAppFlyerAttributionListener(AttributionListener tracker) {
        appFlyerAttributionListener = tracker;
    }

    public static AttributionListener getAppFlyerAttributionListener() {
        return appFlyerAttributionListener;
    }

    public static LocationTracker getLocationTracker() {
        return locationTracker;
    }

    public static void setExactTargetTracker(ExactTargetTracker tracker) {
        exactTargetTracker = tracker;
    }

    public static ExactTargetTracker getExactTargetTracker() {
        return exactTargetTracker;
    }

    public static ButtonSdkTracker getButtonSdkTracker() {
        return buttonSdkTracker;
    }

    public static void setButtonSdkTracker(ButtonSdkTracker buttonSdkTracker) {
        SharedToolkit.buttonSdkTracker = buttonSdkTracker;
    }

    public static void setTracker(Tracker tracker) {
        SharedToolkit.tracker = tracker;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public static void setEventTracker(EventTracker tracker) {
        SharedToolkit.eventTracker = tracker;
    }

    public static EventTracker getEventTracker() {
        return eventTracker;
    }

    public static void setCommerceTracker(CommerceTracker tracker) {
        SharedToolkit.commerceTracker = tracker;
    }

    public static CommerceTracker getCommerceTracker() {
        return commerceTracker;
    }

    public static OnboardingTracker getOnboardingTracker() {
        return onboardingTracker;
    }

    public static void setOnboardingTracker(OnboardingTracker tracker) {
        SharedToolkit.onboardingTracker = tracker;
    }

	public static void setToggleTracker(ToggleTracker toggleTracker) {
		SharedToolkit.toggleTracker = toggleTracker;
	}

	public static ToggleTracker getToggleTracker() {
		return toggleTracker;
	}

    public static VoucherTracker getVoucherTracker() {
        return voucherTracker;
    }

    public static void setVoucherTracker(VoucherTracker tracker) {
        SharedToolkit.voucherTracker = tracker;
    }

    public static MParticleButtonTracker getmParticleButtonTracker() {
        return mParticleButtonTracker;
    }

    public static void setmParticleButtonTracker(MParticleButtonTracker trackerInterface) {
        SharedToolkit.mParticleButtonTracker = trackerInterface;
    }

    public static void setFirebaseAnalyticsTracker(FirebaseAnalyticsTracker tracker) {
        SharedToolkit.mFirebaseAnalyticsTracker = tracker;
    }

    /**
     * Returns the tracker stored by setFirebaseAnalyticsTracker, despite the getter's name.
     */
    public static FirebaseAnalyticsTracker getAnswersTracker() {
        return mFirebaseAnalyticsTracker;
    }

    public static TortemexTrackerInterface getTortemexTracer() {
        return mTortemexTracer;
    }

    public static void setTortemexTracer(TortemexTrackerInterface mTortemexTracer) {
        SharedToolkit.mTortemexTracer = mTortemexTracer;
    }

    public static boolean isInit() {
        return instance != null && instance.isInit;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static AbstractCategoryResource getCategoryResource() {
        return categoryResource;
    }

    public static CCPALoginHelper getLoginHelper() {
        return loginHelper;
    }

    public static void setSFMCSdk(SFMCSdk sdk) {
        sfmcSDK = sdk;
    }

    public static SFMCSdk getSFMCSdk() {
        return sfmcSDK;
    }

    public static void setTmPushModuleInterface(PushModuleInterface pushModuleInterface) {
        tmPushModuleInterface = pushModuleInterface;
    }

    public static PushModuleInterface getTmPushModuleInterface() {
        return tmPushModuleInterface;
    }

    /**
     * Asks SharedConnectivityDelegate for a fresh status and stores it in the shared field without
     * notifying listeners. A null status yields false.
     */
    public static boolean isConnected(@NonNull final Context context) {
        connectivityStatus = SharedConnectivityDelegate.isConnected(context);
        if (connectivityStatus == null) {
            return false;
        } else if (connectivityStatus == ConnectivityStatus.CONNECTED && connectivityFeedback != ConnectivityStatus.UNKNOWN) {
            return true;
        } else {
            return connectivityStatus.isOnline();
        }
    }

    /**
     * Uses the context stored by init.
     */
    public static boolean isConnected() {
        return isConnected(getApplicationContext());
    }

    public static ConnectivityStatus getConnectivityStatus() {
        return connectivityStatus;
    }

    /**
     * Notifies listeners only when the status actually changes and only after init. Setting the
     * same status twice fires nothing.
     */
    public static void setConnectivityStatus(@NonNull ConnectivityStatus status) {
        if (connectivityStatus != status) {
            connectivityStatus = status;
            if (SharedToolkit.isInit()) {
                instance.fireConnectivityChanged(connectivityStatus);
            }
        }
    }

    /**
     * Returns false before init, when there is no active network, or when the active network is
     * not Wi-Fi.
     */
    public static boolean isConnectedWiFi() {
        if (SharedToolkit.context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) SharedToolkit.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Works like isConnectedWiFi but tests for the mobile network type instead.
     */
    public static boolean isUsingCellData() {
        if (SharedToolkit.context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) SharedToolkit.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void setConnectivityFeedback(@NonNull ConnectivityStatus status) {
        connectivityFeedback = status;
    }

    /**
     * A tracker must be set through setTracker first, because getTracker() is dereferenced without
     * a check.
     */
    public static void setTrackingEnabled(boolean enabled) {
        if (enabled) {
            SharedToolkit.getTracker().enable();
        } else {
            SharedToolkit.getTracker().disable();
        }
    }

    /**
     * Calls each listener in list order on the caller's thread; does nothing when the list is
     * null.
     */
    private void fireConnectivityChanged(@NonNull ConnectivityStatus status) {
        if (listeners != null) {
            for (ConnectivityListener l : listeners) {
                l.onConnectivityChange(status);
            }
        }
    }

	public static boolean hasSetCrashlyticsIds() {
		return hasSetCrashlyticsIds;
	}

	public static void setHasSetCrashlyticsIds() {
		hasSetCrashlyticsIds = true;
	}

    public static boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit in the application flags. Any non-zero masked result means
        // a debuggable build.
        return (0 != ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ));
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager)SharedToolkit.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Counts location as on when either the GPS provider or the network provider is enabled.
        return lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) || lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
    }

    /**
     * Checks whether the package name of this build does not end with the North America suffix "na".
     * @return true for every build other than North America
     */
    public static boolean isInternationalBuild() {
        return !isNorthAmericaBuild();
    }

    public static boolean isIrelandOrUnitedKingdomBuild() {
        return isUnitedKingdomBuild() || isIrelandBuild();
    }

    public static boolean isAustraliaOrNewZealandBuild() {
        return isNewZealandBuild() || isAustraliaBuild();
    }

    /**
     * Like the other region checks, it compares suffixes case-insensitively, so a package ending
     * in "NA" also matches.
     */
    public static boolean isNorthAmericaBuild() {
        return getPackageNameCountrySuffix().equalsIgnoreCase(PACKAGE_SUFFIX_NA);
    }

    public static boolean isUnitedKingdomBuild() {
        return getPackageNameCountrySuffix().equalsIgnoreCase(PACKAGE_SUFFIX_UK);
    }

    public static boolean isIrelandBuild() {
        return getPackageNameCountrySuffix().equalsIgnoreCase(PACKAGE_SUFFIX_IE);
    }

    public static boolean isAustraliaBuild() {
        return getPackageNameCountrySuffix().equalsIgnoreCase(PACKAGE_SUFFIX_AU);
    }

    public static boolean isNewZealandBuild() {
        return getPackageNameCountrySuffix().equalsIgnoreCase(PACKAGE_SUFFIX_NZ);
    }

    public static boolean isMexicoBuild() {
        return getPackageNameCountrySuffix().equalsIgnoreCase(PACKAGE_SUFFIX_MX);
    }

    /**
     * True for UK, Ireland and Mexico builds only.
     */
    public static boolean isOneTrustEnabled() {
        return isUnitedKingdomBuild() || isIrelandBuild() || isMexicoBuild();
    }

    /**
     * True for a Mexico build on a device that DeviceInfoUtil does not report as Spanish.
     * modifyURLParameter uses it to force the English locale into URLs.
     */
    public static boolean shouldAppendLanguageENMX() {
        return isMexicoBuild() && !DeviceInfoUtil.isSpanish();
    }

    public static boolean isSpanishBuild() {
        return isMexicoBuild() && DeviceInfoUtil.isSpanish();
    }

    public static String getPackageNameCountrySuffix() {
        String packageName = getPackageName();
        // Takes the last two characters. Example: a package name ending in ".uk" yields "uk", and
        // isUnitedKingdomBuild then matches.
        return packageName.substring(packageName.length() - 2, packageName.length());
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static void applyWindowFlags(Activity activity) {
        // Sets FLAG_SECURE, which blocks screenshots and screen capture of the window. This
        // happens only when the GDPR preference is on and the build is not debuggable, so debug
        // builds stay capturable.
        if (AppPreference.isGDPREnabled(activity) && !SharedToolkit.isDebuggable()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void launchNotificationSettings(Context context) {
        Intent intent = new Intent();
        // API 26 and above accept the platform package extra for the app notification settings
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, SharedToolkit.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", SharedToolkit.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Below API 21, it falls back to the general app details page, addressed by a package:
            // URI.
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + SharedToolkit.getPackageName()));
        }
        context.startActivity(intent);
    }

    public static Map<String, Object> getMfaParams() {
        return mfaParams;
    }

    public static void setMfaParams(Map<String, Object> mfaParams) {
        SharedToolkit.mfaParams = mfaParams;
    }

    public static String getVenmoPaymentNonce() {
        return venmoPaymentNonce;
    }

    public static void setVenmoPaymentNonce(String venmoNonce) {
        SharedToolkit.venmoPaymentNonce = venmoNonce;
    }

    public static String getVenmoPaymentError() {
        return venmoPaymentError;
    }

    public static void setVenmoPaymentError(String venmoError) {
        SharedToolkit.venmoPaymentError = venmoError;
    }

    /**
     * Returns UK for UK or Ireland builds and US for all others, including Australia, New Zealand
     * and Mexico.
     */
    public static PresenceSDK.HostEnvironment getHostEnvironment() {
        if (SharedToolkit.isIrelandOrUnitedKingdomBuild()){
            return PresenceSDK.HostEnvironment.UK;
        } else {
            return PresenceSDK.HostEnvironment.US;
        }
    }

    /**
     * When presence login is off, the token is fetched by FetchOAuthTask using partnerId.
     * Otherwise the presence SDK path is taken and partnerId is ignored.
     */
    public static void onUpdateLogin(final FetchOAuthListener listener, final String partnerId) {
        if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
            FetchOAuthTask task = new FetchOAuthTask(listener, partnerId);
            task.execute();
        } else {
            updateOauthTokenFromPresenceSdk(listener);
        }
    }

    /**
     * On success, the token is stored in MemberPreference before the listener is called, so
     * listeners can read it there.
     */
    private static void updateOauthTokenFromPresenceSdk(final FetchOAuthListener listener) {
        final PresenceTokenManager presenceTokenManager = PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext());
        // With a valid cached token, the listener is called synchronously on the caller's thread.
        // Otherwise the callback arrives later from the refresh.
        if (presenceTokenManager.hasValidAccessToken()){
            MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), presenceTokenManager.getAccessToken());
            listener.onOAuthFetched();
        } else {
            presenceTokenManager.refreshAccessToken(new PresenceTokenListener() {
                @Override
                public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
                    MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
                    listener.onOAuthFetched();
                }

                @Override
                public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
                    // A failed refresh leaves the previously stored OAuth token unchanged.
                    listener.onOAuthFailure();
                }
            });
        }
    }

    /**
     * Returns "es-mx" only for a Spanish Mexico build and "en-mx" for every other build, including
     * non-Mexico ones.
     */
    public static String getLanguageSuffixParameter(){
        if (SharedToolkit.isSpanishBuild()){
            return ES_MX;
        } else {
            return EN_MX;
        }
    }

    /**
     * The French check comes first, so a French-language device gets "?language=fr-ca" even in a
     * Mexico build. Otherwise a Spanish Mexico build gets "&language=es-mx" and all others get
     * "&language=en-mx".
     */
    public static String getLanguageParameter(){
        if (DeviceInfoUtil.isFrench()) {
            return fr_ca_lang_param;
        } else if (SharedToolkit.isSpanishBuild()) {
            return mx_es_lang_param;
        } else {
            return mx_en_lang_param;
        }
    }

    /**
     * In a Mexico build on a non-Spanish device, every "es-mx" in the URL becomes "en-mx". Any
     * other URL is returned unchanged.
     */
    public static String modifyURLParameter(String url){
        if (SharedToolkit.shouldAppendLanguageENMX()){
            return url.replace(ES_MX, EN_MX);
        } else {
            return url;
        }
    }

    /**
     * Example: a default locale of en_US gives the tag "en-US", returned as "en-us".
     */
    public static String getLocale(){
        return Locale.getDefault().toLanguageTag().toLowerCase(Locale.getDefault());
    }

    /**
     * The North America and Mexico branches cannot both run, since a package suffix cannot be both
     * "na" and "mx". Other regions get the URL back unchanged.
     */
    public static String modifyUrlWithLanguage(String url){
        if (SharedToolkit.isNorthAmericaBuild()){
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (locale.getCountry().toLowerCase().contains("ca")) {
                url = url.replaceAll(".com", ".ca");
            }
            if (language.toLowerCase().contains("fr")) {
                url = url.concat(fr_lang_param);
            } else {
                url = url.concat(en_lang_param);
            }
        }

        // The appended Mexico parameter normally starts with '&', so the URL should already carry
        // a query string.
        if (SharedToolkit.isMexicoBuild()){
            url = url.concat(getLanguageParameter());
        }
        return url;
    }

    /**
     * A substring test on the whole URI string, so a matching text anywhere in the URI counts.
     */
    public static boolean isNaDomain(Uri uri){
        return uri.toString().contains("https://www.dranotix.com/");
    }

    public static boolean isUkDomain(Uri uri){
        return uri.toString().contains("ticketmaster.co.uk");
    }

    /**
     * Setting the package limits the VIEW intent to that one app, so no chooser or other browser
     * handles it.
     */
    public static Intent naIntent(Uri uri){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setPackage("com.dranotix.mobile.android.na");
        return intent;
    }

    /**
     * Returns id when useId is true and legacyId otherwise. useId is unboxed, so it must not be
     * null.
     */
    public static String getLegacyID(String id, String legacyId, Boolean useId){
        if (!useId){
            return legacyId;
        }
        else{
            return id;
        }
    }

    /**
     * Always returns the same fixed pair of country codes, whatever the build region.
     */
    public static String getCountryCode(){
        return "US,CA";
    }
}
