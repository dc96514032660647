/*
 * Runs the app's launch sequence as a chain of numbered steps, with the next() method as the
 * single dispatcher. Each step either calls next() again directly or starts a request handler that
 * is constructed with this instance. The chain ends in one of the listener callbacks: complete,
 * failed, update required, onboarding required or location unknown. Static flags keep Play
 * Services, onboarding and completion status for the whole process, so a later start() in the same
 * process takes different branches. Work can also arrive on a small thread pool through
 * sendMsgRequest, and EventBus events resume the chain after onboarding or market lookup.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.IntDef;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.MarketId;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.handlers.AppSettingHandler;
import com.dranotix.mobile.android.library.handlers.DefaultBoundingBoxHandler;
import com.dranotix.mobile.android.library.handlers.MarketIdentifier;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.thirdpartyevents.networking.MonetateHandler;
import com.dranotix.mobile.android.library.thirdpartyevents.networking.OPEBlackListHandler;
import com.dranotix.mobile.android.library.thirdpartyevents.networking.OPEWhiteListHandler;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.AppSettingsResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * One instance per injection graph; it is also the callback target that each request handler
 * receives in initRequestHandlers.
 */
@Singleton
public class AppInitializer implements OPEWhiteListHandler.OPEWhiteListListener {

    private static final int MAX_SPLASH_SCREEN_TIME_MS = 2000;
    private static final int MIN_SPLASH_SCREEN_TIME_MS = 1000;
    public static final int CONVERT_TIME_SECONDS_TO_MS = 1000;

    /**
     * Message types for sendMsgRequest; InitializerMsg switches on these values.
     */
    public static final int START = 0;
    public static final int STOP = 1;

    //These are progress on how far we launching the app, from beginning to end
    @IntDef({JUST_STARTED, CHECK_PLAY_SERVICES, RUNNING_LATEST_VERSION, START_LOCATION_INITIALIZER, CHECK_APP_SETTINGS_FOR_UPDATES,
            IAS_REGISTRATION_COMPLETE, DEFAULT_BOUNDING_BOXES_LOADED, MARKET_IDENTIFIED, CHECK_MONETATE, REGISTRATION_FAILED, APP_SETTINGS_FAILED,
            HAS_LOCATION_PERMISSION, NO_LOCATION_PERMISSION, START_NEW_ONBOARDING, START_NEW_INTL_ONBOARDING, CHECK_MONETATE_DECISION, CHECK_QA_APP_SETTINGS_FOR_UPDATES,
            CHECK_PRE_APP_SETTINGS_FOR_UPDATES, CHECK_PROD_APP_SETTINGS_FOR_UPDATES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchProgress {

    }

    @IntDef({START, STOP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {

    }


    /**
     * Step numbers passed to next(). Negative values are failure states. Since the IntDef
     * annotations have source retention, nothing checks at run time that a caller passes one of
     * these values.
     */
    public static final int JUST_STARTED = 0;
    public static final int CHECK_PLAY_SERVICES = 1;//should be the next possible launch progress after JUST_STARTED
    public static final int RUNNING_LATEST_VERSION = 2;
    /**
     * Shares the value 2 with RUNNING_LATEST_VERSION, so next() and launchProgressNames treat the
     * two as the same step; only InitializerMsg uses it, as a message type.
     */
    public static final int START_LOCATION_INITIALIZER = 2;
    public static final int IAS_REGISTRATION_COMPLETE = 3;
    public static final int DEFAULT_BOUNDING_BOXES_LOADED = 4;
    public static final int CHECK_MONETATE = 5;
    public static final int MARKET_IDENTIFIED = 6;
    public static final int HAS_LOCATION_PERMISSION = 7;
    public static final int APP_SETTINGS_FAILED = -2;
    public static final int REGISTRATION_FAILED = -1;
    public static final int NO_LOCATION_PERMISSION = 8;
    public static final int CHECK_APP_SETTINGS_FOR_UPDATES = 9;
    public static final int START_NEW_ONBOARDING = 10;
    public static final int START_NEW_INTL_ONBOARDING = 11;
    public static final int CHECK_MONETATE_DECISION = 12;
    public static final int CHECK_QA_APP_SETTINGS_FOR_UPDATES = 13;
    public static final int CHECK_PRE_APP_SETTINGS_FOR_UPDATES = 14;
    public static final int CHECK_PROD_APP_SETTINGS_FOR_UPDATES = 15;
    /**
     * Receives every outcome; every fire method and most branches of next() skip the call when it
     * is null.
     */
    private InitializerListener listener;
    /**
     * Five worker threads. Each InitializerMsg runs Looper.loop() on its thread, which returns
     * once the already due messages are delivered, because the looper is quit after the step.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);


    /**
     * Private and static, and this class only ever sets it to true, so the guarded branches route
     * to CHECK_PLAY_SERVICES at most once per process; later passes take the alternative branch.
     */
    private static boolean arePlayServicesChecked;

    private AppSettingHandler appSettingHandler;
    MarketIdentifier marketIdentifierHandler;

    private DefaultBoundingBoxHandler boundingBoxHandler;

    //Onboarding welcome URL handed to the listener
    private String onboardingWelcomeURL;

    //is onBoarding in progress
    public static boolean isOnBoarding;
    private OPEBlackListHandler opeBlackListHandler;
    private MonetateHandler monetateHandler;

    private static boolean isPrimerScreen;

    //used to check whether initialization is complete
    private static boolean initializationIsComplete;

    /**
     * Wall-clock time in ms when the previous step began; 0 means no step has run yet, so the
     * first log line carries no duration.
     */
    private long timer = 0;
    /**
     * Step that ran last, used only to name it in the timing log.
     */
    private int prevState = Integer.MIN_VALUE;
    /**
     * Step names for the startup log only; a state that has no entry prints as null. The
     * double-brace form creates an anonymous HashMap subclass.
     */
    private Map<Integer, String> launchProgressNames = new HashMap<Integer, String>() {{
        put(JUST_STARTED, "JUST_STARTED");
        put(CHECK_PLAY_SERVICES, "CHECK_PLAY_SERVICES");
        put(RUNNING_LATEST_VERSION, "RUNNING_LATEST_VERSION");
        put(IAS_REGISTRATION_COMPLETE, "IAS_REGISTRATION_COMPLETE");
        put(DEFAULT_BOUNDING_BOXES_LOADED, "DEFAULT_BOUNDING_BOXES_LOADED");
        put(CHECK_MONETATE, "CHECK_MONETATE");
        put(MARKET_IDENTIFIED, "MARKET_IDENTIFIED");
        put(HAS_LOCATION_PERMISSION, "HAS_LOCATION_PERMISSION");
        put(APP_SETTINGS_FAILED, "APP_SETTINGS_FAILED");
        put(REGISTRATION_FAILED, "REGISTRATION_FAILED");
        put(NO_LOCATION_PERMISSION, "NO_LOCATION_PERMISSION");
        put(CHECK_APP_SETTINGS_FOR_UPDATES, "CHECK_APP_SETTINGS_FOR_UPDATES");
        put(START_NEW_ONBOARDING, "START_NEW_ONBOARDING");
        put(START_NEW_INTL_ONBOARDING, "START_NEW_INTL_ONBOARDING");
        put(CHECK_MONETATE_DECISION, "CHECK_MONETATE_DECISION");
        put(CHECK_QA_APP_SETTINGS_FOR_UPDATES, "CHECK_QA_APP_SETTINGS_FOR_UPDATES");
        put(CHECK_PRE_APP_SETTINGS_FOR_UPDATES, "CHECK_PRE_APP_SETTINGS_FOR_UPDATES");
        put(CHECK_PROD_APP_SETTINGS_FOR_UPDATES, "CHECK_PROD_APP_SETTINGS_FOR_UPDATES");
    }};

    /**
     * The listener is the only injected dependency; the handlers are built later in
     * initRequestHandlers.
     */
    @Inject
    public AppInitializer(InitializerListener listener) {
        this.listener = listener;
    }

    public static boolean isOnBoarding() {
        return isOnBoarding;
    }

    /**
     * Writes the static field, so the flag is seen by every caller of isOnBoarding(), not only by
     * this instance.
     */
    public void setIsOnBoarding(boolean isOnBoarding) {
        AppInitializer.isOnBoarding = isOnBoarding;
    }

    public static boolean isPrimerScreen() {
        return isPrimerScreen;
    }

    /**
     * The field is static, so this write is shared process-wide even though it goes through this.
     */
    public void setIsPrimerScreen(boolean isPrimerScreen) {
        this.isPrimerScreen = isPrimerScreen;
    }

    /**
     * Set only by fireInitializationComplete and never reset here, so it stays true for the rest
     * of the process.
     */
    public static boolean isInitializationComplete() {
        return initializationIsComplete;
    }

    public InitializerListener getListener() {
        return listener;
    }

    /**
     * Entry point used by InitializerMsg, which passes START (0, the same value as JUST_STARTED)
     * or HAS_LOCATION_PERMISSION.
     */
    public void start(final @LaunchProgress int state) {
        // Must come before next(state), because the steps start these handlers; for example,
        // JUST_STARTED calls opeBlackListHandler.start() without a null check.
        initRequestHandlers();

        TrackerParams trackerParams = new TrackerParams();
        trackerParams.setLoadingProcessName("AppInitializerTimeTracking", false);
        SharedToolkit.getTracker().startTrackingLoadTime(trackerParams);

        // From here control flows through next() and the handler callbacks; start() returns once
        // the first step has been dispatched.
        next(state);
    }

    /**
     * Called from InitializerMsg on a pool thread. shutdown() lets that running task finish, and
     * the null executor then makes sendMsgRequest report failure until reinitialize() runs.
     */
    public void stop() {
        destroy();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Recreates every handler, so each start() begins with fresh request state; the monetate
     * handler set through setMonetateHandler is replaced as well.
     */
    public void initRequestHandlers() {
        appSettingHandler = new AppSettingHandler(this);
        opeBlackListHandler = new OPEBlackListHandler();
        marketIdentifierHandler = new MarketIdentifier(this);
        boundingBoxHandler = new DefaultBoundingBoxHandler(this);
        monetateHandler = new MonetateHandler(this);
    }

    /**
     * Package-private so a different MonetateHandler can be supplied, but start() overwrites it
     * through initRequestHandlers.
     */
    void setMonetateHandler(MonetateHandler monetateHandler) {
        this.monetateHandler = monetateHandler;
    }

    /**
     * Cancels the in-flight requests that have handlers. Only the blacklist handler is nulled
     * here; the other three are cleared by clearRequestReferences.
     */
    private void cancel() {
        if (appSettingHandler != null) {
            appSettingHandler.cancel();
        }

        if (marketIdentifierHandler != null) {
            marketIdentifierHandler.cancel();
        }

        if (boundingBoxHandler != null) {
            boundingBoxHandler.cancel();
        }

        // After this, a JUST_STARTED step needs initRequestHandlers to run again before
        // opeBlackListHandler can be used.
        if (opeBlackListHandler != null) {
            opeBlackListHandler.cancel();
            opeBlackListHandler = null;
        }
    }

    /**
     * Once these are null, HAS_LOCATION_PERMISSION falls back to the stored market id, and
     * CHECK_APP_SETTINGS_FOR_UPDATES builds a new settings handler.
     */
    public void clearRequestReferences() {
        appSettingHandler = null;
        marketIdentifierHandler = null;
        boundingBoxHandler = null;
    }

    /**
     * Cancel must run first, while the handler references are still set; in the reverse order
     * nothing would be cancelled.
     */
    private void destroy() {
        cancel();
        clearRequestReferences();
    }

    /**
     * Dispatches one launch step. Steps often call next() recursively on the same thread, so one
     * call can run several steps. The network check runs before every step, including the failure
     * states, so while offline no step in the switch runs at all.
     */
    public void next(@LaunchProgress int state) {
        //without a usable network connection, finish with the last known market or report the location as unknown
        if (handleNetworkConnection()) {
            return;
        }

        //Mark: Debugging Information
        if (timer != 0 && prevState != Integer.MIN_VALUE) {
            // Example: a step that started at t=1000 ms followed by a call at t=1350 ms logs
            // "took: 350ms" for the previous step and then names the new one.
            Timber.i("STARTUP - %s took: %dms, Next: %s", launchProgressNames.get(prevState), System.currentTimeMillis() - timer, launchProgressNames.get(state));
        } else {
            Timber.i("STARTUP - Next: %s", launchProgressNames.get(state));
        }
        // Timer and prevState are updated before the switch, so each nested next() call measures
        // from here.
        timer = System.currentTimeMillis();
        prevState = state;
        // The step number is stored as a crash report key, so a crash shows the last step that was
        // entered.
        setCustomKeyForFirebaseCrashlytics(state); //Crash Debugging

        switch (state) {

            // The blacklist request is only started, not awaited; the settings check begins right
            // away in the same call.
            case JUST_STARTED:
                // Fetch the OPE blacklist
                opeBlackListHandler.start();
                // Continue with the app settings check
                onOPEWhiteListComplete();
                break;
            // Both failure states end the chain with a single listener callback and start nothing
            // else.
            case APP_SETTINGS_FAILED:
            case REGISTRATION_FAILED:
                if (listener != null) {
                    listener.onInitializationFailed();
                }
                break;
            // Reached through postProcessAppSettings, processAppSettingsResponse or
            // appUpdateOptionalDeclined the first time their guard is still false.
            case CHECK_PLAY_SERVICES:
                checkPlayServices();
                break;
            // Records the launch in preferences, then hands control to the bounding box handler;
            // nothing here calls next(), so the chain resumes only when that handler calls back.
            case RUNNING_LATEST_VERSION:
                UserPreference.setPreviouslyLaunched(SharedToolkit.getApplicationContext(), true);
                AppPreference.setNumberOfLaunches(SharedToolkit.getApplicationContext());
                // Load bounding boxes
                if (boundingBoxHandler != null) {
                    boundingBoxHandler.start();
                }
                break;
            // Same work as the step above; the two cases differ only in the step number that gets
            // logged.
            case IAS_REGISTRATION_COMPLETE:
                UserPreference.setPreviouslyLaunched(SharedToolkit.getApplicationContext(), true);
                AppPreference.setNumberOfLaunches(SharedToolkit.getApplicationContext());
                // Load bounding boxes
                if (boundingBoxHandler != null) {
                    boundingBoxHandler.start();
                }
                break;
            // Branches on build type. Non-international builds go to the monetate step;
            // international builds turn off the new onboarding first, so isOnBoardingNeeded only
            // considers the international one.
            case DEFAULT_BOUNDING_BOXES_LOADED:
                if (!SharedToolkit.isInternationalBuild()) {
                    next(CHECK_MONETATE);
                } else {
                    // International builds disable the new onboarding and go to the international one
                    AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), false);
                    next(START_NEW_INTL_ONBOARDING);
                }
                break;
            // Terminal success step: sets login cookies for signed-in members, then marks
            // initialization complete.
            case MARKET_IDENTIFIED:
                updateLoginCookies();
                fireInitializationComplete();
                break;
            // Uses the live market lookup when the handler exists. After stop() has cleared it, a
            // stored market id greater than 0 counts as identified and 0 or below is reported as
            // location unknown.
            case HAS_LOCATION_PERMISSION:
                if (marketIdentifierHandler != null) {
                    marketIdentifierHandler.start();
                } else if (MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()) > 0) {
                    next(MARKET_IDENTIFIED);
                } else {
                    fireLocationUnknown(false);
                }
                break;
            // Without permission there is no lookup; only a previously stored market id can
            // complete the launch.
            case NO_LOCATION_PERMISSION:
                if (MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()) > 0) {
                    next(MARKET_IDENTIFIED);
                } else {
                    fireLocationUnknown(false);
                }
                break;
            // The onboarding reset must happen before the monetate request, so that the later
            // onboarding checks read the cleared flags.
            case CHECK_MONETATE:
                // Reset onboarding flags if a reset was requested.
                resetOnBoardingIfNeeded();

                if (monetateHandler != null) {
                    monetateHandler.start();
                }
                break;
            // No work happens at this step; the chain stops until some other caller invokes
            // next().
            case CHECK_MONETATE_DECISION:
                break;
            // The handler is recreated if destroy() cleared it, so this step still works after
            // stop(); the settings URL is read from preferences on every call.
            case CHECK_APP_SETTINGS_FOR_UPDATES:

                if (appSettingHandler == null) {
                    appSettingHandler = new AppSettingHandler(this);
                }
                String url = AppPreference.getAwsSettings(SharedToolkit.getApplicationContext());
                appSettingHandler.start(url);

                break;
            // Registers for EventBus before it may hand off to the onboarding screen, so the
            // completion and market events can resume the chain.
            case START_NEW_ONBOARDING:
                // Start searching for user location only once onboarding screen is complete (if needed)
                setOnBoardingFlagAndRegisterEventBus();
                // With a null listener the onboarding check is skipped and the flow goes straight
                // to the location permission check.
                if (listener != null) {
                    if (newOnBoardingOrReturningFanOnBoardingIsNeeded()) {
                        // User hasn't completed new onboarding flow or returning fan onboarding flow
                        listener.onNewOnboardingRequired(onboardingWelcomeURL);
                        break;
                    }
                }
                // Reached when no onboarding is needed; it picks HAS_ or NO_LOCATION_PERMISSION.
                checkFindLocationPermission();
                break;
            // Entered twice when onboarding is shown: first it hands off to the listener, then
            // again from onNewIntlOnBoardingCompleted, when the completed flag sends it on to the
            // permission check.
            case START_NEW_INTL_ONBOARDING:

                // Start searching for user location only once intl onboarding is over
                setOnBoardingFlagAndRegisterEventBus();
                if (listener != null) {
                    if (newInternationalOnBoardingIsNeeded()) {
                        // User hasn't completed new onboarding flow
                        listener.onNewIntlOnBoardingRequired();
                        break;
                    }
                }
                checkFindLocationPermission();
                break;
        }
    }

    /**
     * A deep link always skips international onboarding; otherwise it is needed only while it is
     * enabled and not yet completed.
     */
    boolean newInternationalOnBoardingIsNeeded() {
        return !hasDeepLink() && isNewInternationalOnBoardingEnabled() && !isNewInternationalOnBoardingCompleted();
    }

    /**
     * Example: with no deep link, new onboarding enabled and already completed, a signed-out user
     * whose returning-fan prompt is enabled and not suppressed still gets true, through the second
     * clause.
     */
    boolean newOnBoardingOrReturningFanOnBoardingIsNeeded() {
        return !hasDeepLink() && ((isNewOnBoardingEnabled() && !isNewOnBoardingCompleted()) || isReturningFanOnBoardingNeeded());
    }

    /**
     * Returns true when it has finished the launch itself. With a stored market location it
     * reports complete, otherwise location unknown. Because next() calls it first, it can complete
     * the launch at any step.
     */
    public boolean handleNetworkConnection() {
        // No connection or a network too slow to use: stop the launch flow here
        if (!SharedToolkit.isConnected() || !TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            // Load home page with last known information if any
            if (ToolkitHelper.isMarketLocationFound(SharedToolkit.getApplicationContext())) {
                if (ToolkitHelper.isMarketLocationFound(SharedToolkit.getApplicationContext())) {
                    fireInitializationComplete();
                } else {
                    if (listener != null) {
                        listener.onLocationUnknown(false);
                    }
                }
            } else if (listener != null) {
                listener.onLocationUnknown(false);
            }
            // Returning true tells next() to skip the current step entirely.
            return true;
        }

        return false;
    }

    /**
     * Resets the onboarding completed flags if an onboarding reset was requested.
     */
    public void resetOnBoardingIfNeeded() {
        // Reset US (New) onboarding complete flag
        if (AppPreference.isOnBoardingReset(SharedToolkit.getApplicationContext())) {
            AppPreference.setNewOnBoardingCompleted(SharedToolkit.getApplicationContext(), false);
            // Reset IntlOnBoarding complete flag
            AppPreference.setNewInternationalOnBoardingCompleted(SharedToolkit.getApplicationContext(), false);
        }
    }

    /**
     * The value is the raw step number, for example 9 for CHECK_APP_SETTINGS_FOR_UPDATES, not its
     * name.
     */
    public void setCustomKeyForFirebaseCrashlytics(int state) {
        FirebaseCrashlytics.getInstance().setCustomKey("AppInitilizerStep", state);
    }

    /**
     * EventBus throws if an already registered subscriber registers again, so the check lets this
     * run on every pass through the onboarding steps.
     */
    void setOnBoardingFlagAndRegisterEventBus() {
        isOnBoarding = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only signed-out users are prompted, and only while the feature is enabled and the time
     * window from the last timestamp has passed.
     */
    private boolean isReturningFanOnBoardingNeeded() {
        return !MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()) && isReturningFanOnBoardingEnabled() && !isReturningFanOnBoardingSuppressed();
    }

    /**
     * Called directly from JUST_STARTED, so the settings check does not wait for a whitelist
     * response.
     */
    @Override
    public void onOPEWhiteListComplete() {
        next(CHECK_APP_SETTINGS_FOR_UPDATES);
    }

    /**
     * A null listener counts as no deep link.
     */
    private boolean hasDeepLink() {
        return !(listener == null) && listener.checkHasDeepLink();
    }

    /**
     * @return true if the new onboarding or the new international onboarding is enabled and has not been completed yet.
     */
    public static boolean isOnBoardingNeeded() {
        // Static and independent of deep links and of the returning-fan prompt, so it can disagree
        // with the instance checks used inside next().
        return (isNewOnBoardingEnabled() && !isNewOnBoardingCompleted()) || (isNewInternationalOnBoardingEnabled() && !isNewInternationalOnBoardingCompleted());
    }

    public static boolean isNewOnBoardingEnabled() {
        return AppPreference.isNewOnboardingEnabled(SharedToolkit.getApplicationContext());
    }

    public static boolean isReturningFanOnBoardingEnabled() {
        return AppPreference.isReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext());
    }

    /**
     * The stored duration is in seconds and the timestamp in ms. Example: timestamp 1,000,000 ms
     * and duration 60 s give suppression through 1,060,000 ms inclusive.
     */
    private static boolean isReturningFanOnBoardingSuppressed() {
        long maxTimestamp = AppPreference.getReturningFanOnBoardingLastKnownTimeStamp(SharedToolkit.getApplicationContext());
        long duration = AppPreference.getReturningFanOnBoardingSuppressDuration(SharedToolkit.getApplicationContext());
        // The sum is computed in long arithmetic, so a large duration in seconds does not overflow
        // int here.
        return System.currentTimeMillis() <= maxTimestamp + (duration * CONVERT_TIME_SECONDS_TO_MS);
    }

    /**
     * Stored only; it is passed to the listener the next time START_NEW_ONBOARDING needs
     * onboarding.
     */
    public void setNewOnboardingRedirectUrl(String onboardingWelcomeURL) {
        this.onboardingWelcomeURL = onboardingWelcomeURL;
    }

    private static boolean isNewOnBoardingCompleted() {
        return AppPreference.isNewOnBoardingCompleted(SharedToolkit.getApplicationContext());
    }

    private static boolean isNewInternationalOnBoardingEnabled() {
        return AppPreference.isNewInternationalOnBoardingEnabled(SharedToolkit.getApplicationContext());
    }

    private static boolean isNewInternationalOnBoardingCompleted() {
        return AppPreference.isNewInternationalOnBoardingCompleted(SharedToolkit.getApplicationContext());
    }

    /**
     * The completed flag is saved before re-entering the step, so the check in
     * START_NEW_INTL_ONBOARDING is false and the flow moves on to location.
     */
    @Subscribe
    public void onNewIntlOnBoardingCompleted(AppInitializer.NewIntlOnBoardingCompletedEvent event) {
        AppPreference.setNewInternationalOnBoardingCompleted(SharedToolkit.getApplicationContext(), true);
        next(START_NEW_INTL_ONBOARDING);
    }

    private boolean haveStorageReadPermission() {
        return PermissionUtil.hasStoragePermission();
    }

    /**
     * Completion runs first, then the subscriber unregisters, so this event resumes the chain once
     * per registration.
     */
    @Subscribe
    public void onLocationAvailableEvent(AppInitializer.MarketIdAvailableEvent event) {
        next(MARKET_IDENTIFIED);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Signed-out users skip cookie setup; the callback only logs, and the cleared-cookie case does
     * nothing.
     */
    private void updateLoginCookies() {
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            CookieUtil.addAllNaIdentityLoginCookies(new CookieUtil.CookieListener() {
                @Override
                public void onCookieSet() {
                    Timber.i("Cookies have been set to our Domain List");
                }

                @Override
                public void onIdentityCookieCleared() {

                }
            });
        }
    }

    /**
     * The static flag is set before the listener runs, so isInitializationComplete() already
     * returns true inside onInitializationComplete.
     */
    protected void fireInitializationComplete() {
        initializationIsComplete = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    /**
     * The useGeolocation value is passed through unchanged; the steps shown here pass false.
     */
    public void fireLocationUnknown(boolean useGeolocation) {
        if (listener != null) {
            listener.onLocationUnknown(useGeolocation);
        }
    }

    protected void fireLocationUnknown() {
        fireLocationUnknown(false);
    }

    protected void fireAppUpdateRequired() {
        if (listener != null) {
            listener.onAppUpdateRequired();
        }
    }

    private void fireAppUpdateOptional() {
        if (listener != null) {
            listener.onAppUpdateOptional();
        }
    }

    public void fireMarketChanged(MarketId marketId) {
        if (listener != null) {
            listener.onMarketChanged(marketId);
        }
    }

    public void fireDateTimeDiscrepancy() {
        if (listener != null) {
            listener.onDateTimeDiscrepancy();
        }
    }

    /**
     * Jumps straight to the final step; unlike onLocationAvailableEvent, it leaves the EventBus
     * registration in place.
     */
    public void marketIdentified() {
        next(MARKET_IDENTIFIED);
    }

    /**
     * Each decline lowers the remaining optional-upgrade views by one. The first decline continues
     * with the Play Services check; on later passes Australia/New Zealand builds move on to the new
     * onboarding, the others to where the first pass goes after Play Services and the boxes.
     */
    public void appUpdateOptionalDeclined() {
        // The adjusted countdown is written before the branch, so the next postProcessAppSettings
        // call sees one fewer view.
        Timber.i("appUpdateOptionalDeclined,   views left" + AppPreference.adjustOptionalUpgradeViewsCountdown(SharedToolkit.getApplicationContext(), -1));
        if (!arePlayServicesChecked) {
            arePlayServicesChecked = true;
            next(CHECK_PLAY_SERVICES);
        } else {
            // Start New OnBoarding process for Australia and New Zealand
            if (SharedToolkit.isAustraliaOrNewZealandBuild()) {
                next(START_NEW_ONBOARDING);
            } else {
                next(DEFAULT_BOUNDING_BOXES_LOADED);
            }
        }
    }

    /**
     * A null response still moves the launch on: to Play Services the first time, later (a later
     * start in this process) as a failed request does. A non-null response is only saved here, and
     * the next step comes from postProcessAppSettings.
     */
    public void processAppSettingsResponse(Context context, AppSettingsResponse appSettings) {
        // The saved settings from a previous run are reused when postProcessAppSettings runs on
        // the null path.
        if (appSettings == null) {
            Timber.i("AppSettingsHandler.processAppSettings() appsettings is null");
            if (!arePlayServicesChecked) {
                arePlayServicesChecked = true;
                next(CHECK_PLAY_SERVICES);
            } else {
                postProcessAppSettings(context);
            }
        } else {
            AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(context, appSettings);
        }
    }

    /**
     * Decides among forced update, optional update and continuing the launch. It reads only
     * preferences already saved by AppSettingsPersistence, not the response object.
     */
    public void postProcessAppSettings(Context context) {

        // Set on every settings pass, before any branch, so the inbox sign-in overlay becomes
        // eligible again even when an update prompt ends the launch.
        AppPreference.setShowInboxSignInOverlay(context, true);

        int latestVersion = AppPreference.getLatestVersion(context);
        int minimumVersion = AppPreference.getMinimumVersion(context);

        int optionalUpgradeViews = AppPreference.getOptionalUpgradeViews(context);
        int countdownViews = AppPreference.getOptionalUpgradeViewsCountdown(context);
        int countdownVersion = AppPreference.getOptionalUpgradeViewsVersion(context);
        boolean softDecomm = AppPreference.isSoftDecommission(context);
        boolean hardDecomm = AppPreference.isHardDecommission(context);

        int currentVersion = ToolkitHelper.getAppVersionCode(context);

        Timber.i("============ countdownViews =  " + countdownViews);
        Timber.i("============ countdownVersion =  " + countdownVersion);
        Timber.i("============ optViews =  " + optionalUpgradeViews);

        // A new latest version restarts the countdown. Example: stored countdownVersion 40 and
        // latestVersion 41 with optionalUpgradeViews 3 set countdown to 3 and stored version to
        // 41.
        if (countdownVersion != latestVersion) {
            countdownViews = optionalUpgradeViews;
            AppPreference.setOptionalUpgradeViewsCountdown(context, optionalUpgradeViews);

            countdownVersion = latestVersion;
            AppPreference.setOptionalUpgradeViewsVersion(context, latestVersion);
        }
        Timber.i("AppSettingsHandler.boundingBox-lastModified " + AppPreference.getBoundingBoxesLastModified(context));
        Timber.i("AppSettingsHandler.postProcessAppSettings() latestVersion , minimumVersion , currentVersion , countd" + latestVersion + "," + minimumVersion + "," + currentVersion);
        Timber.i("AppSettingsHandler.postProcessAppSettings() countdownVersion , countdownViews , optUpgradeViews " + countdownVersion + "," + countdownViews + "," + optionalUpgradeViews);

        // Example: current 37 with minimum 38 forces an update. Current 39, minimum 38, latest 41
        // and countdown 3 on a non-AU/NZ build offers an optional one. After three declines the
        // countdown is 0 and the flow continues. A soft decommission makes the update optional on
        // every build.
        if ((currentVersion < minimumVersion) || hardDecomm) {
            //fire UI event telling app upgrade required
            fireAppUpdateRequired();
        } else if (((currentVersion < latestVersion) && (countdownViews > 0) && (!SharedToolkit.isAustraliaOrNewZealandBuild())) || softDecomm) {
            //AU and NZ builds skip the countdown-based optional upgrade.
            //fire UI event telling app upgrade optional
            fireAppUpdateOptional();
        } else {
            // The first pass in the process goes to Play Services, which later reaches the
            // bounding boxes; later passes skip straight to the monetate or international
            // onboarding step.
            if (!arePlayServicesChecked) {
                arePlayServicesChecked = true;
                next(CHECK_PLAY_SERVICES);
            } else {
                if (!SharedToolkit.isInternationalBuild()) {
                    next(CHECK_MONETATE);
                } else {
                    // International builds disable the new onboarding and go to the international one
                    AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), false);
                    next(START_NEW_INTL_ONBOARDING);
                }
            }
        }
    }

    /**
     * Only coarse location permission is checked; fine location is not needed to take the
     * permission branch.
     */
    private void checkFindLocationPermission() {
        if (!PermissionUtil.hasCoarseLocationPermission()) {
            next(AppInitializer.NO_LOCATION_PERMISSION);
        } else {
            next(AppInitializer.HAS_LOCATION_PERMISSION);
        }
    }

    /**
     * Needed after stop(), which nulls the executor; the old pool is not touched here.
     */
    public void reinitialize() {
        executor = Executors.newScheduledThreadPool(5);
    }

    /**
     * Schedules with zero delay, so the step starts as soon as a pool thread is free. A pool that
     * is shutting down throws RejectedExecutionException, which is only logged, and the caller
     * gets no callback.
     */
    public void sendMsgRequest(@MessageType final int type) {
        if (executor != null) {
            try {
                executor.schedule(new InitializerMsg(type), 0, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                Timber.i("AppInitializer RejectedExecutionException on sendMsgRequest");
            }
        } else if (listener != null && type != STOP) {
            listener.onInitializationFailed();
        }
    }

    /**
     * A null address leaves the market unchanged. The updated address is used only to decide
     * whether the market may change.
     */
    public void processLocation(Address address) {
        Timber.i("processLocation address=" + address);
        if (address == null) {
            return;
        }

        // try to improve the geocoded address
        Address updatedAddress = ToolkitHelper.updateGeoCoderAddress(address);

        String locality = updatedAddress.getLocality();
        String adminArea = updatedAddress.getAdminArea();

        //for these countries the market is only changed when the address has both locality and admin area
        String country = SharedToolkit.getPackageNameCountrySuffix();

        // The suffix comparison ignores case, so "us" and "US" both match.
        boolean isLocationResolveRequired = country.equalsIgnoreCase("US") || country.equalsIgnoreCase("NA") || country.equalsIgnoreCase("CA") ||
                country.equalsIgnoreCase("AU") || country.equalsIgnoreCase("NZ") || country.equalsIgnoreCase("MX");

        // For these suffixes, an address missing either the locality or the admin area leaves the
        // market unchanged.
        if (isLocationResolveRequired) {
            if (!TmUtil.isEmpty(locality) && !TmUtil.isEmpty(adminArea)) {
                UserLocationPreferenceManager.getInstance().changeMarketAndNotify(address.getLocality(), address.getAdminArea(), "", address.getCountryName());
            }
        } else {
            // Other suffixes change the market without that check, passing the country name as
            // both the region and the country.
            UserLocationPreferenceManager.getInstance().changeMarketAndNotify(address.getLocality(), address.getCountryName(), "", address.getCountryName());
        }
    }

    /**
     * Continues the launch on success and on errors the user cannot resolve. A resolvable error
     * pauses the chain until onPlayServicesDismiss is called.
     */
    private void checkPlayServices() {
        Context context = SharedToolkit.getApplicationContext();
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            // Resolvable errors go to the listener with the raw error code so it can show the Play
            // Services dialog.
            if (googleApi.isUserResolvableError(result)) {
                //fire UI event telling Play Services update required
                firePlayServicesUpdateRequired(result);
            } else {
                //continue with the start process
                setGCMAppVersion();
                next(RUNNING_LATEST_VERSION);
            }
        } else {
            //continue with the start process
            setGCMAppVersion();
            next(RUNNING_LATEST_VERSION);
        }
    }

    /**
     * Resumes at the same step a successful check would reach, after storing the app version.
     */
    public void onPlayServicesDismiss() {
        //continue with the start process
        setGCMAppVersion();
        next(RUNNING_LATEST_VERSION);
    }


    /**
     * Stores the installed version code in user preferences; it runs on every path before
     * RUNNING_LATEST_VERSION.
     */
    private void setGCMAppVersion() {
        Context context = SharedToolkit.getApplicationContext();
        int appVersion = ToolkitHelper.getAppVersionCode(context);
        UserPreference.setGCMAppVersion(context, appVersion);
    }

    public void firePlayServicesUpdateRequired(int errorCode) {
        if (listener != null) {
            listener.onPlayServicesUpdateRequired(errorCode);
        }
    }

    private void firePlayServicesNotSupported() {
        if (listener != null) {
            listener.onDoesNotSupportPlayServices();
        }
    }

    /**
     * Re-enters the chain at the lookup step, which needs the market handler still set or a stored
     * market id.
     */
    public void onPermissionLocationGranted() {
        next(HAS_LOCATION_PERMISSION);
    }

    /**
     * Denial ends the launch as location unknown without checking for a stored market, unlike
     * NO_LOCATION_PERMISSION.
     */
    public void onPermisionLocationDenied() {
        fireLocationUnknown();
    }

    private Location getLALocation() {
        Location locationLA = new Location("");
        locationLA.setLatitude(34.1);
        locationLA.setLongitude(-118.24);
        return locationLA;
    }

    /**
     * Runs one start or stop request on a pool thread. Looper.prepare gives that thread a looper
     * for handlers created during the step, and Looper.loop then delivers the messages already due.
     */
    private class InitializerMsg implements Runnable {
        private
        @MessageType
        int type;

        public InitializerMsg(@MessageType int type) {
            this.type = type;
        }

        public void run() {
            // Looper.prepare throws if the thread already has a looper, and pool threads are
            // reused across tasks, so it is prepared only once per thread.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            switch (type) {
                case START:
                    start(START);
                    break;
                case STOP:
                    stop();
                    break;
                case START_LOCATION_INITIALIZER:
                    start(HAS_LOCATION_PERMISSION);
                    break;
            }
            // Without the quit, loop() would block this pool thread indefinitely; quitSafely still
            // lets messages that are already due run first.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }

    /**
     * Empty marker event; posting it resumes the international onboarding step through
     * onNewIntlOnBoardingCompleted.
     */
    public static final class NewIntlOnBoardingCompletedEvent {
    }

    /**
     * Empty marker event; it completes the launch and unregisters this subscriber.
     */
    public static final class MarketIdAvailableEvent {
    }
}
