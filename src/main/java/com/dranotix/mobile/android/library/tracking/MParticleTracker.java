/*
 * Sends the app's analytics to the mParticle SDK: screen views, account and identity events,
 * location, commerce, voucher and forwarded UAL events. Most public tracking methods return early
 * when shouldNotTrack() is true or the consent check for the identity category fails. They then
 * build an MPEvent or CommerceEvent, usually seeded with getGlobalLevelDimensions(), and pass it
 * to the static logEvent or logScreen, which drop it when no SDK instance exists and otherwise
 * send a matching disclosure record. Identity calls go through the SDK Identity API and also need
 * the PII preference. The static platform field is shared: screen views set it and later global
 * dimensions read it.
 */
package com.dranotix.mobile.android.library.tracking;

import static com.dranotix.mobile.android.library.one_trust.OneTrustCategory.comMparticleIdentity;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.mparticle.AttributionError;
import com.mparticle.AttributionListener;
import com.mparticle.AttributionResult;
import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.mparticle.MParticle.EventType;
import com.mparticle.MParticle.IdentityType;
import com.mparticle.MParticle.InstallType;
import com.mparticle.MParticleOptions;
import com.mparticle.commerce.CommerceEvent;
import com.mparticle.commerce.Impression;
import com.mparticle.commerce.Product;
import com.mparticle.commerce.TransactionAttributes;
import com.mparticle.identity.BaseIdentityTask;
import com.mparticle.identity.IdentityApi;
import com.mparticle.identity.IdentityApiRequest;
import com.mparticle.identity.IdentityApiResult;
import com.mparticle.identity.IdentityHttpResponse;
import com.mparticle.identity.MParticleUser;
import com.mparticle.identity.TaskFailureListener;
import com.mparticle.identity.TaskSuccessListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.DisclosureUtil;
import com.dranotix.android.shared.tracking.EditPaymentInformationParams;
import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.LocationTracker;
import com.dranotix.android.shared.tracking.MParticleButtonParams;
import com.dranotix.android.shared.tracking.MParticleButtonTracker;
import com.dranotix.android.shared.tracking.OnboardingParams;
import com.dranotix.android.shared.tracking.OnboardingTracker;
import com.dranotix.android.shared.tracking.ParamProvider;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.ToggleStatusParams;
import com.dranotix.android.shared.tracking.ToggleTracker;
import com.dranotix.android.shared.tracking.TrackerAdapter;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.UserTracker;
import com.dranotix.android.shared.tracking.UserTrackingData;
import com.dranotix.android.shared.tracking.VoucherTracker;
import com.dranotix.android.shared.tracking.VoucherTrackingParams;
import com.dranotix.android.shared.tracking.product.TmProduct;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParamProvider;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * MParticle analytics wrapper class for all GA related activities such as sign in, market
 * change as well as page views.
 */
public class MParticleTracker extends TrackerAdapter implements UserTracker, LocationTracker, EventTracker,
        CommerceTracker,  OnboardingTracker,
        ToggleTracker, VoucherTracker, MParticleButtonTracker, TaskFailureListener, TaskSuccessListener, AttributionListener {
    /**
     * Preference key holding the app version code recorded by the previous construction of this
     * tracker; isUpgrade compares the current code against it to detect an upgrade.
     */
    private static final String KEY_LAST_REPORTED_APP_VERSION_CODE = "key_last_reported_version";
    /**
     * Sentinel returned when no version has been stored yet, as on a fresh install, so isUpgrade
     * reports false instead of treating every install as an upgrade.
     */
    private static final int NO_REPORTED_VERSION = -1;
    /**
     * Static and mutable, so every instance and every static helper shares it. getScreenViewData
     * overwrites it on each screen view that has params, and getGlobalLevelDimensions copies it
     * into event attributes. A screen view tagged with another platform therefore tags later
     * events too, until a screen view without a platform resets it to "Native".
     */
    public static String platform = "Native";
    /**
     * Bound to the main looper; enable() posts the SDK start through it from the reset callback,
     * so the start runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Prepares options and starts the SDK; whether the start happens depends on the build region
     * and stored preferences checked below.
     */
    public MParticleTracker(final Context context, boolean isFirstTimeCall) {
        // Must run before storeReportedVersion, because isUpgrade inside it reads the code stored
        // by the previous construction. Example: stored 41 and current 42 give KnownUpgrade;
        // storing first would compare 42 with 42 and lose the upgrade.
        MParticleOptions options = getMParticleOptions(context);
        storeReportedVersion(context);
        if (isFirstTimeCall) {
            // Clears the SDK's persisted state before the first start; constructions with false
            // keep it.
            MParticle.reset(context);
        }
        // On North America builds with presence login enabled, a signed-in member or a do-not-sell
        // choice leaves the SDK unstarted. MParticle.getInstance() then stays null, so the static
        // log methods below drop every event. The version code has already been stored at this
        // point.
        if (SharedToolkit.isNorthAmericaBuild() &&
                AppPreference.isPresenceLoginEnabled(context) &&
                (MemberPreference.isSignedIn(context) ||
                        AppPreference.getDoNotSell(context))) {
            return;
        }
        MParticle.start(options);
    }

    /**
     * Builds the start options: credentials from the key chain for this package's country suffix,
     * error-only SDK logging, an initial identify request and the install type. A signed-in member
     * is identified by decrypted email and the getTmMemberHmacid value as customer id; otherwise
     * the request carries no identities.
     */
    private MParticleOptions getMParticleOptions(Context context) {
        MParticleKeyChain keyChain = new MParticleKeyChain(SharedToolkit.getPackageNameCountrySuffix());
        IdentityApiRequest.Builder requestBuilder = IdentityApiRequest.withEmptyUser();

        if (MemberPreference.isSignedIn(context)) {
            requestBuilder.email(MemberPreference.getDecryptedMemberEmail(context));
            requestBuilder.customerId(MemberPreference.getTmMemberHmacid(context));
        }

        IdentityApiRequest request = requestBuilder.build();
        return MParticleOptions.builder(context)
                .credentials(keyChain.getKey(), keyChain.getSecret())
                .logLevel(MParticle.LogLevel.ERROR)
                .identifyTask(new BaseIdentityTask().addFailureListener(this).addSuccessListener(this))
                .identify(request)
                .attributionListener(SharedToolkit.getAppFlyerAttributionListener())
                .installType(isUpgrade(context) ? InstallType.KnownUpgrade : InstallType.AutoDetect)
                .build();
    }

    /**
     * Listener shared by the initial identify task, loginUser's login and signOut's logout;
     * results are only written to the debug log, with no retry or state change.
     */
    @Override
    public void onFailure(final IdentityHttpResponse identityHttpResponse) {
        Timber.d("MParticleTracker identifyTask onFailure", identityHttpResponse.toString());
    }

    @Override
    public void onSuccess(final IdentityApiResult identityApiResult) {
        Timber.d("MParticleTracker identifyTask onSuccess", identityApiResult.toString());
    }

    /**
     * Does a check if the current version is greater than the saved version, meaning the app was upgraded
     *
     * @param context the Context used to read the stored version
     * @return true if an upgrade has happened
     */
    private boolean isUpgrade(Context context) {
        int savedVersion = getReportedVersion(context);
        int currentVersion = ToolkitHelper.getAppVersionCode(context);
        // Example: saved -1 with current 42 gives false; saved 41 with current 42 gives true;
        // saved 42 with current 42 gives false.
        return savedVersion != NO_REPORTED_VERSION && currentVersion > savedVersion;
    }

    /**
     * Writes the current code with apply(), so the write is asynchronous; it becomes the saved
     * value for the next construction.
     */
    private void storeReportedVersion(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(KEY_LAST_REPORTED_APP_VERSION_CODE, ToolkitHelper.getAppVersionCode(context))
                .apply();
    }

    private int getReportedVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(KEY_LAST_REPORTED_APP_VERSION_CODE, NO_REPORTED_VERSION);
    }

    /**
     * Merges global dimensions into the given map in place, replacing any existing keys of the
     * same name, so the map passed in must be mutable.
     */
    private static void addSharedParams(Map<String, String> params) {
        params.putAll(getGlobalLevelDimensions());
    }

    /**
     * Resolves the page name, builds screen attributes from params and logs a screen. Nothing is
     * sent when tracking is off, consent is missing, or no page name resolves for the class.
     */
    @Override
    public void pageViewed(final Class pageClass, final TrackerParams params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }
        String pageName = getPageName(pageClass, params);
        if (pageName == null) {
            Timber.i("mParticle:  no pageName found, tracking aborted.");
            return;
        }

        // Built before logScreen because getScreenViewData may update the static platform, which
        // logScreen's global dimensions then read.
        Map<String, String> screenViewData = getScreenViewData(params, pageName);
        logScreen(pageName, screenViewData);
        Timber.i("mParticle ---------- track()  ----------  complete");
    }

    /**
     * Lets the base adapter handle the call, then logs a screen named by the UAL page-name entry;
     * params without that entry send nothing here. logScreen adds the global dimensions into the
     * caller's map itself.
     */
    @Override
    public void ualPageViewed(final Map<String, String> params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        super.ualPageViewed(params);
        String pageName = params.get(UalAnalyticsDelegate.getPageNameParam());

        if (pageName != null) {
            logScreen(pageName, params);
        }
    }

    /**
     * Public and static so other code can resolve names the same way. pageClass must not be null,
     * since its simple name is logged first. pageViewed aborts on a null result.
     */
    public static String getPageName(Class pageClass, final TrackerParams params) {
        Timber.i("mParticle  ----------  track(   )  ----------" + String.valueOf(pageClass.getSimpleName()));

        return PageNames.getFullPageName(pageClass, params, Arrays.asList(OmnitureFourBundleConfig.getOmnitureKeys(pageClass)));
    }

    /**
     * Starts from market, login and favourites-count data and layers page-specific params on top.
     * Only one of the event, artist or venue branches runs, in that priority, so params with both
     * an event and an artist get only the event fields. Null params yield only the base data and
     * leave the static platform untouched.
     */
    private Map<String, String> getScreenViewData(TrackerParams params, String pageName) {
        SharedParams.MapBuilder builder = new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .userFavoritesCount();

        if (params != null) {
            if (params.getEventParam() != null) {
                addEdpScreenViewParams(builder, params, pageName);
            } else if (params.getArtistParam() != null) {
                addArtistScreenviewParams(builder, params, pageName);
            } else if (params.getVenueParam() != null) {
                addVenueScreenviewParams(builder, params, pageName);
            }
            if (params.getCartParam() != null) {
                addCartScreenViewParams(builder, params);
            }
            // Sent from platform calling toolkit
            if (params.getPlatform() != null) {
                builder.appPlatform(params.getPlatform());
                platform = params.getPlatform();
            } else {
                platform = "Native";
                builder.appPlatform("Native");
            }
            if (params.getModulesAvailable() != null) {
                builder.modulesAvailable(params.getModulesAvailable());
            }
            // Runs after the event branch, so an explicit detailed name is applied after the
            // "page: source" name built there.
            if (params.getPageNameDetailed() != null) {
                builder.pageNameDetailed(params.getPageNameDetailed());
            }
            // Applies the major category name whenever present, even outside the artist branch,
            // which sets it only together with its id.
            if (params.getMajorCategory() != null) {
                builder.majorCatName(params.getMajorCategory());
            }
            // deep link parsing
            if (!TmUtil.isEmpty(params.getIncomingUrl())) {
                builder.fromDeepLink(params.getIncomingUrl());
            }
            if (!TmUtil.isEmpty(params.getFavoritesPageviewInfo())) {
                builder.initFavoritesPageInfo(params.getFavoritesPageviewInfo());
            }
        }
        return builder.build().getParams();
    }

    /**
     * Adds event fields, plus venue fields when the event has a venue. With an arrival source, the
     * detailed page name becomes the page name and the source joined by ": ", so "EDP" and
     * "Search" give "EDP: Search".
     */
    private void addEdpScreenViewParams(SharedParams.MapBuilder builder, TrackerParams params, String pageName) {
        builder.initWithEvent(params.getEventParam());
        if (params.getArrivedFrom() != null) {
            builder.sourceEDP(params.getArrivedFrom());
            builder.pageNameDetailed(pageName + ": " + params.getArrivedFrom());
        }
        // deep link parsing
        if (!TmUtil.isEmpty(params.getIncomingUrl())) {
            builder.fromDeepLink(params.getIncomingUrl());
        }
        if (params.getEventParam().getVenue() != null) {
            builder.initWithVenue(params.getEventParam().getVenue());
        }
    }

    /**
     * Category names and ids are added only as pairs: a name without its id, or an id without its
     * name, is skipped.
     */
    private void addArtistScreenviewParams(SharedParams.MapBuilder builder, TrackerParams params, String pageName) {
        if (params.getArtistParam() != null) {
            builder.initWithArtist(params.getArtistParam());
        }
        if (params.getMajorCategory() != null && params.getMajorCategoryId() != null) {
            builder.majorCatName(params.getMajorCategory());
            builder.majorCatId(params.getMajorCategoryId());
        }
        if (params.getMinorCategory() != null && params.getMinorCategoryId() != null) {
            builder.minorCatName(params.getMinorCategory());
            builder.minorCatId(params.getMinorCategoryId());
        }
        if (params.getArrivedFrom() != null) {
            builder.sourceEDP(params.getArrivedFrom());
        }
    }

    /**
     * Adds the venue's fields and, when present, the arrival source.
     */
    private void addVenueScreenviewParams(SharedParams.MapBuilder builder, TrackerParams params, String pageName) {
        if (params.getVenueParam() != null) {
            builder.initWithVenue(params.getVenueParam());
        }
        if (params.getArrivedFrom() != null) {
            builder.sourceEDP(params.getArrivedFrom());
        }
    }

    /**
     * Adds resale flag, ticket type and resale eligibility for the cart, and applies the stored
     * market info again.
     */
    private void addCartScreenViewParams(SharedParams.MapBuilder builder, TrackerParams params) {
        builder.initResaleFlag(params.getCartParam())
                .initTicketType(params.getReserveTicketsParams())
                .initWithStoredMarketInfo()
                .initResaleEligible(params);
    }

    /**
     * Logs a "Sign In" event with the auth type, then asks the Identity API to log the member in.
     * The login step has its own PII check, so the event is still sent when PII sharing is off.
     */
    @Override
    public void signIn(final UserTrackingData trackingDataParams, final String authType) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> info = getGlobalLevelDimensions();
        info.put("Auth Type", authType);
        MPEvent event = new MPEvent.Builder("Sign In", EventType.Other)
                .info(info)
                .build();
        logEvent(event);
        identifyLoginEvent(trackingDataParams);
    }

    /**
     * Same attributes as signIn, with the error text in place of the auth type; no identity call
     * is made.
     */
    @Override
    public void signInFailure(final UserTrackingData trackingDataParams, final String errorMessage) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> info = getGlobalLevelDimensions();
        info.put("Error", errorMessage);
        MPEvent event = new MPEvent.Builder("Sign In Failure", EventType.Other)
                .info(info)
                .build();
        logEvent(event);
    }

    /**
     * Logs the event before the Identity logout, so it is recorded before the identity changes;
     * without an SDK instance both steps are skipped.
     */
    @Override
    public void signOut() {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MPEvent event = new MPEvent.Builder("Sign Out", EventType.Other)
                .info(getGlobalLevelDimensions())
                .build();
        logEvent(event);
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            mParticle.Identity().logout().addFailureListener(this).addSuccessListener(this);
        }
        Timber.d("MParticleTracker Sign Out event");
    }

    /**
     * isFbUser is sent as the string "true" or "false" on top of the global dimensions.
     */
    @Override
    public void signUp(final UserTrackingData trackingDataParams, final boolean isFbUser) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> info = getGlobalLevelDimensions();
        info.put("Used FB", String.valueOf(isFbUser));
        MPEvent event = new MPEvent.Builder("Create Account", EventType.Other)
                .info(info)
                .build();
        logEvent(event);
    }

    @Override
    public void signUpFailure(final UserTrackingData trackingDataParams, final String errorMessage) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> info = getGlobalLevelDimensions();
        info.put("Error", errorMessage);
        MPEvent event = new MPEvent.Builder("Create Account Failure", EventType.Other)
                .info(info)
                .build();
        logEvent(event);
    }

    @Override
    public void resetPassword(final UserTrackingData trackingDataParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MPEvent event = new MPEvent.Builder("Password Reset", EventType.Other)
                .info(getGlobalLevelDimensions())
                .build();
        logEvent(event);
    }

    @Override
    public void resetPasswordFailure(final UserTrackingData trackingDataParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MPEvent event = new MPEvent.Builder("Password Reset Failure", EventType.Other)
                .info(getGlobalLevelDimensions())
                .build();
        logEvent(event);
    }

    /**
     * Needs PII sharing. Logs in with the Facebook token added to a request based on the current
     * user; no listeners are attached, so the outcome is not logged.
     */
    @Override
    public void facebookSignIn(final String fbAuthToken) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (!shouldSharePIIWithMParticle()) {
            return;
        }
        IdentityApiRequest identityRequest = createIdentifyLoginRequest()
                .userIdentity(IdentityType.Facebook, fbAuthToken)
                .build();
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            mParticle.Identity().login(identityRequest);
        }
    }

    /**
     * Sends a single fixed attribute without the global dimensions, unlike most events in this
     * class.
     */
    @Override
    public void linkFacebook(final UserTrackingData trackingDataParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> eventAttributes = new ArrayMap<>();
        eventAttributes.put("Facebook Solical Login", "Link With FB");
        MPEvent event = new MPEvent.Builder("Link With FB", EventType.Other)
                .info(eventAttributes)
                .build();
        logEvent(event);
    }

    /**
     * Calls logout without listeners and sends no event.
     */
    @Override
    public void facebookSignOut() {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            mParticle.Identity().logout();
        }
    }

    /**
     * Like linkFacebook, a single fixed attribute and no global dimensions.
     */
    @Override
    public void facebookEmailDenied() {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> eventAttributes = new ArrayMap<>();
        eventAttributes.put("Facebook Solical Login", "Facebook Email Access Denied by User");
        MPEvent event = new MPEvent.Builder("Facebook Email Denied", EventType.Other)
                .info(eventAttributes)
                .build();
        logEvent(event);
    }

    /**
     * Needs PII sharing. Logs the browse location event, then, only when a current user exists,
     * stores longitude, latitude and market id as user attributes and sends a geolocation
     * disclosure. Without a user, only the event and logEvent's own disclosure go out.
     */
    @Override
    public void marketChange(LocationTracker.LocationSearchParams params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (!shouldSharePIIWithMParticle()) {
            return;
        }
        Map<String, String> eventAttributes = new ArrayMap<>();
        eventAttributes.put("Market ID", params.getMarketId());
        eventAttributes.put("Market Name", params.getMarketName());
        eventAttributes.put("Longitude", params.getLng());
        eventAttributes.put("Latitude", params.getLat());
        MPEvent event = new MPEvent.Builder("Update Browse Location", EventType.Location)
                .info(eventAttributes)
                .build();
        logEvent(event);
        final MParticleUser currentUser = getCurrentUser();
        if (currentUser != null) {
            currentUser.setUserAttribute("Browse Longitude", params.getLng());
            currentUser.setUserAttribute("Browse Latitude", params.getLat());
            currentUser.setUserAttribute("Market ID", params.getMarketId());
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1)
                    .target("mParticle")
                    .justificationType("MARKETING")
                    .type("DISCLOSED")
                    .addDisclosedPII("GEOLOCATION_DATA")
            ));
        }
    }

    /**
     * Passes the device location to the SDK only when PII sharing is on and an instance exists; no
     * event is logged.
     */
    @Override
    public void locationChange(final Location location) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MParticle mParticle = MParticle.getInstance();
        if (shouldSharePIIWithMParticle() && mParticle != null) {
            mParticle.setLocation(location);
        }
    }

    /**
     * Turns the member in the tracking data into identities and logs them in.
     */
    private void identifyLoginEvent(final UserTrackingData trackingDataParams) {
        Map<IdentityType, String> identityUserInfo = getIdentityUserInfo(trackingDataParams);
        loginUser(identityUserInfo);
    }

    /**
     * Returns an empty map when there is no member. A failed email decryption is logged and the
     * email is left out, but the customer id is still added, so login proceeds with that identity
     * alone.
     */
    private Map<IdentityType, String> getIdentityUserInfo(final UserTrackingData trackingParams) {
        Member member = trackingParams.getMember();
        Map<IdentityType, String> identityUserInfo = new ArrayMap<>();
        if (member != null) {
            try {
                identityUserInfo.put(IdentityType.Email, Utils.decrypt(member.getEmail()));
            } catch (GeneralSecurityException | IOException e) {
                Timber.i(e.getMessage());
            }
            identityUserInfo.put(IdentityType.CustomerId, member.getHmacId());
        }
        return identityUserInfo;
    }

    /**
     * Checks tracking and consent again because this is the step that sends identities, and also
     * needs PII sharing. Each map entry is set on a request based on the current user; an empty
     * map logs in with only what that base request holds.
     */
    private void loginUser(Map<IdentityType, String> identityUserInfo) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (!shouldSharePIIWithMParticle()) {
            return;
        }
        IdentityApiRequest.Builder request = createIdentifyLoginRequest();

        for (Map.Entry<IdentityType, String> identityEntry : identityUserInfo.entrySet()) {
            request.userIdentity(identityEntry.getKey(), identityEntry.getValue());
        }
        IdentityApiRequest identityRequest = request.build();
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            mParticle.Identity().login(identityRequest)
                    .addFailureListener(this)
                    .addSuccessListener(this);
        }
    }

    /**
     * Bases the request on the current user when the SDK has one, otherwise on an empty user.
     */
    private IdentityApiRequest.Builder createIdentifyLoginRequest() {
        final MParticleUser currentUser = getCurrentUser();
        if (currentUser != null) {
            return IdentityApiRequest.withUser(currentUser);
        }
        return IdentityApiRequest.withEmptyUser();
    }

    /**
     * Sends the category map itself as event attributes and its keys as a comma list in the
     * Google.Label flag. When a user exists, it also stores the keys as the user's favourite
     * categories list.
     */
    @Override
    public void discoverFilter(Map<String, String> categoryList) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MPEvent event = new MPEvent.Builder("Filter - Discover View", EventType.UserPreference)
                .info(categoryList)
                .addCustomFlag("Google.Label", getCsvOfCategories(categoryList))
                .build();
        logEvent(event);
        MParticleUser currentUser = getCurrentUser();
        if (currentUser != null) {
            currentUser.setUserAttributeList("Favorite Event Categories", new ArrayList<>(categoryList.keySet()));
        }
    }

    /**
     * Joins keys with ", " in the map's iteration order: keys Music then Sports give "Music,
     * Sports", and an empty map gives an empty string.
     */
    private String getCsvOfCategories(Map<String, String> categoryList) {
        Set<String> categories = categoryList.keySet();
        StringBuilder result = new StringBuilder();
        for (String category : categories) {
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append(category);
        }
        return result.toString();
    }

    /**
     * Starts from global dimensions and then adds the provider's params, so a provider key with
     * the same name overrides the global value. Custom flags are copied one by one; empty params
     * or flags are skipped.
     */
    @Override
    public void logEvent(final ParamProvider params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MPEvent.Builder builder = new MPEvent.Builder(params.getEventName(), params.getEventType());
        Map<String, String> attributes = getGlobalLevelDimensions();
        if (!TmUtil.isEmpty(params.getParams())) {
            attributes.putAll(params.getParams());
        }
        builder.info(attributes);
        if (!TmUtil.isEmpty(params.getCustomFlags())) {
            for(Map.Entry<String, String> customFlag: params.getCustomFlags().entrySet()) {
                builder.addCustomFlag(customFlag.getKey(), customFlag.getValue());
            }
        }
        logEvent(builder.build());
    }

    /**
     * Wraps every product into one impression named after the event, with shared params as custom
     * attributes and the given currency.
     */
    @Override
    public void logImpression(CommerceParamProvider commerceParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Impression impression = getImpressionFromParams(commerceParams);
        logEvent(new CommerceEvent.Builder(impression)
                .customAttributes(commerceParams.getSharedParams())
                .currency(commerceParams.getCurrency())
                .build());
    }

    /**
     * Returns without logging when there are no products. The first product seeds the builder
     * together with the action: with three products, index 0 goes to the constructor and indexes 1
     * and 2 go through addProduct.
     */
    @Override
    public void logCommerceEvent(CommerceParamProvider commerceParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (TmUtil.isEmpty(commerceParams.getProducts())) {
            return;
        }
        Product firstProduct = tmProductToProduct(commerceParams.getProducts().get(0));
        CommerceEvent.Builder builder = new CommerceEvent.Builder(commerceParams.getProductAction(), firstProduct);
        // loop through rest of products
        if (commerceParams.getProducts().size() > 1) {
            for (int i = 1; i < commerceParams.getProducts().size(); i++) {
                builder.addProduct(tmProductToProduct(commerceParams.getProducts().get(i)));
            }
        }
        builder.transactionAttributes(commerceParams.getTransactionAttributes())
                .customAttributes(commerceParams.getSharedParams())
                .currency(commerceParams.getCurrency());
        logEvent(builder.build());
    }

    /**
     * Uses the payment info map as attributes and its "Card Type" entry as Google.Label; no global
     * dimensions are added.
     */
    @Override
    public void logPaymentMethodEdit(EditPaymentInformationParams info) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        MParticle.EventType eventType = MParticle.EventType.Other;
        logEvent(
                new MPEvent.Builder("Edit Payment Information", eventType)
                        .info(info.getParamMap())
                        .addCustomFlag("Google.Label", info.getParamMap().get("Card Type"))
                        .build()
        );
    }

    /**
     * Creates the impression from the first product and adds the rest to it; an empty product list
     * returns null.
     */
    private Impression getImpressionFromParams(CommerceParamProvider commerceParams) {
        Impression impression = null;
        for (TmProduct product : commerceParams.getProducts()) {
            Product commerceProduct = tmProductToProduct(product);
            if (impression == null) {
                impression = new Impression(commerceParams.getEventName(), commerceProduct);
            } else {
                impression.addProduct(commerceProduct);
            }
        }
        return impression;
    }

    /**
     * Copies name, id and price into the builder, then quantity, category, brand, variant and
     * attributes.
     */
    private Product tmProductToProduct(TmProduct tmProduct) {
        Product product = new Product.Builder(tmProduct.getName(), tmProduct.getId(), tmProduct.getPrice())
                .quantity(tmProduct.getQuantity())
                .category(tmProduct.getCategory())
                .brand(tmProduct.getBrand())
                .variant(tmProduct.getVariant())
                .customAttributes(tmProduct.getAttributes())
                .build();
        return product;
    }

    /**
     * Like tmProductToProduct, but the brand is a fixed name followed by a space and the given
     * country, so every product in one call shares one brand.
     */
    private Product ualProductToProduct(UalProduct ualProduct, String country) {
        Product product = new Product.Builder(ualProduct.getName(), ualProduct.getId(), ualProduct.getPrice())
                .quantity(ualProduct.getQuantity())
                .category(ualProduct.getCategory())
                .brand("Ticketmaster " + country)
                .variant(ualProduct.getVariant())
                .customAttributes(ualProduct.getAttributes())
                .build();
        return product;
    }

    /**
     * Only the event name comes from the params; the attributes are the global dimensions.
     */
    @Override
    public void logOnboardingEvent(OnboardingParams onboardingParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        logEvent(new MPEvent.Builder(onboardingParams.getEventName(), EventType.Other)
                .info(getGlobalLevelDimensions())
                .build());
    }

    /**
     * getVoucherValue() must not be null, since toString() is called on it. No global dimensions
     * are added.
     */
    @Override
    public void trackVoucherAddition(VoucherTrackingParams parameter) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("Voucher Code Added", parameter.getVoucherCode());
        eventAttributes.put("Voucher Value Added", parameter.getVoucherValue().toString());
        MPEvent event = new MPEvent.Builder(parameter.getEventName(), EventType.Other)
                .info(eventAttributes)
                .build();
        logEvent(event);
    }

    /**
     * Only the rejected code is sent, with no value and no global dimensions.
     */
    @Override
    public void trackVoucherAddtionFailure(VoucherTrackingParams parameter) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("Voucher Code Invalid", parameter.getVoucherCode());
        MPEvent event = new MPEvent.Builder(parameter.getEventName(), EventType.Other)
                .info(eventAttributes)
                .build();
        logEvent(event);
    }

    @Override
    public void trackVoucherRemoval(VoucherTrackingParams parameter) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("Voucher Code Removed", parameter.getVoucherCode());
        eventAttributes.put("Voucher Value Removed", parameter.getVoucherValue().toString());
        MPEvent event = new MPEvent.Builder(parameter.getEventName(), EventType.Other)
                .info(eventAttributes)
                .build();
        logEvent(event);
    }

    /**
     * Sends only the event name, with no attributes.
     */
    @Override
    public void logToggleStatus(final ToggleStatusParams toggleParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        logEvent(new MPEvent.Builder(toggleParams.getEventName(), EventType.Other).build());
    }

    /**
     * Sends only the event name, with no attributes.
     */
    @Override
    public void logButtonStatus(final MParticleButtonParams buttonParams) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        logEvent(new MPEvent.Builder(buttonParams.getEventName(), EventType.Other).build());
    }

    /**
     * The base adapter sees the call first, whatever the checks say; pageViewed then applies the
     * tracking and consent checks for this tracker.
     */
    @Override
    public void tmxPageView(final Class pageClass, final TrackerParams params) {
        super.tmxPageView(pageClass, params);
        pageViewed(pageClass, params);
    }

    /**
     * The checks come before the super call, so when tracking is off the base adapter is not
     * notified either; the three resale methods below follow the same order.
     */
    @Override
    public void trackResaleInMaintenanceModeView(TrackerParams params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        super.trackResaleInMaintenanceModeView(params);
        logEvent(new MPEvent.Builder("Resale-MaintenanceMode-EDPView", EventType.Other).build());
    }

    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        super.trackResaleInMaintenanceModeFindTicketsClick(params);
        logEvent(new MPEvent.Builder("Resale-MaintenanceMode-FindTickets", EventType.Other).build());
    }

    @Override
    public void trackResaleBeforeOnsaleView(TrackerParams params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        super.trackResaleBeforeOnsaleView(params);
        logEvent(new MPEvent.Builder("Resale-BeforeOnsale-EDPView", EventType.Other).build());
    }

    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        super.trackResaleBeforeOnsaleFindTicketsClick(params);
        logEvent(new MPEvent.Builder("Resale-BeforeOnsale-FindTickets", EventType.Other).build());
    }

    /**
     * Reads the PII preference on each call, so a change takes effect on the next event without
     * rebuilding the tracker.
     */
    private boolean shouldSharePIIWithMParticle() {
        return AppPreference.isMParticlePIIEnabled(SharedToolkit.getApplicationContext());
    }

    /**
     * A success, or a missing error type, is reported as the literal string "null": success true
     * with type "TIMEOUT" still sends "null". Attributes come from a fresh builder rather than the
     * global dimensions.
     */
    @Override
    public void trackNativeReserveError(boolean success, Event event, String errorType, String errorMessage) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        errorType = success || errorType == null ? "null" : errorType;
        boolean isSignedIn = MemberPreference.isSignedIn(SharedToolkit.getApplicationContext());
        SharedParams params = new SharedParams
                .MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(event)
                .isSignedIn(isSignedIn)
                .tapReserveParams(success, errorType, errorMessage)
                .build();

        logEvent(new MPEvent.Builder("Reserve-Request-TAP", EventType.Other).info(params.getParams()).build());
    }

    /**
     * The action becomes the event name and the category is set on the event. Label and value go
     * into the $Label and $Value attributes on top of the global dimensions.
     */
    @Override
    public void trackEvent(String action, String category, String label, String value) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> eventAttributes = getGlobalLevelDimensions();
        eventAttributes.put("$Label", label);
        eventAttributes.put("$Value", value);
        logEvent(new MPEvent.Builder(action, EventType.Other)
                .info(eventAttributes)
                .category(category)
                .build());
    }

    /**
     * Writes $Label and $Value into the caller's map in place, copied from the data-event keys, so
     * the map must be mutable and the caller sees the additions. The event name comes from
     * data-event-action, and no global dimensions are added.
     */
    @Override
    public void ualTrackEvent(final Map<String, String> eventAttributes) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (eventAttributes.containsKey("data-event-label")) {
            eventAttributes.put("$Label", eventAttributes.get("data-event-label"));
        }
        if (eventAttributes.containsKey("data-event-value")) {
            eventAttributes.put("$Value", eventAttributes.get("data-event-value"));
        }
        MPEvent.Builder builder = new MPEvent.Builder(eventAttributes.get("data-event-action"), EventType.Other)
                .info(eventAttributes);
        if (eventAttributes.containsKey("data-event-category")) {
            builder.category(eventAttributes.get("data-event-category"));
        }
        logEvent(builder.build());
    }

    /**
     * Same mapping as the single-map overload, plus each custom flag when the flag map is non-null
     * and non-empty.
     */
    @Override
    public void ualTrackEvent(final Map<String, String> eventAttributes, final Map<String, String> customFlags) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (eventAttributes.containsKey("data-event-label")) {
            eventAttributes.put("$Label", eventAttributes.get("data-event-label"));
        }
        if (eventAttributes.containsKey("data-event-value")) {
            eventAttributes.put("$Value", eventAttributes.get("data-event-value"));
        }
        MPEvent.Builder builder = new MPEvent.Builder(eventAttributes.get("data-event-action"), EventType.Other)
                .info(eventAttributes);
        if (eventAttributes.containsKey("data-event-category")) {
            builder.category(eventAttributes.get("data-event-category"));
        }
        if (customFlags != null && !customFlags.isEmpty()) {
            for (Map.Entry<String, String> customFlag : customFlags.entrySet()) {
                builder.addCustomFlag(customFlag.getKey(), customFlag.getValue());
            }
        }
        logEvent(builder.build());
    }

    /**
     * Returns without logging for an empty product list. The country comes from the page
     * attributes, defaults to "US", and sets every product's brand. Transaction id, revenue,
     * shipping and tax go into the transaction attributes, and the page attributes become custom
     * attributes.
     */
    @Override
    public void ualTrackTransaction(UalTransaction transaction,
                                    List<UalProduct> products,
                                    Map<String, String> pageAttributes) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (TmUtil.isEmpty(products)) {
            return;
        }

        String country = pageAttributes.get("page.attributes.country");
        if (country == null) {
            country = "US";
        }

        Product firstProduct = ualProductToProduct(products.get(0), country);
        CommerceEvent.Builder builder = new CommerceEvent.Builder("purchase", firstProduct);
        // loop through rest of products

        if (products.size() > 1) {

            for (int i = 1; i < products.size(); i++) {
                builder.addProduct(ualProductToProduct(products.get(i), country));
            }
        }

        TransactionAttributes transactionAttributes = new TransactionAttributes();
        transactionAttributes.setId(transaction.getTransactionId());
        transactionAttributes.setRevenue(transaction.getTotalAmount());
        transactionAttributes.setShipping(transaction.getShipping());
        transactionAttributes.setTax(transaction.getTax());

        builder.transactionAttributes(transactionAttributes)
                .customAttributes(pageAttributes)
                .currency(transaction.getCurrency());

        logEvent(builder.build());
    }

    /**
     * Mirrors ualTrackTransaction with the add_to_cart action; the cart supplies no id, so only
     * revenue, shipping and tax are set.
     */
    @Override
    public void ualTrackAddToCart(UalCart cart,
                                  List<UalProduct> products,
                                  Map<String, String> pageAttributes) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        if (TmUtil.isEmpty(products)) {
            return;
        }

        String country = pageAttributes.get("page.attributes.country");
        if (country == null) {
            country = "US";
        }

        Product firstProduct = ualProductToProduct(products.get(0), country);
        CommerceEvent.Builder builder = new CommerceEvent.Builder("add_to_cart", firstProduct);
        // loop through rest of products

        if (products.size() > 1) {

            for (int i = 1; i < products.size(); i++) {
                builder.addProduct(ualProductToProduct(products.get(i), country));
            }
        }

        TransactionAttributes transactionAttributes = new TransactionAttributes();
        transactionAttributes.setRevenue(cart.getTotalAmount());
        transactionAttributes.setShipping(cart.getShipping());
        transactionAttributes.setTax(cart.getTax());

        builder.transactionAttributes(transactionAttributes)
                .customAttributes(pageAttributes)
                .currency(cart.getCurrency());

        logEvent(builder.build());
    }

    /**
     * loginError is set only on failure, while loginResult and loginSucceeded ("true" or "false")
     * are always set.
     */
    @Override
    public void trackIdentityLogin(final boolean succeeded, final String loginToken,
                                   final String error) {
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(comMparticleIdentity, App.getInstance()
        )) {
            return;
        }

        Map<String, String> attributes = getGlobalLevelDimensions();
        if (!succeeded) {
            attributes.put("loginError", error);
        }
        attributes.put("loginResult", loginToken);
        attributes.put("loginSucceeded", String.valueOf(succeeded));

        MPEvent event = new MPEvent.Builder("Identity Login Report", EventType.Other)
                .info(attributes)
                .build();
        logEvent(event);
    }

    /**
     * Not gated by the tracking or consent checks; the event carries no attributes and goes out
     * whenever an SDK instance exists.
     */
    @Override
    public void trackDoNotSell() {
        Map<String, String> eventAttributes = getGlobalLevelDimensions();
        MPEvent event = new MPEvent.Builder("Do not sell", EventType.Other)
                .build();
        logEvent(event);
    }

    /**
     * Same as trackDoNotSell, with the undo event name.
     */
    @Override
    public void trackUnDoNotSell() {
        Map<String, String> eventAttributes = getGlobalLevelDimensions();
        MPEvent event = new MPEvent.Builder("Undo not sell", EventType.Other)
                .build();
        logEvent(event);
    }

    /**
     * Opts out of the SDK if it is running and not already opted out. The instance is kept, which
     * lets enable() detect the opted-out state later.
     */
    @Override
    public void disable() {
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            if (!mParticle.getOptOut()) {
                mParticle.setOptOut(true);
            }
        }
    }

    /**
     * Restarts the SDK in two cases: no instance yet, or an opted-out instance, which is first
     * opted back in. Both cases reset the SDK and, from the reset callback, post a start with
     * freshly built options to the main thread. A running, opted-in instance is left as it is.
     */
    @Override
    public void enable() {
        MParticle mParticle = MParticle.getInstance();

        if (mParticle == null) {
            MParticle.reset(SharedToolkit.getApplicationContext(), () -> handler.post(() -> {
                MParticle.start(getMParticleOptions(SharedToolkit.getApplicationContext()));
            }));
        } else if (mParticle.getOptOut()) {
            mParticle.setOptOut(false);
            MParticle.reset(SharedToolkit.getApplicationContext(), () -> handler.post(() -> {
                MParticle.start(getMParticleOptions(SharedToolkit.getApplicationContext()));
            }));
        }

    }

    /**
     * Global level parameters that should exist across all analytics events
     *
     * @return map of global level dimension parameters
     */
    public static Map<String, String> getGlobalLevelDimensions() {
        // Built from a fresh builder on each call and includes the current static platform;
        // callers such as signIn put extra entries into the result.
        return new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .userFavoritesCount()
                .appPlatform(platform)
                .build()
                .getParams();
    }

    /**
     * Logs an individual screen
     *
     * @param screenName   The name of the screen to be logged
     * @param eventRawData The map of attributes for the screen
     */
    public static void logScreen(String screenName, Map<String, String> eventRawData) {
        // Drops the screen when the SDK has no instance or the map is null. The global dimensions
        // are merged into the passed map in place before logging, replacing same-named keys. A
        // disclosure of browsing, identifier, email, search and geolocation data follows each
        // logged screen.
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null && eventRawData != null) {
            addSharedParams(eventRawData);
            mParticle.logScreen(screenName, eventRawData);
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1)
                    .target("mParticle")
                    .justificationType("MARKETING")
                    .type("DISCLOSED")
                    .addDisclosedPII("BROWSING_HISTORY",
                            "UNIQUE_IDENTIFIER",
                            "EMAIL",
                            "SEARCH_HISTORY",
                            "GEOLOCATION_DATA")
            ));
        }
    }

    /**
     * Log custom event
     *
     * @param event The event to be logged
     */
    public static void logEvent(MPEvent event) {
        // Sends nothing, and no disclosure, when the SDK has no instance; otherwise a disclosure
        // listing purchasing, consuming, search and geolocation categories follows each event.
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            mParticle.logEvent(event);
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1)
                    .target("mParticle")
                    .justificationType("MARKETING")
                    .type("DISCLOSED")
                    .addDisclosedPII("PURCHASING_HISTORIES_OR_TENDENCIES",
                            "CONSUMING_HISTORIES_OR_TENDENCIES",
                            "SEARCH_HISTORY",
                            "GEOLOCATION_DATA")
            ));
        }
    }

    /**
     * Commerce counterpart of logEvent; it also returns early without an instance, and its
     * disclosure adds unique identifier and browsing history.
     */
    public static void logEvent(CommerceEvent commerceEvent) {
        MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            mParticle.logEvent(commerceEvent);
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1)
                    .target("mParticle")
                    .justificationType("MARKETING")
                    .type("DISCLOSED")
                    .addDisclosedPII("PURCHASING_HISTORIES_OR_TENDENCIES",
                            "CONSUMING_HISTORIES_OR_TENDENCIES",
                            "UNIQUE_IDENTIFIER",
                            "BROWSING_HISTORY",
                            "SEARCH_HISTORY",
                            "GEOLOCATION_DATA")
            ));
        }
    }

    /**
     * Null when no SDK instance exists, as when the constructor skipped the start.
     */
    public static IdentityApi getIdentity() {
        MParticle mParticle = MParticle.getInstance();
        IdentityApi identityApi = null;
        if (mParticle != null) {
            identityApi = mParticle.Identity();
        }
        return identityApi;
    }

    /**
     * Null when no SDK instance exists; callers such as marketChange and discoverFilter then skip
     * user attributes.
     */
    public static MParticleUser getCurrentUser() {
        MParticle mParticle = MParticle.getInstance();
        MParticleUser currentUser = null;
        if (mParticle != null) {
            currentUser = mParticle.Identity().getCurrentUser();
        }
        return currentUser;
    }

    /**
     * Forwards to the UAL delegate with fixed category and action strings. No tracking or consent
     * check is applied in this class, and the four methods below follow the same pattern.
     */
    @Override
    public void ticketTransferInitiated(TrackerParams trackerParams){
        UalAnalyticsDelegate.trackAction("PSDK","TransferInit",
                "ACTION_TRANSFER_INITIATED");
    }

    @Override
    public void ticketTransferCancelled(TrackerParams trackerParams){
        UalAnalyticsDelegate.trackAction("PSDK","TransferCancelled",
                "ACTION_TRANSFER_CANCELLED");
    }

    @Override
    public void postingConfirmation(TrackerParams trackerParams){
        UalAnalyticsDelegate.trackAction("PSDK","ResaleInit",
                "ACTION_RESALEINITIATED");
    }

    @Override
    public void editPayout(TrackerParams trackerParams){
        UalAnalyticsDelegate.trackAction("PSDK","ResaleUpdated",
                "ACTION_RESALEUPDATED");
    }

    @Override
    public void removePosting(TrackerParams trackerParams){
        UalAnalyticsDelegate.trackAction("PSDK","ResaleCancelled",
                "ACTION_RESALECANCELLED");
    }

    @Override
    public void onResult(AttributionResult result) {
        // Only AppsFlyer's results are forwarded to the shared attribution listener. Others are
        // ignored.
        if(result.getServiceProviderId() == MParticle.ServiceProviders.APPSFLYER) {
            Timber.d("AppsFlyer AttributionResult:%s", result.toString());
            // The shared listener may be absent, in which case the result is only logged.
            if (SharedToolkit.getAppFlyerAttributionListener() != null) {
                SharedToolkit.getAppFlyerAttributionListener().onResult(result);
            }
        }
    }

    /**
     * Attribution errors are only written to the debug log.
     */
    @Override
    public void onError(AttributionError error) {
        Log.d("ATTRIBUTION ERROR", error.toString());
    }

    @Override
    public void orderConfirmationShowTicketsButtonClicked(TrackerParams params) {
        //Mparticle doesn't need this
    }
}
