/*
 * Acts as the process-wide entry point that an app uses to configure, start and drive the SDK's
 * login, event and ticket screens. Most public methods are thin facades over singletons such as
 * ConfigManager, TMLoginApi, TokenManager and TmxLoginNotifier, all reached through the
 * application context kept by the single instance. The expected order is getPresenceSDK, then
 * setConfig (plus any branding, theme and environment setters), then start, which places a
 * MainView fragment or a waiting fragment into the caller's container. Jump-to-order calls launch
 * a separate activity by intent and raise a shared flag that needInvalidateCache consumes once.
 * Login state, tokens and listeners live in the delegated singletons, so this class mostly holds
 * UI references, delegates and a few option flags.
 */
package com.dranotix.presencesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.TmxConfigMessageView;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.event_tickets.EventTicketsActivityChooser;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.ContextMenuListener;
import com.dranotix.presencesdk.eventlist.TmxEventListView;
import com.dranotix.presencesdk.localization.LocalLocalizationRepository;
import com.dranotix.presencesdk.localization.RemoteLocalizationRepository;
import com.dranotix.presencesdk.login.CompletionCallback;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.DualLoginView;
import com.dranotix.presencesdk.login.IdentityLoginView;
import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.MultiFactorAuthListener;
import com.dranotix.presencesdk.mfa.MultiFactorAuthentication;
import com.dranotix.presencesdk.network.monitoring.NetworkMonitoringLifecycleObserver;
import com.dranotix.presencesdk.network.monitoring.PresenceSdkNetworkConnectivity;
import com.dranotix.presencesdk.network.retrofit.RetrofitObject;
import com.dranotix.presencesdk.orderupgrade.OrderUpgrade;
import com.dranotix.presencesdk.util.BrandLogoHelper;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.LifecycleObserverKt;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The main access point to PresenceSDK functionality
 */
public class PresenceSDK {
    /**
     * Serves both as the fragment tag and as the back stack entry name for MainView and for the
     * waiting view, so one inclusive pop by this name removes whichever of the two was last added.
     */
    private static final String MAIN_VIEW_FRAGMENT_TAG = "MainViewId";
    /**
     * Class tag
     */
    private static final String TAG = PresenceSDK.class.getSimpleName();
    /**
     * Singleton instance
     */
    private static PresenceSDK mPresenceSDK;
    /**
     * Container view id from the most recent start call; it stays 0 until start runs, and
     * showConfigWaitFragment reuses it as well.
     */
    private int mMainViewLayoutId;
    /**
     * Fragment reused across repeated start calls from the same activity and replaced when a
     * different activity calls start; it stays null until start shows the UI, which makes
     * getSdkState report Unknown.
     */
    private MainView mMainView;
    /**
     * Always the application context, so this long-lived singleton never holds an Activity.
     */
    private Context mContext;
    /**
     * Set only from checkExperienceSDK, which returns false, so this flag reads false in every
     * case the shown code reaches.
     */
    private boolean mExperienceEnabled = false;
    private PresenceModuleDelegate mPresenceModuleDelegate = null;
    private PresenceOrderDelegate mPresenceOrderDelegate = null;
    /**
     * Created once by the first setConfig call and cleared by stop, so a later setConfig builds a
     * new observer.
     */
    private TmxAppObserver mTmxAppObserver;
    private NetworkMonitoringLifecycleObserver mNetworkMonitoringLifeCycleObserver;
    /**
     * Defaults to FORGOT_PASSWORD until setLoginAccountOptionButton is called; a null passed there
     * is stored as is.
     */
    private LoginAccountOption mLoginAccountOption = LoginAccountOption.FORGOT_PASSWORD;
    /**
     * Raised by displayOrder and jumpToOrderOrEvent and lowered only by needInvalidateCache, so
     * each raise is reported once to a caller.
     */
    private AtomicBoolean mDoInvalidateServerCache = new AtomicBoolean(false);
    private ExperienceConfiguration mExperienceConfiguration;
    /**
     * Weak so the singleton does not keep a destroyed activity alive; the fallbacks that read it
     * get null once the activity has been collected.
     */
    private WeakReference<AppCompatActivity> mAppCompatActivityWeakReference;
    /**
     * Boxed Boolean, so setCanShowHelp(null) makes getCanShowHelp return null rather than false.
     */
    private Boolean mCanShowHelp = false;
    /**
     * Weak reference, so registering does not keep the listener alive; it is null before
     * registration and after unregistering.
     */
    private WeakReference<ContextMenuListener> contextMenuListener;

    /**
     * Private constructor for {@link #getPresenceSDK(Context)} method.
     *
     * @param context The context object, but must be Application context!
     */
    private PresenceSDK(Context context) {
        // Only the application context is kept, which is why an Activity passed in is acceptable
        // as long as it yields one.
        mContext = context.getApplicationContext();
        // The WebView data directory is adjusted only on API 28 and later; on older releases this
        // step is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CommonUtils.setUniqueWebViewDataDirectory(mContext);
        }
        // The monitoring observer is fetched for the application context and then registered on
        // the main thread, because lifecycle observers must be added there.
        if (mNetworkMonitoringLifeCycleObserver == null) {
            mNetworkMonitoringLifeCycleObserver = PresenceSdkNetworkConnectivity.INSTANCE.getNetworkMonitoringLifeCycleObserver(mContext.getApplicationContext());
        }
        LifecycleObserverKt.addObserverOnMainThread(mNetworkMonitoringLifeCycleObserver);
    }

    /**
     * @param context The {@code Context} object, but must be Application context.
     */
    public static synchronized PresenceSDK getPresenceSDK(Context context) {
        // Synchronized lazy creation: only the first call validates and uses its context, and
        // every later call returns the same instance and ignores its argument, even a null one.
        if (mPresenceSDK == null) {
            if (context == null) {
                Log.e(TAG, "Context is null.");
                throw new IllegalArgumentException("Context must not be null.");
            }
            // An Activity is rejected only when it cannot provide an application context, since
            // the constructor needs one.
            if (context instanceof Activity && context.getApplicationContext() == null) {
                Log.e(TAG, "Context is an activity context.");
                throw new RuntimeException("You must not pass an activity context object. Please pass an application context.");
            }
            mPresenceSDK = new PresenceSDK(context);
        }
        return mPresenceSDK;
    }

    /**
     * Use this method to set the API key and display name used by the SDK.
     *
     * @param apiKey          API Key you obtain from the PSDK Onboarding page
     * @param hostedCaption   Hosted Caption eg: "TmxQuickLogin"
     * @param reserved        Reserved, just pass false for now
     * @throws RuntimeException Please make sure you pass non-null and non-empty api key and display name.
     */
    @Deprecated
    public void setConfig(String apiKey, String hostedCaption, boolean reserved) {
        // Equivalent to enabling both quick login and auto quick login against the US host
        // environment.
        setConfig(apiKey, hostedCaption, reserved, true, true, HostEnvironment.US);
    }

    /**
     * Use this method to set the API key and display name used by the SDK.
     *
     * @param apiKey          API Key you obtain from the PSDK Onboarding page
     * @param hostedCaption   Hosted Caption eg: "TmxQuickLogin"
     * @param reserved        Reserved, just pass false for now
     * @param enableQuickLogin
     * @param enableAutoQuickLogin
     * @throws RuntimeException Please make sure you pass non-null and non-empty api key and display name.
     */
    public void setConfig(String apiKey, String hostedCaption, boolean reserved, boolean enableQuickLogin, boolean enableAutoQuickLogin) throws RuntimeException {
        // Same as the full overload with the host environment fixed to US.
        setConfig(apiKey, hostedCaption, reserved, enableQuickLogin, enableAutoQuickLogin, HostEnvironment.US);

    }

    /**
     * Use this method to set the API key and display name used by the SDK.
     *
     * @param apiKey          API Key you obtain from the PSDK Onboarding page
     * @param hostedCaption   Hosted Caption eg: "TmxQuickLogin"
     * @param reserved        Reserved, just pass false for now
     * @param enableQuickLogin
     * @param enableAutoQuickLogin
     * @param hostEnvironment hostEnvironment for guest or host api calls
     * @throws RuntimeException Please make sure you pass non-null and non-empty api key and display name.
     */
    public void setConfig(String apiKey, String hostedCaption, boolean reserved, boolean enableQuickLogin, boolean enableAutoQuickLogin, HostEnvironment hostEnvironment) throws RuntimeException {
        // The reserved argument is logged under the label useNewAccountManager and is passed on to
        // getApigeeKeys.
        Log.d(TAG, "setConfig() called with: displayName = [" + hostedCaption + "], useNewAccountManager = [" + reserved + "]");
        // Both strings are checked before any side effect, so an empty or null key or caption
        // throws and leaves all configuration unchanged.
        if (TextUtils.isEmpty(apiKey)) {
            throw new RuntimeException("Consumer key cannot be null or empty.");
        }
        if (TextUtils.isEmpty(hostedCaption)) {
            throw new RuntimeException("Display name cannot be null or empty.");
        }
        // The API key goes to analytics and the Retrofit client is built before ConfigManager
        // starts getApigeeKeys, which uses the key and caption.
        TmxProxyAnalyticsApi.getInstance(mContext).setApiKey(apiKey);
        RetrofitObject.INSTANCE.build(mContext);
        ConfigManager.getInstance(mContext).setQuickLogin(enableQuickLogin);
        ConfigManager.getInstance(mContext).setAutoQuickLogin(enableAutoQuickLogin);
        // A null host environment falls back to US, matching the two shorter overloads.
        ConfigManager.getInstance(mContext).setHostEnvironment(hostEnvironment == null ? HostEnvironment.US : hostEnvironment);
        ConfigManager.getInstance(mContext).getApigeeKeys(apiKey, hostedCaption, reserved);
        // Repeated setConfig calls reuse the same observer object, and it is registered with the
        // main-thread lifecycle again on each call.
        if (mTmxAppObserver == null) {
            mTmxAppObserver = new TmxAppObserver(mContext.getApplicationContext());
        }

        LifecycleObserverKt.addObserverOnMainThread(mTmxAppObserver);
        // Localization is fetched at most once per process while isFetched is true; the remote
        // repository falls back on a local repository backed by TmxObjectDataStorage.
        if (!RemoteLocalizationRepository.isFetched()) {
            RemoteLocalizationRepository remoteLocalizationRepository = new RemoteLocalizationRepository(new LocalLocalizationRepository(new TmxObjectDataStorage<>(mContext)), mContext);
            remoteLocalizationRepository.fetch();
        }
    }

    /**
     * Use this to set the environment used by the SDK.
     *
     * @param environment
     */
    public void setEnvironment(SDKEnvironment environment, HostEnvironment hostEnvironment) {
        // A null host environment defaults to US before TmxGlobalConstants stores the selection.
        TmxGlobalConstants.setEnvironment(environment, hostEnvironment == null ? HostEnvironment.US : hostEnvironment
                , mContext);
    }

    /**
     * Shorthand for the two-argument overload with the US host environment.
     */
    public void setEnvironment(SDKEnvironment environment) {
        TmxGlobalConstants.setEnvironment(environment, HostEnvironment.US, mContext);
    }

    /**
     * Replaces the default branding color (blue) with a clients branding color
     *
     * @param brandingColor
     * @deprecated use {@link #setBrandingColors(int, int, int)}
     */
    @Deprecated
    public void setBrandingColor(@ColorInt int brandingColor) {
        // Applies one color to branding, header and ticket sections alike.
        setBrandingColors(brandingColor, brandingColor, brandingColor);
    }

    /**
     * Replaces the default color (blue) for branding, header and ticket sections with client specified ones.
     *
     * @param brandingColor
     * @param headerColor
     * @param ticketColor
     */
    public void setBrandingColors(@ColorInt int brandingColor, @ColorInt int headerColor, @ColorInt int ticketColor) {
        // Each of the three colors is stored separately through PresenceSdkBrandingColor under the
        // application context.
        PresenceSdkBrandingColor.setBrandingColor(mContext, brandingColor);
        PresenceSdkBrandingColor.setHeaderColor(mContext, headerColor);
        PresenceSdkBrandingColor.setTicketColor(mContext, ticketColor);
    }

    /**
     * This will enable Ticketmaster Branding colors for buttons in PSDK
     */
    public void enableTMBrandingColorOverride() {
        ConfigManager.getInstance(mContext).enableTMBrandingButtons();
    }

    /**
     * Sets the theme of the presence experience sdk.
     *
     * @param presenceSdkTheme the theme to set
     */
    public void setTheme(PresenceSdkTheme presenceSdkTheme) {
        PresenceSdkThemeUtil.setTheme(mContext, presenceSdkTheme);
    }

    /**
     * Replaces default top left logo with customer specified logo
     *
     * @param logoResourceId
     */
    public void setLogoResourceId(@DrawableRes int logoResourceId) {
        BrandLogoHelper.setBrandLogoResourceId(mContext, logoResourceId);
    }

    /**
     * Set the desired login account option button in PSDK's account login, one of the following:
     * FORGOT_PASSWORD = 0; - opens forgot password
     * CREATE_ACCOUNT = 1; - opens create account
     *
     * @param loginAccountOption
     */
    public void setLoginAccountOptionButton(LoginAccountOption loginAccountOption) {
        // Only stored here; getLoginAccountOptionButton hands it back to the login UI.
        mLoginAccountOption = loginAccountOption;
    }

    /**
     * Flag to show/hide Help button
     *
     * @param canShowHelp
     */
    public void setCanShowHelp(Boolean canShowHelp) {
        mCanShowHelp = canShowHelp;
    }

    /**
     * This method returns true/false if Presence sdk can show help hyperlink from main view appBar
     *
     * @return whether the help hyperlink can be shown
     */
    public Boolean getCanShowHelp() {
        return mCanShowHelp;
    }

    /**
     * @see ContextMenuListener
     */
    public void registerContextMenuListener(ContextMenuListener listener) {
        // A new weak wrapper replaces any earlier registration, so only the last listener is kept.
        contextMenuListener = new WeakReference<ContextMenuListener>(listener);
    }

    /**
     * @see ContextMenuListener
     */
    public void unregisterContextMenuListener() {
        // Clearing the field makes getContextMenuListener return null, so callers must check the
        // reference itself and not only what it holds.
        contextMenuListener = null;
    }

    public WeakReference<ContextMenuListener> getContextMenuListener() {
        return contextMenuListener;
    }

    /**
     * Loads the events and reports them to the listener of the given {@link EventsConfiguration}.
     *
     * @param eventsConfiguration
     */
    public void getEvents(EventsConfiguration eventsConfiguration) {
        // Works only when CommonUtils.checkIfTmApp accepts the host app; otherwise the call just
        // logs the package name and the events listener is never called.
        if (CommonUtils.checkIfTmApp(mContext)) {
            new EventsManager(mContext).getEvents(eventsConfiguration.getEventsListener());
        } else {
            Log.i(TAG, "getEvents not supported for this configuration " + mContext.getApplicationInfo().packageName);
        }
    }

    /**
     * Fetches the tickets of one order for the configured event, under the same checkIfTmApp gate
     * as getEvents; on other apps it only logs and the listener is never called.
     */
    public void getOrderTickets(EventTicketsConfiguration eventTicketsConfiguration) {
        if (CommonUtils.checkIfTmApp(mContext)) {
            new EventTicketsManager(mContext).getOrderTickets(eventTicketsConfiguration.getPsdkEvent(), eventTicketsConfiguration.getOrderId(),
                    eventTicketsConfiguration.getEventTicketsListener());
        } else {
            Log.i(TAG, "getOrderTickets not supported for this configuration " + mContext.getApplicationInfo().packageName);
        }
    }

    /**
     * Get the desired login account option button in PSDK's account login, one of the following:
     * FORGOT_PASSWORD = 0; - opens forgot password
     * CREATE_ACCOUNT = 1; - opens create account
     *
     * @return LoginAccountOption
     */
    public LoginAccountOption getLoginAccountOptionButton() {
        return mLoginAccountOption;
    }

    /**
     * Starts the login flow for the specified backend.
     * <p>
     * Note, example to log back to host, use
     * logIn(TMLoginApi.BackendName.HOST, listener);
     *
     * @param backendName
     * @param listener
     */
    public void startLoginFlow(TMLoginApi.BackendName backendName, PresenceLoginListener listener) {
        // Instance form of the static overload, using the stored application context.
        Log.d(TAG, "startLoginFlow() called with: backendName = [" + backendName + "], listener = [" + listener + "]");
        startLoginFlow(mContext, backendName, listener);
    }

    /**
     * Use to start the login flow asynchronously
     */
    public static void startLoginFlow(Context context, TMLoginApi.BackendName backendName, PresenceLoginListener listener) {
        Log.d(TAG, "startLoginFlow() called with: context = [" + context + "], backendName = [" + backendName + "], listener = [" + listener + "]");

        // Static so a login can run before or without the singleton; the listener is handed
        // straight to TMLoginApi.
        TMLoginApi.getInstance(context).logIn(backendName, listener);
    }

    /**
     * Starts the SDK UI in the given container and registers the login listener.
     *
     * @param activity        AppCompatActivity
     * @param containerViewId The id of the container byWhich subclass may want to inflated from xml layout
     * @param loginListener   The PresenceLoginListener to asynchroniously notify the app upon completion
     */
    public void start(AppCompatActivity activity, @IdRes int containerViewId, PresenceLoginListener loginListener) {
        Log.d(TAG, "start() called with: activity = [" + activity + "], layoutId = [" + containerViewId + "], listener = [" + loginListener + "]");
        // Shows the event list by default.
        start(activity, containerViewId, loginListener, true);
    }

    /**
     * Starts the SDK in the given container and registers the login listener.
     *
     * @param activity        AppCompatActivity
     * @param containerViewId The id of the container byWhich subclass may want to inflated from xml layout
     * @param loginListener   The PresenceLoginListener to asynchroniously notify the app upon completion
     * @param showEvents      when set to {@code false} will prevent PSDK from show events, so you
     *                        are free to show your own UI. When set to {@code true},
     *                        PSDK will show a list of events to the user
     */
    public void start(AppCompatActivity activity, @IdRes int containerViewId, PresenceLoginListener loginListener, boolean showEvents) {
        Log.d(TAG, "start() called with: activity = [" + activity + "], layoutId = [" + containerViewId + "], loginListener = [" + loginListener + "], showEvents = [" + showEvents + "]");
        // The secure entry clock is synced before any UI is shown.
        CommonUtils.getSecureEntryClock(activity.getApplicationContext()).syncTime();
        if (loginListener != null) {
            // A null listener is skipped, so repeated starts can add more listeners but never a
            // null one; stop removes them all.
            TmxLoginNotifier.getInstance().registerLoginListener(loginListener);
        }
        // The container id and activity are saved before doStartMainView, whose null-activity
        // fallback and showConfigWaitFragment both read them.
        mMainViewLayoutId = containerViewId;
        mAppCompatActivityWeakReference = new WeakReference<>(activity);
        doStartMainView(activity, showEvents);
    }

    /**
     * Callers that pass null here fall back to the activity saved by start, and nothing is shown
     * if that activity is gone.
     */
    private void doStartMainView(AppCompatActivity activity, boolean showEvents) {
        if (activity == null) {
            activity = mAppCompatActivityWeakReference.get();
        }
        if (activity == null) {
            Log.e(TAG, "PresenceSDK is going to start the UI, but containing Activity object is destroyed!");
            return;
        }
        Log.d(TAG, "PresenceSDK.DO start");
        // Game-day settings are reloaded from storage on every start, and the game-day flow is
        // launched only when the stored state enables it.
        GameDayHelper.loadFromStorage(activity.getApplicationContext());
        if (GameDayHelper.isGameDayEnabled()) {
            GameDayHelper.launchGameDayIfEnabled(mContext);
        }

        mExperienceEnabled = checkExperienceSDK();
        // With showEvents false the container gets the waiting fragment instead, and a later start
        // with showEvents true replaces it with MainView.
        if (!showEvents) {
            Log.d(TAG, "PresenceSDK started without UI. Issue start() once more to show UI");
            // show a waiting screen in place of the main view
            showConfigWaitFragment(activity);
            return;
        }

        // a fragment is hosted by one activity: another one (the first may still hold it) gets its own
        if (mMainView == null || mMainView.getActivity() != activity) {
            // For example, start from activity A followed by start from activity B gives B a fresh
            // MainView, while a second start from A reuses the existing one.
            mMainView = MainView.newInstance();
        } else {
            Log.i(TAG, "start called extra time");
        }
        // The previous entry is popped first so that the back stack holds one MainView entry
        // rather than one per start call.
        FragmentManager fm = activity.getSupportFragmentManager();
        removeMainView(fm, activity);
        // commitAllowingStateLoss lets the replacement go through even after the activity has
        // saved its state, where a plain commit would throw.
        fm.beginTransaction().replace(mMainViewLayoutId, mMainView, MAIN_VIEW_FRAGMENT_TAG).addToBackStack(MAIN_VIEW_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Method to display a 2fa dialog, using the default view to snag the code
     *
     * @param activity     AppCompatActivity
     * @param challengeMap
     * @param mfaListener
     */
    public void startMfaValidation(AppCompatActivity activity, Map<String, Object> challengeMap, MultiFactorAuthListener mfaListener) {
        // Uses the SDK's default layout to collect the code.
        startMfaValidation(activity, challengeMap, true, mfaListener);
    }

    /**
     * Method to display a 2fa dialog
     *
     * @param activity             AppCompatActivity
     * @param challengeMap
     * @param useDefaultMfaLayout
     * @param multiFactorAuthListener The listener to asynchroniously notify the app upon completion
     */
    public void startMfaValidation(AppCompatActivity activity, Map<String, Object> challengeMap, boolean useDefaultMfaLayout, MultiFactorAuthListener multiFactorAuthListener) {
        // The listener is set before show so it is in place before the dialog runs; the dialog is
        // tagged "MfaDialog" in the activity's fragment manager.
        MultiFactorAuthentication mfaFragment = MultiFactorAuthentication.newInstance(challengeMap, useDefaultMfaLayout);
        mfaFragment.setMultiFactorAuthListener(multiFactorAuthListener);
        mfaFragment.show(activity.getSupportFragmentManager(), "MfaDialog");
    }

    private void removeMainView(FragmentManager fm, AppCompatActivity activity) {
        // Popping is skipped while the activity is finishing, the manager is destroyed or state is
        // saved, because popBackStackImmediate is not allowed in those states.
        if (!activity.isFinishing() && !fm.isDestroyed() && !fm.isStateSaved()) {
            try {
                // POP_BACK_STACK_INCLUSIVE also removes the entry named by the tag, not only the
                // entries above it.
                fm.popBackStackImmediate(MAIN_VIEW_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (java.lang.IllegalStateException e) {
                Log.e(TAG, "Can't pop MainView back stack: " + e.getMessage());
            }
        }
    }

    /**
     * Like doStartMainView, a null activity falls back to the one saved by start, and the call is
     * dropped if that one is gone.
     */
    private void showConfigWaitFragment(AppCompatActivity activity) {
        if (activity == null) {
            activity = mAppCompatActivityWeakReference.get();
        }
        if (activity == null) {
            Log.e(TAG, "PresenceSDK.showConfigWaitFragment. Activity object is null.");
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        removeMainView(fm, activity);
        // The waiting view takes the same tag and back stack name as MainView, so the next start
        // pops it the same way.
        TmxConfigMessageView instance = TmxConfigMessageView.newInstance();
        fm.beginTransaction().replace(mMainViewLayoutId, instance, MAIN_VIEW_FRAGMENT_TAG).addToBackStack(MAIN_VIEW_FRAGMENT_TAG).commitAllowingStateLoss();
    }


    /**
     * Returns false unconditionally, which is the value both callers store into
     * mExperienceEnabled.
     */
    @Deprecated
    private synchronized boolean checkExperienceSDK() {
        return false;
    }

    @Deprecated
    public synchronized boolean isExperienceEnabled() {
        return mExperienceEnabled;
    }

    /**
     * @return true if application need to call {@link #clearCache()} (i.e. this method returns
     * the true at least once for each server operation. After false returned, subsequent {@code true}
     * result can be returned ONLY after new server operation will be performed
     */
    public boolean needInvalidateCache() {
        // Atomically reads and clears the flag: after one displayOrder call, the first
        // needInvalidateCache returns true and the second returns false until another jump raises
        // the flag again.
        return mDoInvalidateServerCache.compareAndSet(true, false);
    }


    /**
     * Unregisters the login listeners and the app observer and flushes pending analytics.
     */
    @Deprecated
    public void stop() {
        Log.d(TAG, "stop() called");
        // All login listeners registered through start are removed together, not one by one.
        if (TMLoginApi.getInstance(mContext) != null) {
            TmxLoginNotifier.getInstance().unregisterAllLoginListeners();
        }
        if (mTmxAppObserver != null) {
            // The observer is removed from the process lifecycle and the field nulled, so a later
            // setConfig creates and adds a new observer.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(mTmxAppObserver);
            mTmxAppObserver = null;
        }
        // Pending analytics are sent at once instead of waiting for their normal batch.
        TmxProxyAnalyticsApi.getInstance(mContext).forceSend();
    }

    /**
     * Logs in a consumer with the given credentials and reports the result to the callback.
     *
     * @param username
     * @param password
     * @param expiration
     * @param completionCallback
     */
    public void logIn(String username, String password, long expiration, CompletionCallback completionCallback) {
        // A null callback throws before any login work starts; TMLoginApi then reports the outcome
        // through the callback.
        if (completionCallback == null) {
            Log.e(TAG, "Completion callback interface is null.");
            throw new IllegalArgumentException("Completion callback interface object must not be null.");
        }
        TMLoginApi.getInstance(mContext).logIn(username, password, expiration, completionCallback);
    }

    /**
     * Use to log back into host
     */
    public void loginToHost() {
        // No listener is passed, so the result of this login is not reported to the caller here.
        TMLoginApi.getInstance(mContext).logIn(TMLoginApi.BackendName.HOST, null);
    }

    /**
     * Deprecated in favor of Tm login api.
     *
     * @param backendName
     * @param loginListener
     * @deprecated use {@link #getAccessToken(Context, TMLoginApi.BackendName, PresenceLoginListener, boolean)} instead
     *
     */
    @Deprecated
    public void getAccessToken(TMLoginApi.BackendName backendName, PresenceLoginListener loginListener) {
        Log.d(TAG, "getAccessToken() called with: backendName = [" + backendName + "], loginListener = [" + loginListener + "]");
        // Uses the stored application context and allows an interactive login.
        getAccessToken(mContext, backendName, loginListener);
    }

    /**
     * Gets a valid access token for the given backend, refreshing it or logging in if needed.
     * @param applicationContext
     * @param backendName
     * @param loginListener
     */
    public static void getAccessToken(Context applicationContext, TMLoginApi.BackendName backendName, PresenceLoginListener loginListener) {
        // Allows an interactive login when no token is stored.
        getAccessToken(applicationContext, backendName, loginListener, true);
    }


    /**
     * Gets a valid access token for the given backend, refreshing it if a token is stored.
     * Without a stored token it logs in, or reports a failed refresh when login is not allowed.
     * @param applicationContext
     * @param backendName
     * @param loginListener
     * @param allowLogin
     */
    public static void getAccessToken(Context applicationContext, TMLoginApi.BackendName backendName, PresenceLoginListener loginListener, boolean allowLogin) {
        Log.d(TAG, "getAccessToken() called with: backendName = [" + backendName + "], loginListener = [" + loginListener + "]");
        // Logged in: an empty guaranteed token triggers a refresh, otherwise logIn runs with the
        // listener. Not logged in: a stored access token is refreshed, and with no token either
        // logIn runs (allowLogin true) or the listener gets onRefreshTokenFailed (allowLogin
        // false).
        if (TMLoginApi.getInstance(applicationContext).isLoggedIn(backendName)) {
            if (TextUtils.isEmpty(TokenManager.getInstance(applicationContext).getGuaranteeAccessToken(backendName))) {
                Log.d(TAG, "Access token is empty, refreshing...");
                TokenManager.getInstance(applicationContext).refreshAccessToken(backendName, loginListener);
            } else {
                Log.d(TAG, "Logging in with refresh token");
                TMLoginApi.getInstance(applicationContext).logIn(backendName, loginListener);
            }

        } else {
            String accessToken = TokenManager.getInstance(applicationContext).getAccessToken(backendName);
            if (!TextUtils.isEmpty(accessToken)) {
                Log.d(TAG, "Access token is not empty, refreshing...");
                TokenManager.getInstance(applicationContext).refreshAccessToken(backendName, loginListener);
            } else {
                Log.d(TAG, "Logging in for the first time");
                if (allowLogin) {
                    TMLoginApi.getInstance(applicationContext).logIn(backendName, loginListener);
                } else {
                    loginListener.onRefreshTokenFailed(backendName);
                }
            }

        }
    }


    /**
     * logOut all services
     */
    public void logOut() {
        // Logs out of every backend, while logOutHost and logOutTeam each end a single one.
        TMLoginApi.getInstance(mContext).logOutAll();
    }


    /**
     * Log out of host
     */
    public void logOutHost() {
        TMLoginApi.getInstance(mContext).logOut(TMLoginApi.BackendName.HOST);
    }


    /**
     * Log out of archtics
     */
    public void logOutTeam() {
        TMLoginApi.getInstance(mContext).logOut(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Potentially invoke this if you think server is returning stale data
     * this will clear all cached data from responsed from server
     */
    public void clearCache() {
        // Delegated to TMLoginApi, which holds the cached server responses.
        TMLoginApi.getInstance(mContext).clearCache();
    }

    /**
     * @return true if PresencesSDK is logged in to any backend
     */
    public boolean isLoggedIn() {
        // True when either the host or the ARCHTICS backend reports a login; hasUserSignedIn
        // combines the two backends the same way through TMLoginApi.hasUserSignedIn.
        return isLoggedIntoHost() || isLoggedIntoTeam();
    }

    public boolean isLoggedIntoHost() {
        return TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST);
    }

    public boolean isLoggedIntoTeam() {
        return TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.ARCHTICS);
    }

    public boolean hasUserSignedIn() {
        return hasUserSignedIntoHost() || hasUserSignedIntoTeam();
    }

    public boolean hasUserSignedIntoHost() {
        return TMLoginApi.getInstance(mContext).hasUserSignedIn(TMLoginApi.BackendName.HOST);
    }

    public boolean hasUserSignedIntoTeam() {
        return TMLoginApi.getInstance(mContext).hasUserSignedIn(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Use this method to view order in PresenceSDK, on a valid orderId
     *
     * @param context     Can be an application context or an activity context
     * @param orderIdStr  The ticketmaster orderId in String
     * @deprecated use {@link #jumpToOrderOrEvent(Context, String)} instead
     */
    @Deprecated
    public void displayOrder(Context context, String orderIdStr) {
        // The cache flag is raised before the activity launches, so the next needInvalidateCache
        // returns true.
        mDoInvalidateServerCache.set(true);
        // The id is normalized to start with '#': "12345" becomes "#12345", while "#12345" is left
        // unchanged.
        if (!orderIdStr.contains("#")) {
            orderIdStr = "#" + orderIdStr;
        }

        // ConfigManager settings decide which activity class receives the order link.
        Intent intent = EventTicketsActivityChooser.Companion.chooseActivity(context, ConfigManager.getInstance(mContext));
        intent.setAction(Intent.ACTION_VIEW);
        // The order id is appended to the path with appendEncodedPath, which adds the text exactly
        // as given.
        Uri.Builder builder = (new Uri.Builder()).scheme("https");
        builder.authority("www.dranotix.com");
        builder.appendEncodedPath("member/order/" + orderIdStr);
        intent.setData(builder.build());
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity forward
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }


    /**
     * @param context
     * Use this method to jump to a specific order for an event
     * If a user has tickets for an event instead of jumping to the EventTickets page we jump to EventDetails page
     * from which user can navigate to EventTickets page
     * @param eventOrderNumber
     */
    public void jumpToOrderOrEvent(Context context, String eventOrderNumber) {
        // Forwards to the EventIdType overload with any, which lets the target activity match
        // either an event id or an order id.
        jumpToOrderOrEvent(context, eventOrderNumber, EventIdType.any);
    }


    /**
     * @param context
     * Use this method to jump to a specific order for an event
     * If a user has tickets for an event instead of jumping to the EventTickets page we jump to EventDetails page
     * from which user can navigate to EventTickets page
     * @param eventOrderNumber
     * @param actionType the action to pass along with the jump
     */
    public void jumpToOrderOrEvent(Context context, String eventOrderNumber, ActionType actionType) {
        // Calling this before start is allowed; the intent is still sent and only the background
        // event list load is skipped.
        if (getMainView() == null) {
            Log.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.");
        }
        Log.d(TAG, "jumpToOrder launched");
        mDoInvalidateServerCache.set(true);

        // If MainView exists but holds no event list, the list is loaded first with the stored
        // host and ARCHTICS access tokens, so the user has a screen to come back to.
        if ((getMainView() != null) && getMainView().getFragmentByClass(TmxEventListView.class.getName()) == null) {
            Log.d(TAG, "EventListView is not found, launching in background to have the way to return");
            getMainView().loadEventList(TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST),
                    TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
        }

        Intent intent = EventTicketsActivityChooser.Companion.chooseActivity(context, ConfigManager.getInstance(mContext));
        // The search string, id type and action type travel as extras under fixed keys that the
        // chosen activity reads; the id type is always sent as any here.
        intent.setAction("android.intent.action.VIEW_EVENT")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("JUMPTOEVENT_search_string", eventOrderNumber)
                .putExtra("JUMPTOEVENT_id_type", EventIdType.any.name())
                .putExtra("JUMPTOEVENT_action_type", actionType.name());

        // Without an Activity context the launch needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    /**
     * @param context
     * Use this method to jump to a specific order for an event
     * If a user has tickets for an event instead of jumping to the EventTickets page we jump to EventDetails page
     * from which user can navigate to EventTickets page
     * @param eventOrderNumber
     * @param eventIdType
     */
    public void jumpToOrderOrEvent(Context context, String eventOrderNumber, EventIdType eventIdType) {
        // Same flow as the ActionType overload, except that the caller's id type is sent and no
        // action type extra is added.
        if (getMainView() == null) {
            Log.i(TAG, "jumpToOrder but SDK is not started! It could be that JTO from Experience flow.");
        }
        Log.d(TAG, "jumpToOrder launched");
        mDoInvalidateServerCache.set(true);

        // The background event list load runs only when MainView exists and has no
        // TmxEventListView fragment.
        if ((getMainView() != null) && getMainView().getFragmentByClass(TmxEventListView.class.getName()) == null) {
            Log.d(TAG, "EventListView is not found, launching in background to have the way to return");
            getMainView().loadEventList(TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST),
                    TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
        }

        // The target activity class comes from EventTicketsActivityChooser, as in the other jump
        // methods.
        Intent intent = EventTicketsActivityChooser.Companion.chooseActivity(context, ConfigManager.getInstance(mContext));
        intent.setAction("android.intent.action.VIEW_EVENT")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("JUMPTOEVENT_search_string", eventOrderNumber)
                .putExtra("JUMPTOEVENT_id_type", eventIdType.name());

        // Without an Activity context the launch needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * @param experienceConfiguration object with configuration runtime information
     * @deprecated not supported
     */
    @Deprecated
    public synchronized void setExperienceConfiguration(ExperienceConfiguration experienceConfiguration) {
        // The configuration is stored, and the experience flag is recomputed through
        // checkExperienceSDK, which yields false.
        mExperienceConfiguration = experienceConfiguration;
        mExperienceEnabled = checkExperienceSDK();
    }

    /**
     * @deprecated not supported
     */
    @Deprecated
    public synchronized ExperienceConfiguration getExperienceConfiguration() {
        return mExperienceConfiguration;
    }

    /**
     * Method to get the MemberInfo for the current member
     *
     * @param backendName            Which type of member info to retrieve
     * @param completionCallback     Callback to retrieve member data
     */
    public void getMemberInfo(final TMLoginApi.BackendName backendName, MemberInfoCompletionCallback completionCallback) {
        // A null callback makes this a silent no-op; otherwise UserInfoManager loads the member
        // info and reports it through the callback.
        if (completionCallback != null) {
            UserInfoManager.getInstance(mContext).getMemberInfo(backendName, completionCallback);
        }
    }

    /**
     * Method to get a readable string of the version of PresenceSDK being used.
     *
     * @return String
     */
    public String getVersionNumber() {
        return CommonUtils.getPsdkVersionString();
    }

    /**
     * Get the current state of the sdk
     *
     * @return SDKState
     */
    public SDKState getSdkState() {
        // Reports Unknown until start has created a MainView, and after that forwards MainView's
        // own state.
        return getMainView() == null ? SDKState.Unknown : getMainView().getSdkState();
    }

    /**
     * Sets a listener to respond to updates and changes within the PresenceSDK
     *
     * @param listener
     */
    public void registerConfigListener(PresenceSdkConfigListener listener) {
        ConfigManager.getInstance(mContext).registerConfigListener(listener);
    }

    public void unregisterConfigListener(PresenceSdkConfigListener listener) {
        ConfigManager.getInstance(mContext).unregisterConfigListener(listener);
    }

    /**
     * Returns the MainView
     *
     * @return MainView
     */
    public MainView getMainView() {
        return mMainView;
    }

    /**
     * Counts every back stack entry of the activity: with only the MainView entry the count is 1
     * and this returns false, and one more pushed entry makes it true.
     */
    public boolean canGoBack(final AppCompatActivity activity) {
        int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        return (backStackCount > 1);
    }

    @Deprecated
    public void resetPasswordForHost(String resetToken) {
        // Uses the stored application context.
        resetPasswordForHost(mContext, resetToken);
    }

    /**
     * Start the appropriate flow
     *  @param applicationContext
     * @param resetToken
     */
    public void resetPasswordForHost(Context applicationContext, String resetToken) {
        String openHtmlForgotPwdData = applicationContext.getString(R.string.presence_sdk_login_opening_forgot_password);
        Intent intent;
        // DualLoginView in host login mode is used when ConfigManager has host identity login
        // enabled, and IdentityLoginView with the HOST backend otherwise.
        if (ConfigManager.getInstance(applicationContext).mHostLoginIdentityEnabled) {
            intent = new Intent(applicationContext, DualLoginView.class);
            intent.putExtra("simple_webView_LOGIN_MODE", DualLoginView.LoginMode.hostLogin.name());
        } else {
            intent = new Intent(applicationContext, IdentityLoginView.class);
            intent.putExtra("Backend_Name_Key", TMLoginApi.BackendName.HOST);
        }

        // The extras tell the login view which flow to open and carry the reset token;
        // FLAG_ACTIVITY_NEW_TASK is always added because the activity is started from an
        // application context.
        intent.putExtra("goto_flow_param", 20)
                .putExtra("simple_webView_TOKEN", openHtmlForgotPwdData)
                .putExtra("simple_webView_TOKEN", resetToken)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        applicationContext.startActivity(intent);
    }

    /**
     * Should be called from validateAccessTokenAsync of PresenceLoginListener
     *
     * @param backendName which backend should validate access token
     */
    public void validateAccessToken(TMLoginApi.BackendName backendName, PresenceLoginListener listener) {
        // Forces a refresh through TokenManager, and the listener receives the result.
        TokenManager.getInstance(mContext).refreshAccessToken(backendName, listener);
    }

    /**
     * Set query parameters for host login webview
     *
     * @param queryParams Map containing <key,value> pair to be added as query parameters to host login webview
     */

    public void setHostLoginQueryParams(Map<String, String> queryParams){
        // The map is handed to ConfigManager, which holds it for the host login web view.
        ConfigManager.getInstance(mContext).setHostLoginQueryParams(queryParams);
    }
    /**
     * Set query parameters for team login webview
     *
     * @param queryParams Map containing <key,value> pair to be added as query parameters to team login webview
     */

    public void setArchticsLoginQueryParams(Map<String, String> queryParams){
        // The map is handed to ConfigManager, which holds it for the team login web view.
        ConfigManager.getInstance(mContext).setArchticsLoginQueryParams(queryParams);
    }

    /**
     * Present Order Upgrade for provided order
     *
     * @param context Application/Activity context
     * @param orderNumber OrderNumber for which upgrade views to be displayed
     */
    public void presentOrderUpgrade(Context context, String orderNumber){
        // A new OrderUpgrade is created on each call, so no state carries over between
        // presentations.
        OrderUpgrade orderUpgrade = new OrderUpgrade();
        orderUpgrade.openOrderUpgradeWebView(context,orderNumber);
    }

    /**
     * Set if you want to enable/disable modern accounts in TM+ host login flow. This functionality will be supported for TM app only
     *
     * @param forceHostModernAccounts true to enable modern accounts for host login flow else false
     */
    public void setModernAccounts(boolean forceHostModernAccounts){
        // Outside apps accepted by checkIfTmApp the call does nothing and the current
        // ConfigManager setting is kept.
        if (CommonUtils.checkIfTmApp(mContext)) {
            ConfigManager.getInstance(mContext).forceHostModernAccounts = forceHostModernAccounts;
        }
    }

    /**
     * Enum of different SDK Environments. Specifies which environment API calls should be directed to.
     */
    public enum SDKEnvironment {Production, Staging, Preprod, QA, TEST}

    /**
     * Enum to determine which account option is to be used
     */
    public enum LoginAccountOption {FORGOT_PASSWORD, CREATE_ACCOUNT}

    /**
     * Enum to set the host environment used by the SDK.
     */
    public enum HostEnvironment {US, UK}

    /**
     * Types of events ids
     */
    public enum EventIdType {event, order, any}
    /**
     * Its name() is sent as the JUMPTOEVENT_action_type extra by the ActionType overload of
     * jumpToOrderOrEvent.
     */
    public enum ActionType {view, sell, transfer}

    /**
     * Callback to get Member Info object
     */
    public interface MemberInfoCompletionCallback {
        void onMemberInfoLoaded(UserInfoManager.MemberInfo memberInfo,String memberId);
    }

    /**
     * Sets the PSDK module's delegate to get callbacks from host
     */
    public void setPresenceModuleDelegate(PresenceModuleDelegate presenceModuleDelegate) {
        // Only stored; other SDK code reads it through getPresenceModuleDelegate, which returns
        // null until this is set.
        mPresenceModuleDelegate = presenceModuleDelegate;
    }

    /**
     * Provides the object being used as callback.
     * @return PresenceModuleDelegate Interface connecting PSDK with host app
     */
    public PresenceModuleDelegate getPresenceModuleDelegate() {
        return mPresenceModuleDelegate;
    }

    /**
     * Sets the PSDK module's ordering delegate to get callbacks from host
     */
    public void setPresenceOrderDelegate(PresenceOrderDelegate presenceOrderDelegate) {
        // Only stored; getPresenceOrderDelegate returns null until this is set.
        mPresenceOrderDelegate = presenceOrderDelegate;
    }

    /**
     * Provides the object being used as callback.
     * @return PresenceOrderDelegate Interface connecting PSDK with host app
     */
    public PresenceOrderDelegate getPresenceOrderDelegate() {
        return mPresenceOrderDelegate;
    }

}
