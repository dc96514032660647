/*
 * Hosts the discovery web view inside a Fragment. Calls such as open*, set* and listener
 * registration are passed on to the binding's web view, and the fragment also acts as that web
 * view's listener, so its shouldLoad and on*Loaded callbacks control which navigations happen and
 * drive a loading timer. onCreate builds the helpers, onCreateView inflates the binding, onStart
 * wires the action bar, web view, timer, user, tracker and market, and onResume opens home when
 * the view is blank. A connectivity listener keeps the shared isAnnounceOffline flag current, and
 * location results flow through EventBus events that end in a market update.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Member;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.databinding.FragmentIccpDiscoveryWebViewBinding;
import com.dranotix.mobile.android.library.dataservices.PostLaunchInitializer;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.util.ConnectivityHelper;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.SnackbarFactory;
import com.dranotix.mobile.discovery_iccp.ICCPDiscovery;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebViewClient;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery_iccp.data.transaction.Product;
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction;
import com.dranotix.mobile.discovery_iccp.sample.ICCPDiscoveryConfigFactory;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as both the discovery facade and a listener on its own web view, because initWebView
 * registers this instance, so navigations it starts come back through its shouldLoad and on*Loaded
 * methods.
 */
public class ICCPDiscoveryWebViewFragment extends Fragment implements ICCPDiscovery, ICCPDiscoveryListener,
        WebViewLoadingTimer.WebViewLoadingTimeoutListener {

    public static final String ONE_TRUST_ARG = "loadOneTrust";
    protected FragmentIccpDiscoveryWebViewBinding binding;
    /**
     * Written only by NetworkConnectivityListener. While it is true, the artist, category, home,
     * search, venue, venue-artist and supported handlers all return false and refuse the load.
     */
    boolean isAnnounceOffline;
    /**
     * Set to true by HistoryCleaner once a page finishes loading. After that, an offline
     * announcement keeps the page on screen and only disables swipe-to-refresh, instead of hiding
     * mainContent.
     */
    boolean pageIsFinishedLoading;
    private Observer<Boolean> isItAllLoadedObserver;
    private ActionBarObserver actionBarObserver;
    private ConnectivityHelper helper;
    private ICCPFavoriteViewModel favoriteViewModel;
    private ICCPActionBar actionBar;
    private WebViewLoadingTimer timer;
    private String defaultHomeString;
    private ActionBarBadgeHandler actionBarBadgeHandler;
    /**
     * Used only for the delayed offline dialog. onDestroy drops every pending callback so that
     * none of them runs after the fragment is gone.
     */
    private Handler handler = new Handler();
    private NetworkConnectivityListener listener;
    /**
     * Mirrors the view model's is-it-all-loaded LiveData through isItAllLoadedObserver. goBack
     * does nothing while it is false.
     */
    boolean allowGoBack = true;
    boolean showPrivacyPage = false;
    protected ICCPDiscoveryNavigationDelegate navigation;
    protected LocationHelper locationHelper;
    private ICCPTracker tracker;
    private WebViewUpdater webViewUpdater;
    private String currentURL;
    /**
     * Passed to the WebViewLoadingTimer constructor in onCreate. When the timer expires,
     * onWebViewLoadingTimeout shows a toast.
     */
    private static final int LOADING_TIMEOUT = 20;
    private ICCPKeyboardHelper keyboardHelper;
    /**
     * One instance is shared in two places: initWebView attaches it to the web view as an extra
     * client, and onMarketChanged arms it to clear history after the next page finishes.
     */
    private HistoryCleaner cleaner = new HistoryCleaner();
    /**
     * Lets the swipe-to-refresh snackbar appear at most once per fragment instance.
     */
    private Boolean hasShownSwipeSnack = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else in setup and casts the host activity to MainActivity when the
        // app-initialized flag is set.
        firePostInitialization();
        navigation = new ICCPDiscoveryNavigationDelegate(getActivity());
        locationHelper = new LocationHelper();
        // This setting applies to every WebView in the process. It enables remote inspection only
        // when the app is debuggable.
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());

        // Pairs with the unregister in onDestroy. The three @Subscribe location handlers below run
        // on the main thread.
        EventBus.getDefault().register(this);

        webViewUpdater = new WebViewUpdater(this);
        webViewUpdater.displayUpdateDialogIfNeeded();

        // The timer is only created here. It is bound to the web view and swipe layout in
        // initTimer during onStart, because the binding does not exist until onCreateView.
        timer = new WebViewLoadingTimer(LOADING_TIMEOUT);

        keyboardHelper = new ICCPKeyboardHelper(this);
        actionBarBadgeHandler = new ActionBarBadgeHandler(this);
        listener = new NetworkConnectivityListener();
        helper = new ConnectivityHelper(listener);
        // Used as a substring test against URLs: such URLs count as home in the action bar and are
        // never sent to the external browser.
        defaultHomeString = getString(R.string.tm_iccp_disco_home_url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every method that touches binding.webView depends on this having run, so facade calls
        // made before onCreateView would find binding null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_iccp_discovery_web_view, container, false);
        // The progress bar stays visible until onHomeLoaded hides it.
        binding.pbIccpDiscoFragment.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.iccp_discovery_webview_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItemSearch = menu.findItem(R.id.menu_action_search);
        // actionBar stays null until ActionBarObserver receives its first value. Until then both
        // items are hidden and the favorite item shows the border icon.
        menuItemSearch.setVisible(actionBar != null && actionBar.isSearch());

        MenuItem menuItemFavorite = menu.findItem(R.id.menu_action_favor);
        menuItemFavorite.setVisible(actionBar != null && actionBar.isFavoriteVisible());
        menuItemFavorite.setIcon(actionBar != null && actionBar.isFavorite() ? R.drawable.baseline_favorite_white_24 : R.drawable.baseline_favorite_border_white_24);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_search) {
            // A null query opens search with no term. openSearch also posts false to the loaded
            // flag, which blocks goBack until it is set true again.
            openSearch(null);
            return true;
        }
        if (item.getItemId() == R.id.menu_action_favor) {
            // favoriteViewModel is always set here, because setHasOptionsMenu is called only in
            // initActionBar, after onStart has assigned the view model.
            favoriteViewModel.favor();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts connectivity callbacks for the visible period. onStop unregisters them, so
        // offline changes made while stopped are not seen.
        helper.register(getContext());
        // ViewModelProviders returns the same instance for this fragment on every onStart, so
        // favorite state survives stop and start.
        favoriteViewModel = ViewModelProviders.of(this).get(ICCPFavoriteViewModel.class);
        // The order matters: initActionBar and initWebView need favoriteViewModel, initTimer needs
        // the binding, and initUser and initMarketId pass their values into the web view that was
        // just configured.
        initActionBar();
        initWebView();
        initTimer();
        initUser();
        initTracking();
        initMarketId();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new or blank web view loads home. Any other page is kept, and only its favorite state
        // is refreshed.
        if (TextUtils.isEmpty(binding.webView.getUrl()) || "about:blank".equals(binding.webView.getUrl())) {
            openHome();
        } else {
            favoriteViewModel.refresh();
        }

        // The market id is re-applied on every resume, so a market saved while away, for example
        // in LocationSettingActivity, reaches the web view.
        initMarketId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only request code 1 is handled. A grant fetches the location again, while a denial
            // or an empty result array (a cancelled request) shows the denied snackbar.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLocation();
                } else {
                    PermissionUtil.showLocationDeniedSnackBar(getActivity(), binding.mainContent);
                }
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        helper.unregister(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed offline-dialog runnable so that it cannot show a dialog after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

        if (binding != null && binding.webView != null) {
            // The null checks cover a fragment whose view was never created. Destroying the web
            // view releases it once the fragment is gone.
            binding.webView.destroy();
        }
    }

    @Override
    public void addListener(ICCPDiscoveryListener listener) {
        // Null listeners are ignored rather than passed on to the web view.
        if (listener == null) return;
        binding.webView.addListener(listener);
    }

    @Override
    public void removeListener(ICCPDiscoveryListener listener) {
        if (listener == null) return;
        binding.webView.removeListener(listener);
    }

    @Override
    public int getRegionId() {
        return binding.webView.getRegionId();
    }

    @Override
    public Set<String> getEnvironments() {
        return binding.webView.getEnvironments();
    }

    @Override
    public void setConfig(ICCPConfigDiscovery config, String tag) {
        // A null config or an empty tag is ignored, which leaves any earlier configuration in
        // place.
        if (config == null || TextUtils.isEmpty(tag)) return;
        binding.webView.setConfig(config, tag);
    }

    @Override
    public void setEnvironment(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        binding.webView.setEnvironment(tag);
    }

    @Override
    public int getMarketId() {
        return binding.webView.getMarketId();
    }

    @Override
    public void setMarketId(@Nullable Integer marketId) {
        binding.webView.setMarketId(marketId);
    }

    @Override
    public void setUser(String email, String firstName, String lastName, String tapId, String hmacId, String country) {
        binding.webView.setUser(email, firstName, lastName, tapId, hmacId, country);
    }

    @Override
    public void openArtist(String artistId) {
        binding.webView.openArtist(artistId);
        timer.setLoading(true);
    }

    @Override
    public boolean shouldLoadArtist(String artistId, Uri uri, int statusCode) {
        // This pattern is shared by most shouldLoad handlers. Posting false marks the page as not
        // fully loaded, which disables goBack. manageBehaviorOnChangeConnection starts the timer
        // only when online and shows the offline dialog when offline. The return value lets the
        // web view load only when online.
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onArtistLoaded(String artistId, Uri uri, int statusCode) {
        Timber.d("Artist: " + artistId);
        timer.setLoading(false);
    }

    @Override
    public boolean shouldLoadCategory(String[] category, Uri uri, int statusCode) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onCategoryLoaded(String[] category, Uri uri, int statusCode) {
        Timber.d("Category: " + Arrays.toString(category));
        timer.setLoading(false);
    }

    @Override
    public void openEvent(String eventId) {
        binding.webView.openEvent(eventId);
        timer.setLoading(true);
    }

    @Override
    public boolean shouldLoadEvent(String eventId, Uri uri, int statusCode) {
        // Event links never load in the web view. An Event carrying only the tap id is handed,
        // with the uri, to the navigation delegate, and false refuses the web load.
        Event event = new Event();
        event.setTapId(eventId);
        navigation.handleEventClick(event, uri);
        return false;
    }

    @Override
    public void onEventLoaded(String eventId, Uri uri, int statusCode) {
        Timber.d("Event: " + eventId);
        timer.setLoading(false);
    }

    @Override
    public void openHome() {
        binding.webView.openHome();
        timer.setLoading(true);
    }

    @Override
    public boolean shouldLoadHome(Uri uri, int statusCode) {
        // Unlike its siblings, this handler leaves the loaded flag alone. onHomeLoaded posts false
        // once the page arrives.
        timer.setLoading(!isAnnounceOffline);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onHomeLoaded(Uri uri, int statusCode) {
        // After the first home load, the progress bar shown in onCreateView is hidden.
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        Timber.d("Home");
        binding.pbIccpDiscoFragment.setVisibility(View.GONE);
        timer.setLoading(false);
    }

    @Override
    public void openSearch(String query) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        binding.webView.openSearch(query);
        timer.setLoading(true);
    }

    @Override
    public boolean shouldLoadSearch(String query, Uri uri, int statusCode) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onSearchLoaded(String query, Uri uri, int statusCode) {
        Timber.d("Searched: " + query);
        timer.setLoading(false);
    }

    @Override
    public void openVenue(String venueId) {
        binding.webView.openVenue(venueId);
        timer.setLoading(true);
    }

    @Override
    public boolean shouldLoadVenue(String venueId, Uri uri, int statusCode) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onVenueLoaded(String venueId, Uri uri, int statusCode) {
        Timber.d("Venue: " + venueId);
        timer.setLoading(false);
    }

    @Override
    public void openVenueArtist(String venueId, String artistId) {
        binding.webView.openVenueArtist(venueId, artistId);
        timer.setLoading(true);
    }

    @Override
    public boolean shouldLoadVenueArtist(String venueId, String artistId, Uri uri, int statusCode) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onVenueArtistLoaded(String venueId, String artistId, Uri uri, int statusCode) {
        Timber.d("Venue/artist: " + venueId + "/" + artistId);
        timer.setLoading(false);
    }

    private boolean isInstalled(Intent intent) {
        PackageManager packageManager = getContext().getPackageManager();
        // Returns true when at least one activity matches with MATCH_DEFAULT_ONLY, meaning it
        // accepts implicit intents in the default category.
        List activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !activities.isEmpty();
    }

    @Override
    public boolean shouldLoadNotSupported(Uri uri, int statusCode) {

        // UK-domain URLs return true, so the web view loads them itself, whether or not the device
        // is offline.
        if (SharedToolkit.isUkDomain(uri)) {
            return true;
        }

        if (!isAnnounceOffline) {

            final Intent intent = IntentHelper.createBrowserLaunchingIntent(getActivity(), uri.toString(), true);
            Intent naIntent = SharedToolkit.naIntent(uri);

            // An installed matching app takes priority. Otherwise the URL opens in a browser,
            // unless it contains the home URL, in which case nothing is launched. For example, an
            // address on the na domain with a matching app installed opens that app with
            // ACTION_VIEW and this uri.
            if (isInstalled(naIntent) && SharedToolkit.isNaDomain(uri)) {
                naIntent.setAction(Intent.ACTION_VIEW);
                naIntent.setData(uri);
                startActivity(naIntent);
            } else if (intent != null && !uri.toString().contains(defaultHomeString)) {
                Map<String, String> map = new HashMap<>();
                // The action name and the full URL are sent to the analytics delegate before the
                // browser is launched.
                map.put("data-event-action", "TM_Mob: ICCP-Discovery: Open unsupported URL");
                map.put("data-event-value", uri.toString());
                UalAnalyticsDelegate.trackAction(map);

                // tracker is created in initTracking during onStart, so it is always set before
                // the web view can report a navigation.
                tracker.onDiscoveryNotSupported(uri.toString(), null);
                getActivity().startActivity(intent);
            }

        } else {
            getOfflineModeDialog().show();
        }

        // Every branch except the UK domain returns false, so the web view itself never loads
        // these URLs.
        return false;
    }

    @Override
    public void onNotSupportedLoaded(Uri uri, int statusCode) {
        Timber.w("Not supported: " + uri.toString());
        timer.setLoading(false);
    }

    @Override
    public boolean shouldLoadSupported(Uri uri, int statusCode) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }

    @Override
    public void onSupportedLoaded(Uri uri, int statusCode) {
        Timber.d("Supported: " + uri.toString());
        timer.setLoading(false);
    }

    @Override
    public void openUrl(String url) {
        binding.webView.openUrl(url);
        timer.setLoading(true);
    }

    @Override
    public void onLocationChangeRequested() {
        Timber.d("displayNativeLocationSelector");
        startActivity(new Intent(getContext(), LocationSettingActivity.class));
    }

    @Override
    public void onMarketChanged(int regionId, int countryId) {
        // Updates the view model's market, arms HistoryCleaner and reloads home. Because the
        // history is cleared after home finishes, back navigation cannot reach pages from the
        // previous market.
        favoriteViewModel.updateMarketID(regionId);
        cleaner.clearHistory();
        openHome();
    }

    @Override
    public void onPageTitleUpdated(@NonNull CharSequence title) {
        Timber.d("Title: " + title);
    }

    @Override
    public void didAddToCart(@NonNull Cart cart, @NonNull List<Product> cartProducts, @NonNull Map<String, String> map) {
        Timber.d("AddToCart");
    }

    @Override
    public void didPerformActionWith(@NonNull Map<String, String> map) {
        // The map is logged as JSON and then forwarded unchanged to analytics.
        Timber.d("Action: " + (new Gson()).toJson(map));
        UalAnalyticsDelegate.trackAction(map);
    }

    @Override
    public void didTransaction(@NonNull Transaction transaction, @NonNull List<Product> products, @NonNull Map<String, String> map) {
        Timber.d("Transaction");
    }

    @Override
    public void didViewPage(@NonNull Map<String, String> map) {
        Timber.d("PageView: " + (new Gson()).toJson(map));
        UalAnalyticsDelegate.trackPageView(map);
    }

    public void displayWebViewAppUpdateDialogIfNeeded() {
        webViewUpdater.displayUpdateDialogIfNeeded();
    }

    public boolean canGoBack() {
        return binding.webView.canGoBack();
    }

    public void goBack() {
        // While a shouldLoad handler has posted false and nothing has posted true yet, a back
        // request is silently ignored.
        if (allowGoBack) {
            binding.webView.goBack();
        }
    }

    public void fetchLocation() {
        // Failures are turned into EventBus events handled below: an unavailable location shows an
        // error dialog, and missing permission triggers a request whose grant comes back to this
        // method through onRequestPermissionsResult.
        try {
            locationHelper.getLocation();
        } catch (LocationHelper.LocationUnavailableException ex) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } catch (LocationHelper.NoLocationPermissionsException ex) {
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent event) {
        // Events without a location are ignored.
        if (event.getLocation() == null) {
            return;
        }
        // With no country, reverse geocoding runs, and lookupLocation posts a new found event
        // carrying the country. That event re-enters this handler and passes this check.
        if (TextUtils.isEmpty(event.getCountryName())) {
            lookupLocation(event.getLocation());
            return;
        }

        // The market id passed to the web view is read before this location is stored, so it
        // reflects the market saved before this event.
        setMarketId(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
        MarketLocationManager.INSTANCE.setCurrentLocation(SharedToolkit.getApplicationContext(),
                event.getLocation().getLatitude(), event.getLocation().getLongitude());
        MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit.getApplicationContext(), new LatLon(
                event.getLocation().getLatitude(), event.getLocation().getLongitude()));
    }

    private void lookupLocation(Location location) {
        List<Address> addresses = locationHelper.lookupAddressFromLocation(location);
        // Only the first address is used. A null or empty result posts the unavailable event,
        // which shows the error dialog.
        if (addresses != null && addresses.size() > 0)
            EventBus.getDefault().post(
                    new LocationHelper.LocationFoundEvent(location, addresses.get(0).getCountryName()));
        else
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent event) {
        // Skipped when the fragment is detached or the activity is finishing, because the dialog
        // needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getLocationErrorDialog().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLocationPermissionEvent(LocationHelper.NoLocationPermissionsEvent event) {
        // Asks for permission only if it is not already granted. The answer arrives in
        // onRequestPermissionsResult.
        if (!PermissionUtil.hasCoarseLocationPermission()) {
            PermissionUtil.requestCoarseLocationPermission(this);
        }
    }

    private void initActionBar() {
        actionBarBadgeHandler.setActionBar(binding.toolbar.toolBar);
        // Home state and a fixed title apply until ActionBarObserver receives the view model's
        // first action bar.
        actionBarBadgeHandler.setHome();
        actionBarBadgeHandler.setTitle("Ticketmaster");
        setHasOptionsMenu(true);

        actionBarObserver = new ActionBarObserver();
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // getViewLifecycleOwner is valid here because onStart follows onCreateView.
        favoriteViewModel.getActionBar().observe(getViewLifecycleOwner(), actionBarObserver);

        isItAllLoadedObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoaded) {
                allowGoBack = isLoaded;
            }
        };
        favoriteViewModel.getIsItAllLoadedLiveData().observe(getViewLifecycleOwner(), isItAllLoadedObserver);
    }

    private void initWebView() {
        // Lets page media play without a user gesture.
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // When the consent helper enables the tag manager category, the discovery web view client
        // is told that both category and vendor consent were given.
        if (OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            ICCPDiscoveryWebViewClient iccpDiscoveryWebViewClient = binding.webView.getICCPDiscoveryWebViewClient();
            iccpDiscoveryWebViewClient.setConsentCategoriesGiven(true);
            iccpDiscoveryWebViewClient.setConsentVendorsGiven(true);
        }
        // The config comes from the app context and country suffix, and the tag from preferences.
        // setConfig drops it if the tag is empty.
        setConfig(ICCPDiscoveryConfigFactory.Companion.createConfig(SharedToolkit.getApplicationContext(), SharedToolkit.getPackageNameCountrySuffix()), AppPreference.getICCPConfigType(getContext()));
        // Three listeners are registered on the web view: this fragment, the favorite view model's
        // discovery listener, and the keyboard helper.
        addListener(this);
        addListener(favoriteViewModel.getDiscoveryListener());
        addListener(keyboardHelper);

        // Added alongside the web view's own discovery client, so that HistoryCleaner also sees
        // page and error events.
        binding.webView.addWebViewClient(cleaner);
    }

    private void initTimer() {
        timer.addListener(this);
        timer.setWebView(binding.webView);
        timer.setSwipeRefreshLayout(binding.swipeRefresh);
    }

    private void initUser() {
        // Runs only for a signed-in member. The stored email is decrypted first; if decryption
        // fails, the error is logged, email stays null, and setUser is skipped.
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
            String email = null;

            try {
                email = Utils.decrypt(member.getEmail());
            } catch (GeneralSecurityException | IOException e) {
                Timber.e(e);
            }
            if (!TextUtils.isEmpty(email)) {
                setUser(email, member.getFirstName(), member.getLastName(), member.getTapId(), member.getHmacId(), String.valueOf(member.getCountry()));
            }
        }
    }

    private void initTracking() {
        TrackerParamNameImpl paramName = new TrackerParamNameImpl();
        TrackerParamFactoryImpl paramFactory = new TrackerParamFactoryImpl(paramName);
        // One param-name object is shared by the factory and the tracker.
        tracker = new ICCPTrackerImpl(paramFactory, paramName);
    }

    private void initMarketId() {
        setMarketId(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
    }

    private AlertDialog getOfflineModeDialog() {
        // OK only dismisses the dialog, while the second button navigates to the orders screen.
        DialogInterface.OnClickListener okClick = (dialog, which) -> dialog.dismiss();
        DialogInterface.OnClickListener myOrdersClick = (dialog, which) -> navigation.goToOrdersFragment();
        return AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(getActivity(), okClick, myOrdersClick);
    }

    private AlertDialog getLocationErrorDialog() {
        return AlertDialogBox.createNotificationDialog(getActivity(),
                getString(R.string.tm_dialog_box_title_sorry),
                getString(R.string.tm_dialog_box_generic_error_message));
    }

    @Override
    public void onWebViewLoadingTimeout() {
        // The timer can fire after the fragment is detached, in which case no toast is shown.
        final FragmentActivity lifecycleActivity = getActivity();
        if (lifecycleActivity != null) {
            Toast.makeText(lifecycleActivity, "Loading timeout", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the latest action bar for onPrepareOptionsMenu and switches the badge handler between
     * home and not-home. The state is home when the action bar says so or the current URL contains
     * the home string.
     */
    private class ActionBarObserver implements Observer<ICCPActionBar> {
        @Override
        public void onChanged(ICCPActionBar actionBar) {
            if (actionBar == null) {
                return;
            }

            ICCPDiscoveryWebViewFragment.this.actionBar = actionBar;
            actionBarBadgeHandler.setTitle(actionBar.getTitle());

            if (actionBar.isHome() || binding.webView.getUrl().contains(defaultHomeString)) {
                actionBarBadgeHandler.setHome();
            } else {
                actionBarBadgeHandler.setNotHome();
            }
        }
    }

    private class NetworkConnectivityListener implements ConnectivityListener {
        @Override
        public void onConnectivityChange(ConnectivityStatus status) {
            // Every status update overwrites the shared flag, which the shouldLoad handlers read
            // on their next call.
            isAnnounceOffline = status.shouldAnnounceOffline();

            if (isAnnounceOffline) {
                // Before any page has finished, all content is hidden. Afterwards the page stays
                // visible and only pull-to-refresh is turned off.
                if (!pageIsFinishedLoading)
                    binding.mainContent.setVisibility(View.GONE);
                else
                    timer.enableSwipeToRefresh(false);

                // The offline dialog waits 1500 ms on the handler. onDestroy removes this callback
                // if it is still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!getOfflineModeDialog().isShowing()) {
                            getOfflineModeDialog().show();
                        }
                    }
                }, 1500);
            } else {
                // The content is kept hidden while showPrivacyPage is true.
                if (!showPrivacyPage)
                    binding.mainContent.setVisibility(View.VISIBLE);
                // Reconnecting re-runs web view and timer setup, which re-applies the config and
                // registers the listeners again, before swipe-to-refresh is re-enabled.
                initWebView();
                initTimer();
                timer.enableSwipeToRefresh(true);
            }
        }
    }

    void manageBehaviorOnChangeConnection(boolean isAnnounceOffline) {
        // The parameter hides the field of the same name, and callers pass the field. When offline
        // the timer is stopped and a new offline dialog is shown.
        timer.setLoading(!isAnnounceOffline);
        if (isAnnounceOffline) {
            getOfflineModeDialog().show();
        }
    }

    private void showSwipeSnack() {
        if (!hasShownSwipeSnack) {
            hasShownSwipeSnack = true;
            SnackbarFactory.makeAndShowWithDefaultStyling(binding.getRoot(), R.string.swipe_to_refresh);
        }
    }

    // Clears the WebView history once the next page has finished loading, and toggles the error view.
    private class HistoryCleaner extends WebViewClient {
        private boolean clearHistory = false;

        public void clearHistory() {
            clearHistory = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the SSL error code, and only in non-debuggable builds, replaces the web view
            // with the error text and offers the swipe hint. Other errors are just logged.
            if (error.getErrorCode() == Constants.SSL_ERROR.intValue() && !SharedToolkit.isDebuggable()) {
                binding.webView.setVisibility(View.GONE);
                binding.tvError.setVisibility(View.VISIBLE);
                showSwipeSnack();
            }
            Timber.e(error.getDescription().toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Timber.e(errorResponse.getReasonPhrase());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start reverses any earlier SSL error state, restoring the web view and
            // hiding the error text.
            binding.webView.setVisibility(View.VISIBLE);
            binding.tvError.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing is deferred until the next page finishes so that the newly loaded page,
            // rather than the one being left, is the entry kept after WebView.clearHistory.
            if (clearHistory) {
                clearHistory = false;
                view.clearHistory();
            }
            pageIsFinishedLoading = true;
            super.onPageFinished(view, url);
        }
    }

    private void firePostInitialization() {
        // When the app-initialized flag is set, it is reset before START is sent to the
        // post-launch initializer, so the request goes out once per time the flag is set.
        if (AppPreference.isAppInitialized(getActivity().getApplicationContext())) {
            AppPreference.setAppInitialized(getActivity().getApplicationContext(), false);
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getPostLaunchInitializer().sendMsgRequest(mainActivity, PostLaunchInitializer.START);
        }
    }
}
