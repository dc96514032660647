/*
 * Hosts a discovery web page inside the app and connects it to native features: before each load
 * it pushes the market location, the signed-in member, the country domain and any deep-link
 * parameters, then loads the home, artist or venue page. The page reports back through the
 * JavaScript interface and listener callbacks, which drive analytics, toolbar and menu state,
 * favorites, sign-in flows and the loading skeleton or offline layout. Location lookups run as a
 * chain: fetchCurrentLocation, reverse geocoding, processLocation, processLocationMarket, then an
 * EventBus LocationMarketFoundEvent that onLocationMarketFoundEvent uses to update the page or
 * switch domain. The fields discoCountry, favoriteState, isShowingShare and
 * hasFinishedSkeletonLoading are shared between these paths. The binding and web view exist only
 * after onCreateView, and the EventBus registration made in onCreate is removed in onDestroy.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.android.shared.preferences.UserSignOutEvent;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.CoreFragmentDiscoveryWebViewBinding;
import com.dranotix.mobile.android.library.dataservices.PostLaunchInitializer;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.discover.delegate.DiscoverNavigation;
import com.dranotix.mobile.android.library.discover.delegate.DiscoverNavigationDelegate;
import com.dranotix.mobile.android.library.fragment.discovery.util.DiscoveryWebviewShareUtil;
import com.dranotix.mobile.android.library.fragment.discovery.util.DiscoveryWebviewUtil;
import com.dranotix.mobile.android.library.handlers.DiscoveryEventDetailsHandler;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity;
import com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment;
import com.dranotix.mobile.android.library.util.CCPDevEnvironmentUtil;
import com.dranotix.mobile.android.library.util.DeepLinkUtil;
import com.dranotix.mobile.android.library.util.FileHelper;
import com.dranotix.mobile.android.library.util.LocationAnalyticsUtil;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.discovery.DiscoveryJsInterface;
import com.dranotix.mobile.discovery.DiscoveryListener;
import com.dranotix.mobile.discovery.DiscoveryWebView;
import com.dranotix.mobile.discovery.data.ArraySupportedUrl;
import com.dranotix.mobile.discovery.data.FavoriteState;
import com.dranotix.mobile.discovery.data.Location;
import com.dranotix.mobile.discovery.data.Search;
import com.dranotix.mobile.discovery.data.SearchSuggestion;
import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil;
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.EventStartData;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the web view's listener for page events, as the cookie listener passed to CookieUtil, as
 * click listener for the sign-in pop-up buttons, as animation listener for the pop-up's slide-up
 * and fade-out, and as the receiver of event-details results for the continue-where-you-left-off
 * dialog.
 */
public class DiscoveryWebViewFragment extends Hilt_DiscoveryWebViewFragment implements DiscoveryListener,
        CookieUtil.CookieListener, View.OnClickListener, Animation.AnimationListener, DiscoveryEventDetailsHandler.DiscoverEventDetailsListener {

    /**
     * Wait between the decision to show the sign-in pop-up and the start of its slide-up
     * animation; 2000 ms means the pop-up appears two seconds after the skeleton has finished.
     */
    private static final int DELAY_SIGN_IN_POP_UP_MILLIS = 2000;
    private static final String TAG = "DiscoveryWebView";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; it is
     * used only by updateOAuth to delay updateMembersAndCookie.
     */
    private final Handler handler = new Handler();
    /**
     * Set to true by didShowSearch and back to false by didDismissSearch, so it follows what the
     * page reports rather than the showSearch or dismissSearch calls.
     */
    private boolean isShowingSearch = false;
    /**
     * Controls whether the share item, and with it the favorite item, is visible when
     * onPrepareOptionsMenu runs after invalidateOptionsMenu.
     */
    private boolean isShowingShare = false;
    /**
     * Reset to false when a page starts and set to true by hideProgress; skeletonListener reads it
     * on each repeat or end to decide whether to cancel the looping animation.
     */
    private boolean hasFinishedSkeletonLoading = false;
    private DiscoveryWebView discoveryWebView;

    protected CoreFragmentDiscoveryWebViewBinding binding;

    // Discovery location
    private static final String LOCATION_ERROR = "{\"PositionError\":{\"code\":\"1\"}}";

    //Discovery current location
    private boolean isFirstLocationJsCallback = true;//First time Jscallback
    /**
     * Country of the domain last chosen for the page; onLocationMarketFoundEvent compares an
     * incoming market country against it to choose between an in-place location update and a
     * domain switch with reload.
     */
    private String discoCountry="us";
    //To handling alertDialog shown even location permission denied
    private boolean isLocationPromptalreadyshown;

    /**
     * Assigned in onCreateView by a cast, so a host activity that is not a DrawerActivity fails
     * there with a ClassCastException.
     */
    protected DrawerActivity parentActivity;

    /**
     * Used only in debuggable builds: when the configured environment path equals this North
     * American host and the user's country is Canada, setDomainBasedOnLocation swaps in the
     * Canadian host below.
     */
    private static final String PREPROD2_NA_HOST_URL = "https://na-preprod.example";
    private static final String PREPROD2_CA_HOST_URL = "https://ca-preprod.example";
    private static final String US = "us";
    private static final String CA = "ca";

    /**
     * A new handler is created for each request in startDiscoveryEventDetailsRequest; its results
     * come back through onDiscoveryEventDetailsSuccess and onDiscoveryEventDetailsFailure.
     */
    private DiscoveryEventDetailsHandler discoveryEventDetailsHandler = null;

    // Favorites/ForYou objects
    private DiscoveryFavoriteDataManager forYouManager;
    /**
     * Favorite state last pushed by the page through showFavState; prepareFavoriteOptionsMenu
     * clears it when the member is signed out, and clickFavorite replaces it with a toggled copy.
     */
    private FavoriteState favoriteState;

    /**
     * Static, so one value is shared by every instance of this fragment class; didSetTitle writes
     * it only with non-empty titles, so an empty title keeps the previous one.
     */
    protected static String pageToolbarTitle = "";

    /**
     * Reassigned from the binding on every getSignInPopUpLayout call, so it always refers to the
     * current view's pop-up.
     */
    private View signInPopUpLayout;
    /**
     * Loaded anew on each close click; onAnimationEnd compares by identity against this field to
     * hide the pop-up only when the fade-out ends.
     */
    private Animation signInPopUpFadeOut;
    /**
     * Loaded anew each time the pop-up slides in; onAnimationStart makes the pop-up visible only
     * when this exact animation starts.
     */
    private Animation signInPopUpSlideUp;

    /**
     * Protected so a subclass can supply its own delegate before onCreate; onCreate builds a
     * default only when none is set.
     */
    protected DiscoverNavigation navigationDelegate;

    /**
     * Ends the looping skeleton once loading is done: each repeat or end cancels the animation if
     * hasFinishedSkeletonLoading is true, and every cancel, including the one-second timer's in
     * startSkeletonAnimation, schedules hideSkeletonAnimation 500 ms later.
     */
    private final Animator.AnimatorListener skeletonListener = new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {

        }

        @Override public void onAnimationEnd(Animator animation) {
            if (hasFinishedSkeletonLoading) {
                animation.cancel();
            }
        }

        @Override public void onAnimationCancel(Animator animation) {
            // Any cancel leads here, so a cancel at 1000 ms after page start begins the 300 ms
            // fade at about 1500 ms and removes the overlay at about 1800 ms.
            new Handler().postDelayed(() -> hideSkeletonAnimation(),500);
        }

        @Override public void onAnimationRepeat(Animator animation) {
            if (hasFinishedSkeletonLoading) {
                animation.cancel();
            }
        }
    };

    /**
     * Event that arrived while the activity was not at least STARTED; onResume shows it through
     * showContinueWhereYouLeftOffDialogIfNeeded, and a successful show resets it to null.
     */
    private DiscoveryEventDetailsData discoEvent = null;

    /**
     * URL recorded by the latest onPageStarted; onWebViewError ignores errors from any other
     * request, such as sub-resources of the page.
     */
    private String webViewUrlLoading = "";

    /**
     * The stored frequency is in seconds and is scaled to milliseconds: a last close at 1,000,000
     * ms with a frequency of 3600 s suppresses the pop-up up to and including 4,600,000 ms. The
     * timestamp is written when the user closes the pop-up in onClick.
     */
    private static boolean isSignInPopUpSuppressed() {
        long timeStamp =
                AppPreference.getSignInPopUpLastKnownTimeStamp(SharedToolkit.getApplicationContext());
        long frequencyOfTimeIntervalOfSignInPopUp =
                AppPreference.getFrequencyOfSignInPopUp(SharedToolkit.getApplicationContext()) * 1000L;
        long calculateSuppressFrequencyBasedOnTheLastChosenTime =
                timeStamp + frequencyOfTimeIntervalOfSignInPopUp;
        return System.currentTimeMillis() <= calculateSuppressFrequencyBasedOnTheLastChosenTime;
    }

    /**
     * Static client shared by every instance; it sends page console output to the debug log and
     * returns true to mark each message as handled.
     */
    private static final WebChromeClient consoleLoggingClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Timber.d("DiscoveryWebView CCP Discovery WebView - onConsoleMessage: " + consoleMessage.message() + " -- From " + consoleMessage.sourceId());
            return true;
        }
    };

    /**
     * firePostInitialization runs first and reads getActivity(), so the fragment must already be
     * attached; the delegate and favorites manager are then set up once per fragment creation.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firePostInitialization();
        if (this.navigationDelegate == null) {
            this.navigationDelegate = new DiscoverNavigationDelegate(getActivity());
        }

        // Setup for Favorites/ForYou
        forYouManager = new ViewModelProvider(getActivity()).get(DiscoveryFavoriteDataManager.class);

        // WebView.setWebContentsDebuggingEnabled applies to every WebView in the process, not only
        // this one, and is enabled only in debuggable builds.
        if (SharedToolkit.isDebuggable()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Needed for the @Subscribe methods below, which receive location, sign-in and launch
        // events on the main thread until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates the data-bound layout and caches the web view and host activity that every later
     * callback depends on; setupWebView can run only after this.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.core_fragment_discovery_web_view, container, false);
        parentActivity = (DrawerActivity) getActivity();
        this.discoveryWebView = binding.discoveryWebView;

        binding.signInPopUpLayout.popUpSignInButton.setOnClickListener(this);
        binding.signInPopUpLayout.popUpSignInCloseButton.setOnClickListener(this);
        // Called here to fill signInPopUpLayout from the new binding before any animation callback
        // needs it.
        getSignInPopUpLayout();

        // Lets media on the page start playing without a user tap.
        discoveryWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // In debug configurations, extra URL parameters stored in preferences are handed to the
        // web view, which applies them to the pages it loads.
        if (AppPreference.isDiscoCustomUrlParams(SharedToolkit.getApplicationContext())) {
            String customUrlParamsAfterHashTag = AppPreference.getDiscoCustomUrlParams(SharedToolkit.getApplicationContext());
            discoveryWebView.setDebugUrlParams(customUrlParamsAfterHashTag);
        }

        return binding.getRoot();
    }

    @Override
    public void showFavState(final FavoriteState favState) {
        this.favoriteState = favState;
        if (AppPreference.isDiscoFavoritesEnabled(getContext())) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Visibility changes are posted to the UI thread so the method can be called from any thread;
     * nothing happens once the activity is gone or finishing.
     */
    protected void showToolbar() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> binding.toolbar.setVisibility(View.VISIBLE));
        }
    }

    /**
     * INVISIBLE keeps the toolbar's space in the layout, unlike GONE.
     */
    protected void hideToolbar() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() ->binding.toolbar.setVisibility(View.INVISIBLE));
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView();
        setupSkeletonAnimation();
    }

    /**
     * Order matters: the stored-country domain is set first and the first-launch Canada check runs
     * after it so it can override that choice; headers and deep-link parameters must be set before
     * loadHomePage reads them.
     */
    protected void loadHome() {
        addLocationHeadersIfAvailable();
        addSignInHeadersIfAvialable();
        setDomainBasedOnLocation();
        setCanadaDomainByLocaleIfFirstLaunch();
        addDeeplinkParams();
        discoveryWebView.loadHomePage();
    }

    /**
     * Replaces the skeleton with the cached JSON file only when no animation update is pending and
     * the file exists; otherwise the view keeps the animation it already has.
     */
    private void setupSkeletonAnimation() {
        Context appContext = SharedToolkit.getApplicationContext();
        if (!AppPreference.shouldUpdateHomeSkeletonAnimation(appContext) &&
          FileHelper.INSTANCE.fileExistsAtPath(appContext, "home_skeleton.json")) {
            String json = FileHelper.INSTANCE.readFileFromPath(SharedToolkit.getApplicationContext(), "home_skeleton.json");
            Timber.i("skeleton: animation len " + (json != null ? json.length() : 0));
            if (json != null) {
                binding.homePageSkeletonAnimation.setAnimationFromJson(json, "homeSkeleton");
            }
        }
    }

    /**
     * Runs on every page start: clears the finished flag, shows and loops the skeleton, then
     * cancels it after 1000 ms whether or not loading has ended, so skeletonListener hides it at
     * the latest about 1.5 s after the page started.
     */
    private void startSkeletonAnimation() {
        hasFinishedSkeletonLoading = false;
        binding.homePageSkeletonAnimation.setVisibility(View.VISIBLE);
        binding.homePageSkeletonAnimation.addAnimatorListener(skeletonListener);
        binding.homePageSkeletonAnimation.setRepeatMode(ValueAnimator.RESTART);
        binding.homePageSkeletonAnimation.playAnimation();
        new Handler().postDelayed(() -> {
            // The delayed cancel checks the activity again because the fragment may be leaving by
            // the time it runs.
            if (getActivity() != null && !getActivity().isFinishing()
                    && binding.homePageSkeletonAnimation != null) {
                binding.homePageSkeletonAnimation.cancelAnimation();
            }
        }, 1000);
    }


    /**
     * Fades the skeleton out over 300 ms before finishSkeletonAnimation removes it; if there is no
     * connection at that point the offline layout is shown instead of the page.
     */
    private void hideSkeletonAnimation() {
        binding.homePageSkeletonAnimation.animate().alpha(0f).setDuration(300).setInterpolator(new AccelerateInterpolator()).withEndAction(this::finishSkeletonAnimation).start();
        if(!SharedToolkit.isConnected()){
            showOfflineLayout();
        }
    }

    /**
     * Restores alpha to 1 so the next fade starts from full opacity. The first completion in a
     * session (the host activity's flag) clears that flag, slides in the sign-in pop-up and may
     * request the abandoned-cart event; later completions only consider the pop-up, and only after
     * new onboarding is done.
     */
    private void finishSkeletonAnimation() {
        binding.homePageSkeletonAnimation.setVisibility(View.GONE);
        binding.homePageSkeletonAnimation.setAlpha(1f);
        Context appContext = SharedToolkit.getApplicationContext();
        if (parentActivity != null && parentActivity.isDontShowMoreThanOnceInASession()) {
            parentActivity.setDontShowMoreThanOnceInASession(false);
            showSignInPopUpWithSlideUpAnimation();
            String eventId = AppPreference.getEventIdForContinueWhereYouLeftOff(appContext);
            // The abandoned-cart request needs the re-engage preference, a stored event id and
            // completed onboarding; an empty id means there is nothing to resume.
            if (AppPreference.shouldReengageUserForAbandonedCart(appContext) && !TmUtil.isEmpty(eventId)
                        && AppPreference.isNewOnBoardingCompleted(appContext)) {
                    startDiscoveryEventDetailsRequest(eventId);
            }

        } else {
            if (AppPreference.isNewOnBoardingCompleted(appContext)) {
                showSignInPopUp(true);
            }
        }
    }

    /**
     * The event id is fetched asynchronously; success is filtered by isValidEvent before any
     * dialog is shown.
     */
    private void startDiscoveryEventDetailsRequest(String eventId) {
        discoveryEventDetailsHandler = new DiscoveryEventDetailsHandler(this);
        discoveryEventDetailsHandler.start(eventId);
    }

    /**
     * Shows the dialog only while the activity is at least STARTED and not finishing, then clears
     * both the pending event and the stored id so it is offered once; otherwise the event is kept
     * for onResume.
     */
    private void showContinueWhereYouLeftOffDialog(DiscoveryEventDetailsData discoEvent) {
        boolean activityIsForeground = parentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (parentActivity != null && !parentActivity.isFinishing() && activityIsForeground) {
            ContinueWhereYouLeftOffFragment.Companion.newInstance(discoEvent).show(parentActivity.getSupportFragmentManager(), "continue_where_we_left_off_fragment");
            this.discoEvent = null;
            AppPreference.setEventIdForContinueWhereYouLeftOff(SharedToolkit.getApplicationContext(), "");
        } else {
            this.discoEvent = discoEvent;
        }
    }

    /**
     * Retries a dialog that could not be shown earlier because the activity was in the background.
     */
    private void showContinueWhereYouLeftOffDialogIfNeeded() {
        if (this.discoEvent != null) {
            showContinueWhereYouLeftOffDialog(discoEvent);
        }
    }

    /**
     * Empty hook; subclasses can override it to show a title.
     */
    protected void updateToolbarTitle(String title) {}

    /**
     * Unlike loadHome, no first-launch Canada check is made; a null id still sets the headers and
     * domain but loads no page.
     */
    protected void loadArtist(String attractionId) {
        addLocationHeadersIfAvailable();
        addSignInHeadersIfAvialable();
        setDomainBasedOnLocation();
        if (attractionId != null) {
            addDeeplinkParams();
            discoveryWebView.loadAttractionPage(attractionId);
        }
    }

    protected void loadVenue(final String venueId) {
        addLocationHeadersIfAvailable();
        addSignInHeadersIfAvialable();
        setDomainBasedOnLocation();
        if (venueId != null) {
            addDeeplinkParams();
            discoveryWebView.loadVenuePage(venueId);
        }
    }

    /**
     * Passes the query parameters of the launching intent's data URI through to the page, only
     * when the preference allows it; with no data URI, getDataString returns null and that null is
     * what gets parsed.
     */
    private void addDeeplinkParams() {
        if (AppPreference.shouldPassDiscoveryQueryParametersThrough(SharedToolkit.getApplicationContext())) {
            if (getActivity() != null && getActivity().getIntent() != null) {
                String deeplinkUrl = getActivity().getIntent().getDataString();
                discoveryWebView.setDeepLinkParams(
                        DeepLinkUtil.getDeepLinkParameters(deeplinkUrl));
            }
        }
    }

    /**
     * Debuggable builds with a configured environment path use that path as the domain, swapping
     * the North American preprod host for the Canadian one for Canadian users, and leave
     * discoCountry unchanged; all other builds choose between the Canada and United States domains
     * from the stored country and record that choice in discoCountry.
     */
    private void setDomainBasedOnLocation() {
        if (SharedToolkit.isDebuggable() && !TmUtil.isEmpty(CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath())) {
            if (UserPreference.getCountry(SharedToolkit.getApplicationContext()).equalsIgnoreCase(CA)
                    && PREPROD2_NA_HOST_URL.equals(CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath())) {
                discoveryWebView.setCustomDomain(PREPROD2_CA_HOST_URL);
            } else {
                discoveryWebView.setCustomDomain(CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath());
            }
        } else {
            if (UserPreference.getCountry(SharedToolkit.getApplicationContext()).equalsIgnoreCase(CA)) {
                discoveryWebView.setCanadaDomain();
                discoCountry = CA;
            } else {
                discoveryWebView.setUnitedStatesDomain();
                discoCountry = US;
            }
        }
    }

    /**
     * Only on the SDK's first launch with a Canadian device locale does this override the domain
     * chosen from the stored country.
     */
    private void setCanadaDomainByLocaleIfFirstLaunch() {
        if (discoveryWebView.isDiscoverySDKFirstLaunch() && discoveryWebView.hasCanadaLocale()) {
            discoveryWebView.setCanadaDomain();
            discoCountry = CA;
        }
    }

    /**
     * Sends the stored market location, when there is one, as the page's initial location; with no
     * stored location the page gets none.
     */
    private void addLocationHeadersIfAvailable() {
        LatLon location =  MarketLocationManager.INSTANCE.getMarketLocation(SharedToolkit.getApplicationContext());
        if (location != null) {
            discoveryWebView.setInitialLocation(location.getLat(), location.getLon());
        }
    }

    /**
     * A signed-in member is sent with a decrypted email, "0" for an empty tap id and "" for a
     * missing OAuth token; when signed out, the user is cleared from the page and identity cookies
     * are cleared with no listener.
     */
    private void addSignInHeadersIfAvialable() {
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            final Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
            String email = member.getEmail(); // Raw value is kept if decryption fails
            try {
                email = Utils.decrypt(member.getEmail());
            } catch (GeneralSecurityException | IOException e) {
                Timber.e(e);
            }
            discoveryWebView
                    .setInitialMember(email,
                            member.getFirstName(),
                            member.getLastName(),
                            member.getTapId().equals("") ? "0" : member.getTapId(),
                            MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()),
                            member.getOAuthToken() == null ? "" : member.getOAuthToken(),
                            FavoritesUtil.getAndroidSecureId(),
                            String.valueOf(member.getCountry()));
        } else {
            discoveryWebView.clearUser();
            CookieUtil.clearIdentityCookies(null);
        }
    }

    public DiscoveryWebView getDiscoveryWebView() {
        return this.discoveryWebView;
    }

    /**
     * Exposes DiscoveryJsInterface to page scripts under the name "android", wrapping this
     * fragment so the page's calls reach the listener methods here; member and location data are
     * set so they are ready before the first load.
     */
    protected void setupWebView() {
        discoveryWebView.addJavascriptInterface(new DiscoveryJsInterface(this), "android");
        discoveryWebView.setWebChromeClient(consoleLoggingClient);
        discoveryWebView.setListener(this);
        addSignInHeadersIfAvialable();
        addLocationHeadersIfAvailable();
    }

    /**
     * Handles share, search and favorite, then always defers to the superclass; the return value
     * of the handled items comes from that superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            shareIfArtistOrVenue();
        } else if (item.getItemId() == R.id.menu_item_search) {
            showSearch();
        } else if (item.getItemId() == R.id.menu_item_favorite) {
            clickFavorite();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each invalidateOptionsMenu from showShareButton, hideShareButton or showFavState;
     * the share item's visibility follows isShowingShare.
     */
    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.menu_item_share).setVisible(isShowingShare);

        prepareFavoriteOptionsMenu(menu);
    }

    /**
     * The favorite item is shown only on pages that show share, and only when favorites are
     * enabled. For a signed-out member the stored state is dropped, so the heart is drawn empty;
     * signed in with favoriteState.isFavorite() true, it is drawn filled.
     */
    private void prepareFavoriteOptionsMenu(Menu menu) {
        if (AppPreference.isDiscoFavoritesEnabled(SharedToolkit.getApplicationContext())) {
            MenuItem menuItem = menu.findItem(R.id.menu_item_favorite);
            if (isShowingShare) {
                menuItem.setVisible(true);
                if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
                    this.favoriteState = null;
                }
                updateFavoriteMenu(menuItem, this.favoriteState != null && this.favoriteState.isFavorite());
            } else {
                menuItem.setVisible(false);
            }
        }
    }


    /**
     * Shares the current artist or venue page, using the data recorded by updateSharedArtistVenue
     * in didViewPage.
     */
    private void shareIfArtistOrVenue() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DiscoveryWebviewShareUtil.shareCurrentPage(getActivity());
        }
    }

    /**
     * Errors are acted on only for the URL recorded by onPageStarted. An error whose code equals
     * WebViewClient.ERROR_UNKNOWN and neither SSL_ERROR nor PROXY_ERROR is only logged; any other
     * code hides the page behind the offline layout.
     */
    @Override
    public void onWebViewError(WebView view, WebResourceRequest request, WebResourceError error) {
        // check if the request url is the main page
        String requestUrl = "";
        boolean errorHandled = false;
        // With no request or URL, requestUrl stays empty and matches only while no page has
        // started.
        if (request != null && request.getUrl() != null)
            requestUrl = request.getUrl().toString();
        if (!webViewUrlLoading.equalsIgnoreCase(requestUrl)) {
            return;
        }
        // only an unknown error that is not SSL or proxy related is left unhandled
        if (error.getErrorCode() != Constants.SSL_ERROR && error.getErrorCode() != Constants.PROXY_ERROR
                && error.getErrorCode() == WebViewClient.ERROR_UNKNOWN) {
            errorHandled = false;
        } else {
            errorHandled = true;
            showOfflineLayout();
        }
        Timber.e("Error"+error.getDescription() +"with error code:"+error.getErrorCode()+"Has it been handled: "+errorHandled);
    }

    /**
     * Exposes the web view's own history so the host can route back presses into the page.
     */
    public boolean canGoBack() {
        return this.discoveryWebView.canGoBack();
    }

    public void goBack() {
        this.discoveryWebView.goBack();
    }

    public boolean isShowingSearch() {
        return isShowingSearch;
    }

    /**
     * Builds an Event carrying only the tap id, which is all handleEventClick receives from this
     * fragment.
     */
    private Event getEvent(final String tapId) {
        final Event event = new Event();
        event.setTapId(tapId);
        return event;
    }

    /**
     * Does not hide anything itself; it sets the flag that skeletonListener checks at the next
     * repeat or end of the loop.
     */
    private void hideProgress() {
        hasFinishedSkeletonLoading = true;
    }

    @Override
    public void didSetTitle(final String toolbarTitle) {
        if(!TmUtil.isEmpty(toolbarTitle)) {
            pageToolbarTitle = toolbarTitle;
        }
    }

    /**
     * The page asks to open an event; navigation leaves the web view through the navigation
     * delegate.
     */
    @Override
    public void didLoadEvent(final String tapId) {
        Timber.i(TAG + " loadEvent:" + tapId);
        Event event = getEvent(tapId);
        navigationDelegate.handleEventClick(event);
    }

    protected void showSearch() {
        this.discoveryWebView.showSearch();
    }

    public void dismissSearch() {
        this.discoveryWebView.hideSearch();
    }

    @Override
    public void didDismissSearch() {
        this.isShowingSearch = false;
    }

    @Override
    public void didShowSearch() {
        this.isShowingSearch = true;
    }

    /**
     * When offline, the action is not tracked and the offline dialog is shown instead.
     */
    @Override
    public void didPerformActionWith(final Map<String, String> arrayMap) {
        if(!SharedToolkit.isConnected()){
            getOfflineModeDialog().show();
        } else{
            UalAnalyticsDelegate.trackAction(arrayMap);
        }
    }

    @Override
    public void didPresentError(final com.dranotix.mobile.discovery.data.Error error) {
        Timber.i(TAG + " DiscoveryListener didPresentError arrayMap: " + error.toString());
    }

    /**
     * Resets the prompt flag so one permission prompt may be shown for this request, then starts
     * the location chain.
     */
    @Override
    public void didRequestCurrentLocation() {
        Timber.i(TAG + " DiscoveryListener didRequestCurrentLocation");
        isLocationPromptalreadyshown = false;
        fetchCurrentLocation();
    }

    /**
     * The request code is matched in onActivityResult, where a successful sign-in is only tracked.
     */
    @Override
    public void didRequestSignIn() {
        Timber.i(TAG + " DiscoveryListener didRequestSignIn");
        launchFavoriteSignIn(11025);
    }

    /**
     * Records the logged-out start before launching, so the success tracked in onActivityResult
     * has a matching start.
     */
    private void launchFavoriteSignIn(int requestCode) {
        DiscoveryWebviewShareUtil.trackLoggedOutStart();
        final Intent signInIntent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    public void didSearchWith(final Search search) {
        Timber.i(TAG + " DiscoveryListener didSearchWith " + search.toString());
    }

    @Override
    public void didSelectSearchSuggestion(final SearchSuggestion searchSuggestion) {
        Timber.i(TAG + " DiscoveryListener didSelectSearchSuggestion " + searchSuggestion.toString());
    }

    /**
     * Stores the page's location and market, then from the second callback onward declines a
     * pending market change and records the market in the model and history. Integer.valueOf on
     * the market id throws NumberFormatException for a non-numeric id. If the page's country
     * differs from the stored one, the domain is reset and the home page reloaded.
     */
    @Override
    public void didUpdateCurrentLocation(final Location location) {

        Timber.i(TAG + " DiscoveryListener didUpdateCurrentLocation " + location.toString());
        Context appContext = SharedToolkit.getApplicationContext();
        MarketLocationManager.INSTANCE.setCurrentLocation(appContext,
                location.getLatitude(),
                location.getLongitude());
        MarketLocationManager.INSTANCE.setCurrentMarketId(appContext, Integer.valueOf(location.getMarketID()));
        MarketLocationManager.INSTANCE.setMarketLocation(appContext, new LatLon(
                location.getLatitude(),
                location.getLongitude()));
            // A market differing from the launch market with auto location on means the user
            // already moved, so the pending location-change prompt is declined; the first callback
            // is skipped because it reports the launch location.
            if( Integer.valueOf(location.getMarketID()).intValue() !=  MarketLocationManager.INSTANCE.getAppLaunchMarketId(appContext)
                && MarketLocationManager.INSTANCE.isAutoLocationEnabled(appContext) && !isFirstLocationJsCallback) {
                MarketLocationManager.INSTANCE.declineLocationChange(appContext);
            }
            if(!isFirstLocationJsCallback) {
                LocationMarketModel locationMarketModel = LocationManagerUtil.INSTANCE.createLocationMarketModel(location);
                MarketLocationManager.INSTANCE.setLocationMarketModel(locationMarketModel);
                MarketLocationManager.INSTANCE.updateLocationHistory(locationMarketModel);
            }
            discoCountry = location.getCountryCode();
            String userWebviewCountry = location.getCountryCode();
            String locationCountryName = MarketLocationManager.INSTANCE.getCountry(SharedToolkit.getApplicationContext());
            // Compared against the country stored before changeMarketAndNotify runs: stored "US"
            // and page "CA" gives true and a reload, while "us" and "US" are equal because case is
            // ignored.
            boolean isCountryChanged = !locationCountryName.equalsIgnoreCase(userWebviewCountry);
            UserLocationPreferenceManager.getInstance().changeMarketAndNotify(location.getLocalizedName(), "", location.getMarketName(), userWebviewCountry);
            setDomainBasedOnLocation();
            if (isCountryChanged) {
                // This callback may arrive off the main thread, so the reload is posted to the UI
                // thread. getActivity() is not null-checked here.
                getActivity().runOnUiThread(() -> {
                    refreshHomePage();
                });

            }

        // Cleared only after the first callback is fully handled, so that callback skips both
        // market-history steps above.
        if(isFirstLocationJsCallback)
            isFirstLocationJsCallback = false;
    }

    /**
     * Hides the offline layout before reloading so the page can appear when it commits.
     */
    public void refreshHomePage() {
        hideOfflineLayout();
        loadHome();
    }

    /**
     * Tracks the page view and records share data; below API 23, where onPageCommitVisible is not
     * called, this is where the skeleton flag is set and the web view revealed.
     */
    @Override
    public void didViewPage(final Map<String, String> dictionary) {
        Timber.i(TAG + " DiscoveryListener didViewPage " + dictionary.toString());
        UalAnalyticsDelegate.trackPageView(dictionary);

        DiscoveryWebviewShareUtil.updateSharedArtistVenue(dictionary);

        getActivity().runOnUiThread(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                hideProgress();
                discoveryWebView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the account screen in sign-in mode with request code 210 when signed out, or in
     * account mode with 214 when signed in; onActivityResult has no branch for either code.
     */
    public void launchSignIn() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final Intent myAccountIntent = new Intent(getActivity().getApplicationContext(),
                    MyAccountActivity.class);
            if (!MemberPreference.isSignedIn(getActivity().getApplicationContext())) {
                myAccountIntent.putExtra("DIRECT_SIGN_IN", true);
                startActivityForResult(myAccountIntent, 210);
            } else {
                myAccountIntent.putExtra("DIRECT_SIGN_IN", false);
                startActivityForResult(myAccountIntent, 214);
            }
        }
    }

    /**
     * Offline, it only marks loading finished and leaves the web view hidden so the offline layout
     * stays; online, it reveals a web view that showOfflineLayout had made INVISIBLE.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (!SharedToolkit.isConnected()){
            hideProgress();
            return;
        }
        if (discoveryWebView.getVisibility() == View.INVISIBLE) {
            hideProgress();
            discoveryWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE, not GONE, is what onPageCommitVisible checks to reveal the page again; the retry
     * button reloads through refreshHomePage.
     */
    private void showOfflineLayout() {
        discoveryWebView.setVisibility(View.INVISIBLE);
        binding.offlineRefreshInclude.setFragment(DiscoveryWebViewFragment.this);
        binding.offlineRefreshInclude.offlineRefreshLayout.setVisibility(View.VISIBLE);
        binding.offlineRefreshInclude.retryButton.setOnClickListener(view -> {
            refreshHomePage();
        });
    }

    /**
     * Rebinds the fragment to the included layout before hiding it.
     */
    private void hideOfflineLayout() {
        binding.offlineRefreshInclude.setFragment(DiscoveryWebViewFragment.this);
        binding.offlineRefreshInclude.offlineRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Order URLs open in the external browser even when offline; any other URL needs a connection
     * and otherwise shows the offline layout instead of starting the shell web view activity.
     */
    @Override
    public void didLaunchExternalUrl(final String externalUrl) {
        Timber.i(TAG + "didLaunchExternalUrl:" + externalUrl);
        if (externalUrl.contains("account.example/orders")) {
            WebViewUtil.launchBrowser(getActivity(), externalUrl);
        } else {
            if(!SharedToolkit.isConnected()){
                showOfflineLayout();
                return;
            }
            // Disco's external events go to shell
            final Intent eventWebViewActivityIntent = WebViewDelegate.getShellEventWebviewActivityIntentRequest(externalUrl);
            Timber.d("Disco External url:" + externalUrl);
            startActivity(eventWebViewActivityIntent);
        }
    }

    /**
     * Ends the trace started in onPageStarted for the same URL and marks loading finished for
     * skeletonListener.
     */
    @Override
    public void onPageFinished(final String url) {
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace(url);
        Timber.i(TAG + " " + "finished loading page: " + url);
        hideProgress();
    }

    /**
     * The URL is recorded before anything else so onWebViewError can match errors to this load;
     * the skeleton restarts on every page start.
     */
    @Override
    public void onPageStarted(String url) {
        webViewUrlLoading = url;
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace(url);
        startSkeletonAnimation();
    }

    /**
     * The page signed out, so its user data is cleared here too.
     */
    @Override
    public void didSignOut() {
        Timber.i(TAG + " DiscoveryListener didSignOut");
        discoveryWebView.clearUser();
    }

    @Override
    public void didSetSupportedUrls(final ArraySupportedUrl arraySupportedUrl) {
        Timber.i(TAG + " DiscoveryListener didSetSupportedUrls:" + arraySupportedUrl.toString());
    }

    /**
     * The flag is updated only while the activity is usable, then the menu is rebuilt through
     * onPrepareOptionsMenu.
     */
    @Override
    public void hideShareButton() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            isShowingShare = false;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void showShareButton() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            this.isShowingShare = true;
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * With location services off, the user is offered the system settings and the method stops.
     * Otherwise one location fix is requested; failures and the two checked exceptions become
     * EventBus events that the subscribers below turn into dialogs. Auto location is enabled only
     * after updates start without throwing.
     */
    public void fetchCurrentLocation() {
        if (!MarketLocationManager.INSTANCE.isLocationEnabled()) {
            // ask user to go to Settings menu
            AlertDialogBox.locationServiceDialog(getActivity(),
                    (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)),
                    (dialog, id) -> {
        }).show();
            return;
        }
        try {
            MarketLocationManager.INSTANCE.startLocationUpdate(new LocatorCallback() {
                @Override public void locationFound(android.location.Location location) {
                    MarketLocationManager.INSTANCE.reverseGeocode(location, addresses -> {
                        // getActivity() may be null by the time geocoding returns, so
                        // that is checked first.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                           processLocation((List<Address>) addresses);
                        }
                    });
                    // Updates stop after the first fix; reverse geocoding goes on asynchronously
                    // and feeds processLocation.
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                }

                @Override public void locationFailed() {
                    EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                }
            });
            MarketLocationManager.INSTANCE.setAutoLocationEnabled(true);
        } catch (CoreLocationManager.LocationUnavailableException e) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } catch (CoreLocationManager.NoLocationPermissionException e) {
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    /**
     * An empty or null list posts LocationUnavailableEvent; one address is used as is; several are
     * narrowed to the one with city precision.
     */
    private void processLocation(List<Address> addresses) {
        if (addresses == null || addresses.size() == 0) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
            return;
        }
        if (addresses.size() == 1) {
            processLocation(addresses.get(0));
        } else { // multiple address choices
            Address addr = SystemGeocoder.Companion.getCityPrecisionFromAddressList(addresses);
            processLocation(addr);
        }
    }

    /**
     * Offline, the address is dropped without any event. Validity is checked on the updated copy
     * from ToolkitHelper, while processLocationMarket receives the address as passed in.
     */
    private void processLocation(Address address) {
        Timber.i("processLocation address="+address);
        if(!SharedToolkit.isConnected()) return;
        Address updatedAddress = ToolkitHelper.updateGeoCoderAddress(address);
        if (!SystemGeocoder.Companion.isValidLocation(updatedAddress)) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } else {
            processLocationMarket(address);
        }
    }

    /**
     * A successful lookup is stored and posted only while the fragment is at least STARTED; the
     * posted event comes back to onLocationMarketFoundEvent. A failed lookup posts
     * LocationUnavailableEvent.
     */
    private void processLocationMarket(Address address) {
        MarketLocationManager.INSTANCE.processAddressMarket(address, new CityMarketLookupCallback() {
            @Override public void onSuccess(LocationMarketModel locationMarketModel) {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    MarketLocationManager.INSTANCE.setLocationMarketModel(locationMarketModel);
                    EventBus.getDefault().post(new MarketLocationManager.LocationMarketFoundEvent(locationMarketModel));
                }
            }

            @Override public void onFail() {
                EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
            }
        });
    }

    /**
     * Same country as discoCountry: the market model is pushed to the page without a reload.
     * Different country: for example discoCountry "us" and event "CA" switches to the Canada
     * domain, sets the event's coordinates and reloads home. discoCountry itself is not changed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMarketFoundEvent(MarketLocationManager.LocationMarketFoundEvent event) {
        if (event != null && event.getEvent() != null) {
            String discoveryCountry = event.getEvent().getCountryCode();
            if (discoveryCountry.equalsIgnoreCase(discoCountry)) {
                updateDiscoLocation(event.getEvent());
            } else {
                // Both the code "ca" and the name "canada" select the Canada domain; anything else
                // selects the United States domain.
                if (discoveryCountry.equalsIgnoreCase(CA) || discoveryCountry.equalsIgnoreCase("canada")) {
                    discoveryWebView.setCanadaDomain();
                } else {
                    discoveryWebView.setUnitedStatesDomain();
                }
                discoveryWebView.setInitialLocation(Double.valueOf(event.getEvent().getLatitude()),
                        Double.valueOf(event.getEvent().getLongitude()));
                discoveryWebView.loadHomePage();
            }
        }
    }
    /**
     * An event without a country name is geocoded and posted again with one, so this method runs a
     * second time. A country differing from the stored one switches domain, stores the coordinates
     * and reloads home; a matching country updates the page location in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent event) {
        if (event.getLocation() != null) {
            final Context appContext = SharedToolkit.getApplicationContext();
            // Need to load alternative URL (change domains)
            if (TmUtil.isEmpty(event.getCountryName())) {
                // look up location from geocoder
                lookupLocationGeocoder(event.getLocation());
            } else {
                if (!event.getCountryName().equalsIgnoreCase(UserPreference.getCountry(SharedToolkit.getApplicationContext()))) {
                    if (event.getCountryName().equalsIgnoreCase(CA) || event.getCountryName().equalsIgnoreCase("canada")) {
                        discoveryWebView.setCanadaDomain();
                    } else {
                        discoveryWebView.setUnitedStatesDomain();
                    }
                    MarketLocationManager.INSTANCE.setCurrentLocation(appContext,
                            event.getLocation().getLatitude(),
                            event.getLocation().getLongitude());
                    MarketLocationManager.INSTANCE.setMarketLocation(
                            appContext, new LatLon(event.getLocation().getLatitude(),
                                    event.getLocation().getLongitude()));
                    addLocationHeadersIfAvailable();
                    discoveryWebView.setInitialLocation(event.getLocation().getLatitude(), event.getLocation().getLongitude());
                    discoveryWebView.loadHomePage();
                } else if (event.getLocation() != null) {
                    // We have geolocation set discovery webview location.
                    discoveryWebView.updateLocation(
                            event.getLocation().getLatitude(),
                            event.getLocation().getLongitude());
                }
            }
        }
    }

    /**
     * Posts the first address's country name back as a new LocationFoundEvent; an empty result
     * posts LocationUnavailableEvent.
     */
    private void lookupLocationGeocoder(android.location.Location location) {
        MarketLocationManager.INSTANCE.reverseGeocode(location, addresses -> {
            if (!TmUtil.isEmpty(addresses)) {
                EventBus.getDefault().post(new LocationHelper.LocationFoundEvent(location,
                        addresses.get(0).getCountryName()));
            } else {
                EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
            }
        });
    }

    /**
     * Offline, the offline dialog is shown; online, an unavailable location is reported as outside
     * the app's region.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!SharedToolkit.isConnected()) {
                getOfflineModeDialog().show();
            } else {
                getLocationErroreDialog().show();
            }
        }
    }


    /**
     * Prompts only without coarse permission, and at most once per location request since
     * getLocationPromptDialog sets the flag that didRequestCurrentLocation resets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLocationPermissionsEvent(LocationHelper.NoLocationPermissionsEvent event) {
        if (!PermissionUtil.hasCoarseLocationPermission() && !isLocationPromptalreadyshown) {
            getLocationPromptDialog().show();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptImpression(SharedToolkit.getApplicationContext());
        }
    }

    /**
     * Offers the market change prompt once launch has completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLaunchComplete(LocationHelper.AppLaunchCompleteEvent event) {
        handleLocationChangePrompt();
    }

    /**
     * Deny sends LOCATION_ERROR to the page; accept requests coarse permission, whose answer
     * arrives in onRequestPermissionsResult. The flag is set when the dialog is built, not when it
     * is shown.
     */
    private AlertDialog getLocationPromptDialog() {
        DialogInterface.OnClickListener onDeny = (dialog, id) -> {
            dialog.dismiss();
            discoveryWebView.updateLocationOnDenial(LOCATION_ERROR);
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };

        DialogInterface.OnClickListener onAccept = (dialog, id) -> {
            PermissionUtil.requestCoarseLocationPermission(DiscoveryWebViewFragment.this);
            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };
        isLocationPromptalreadyshown = true;
        return AlertDialogBox.locationPromptDialog(getActivity(), onAccept, onDeny);
    }
    /**
     * Dismiss also reapplies the location through dismissWebViewLoading; the other button opens
     * orders through the navigation delegate.
     */
    private AlertDialog getOfflineModeDialog() {
        DialogInterface.OnClickListener dismiss = (dialog, id) -> {
            dialog.dismiss();
            dismissWebViewLoading();
        };

        DialogInterface.OnClickListener myOrders = (dialog, id) -> navigationDelegate.goToOrdersFragment();
        return AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(getActivity(), dismiss, myOrders);
    }

    /**
     * Dismissing reapplies the last known location, or reloads home, through
     * dismissWebViewLoading.
     */
    private AlertDialog getLocationErroreDialog() {
        DialogInterface.OnClickListener onDismiss = (dialog, id) -> {
            dialog.dismiss();
            dismissWebViewLoading();
        };
        return AlertDialogBox.locationOutsideOfAppRegionDialog(getActivity(), onDismiss);
    }

    /**
     * With no stored market model the home page is reloaded; otherwise the model is posted again
     * so onLocationMarketFoundEvent reapplies it.
     */
    private void dismissWebViewLoading() {
        LocationMarketModel locationCodeModel = MarketLocationManager.INSTANCE.getLocationMarketModel();
        if (locationCodeModel == null) {
            refreshHomePage();
        } else {
            EventBus.getDefault().post(new MarketLocationManager.LocationMarketFoundEvent(locationCodeModel));
        }
    }
    /**
     * Sends the member to the page with a decrypted email, a single space for an empty last name
     * and "0" for an empty tap id; a null member changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignInEvent(UserSignInEvent event) {
        final Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
        if(member!=null) {
            String email = member.getEmail(); // Raw value is kept if decryption fails
            try {
                email = Utils.decrypt(member.getEmail());
            } catch (GeneralSecurityException | IOException e) {
                Timber.e(e);
            }
            discoveryWebView
                    .updateSignedInMember(
                     email,
                            member.getFirstName(),
                            (member.getLastName().equals("")) ? " " : member.getLastName(),
                            (member.getTapId().equals("")) ? "0" : member.getTapId(),
                            MemberPreference.getTmMemberHmacid(getActivity().getApplicationContext()),
                            member.getOAuthToken(),
                           FavoritesUtil.getAndroidSecureId(),
                           String.valueOf(member.getCountry()));
        }
    }

    /**
     * Mirrors the sign-out in the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignOutEvent(UserSignOutEvent event) {
        discoveryWebView.clearUser();
    }

    /**
     * Granted coarse permission restarts fetchCurrentLocation; an empty or denied result sends
     * LOCATION_ERROR to the page and shows the denied snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // request code of the coarse location permission request
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_LOCATION_COARSE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationAnalyticsUtil.Companion.trackLocationPermissionGranted(SharedToolkit.getApplicationContext());
                fetchCurrentLocation();
            } else {
                LocationAnalyticsUtil.Companion.trackLocationPermissionDeclined(SharedToolkit.getApplicationContext());
                discoveryWebView.updateLocationOnDenial(LOCATION_ERROR);
                PermissionUtil.showLocationDeniedSnackBar(getActivity(), binding.mainContent);
            }
        }
    }

    /**
     * Unregisters from EventBus so the subscribers stop receiving events, then destroys the web
     * view if it was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (discoveryWebView != null) {
            discoveryWebView.destroy();
        }
    }

    /**
     * Without an hmac id the member must sign in first, and onActivityResult replays the click.
     * With a state, the copy keeps type, name and error flag, passes empty strings for its third
     * and fourth arguments and flips isFavorite; the page and the favorites manager both receive
     * the flipped value. With no state nothing happens.
     */
    private void clickFavorite() {
        if (!FavoritesUtil.hasHmacId()) {
            launchFavoriteSignIn(11021);
        } else if (this.favoriteState != null) {
            final ForYouFavorite forYouFavorite = new ForYouFavorite(0,
                    "",
                    this.favoriteState.getArtistID(), true, false);

            FavoriteState newState = this.favoriteState.copy(this.favoriteState.getType(),
                    this.favoriteState.getName(),
                    "",
                    "",
                    !this.favoriteState.isFavorite(),
                    this.favoriteState.isError());

            this.favoriteState = newState;
            discoveryWebView.clickFavorite(newState);
            forYouManager.updateFavorite(forYouFavorite, this.favoriteState.isFavorite());
        }
    }

    /**
     * Shows a filled heart when favorite and an outline otherwise; content descriptions are set
     * only on API 26 and above, where MenuItem supports them.
     */
    private void updateFavoriteMenu(MenuItem item, boolean isFavorite) {
        if (item == null) {
            return;
        }
        if (isFavorite) {
            item.setChecked(true);
            item.setIcon(R.drawable.tm_menu_fav_heart_magenta);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                item.setContentDescription(getString(R.string.remove_favorite));
            }
        } else {
            item.setChecked(false);
            item.setIcon(R.drawable.fav_heart_white);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                item.setContentDescription(getString(R.string.add_favorite));
            }
        }
    }

    /**
     * Forwards cart data from the page to analytics unchanged.
     */
    @Override
    public void didAddToCart(Cart cart, List<Product> list, Map<String, String> extraData) {
        Timber.i(TAG + " DiscoveryListener didAddToCart");
        UalAnalyticsDelegate.trackAddToCart(cart, list, extraData);
    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> extraData) {
        Timber.i(TAG + " DiscoveryListener didTransaction");
        UalAnalyticsDelegate.trackTransaction(transaction, products, extraData);
    }

    /**
     * Answers the page's login status query; nothing is sent before the view exists or after
     * detachment.
     */
    @Override
    public void onLoginStatusRequested() {
        FragmentActivity activity = getActivity();
        if (discoveryWebView != null && activity != null) {
            discoveryWebView.appviewLoginStatusUpdated(MemberPreference.isSignedIn(activity));
        }
    }

    @Override
    public void onShowSignIn() {
        launchSignIn();
    }

    /**
     * On a refreshed token both stored OAuth tokens are updated and the page is told it is logged
     * in, posted to the web view's thread. On failure the member is signed out, the page is told
     * so, and sign-in opens with request code 210.
     */
    @Override
    public void onUpdateLogin() {
        PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).refreshAccessToken(new PresenceTokenListener() {

            @Override
            public void onTokenRefreshed(TMLoginApi.BackendName backendName, final String accessToken) {
                MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
                MemberPreference.setLiveChatOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
                final WebView webView = discoveryWebView;
                if (webView != null) {
                    webView.post(() -> {
                        onOAuthFetched();
                        UnifiedWebViewUtil.appviewLoginStatusUpdated(webView,true);
                    });
                }
            }

            @Override
            public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
                MemberPreference.signOut(SharedToolkit.getApplicationContext());
                UnifiedWebViewUtil.appviewLoginStatusUpdated(discoveryWebView,false);
                final Intent signInIntent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
                startActivityForResult(signInIntent,210);
            }
        });
    }

    private void onOAuthFetched(){}

    /**
     * Delays the member and cookie refresh by 1000 ms, and only once the web view exists.
     */
    private void updateOAuth() {
        if (discoveryWebView != null) {
            handler.postDelayed(this::updateMembersAndCookie, 1000);
        }
    }

    /**
     * Copies the current access token into member preferences, sets the identity login cookies
     * with this fragment as listener, then resends the member to the page.
     */
    private void updateMembersAndCookie() {
        Context appContext = SharedToolkit.getApplicationContext();
        String oauth = PresenceTokenManager.getInstance(appContext).getAccessToken();

        MemberPreference.setOAuthToken(appContext, oauth);

        CookieUtil.addAllNaIdentityLoginCookies(this);
        DiscoveryWebviewUtil.updateSignedInMember(getDiscoveryWebView());
    }

    @Override
    public void didLoadHome(String url) {

    }

    @Override
    public void didLoadNonHome(String url) {

    }


    /**
     * A signed-in member's token and cookies are refreshed on every resume, and a pending continue
     * dialog is retried.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            updateOAuth();
        }
        showContinueWhereYouLeftOffDialogIfNeeded();
    }

    /**
     * Only a result code of 422 counts as a signed-in result. After sign-in from the favorite
     * button the click is replayed 500 ms later, and only when the item is not already a favorite;
     * sign-in from the page is only tracked; sign-in from the pop-up hides it, and both pop-up
     * outcomes are tracked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        final boolean isSignedIn = (resultCode == 422);

        if (requestCode == 11021) {
            if (isSignedIn) {
                DiscoveryWebviewShareUtil.trackLoggedOutStartAfterSigninSuccess();
                discoveryWebView.postDelayed(() -> {
                    if (this.favoriteState != null && !this.favoriteState.isFavorite()) {
                        discoveryWebView.clickFavorite(this.favoriteState);
                    }
                }, 500);
            }
        } else if (requestCode == 11025) {
            if (isSignedIn) {
                DiscoveryWebviewShareUtil.trackLoggedOutStartAfterSigninSuccess();
            }
        } else if (requestCode == 11026) {
            if (isSignedIn) {
                getSignInPopUpLayout().setVisibility(View.GONE);
                UalAnalyticsDelegate.trackAction("Sign In Popup", "Homepage", "Sign In Success", 1);
            } else {
                UalAnalyticsDelegate.trackAction("Sign In Popup", "Homepage", "Sign In Failure", 1);
            }
        }
    }

    @Override
        public void onCookieSet() {

    }

    @Override
    public void onIdentityCookieCleared() {}

    @Override
    public void onInitMFA(String mfaToken) {}

    /**
     * isAtLeast(INITIALIZED) is false only in the DESTROYED state, so the pop-up is made visible
     * unless the fragment is destroyed.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == signInPopUpSlideUp && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            getSignInPopUpLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the pop-up only when the fade-out started by the close button ends.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == signInPopUpFadeOut && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            getSignInPopUpLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Reads the pop-up view from the current binding each time and caches it in the field.
     */
    public View getSignInPopUpLayout() {
        signInPopUpLayout = binding.signInPopUpLayout.signInPopUp;
        return signInPopUpLayout;
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }

    /**
     * When a market change prompt is due, the dialog is built and handed to the location manager,
     * and an impression is tracked.
     */
    private void handleLocationChangePrompt() {
        if (MarketLocationManager.INSTANCE.shouldShowLocationChangePrompt(SharedToolkit.getApplicationContext())) {
            Dialog dialog = getMarketChangeAlertDialog(SharedToolkit.getApplicationContext());
            MarketLocationManager.INSTANCE.getMarketChangeAlertProvider(dialog);
            LocationAnalyticsUtil.Companion.trackLocationChangePromptImpression(SharedToolkit.getApplicationContext());
        }
    }

    /**
     * Serializes the market model with Gson and passes the JSON to the page; a null model is
     * ignored.
     */
    private void  updateDiscoLocation(LocationMarketModel locationCodeModel) {
        if(locationCodeModel != null) {
            Gson gson = new Gson();
            String json = gson.toJson(locationCodeModel);
            discoveryWebView.updateLocation(json);
            Timber.i("LocationMarketModel:"+json);
        }

    }

    /**
     * Builds a non-cancelable dialog without showing it. The OK button reposts the app-launch
     * market model, which onLocationMarketFoundEvent applies, and accepts the change; the change
     * button only declines it.
     */
    private Dialog getMarketChangeAlertDialog(Context context) {
        Dialog marketChangeAlertDialog = new Dialog(context);
        marketChangeAlertDialog.setCancelable(false);
        marketChangeAlertDialog.setContentView(com.dranotix.android.shared.R.layout.location_change_prompt_dialog);
        TextView messageView = marketChangeAlertDialog.findViewById(R.id.message);
        LocationMarketModel appLaunchModel = MarketLocationManager.INSTANCE.getAppLaunchLocationMarketModel();
        messageView.setText(getString(R.string.location_change_prompt_message, appLaunchModel.getDescription()));
        Button okButton = marketChangeAlertDialog.findViewById(com.dranotix.android.shared.R.id.postive_button);
        Button changeButton = marketChangeAlertDialog.findViewById(com.dranotix.android.shared.R.id.negative_button);

        okButton.setText(appLaunchModel.getDescription());
        changeButton.setText(MarketLocationManager.INSTANCE.getLocationAbbrevString(SharedToolkit.getApplicationContext()));
        okButton.setOnClickListener(v -> {
            EventBus.getDefault()
                    .post(new MarketLocationManager.LocationMarketFoundEvent(appLaunchModel));
            MarketLocationManager.INSTANCE.acceptLocationChange(SharedToolkit.getApplicationContext());
            marketChangeAlertDialog.dismiss();
            LocationAnalyticsUtil.Companion.trackLocationChangePromptAccept(SharedToolkit.getApplicationContext());
        });
        changeButton.setOnClickListener(v -> {
            MarketLocationManager.INSTANCE.declineLocationChange(SharedToolkit.getApplicationContext());
            marketChangeAlertDialog.dismiss();
            LocationAnalyticsUtil.Companion.trackLocationChangePromptDecline(SharedToolkit.getApplicationContext());
        });

        return marketChangeAlertDialog;
    }

    /**
     * Closing fades the pop-up out and stores the time that isSignInPopUpSuppressed counts from;
     * the sign-in button launches sign-in with request code 11026, whose result onActivityResult
     * handles.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.pop_up_sign_in_close_button && !getActivity().isFinishing()) {
            signInPopUpFadeOut = AnimationUtils.loadAnimation(SharedToolkit.getApplicationContext(), R.anim.fade_out);
            getSignInPopUpLayout().startAnimation(signInPopUpFadeOut);
            signInPopUpFadeOut.setAnimationListener(this);
            UalAnalyticsDelegate.trackAction("Sign In Popup", "Close", "Popup Close");
            AppPreference.setSignInPopUpLastKnownTimeStamp(SharedToolkit.getApplicationContext(), System.currentTimeMillis());
        } else if (viewId == R.id.pop_up_sign_in_button) {
            UalAnalyticsDelegate.trackAction("Sign In Popup", "Sign In", "Sign In Click");
            Intent signInIntent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
            startActivityForResult(signInIntent, 11026);
        }
    }

    /**
     * Conditions are checked now; after the two-second delay only the activity is checked again
     * before the slide-up starts.
     */
    private void showSignInPopUpWithSlideUpAnimation() {
        if(signInPopUpNeeded()){
            new Handler().postDelayed(() -> {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    signInPopUpSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.sign_in_silde_up);
                    getSignInPopUpLayout().startAnimation(signInPopUpSlideUp);
                    signInPopUpSlideUp.setAnimationListener(this);
                    UalAnalyticsDelegate.trackAction("Sign In Popup", "Homepage", "Popup Impression", 1);
                }
            }, DELAY_SIGN_IN_POP_UP_MILLIS);
        }
    }

    /**
     * The pop-up is needed only when signed out, outside an onboarding session, not inside the
     * suppression window, allowed by preference, and while the activity is not finishing.
     */
    private boolean signInPopUpNeeded() {
        Context appContext = SharedToolkit.getApplicationContext();
        return (appContext != null
                && !MemberPreference.isSignedIn(appContext)
                && !parentActivity.isCurrentSessionOnBoarding()
                && !isSignInPopUpSuppressed()
                && AppPreference.shouldShowSignInPopUp(appContext)
                && !parentActivity.isFinishing());
    }

    /**
     * The parameter, not the field of the same name, is used here. With true, the pop-up is shown
     * only after the skeleton is GONE and the first-session flag is cleared, and only if still
     * needed; with false it is hidden.
     */
    protected void showSignInPopUp(boolean hasFinishedSkeletonLoading) {
        if (parentActivity != null && binding.homePageSkeletonAnimation.getVisibility() == View.GONE && !parentActivity.isDontShowMoreThanOnceInASession() && hasFinishedSkeletonLoading) {
            if (signInPopUpNeeded()) {
                getSignInPopUpLayout().setVisibility(View.VISIBLE);
            }
        } else {
            if (!hasFinishedSkeletonLoading) {
                getSignInPopUpLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only events that pass isValidEvent lead to the dialog; others leave the stored id in place.
     */
    @Override
    public void onDiscoveryEventDetailsSuccess(DiscoveryEventDetailsData discoveryEventDetailsData) {
        if (isValidEvent(discoveryEventDetailsData)) {
            showContinueWhereYouLeftOffDialog(discoveryEventDetailsData);
        }
    }

    /**
     * An event is valid only with status "rescheduled" or "onsale", a non-empty start, and a start
     * date after now; a missing dates or status entry, or any other status, gives false.
     */
    private boolean isValidEvent(DiscoveryEventDetailsData discoveryEventDetailsData) {
        String eventStatusCode = null;
        EventStartData startData = null;
        if (discoveryEventDetailsData != null && discoveryEventDetailsData.dates() != null &&
                discoveryEventDetailsData.dates().eventStatusData() != null) {
            eventStatusCode = discoveryEventDetailsData.dates().eventStatusData().code();
            startData = discoveryEventDetailsData.dates().eventStartData();
        }
        if (TmUtil.isEmpty(eventStatusCode) || TmUtil.isEmpty(startData))
            return false;

        if (eventStatusCode.equals("rescheduled")
                || eventStatusCode.equals("onsale")) {
            if (hasValidStartDate(startData))
                return true;
            else
                return false;
        }

        return false;
    }

    /**
     * A start that cannot be parsed is invalid; otherwise it must be strictly later than the
     * current time.
     */
    private boolean hasValidStartDate(EventStartData eventStartData) {
        Date startDate = DateFormatter.convertStringToDateFormat(eventStartData);
        if (startDate == null) {
            return false;
        }
        Date currentDate = new Date();
        return startDate.compareTo(currentDate) > 0;
    }

    /**
     * Clears the stored event id so a failed lookup is not retried on the next session.
     */
    @Override
    public void onDiscoveryEventDetailsFailure() {
        AppPreference.setEventIdForContinueWhereYouLeftOff(SharedToolkit.getApplicationContext(), "");
    }

    /**
     * The screen name is ignored; the same sign-in launch as the no-argument version is used.
     */
    @Override
    public void onShowSignIn(String screenName) {
        onShowSignIn();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.i("onSaveInstanceState Called");
    }

    /**
     * One-shot: when the app-initialized flag is set and the host is MainActivity, the flag is
     * cleared before START is sent, so later fragment creations do not send it again.
     */
    private void firePostInitialization() {
        if (AppPreference.isAppInitialized(getActivity().getApplicationContext()) &&
                getActivity() instanceof MainActivity) {
            AppPreference.setAppInitialized(getActivity().getApplicationContext(), false);
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getPostLaunchInitializer().sendMsgRequest(mainActivity, PostLaunchInitializer.START);
        }
    }
}
