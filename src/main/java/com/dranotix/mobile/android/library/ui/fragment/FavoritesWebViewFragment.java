/*
 * Hosts a WebView that shows either a favorites page or a favorites search page, picking one in
 * onStart from connectivity, the fragment arguments and the host intent's extras, then switching
 * between them on toolbar taps and page callbacks. The page calls back through a JavaScript object
 * registered as "android", which forwards to this fragment as its FavoritesWebviewListener for
 * analytics, navigation, sign-in, token refresh and location requests. Native results go back by
 * loading javascript: URLs that call the page's appview functions. Location work runs through
 * MarketLocationManager and reports through EventBus events, which the fragment receives on the
 * main thread while registered between onStart and onDestroy.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.listeners.UpdatedFavoriteList;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchBinding;
import com.dranotix.mobile.android.library.databinding.FavoritesWebviewBinding;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.tracking.ual.favorites.FavoritesWebviewJsInterface;
import com.dranotix.mobile.android.library.tracking.ual.favorites.FavoritesWebviewListener;
import com.dranotix.mobile.android.library.util.FavoritesAnalyticsUtil;
import com.dranotix.mobile.android.library.util.FavoritesWebViewUtils;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.voltron.datamodel.UserItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the click listener for the toolbar cross and as the target of the page's JavaScript
 * bridge; both bindings and both view models are set in onCreateView, and most other methods rely
 * on that having run.
 */
public class FavoritesWebViewFragment extends Fragment
        implements View.OnClickListener, FavoritesWebviewListener {

    /**
     * Holds the toolbar and the WebView; every page load and every javascript: call goes through
     * its favoritesWebview.
     */
    private FavoritesWebviewBinding binding;
    /**
     * Inflated on its own and never added to the returned root; setupToolBar puts its container in
     * the action bar. Its searchCross visibility also records which page is showing: visible for
     * favorites, gone for search.
     */
    private FavoritesSearchBinding searchBinding;
    /**
     * Fetched from the activity's ViewModelProvider, so the favorites inserted after a change live
     * in the activity's scope rather than this fragment's.
     */
    private DiscoveryFavoriteDataManager favoriteManager;
    private FavoritesNavigationViewModel favoritesNavigationViewModel;

    /**
     * Starts at 0 and changes only on Favorites-category actions in didPerformActionWith; both
     * page URLs are formatted with it.
     */
    private int tabIndex = 0; //keep favorites webview tab state between search pages

    /**
     * Used as the Timber tag for this fragment's log lines.
     */
    public static final String FAVORITES_WEBVIEW = "FAVORITES_WEBVIEW";
    public static final String FAVORITES_SEARCH_WEBVIEW = "FAVORITES_SEARCH_WEBVIEW";
    /**
     * Set from the URL whenever the page reports a finished load, and to FAVORITES_ONE_PAGE after
     * the goBack command; only the active-search value changes the title here.
     */
    private FavoritesWebViewUtils.FavoritesPageState FAVORITES_PAGE_STATE = FavoritesWebViewUtils.FavoritesPageState.FAVORITES;

    /**
     * Set in onStart when the arguments carry LOAD_FAVORITES_SEARCH as true and never cleared in
     * this class; while set, onStart opens search and the toolbar handler pops the back stack
     * instead of returning to favorites.
     */
    private boolean directToForYou = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Neither layout is attached to the container; only binding's root is returned, and the
        // search layout reaches the screen through the action bar.
        binding = DataBindingUtil.inflate(inflater, R.layout.favorites_webview, container, false);
        searchBinding = DataBindingUtil.inflate(inflater, R.layout.favorites_search, container, false);


        // Must follow both inflations, since it reads the toolbar from binding and the container
        // from searchBinding. It casts the host to DrawerActivity and AppCompatActivity, so any
        // other host activity throws ClassCastException.
        setupToolBar();
        favoriteManager = new ViewModelProvider(requireActivity()).get(DiscoveryFavoriteDataManager.class);
        favoritesNavigationViewModel = new ViewModelProvider(requireActivity()).get(FavoritesNavigationViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Client and bridge are set here, before onStart issues the first loadUrl, so the first
        // page already has the android object and gets the device and location calls when it
        // finishes.
        binding.favoritesWebview.setWebViewClient(new FavoritesWebViewClient());
        // Scripts in the page reach the listener methods below through window.android.
        binding.favoritesWebview.addJavascriptInterface(new FavoritesWebviewJsInterface(this), "android");
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "favs_tab_view");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applied again on every resume. JavaScript must be on for the bridge and the javascript:
        // calls, DOM storage lets the page keep local storage, and wide viewport with overview
        // mode fits the page to the screen width.
        WebSettings webSettings = binding.favoritesWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

    }

    private void setupToolBar() {
        ((DrawerActivity) getActivity()).getDrawerToggle().setDrawerIndicatorEnabled(false);
        // Needed for onOptionsItemSelected to receive the home tap.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.favoritesToolBar.toolBar);

        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        supportActionBar.setDisplayShowCustomEnabled(true);
        // the custom view holds the page's title, in place of the app label
        supportActionBar.setDisplayShowTitleEnabled(false);
        // The custom view carries the page title and the cross; the load methods rewrite the title
        // text on each switch.
        supportActionBar.setCustomView(searchBinding.favoritesSearchContainer);
        // Cross taps reach onClick, which opens search.
        searchBinding.searchCross.setOnClickListener(this);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24);
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle bundle = getArguments();

        // Only a true flag sets directToForYou; a false flag still counts below, because the key's
        // presence alone selects the favorites page.
        if (bundle.containsKey("LOAD_FAVORITES_SEARCH")) {
            if (bundle.getBoolean("LOAD_FAVORITES_SEARCH")) {
                directToForYou = true;
            }
        }

        // Offline: no page is loaded, and the notification's button sends the host activity back.
        if(!SharedToolkit.isConnected() && getActivity() != null) {
            AlertDialog alertDialog = AlertDialogBox.offlineModeDialog(getActivity(), (dialogInterface, i) -> dialogInterface.dismiss());
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.favorites_webview_offline_message),
                    null, (dialog, which) -> {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
            }).show();
        } else if (!directToForYou && (bundle.containsKey("LOAD_FAVORITES_SEARCH") || getActivity() == null || getActivity().getIntent() == null || getActivity().getIntent().getExtras() == null)) {
            // Favorites loads when not sent straight to search and either the flag key is present
            // or the activity, its intent or the intent's extras is null. Example: no key and an
            // intent with extras leads to the search page; a key set to false leads to favorites.
            loadFavoritesWebview();
        } else {
            loadFavoritesSearch();
        }

        // onStart runs again after each stop, but unregistering happens only in onDestroy;
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registration in onStart; the location subscribers below get nothing after
        // this.
        EventBus.getDefault().unregister(this);

        if (binding != null && binding.favoritesWebview != null) {
            // Frees the WebView's native resources once the fragment is gone.
            binding.favoritesWebview.destroy();
        }
    }

    //this method will take care of search and tool bar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A gone cross means search is showing, so any menu item, home included, goes back to
        // favorites. Otherwise, or when search was opened directly, only home pops the back stack.
        // Returns true in every case, so the item is reported handled even when nothing ran.
        if (searchBinding.searchCross.getVisibility() == View.GONE && !directToForYou) {
            loadFavoritesWebview();
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // The cross opens search; a click from any other id returns to favorites and is tracked as
        // a Done tap.
        if (view.getId() == R.id.search_cross) {
            loadFavoritesSearch();
            FavoritesAnalyticsUtil.trackTapOnCross();
        }
        else {
            loadFavoritesWebview();
            FavoritesAnalyticsUtil.trackClickOnDone();
        }
    }

    /**
     * Static, so it keeps no reference to the fragment; everything it sends comes from static
     * FavoritesWebViewUtils calls.
     */
    private static class FavoritesWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // After each finished load, device information and then location are passed into the
            // page by inlining their JSON as arguments to its appview functions.
            view.loadUrl("javascript:appviewDidReceiveDeviceInformation(" + FavoritesWebViewUtils.getJsonObjectString() + ")");
            view.loadUrl("javascript:appviewLocationDidChange(" + FavoritesWebViewUtils.getLocation() + ")");
            // Each finished load resets the shared analytics field to "Performers".
            FavoritesAnalyticsUtil.TAB_TO_SEARCH = "Performers";
        }
    }

    /**
     * Tells the page to go back from active search and records FAVORITES_ONE_PAGE right away,
     * without waiting for the page to confirm.
     */
    private void sendWebJavaContractForDoneButtonInActiveSearch() {
        final String command = "javascript:appviewUserActionDidHappen({ type: 'button', value: 'goBack' })";
        Timber.tag(FAVORITES_WEBVIEW).i(command);
        binding.favoritesWebview.loadUrl(command);
        FAVORITES_PAGE_STATE = FavoritesWebViewUtils.FavoritesPageState.FAVORITES_ONE_PAGE;
    }

    private void loadFavoritesWebview() {

        // A visible cross is what marks favorites as current for onOptionsItemSelected.
        if (searchBinding.searchCross.getVisibility() == View.GONE) {
            searchBinding.searchCross.setVisibility(View.VISIBLE);
        }

        searchBinding.favoritesTitle.setText("Favorites");

        // loadUrl sends these headers only with this top-level request, not with the page's own
        // later requests.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("x-flag-device-type", "ANDROID");
        extraHeaders.put("iswebview", "true");
        String url = WebViewUtil.getFavoritesWebHost(getContext());
        // favorites_url is formatted with host, tabIndex and language in that order; with tabIndex
        // 2, the value 2 goes into the URL so the page reopens on the tab last chosen.
        binding.favoritesWebview.loadUrl(getString(R.string.favorites_url, url, tabIndex, WebViewUtil.getCurrentLanguage()), extraHeaders);

    }

    private void loadFavoritesSearch() {

        if (searchBinding.searchCross.getVisibility() == View.VISIBLE) {
            // Hiding the cross marks search as current, so the toolbar handler will return to
            // favorites.
            searchBinding.searchCross.setVisibility(View.GONE);
        }

        searchBinding.favoritesTitle.setText("Find Your Favorites");

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("x-flag-device-type", "ANDROID");
        extraHeaders.put("iswebview", "true");
        String url = WebViewUtil.getFavoritesWebHost(getContext());
        // Same headers and host as the favorites load; tabIndex goes into this URL too, so it
        // survives the round trip through search.
        binding.favoritesWebview.loadUrl(getString(R.string.favorites_search_url, url, tabIndex, WebViewUtil.getCurrentLanguage()), extraHeaders);

    }

    @Override
    public void didPerformActionWith(Map<String, String> data) {
        Timber.tag(FAVORITES_WEBVIEW).i("Favorites Webview action");
        UalAnalyticsDelegate.trackAction(data);
        queryUserFavoritesCount(data);

        if("Favorites".equals(data.get("data-event-category"))) {
            tabIndex = FavoritesWebViewUtils.getSelectedTab(data, tabIndex);
        }

    }

    @Override
    public void didViewPage(Map<String, String> data) {
        Timber.tag(FAVORITES_WEBVIEW).i("Favorites Webview Pageview");
        UalAnalyticsDelegate.trackPageView(data);
    }

    @Override
    public void goToDiscovery(String json, String type) {
        // An empty or unparsable id ends the call before the switch.
        String id = UniversalWebViewUtils.parseDiscoveryID(json, type);
        Timber.tag(FAVORITES_WEBVIEW).i("open discovery " + type);

        if (!TmUtil.isEmpty(id)) {

            // Each known type opens its screen through the activity with request code 11021, so
            // the result goes to the activity, not to this fragment's onActivityResult; other
            // types do nothing.
            switch(type) {
                case "eventID":
                    getActivity().startActivityForResult(UniversalWebViewUtils.createEdpIntent(getContext(), id), 11021);
                    break;
                case "venueID":
                    getActivity().startActivityForResult(UniversalWebViewUtils.createVenueIntent(getContext(), id), 11021);
                    break;
                case "attractionID":
                    getActivity().startActivityForResult(UniversalWebViewUtils.createArtistIntent(getContext(), id), 11021);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void goToFavoritesSearch() {

        if (getActivity() != null) {
            // loadUrl and view changes have to run on the UI thread; the call is dropped when the
            // fragment is not attached.
            getActivity().runOnUiThread(this::loadFavoritesSearch);
        }
    }

    @Override
    public void goToSignInOrSignUp() {
        // Opens sign-in with code 210 only for a signed-out member, so a successful result calls
        // appviewDidSignIn.
        if (!MemberPreference.isSignedIn(getContext())) {
            openLoginScreen(210);
        }
    }

    private void openLoginScreen(int requestCode) {

        // Clears any stored session first, then starts sign-in from the fragment so
        // onActivityResult below gets the request code; only 210 is acted on there.
        MemberPreference.signOut(getContext());

        final Intent signinIntent = LoginUtil.getSignInIntent(getContext());
        startActivityForResult(signinIntent, requestCode);
    }

    private void queryUserFavoritesCount(Map<String, String> data) {
        final String action = data.get("data-event-action");
        // Fetches favorites again only for a member with a non-empty hmac id and one of the six
        // add or remove actions for a performer, team or venue; the fetched list goes to
        // favoriteManager.
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))
                && action != null
                && (action.equals("Add to Favorites - Performer") || action.equals("Remove from Favorites - Performer") ||
                action.equals("Remove from Favorites - Team") || action.equals("Add to Favorites - Team") ||
                action.equals("Add to Favorites - Venue") || action.equals("Remove from Favorites - Venue"))) {
            FavoritesUtil.queryUserFavorites(new UpdatedFavoriteList() {
                @Override
                public void getUpdatedUserFavorites(List<? extends UserItem> list) {
                    favoriteManager.insertUserFavorites(list);
                }
            });

        }
    }

    @Override
    public void didAddToCart(Cart cart, List<Product> products, Map<String, String> context) {
        Timber.tag(FAVORITES_WEBVIEW).i("Favorites Webview Add to cart");
        UalAnalyticsDelegate.trackAddToCart(cart, products, context);
    }

    @Override
    public void didTransaction(Transaction trx, List<Product> products, Map<String, String> context) {
        Timber.tag(FAVORITES_WEBVIEW).i("Favorites Webview Transaction");
        UalAnalyticsDelegate.trackTransaction(trx, products, context);
    }

    @Override
    public void onInitMFA(String mfaToken) {

    }

    @Override
    public void onLoginStatusRequested() {
        // Answers the page's login-status query from the locally stored sign-in flag.
        UnifiedWebViewUtil.appviewLoginStatusUpdated(binding.favoritesWebview,
                MemberPreference.isSignedIn(getContext()));
    }

    @Override
    public void onShowSignIn(String params) {
        // Code 223 is not matched in onActivityResult, so returning from this sign-in sends
        // nothing to the page.
        openLoginScreen(223);
    }

    @Override
    public void onShowSignIn() {

        openLoginScreen(223);
    }

    @Override
    public void onUpdateLogin() {

        PresenceTokenManager.getInstance(getContext()).refreshAccessToken(new PresenceTokenListener() {
            @Override
            public void onTokenRefreshed(TMLoginApi.BackendName backendName, String token) {
                // Stores the new token, then uses View.post to tell the page the user is signed in
                // on the UI thread; the null check skips this if the WebView is gone.
                MemberPreference.setOAuthToken(getContext(), token);
                final WebView webView = binding.favoritesWebview;
                if (webView != null) {
                    webView.post(() -> {
                        FavoritesWebViewFragment.this.onOAuthFetched();
                        UnifiedWebViewUtil.appviewLoginStatusUpdated(webView,true);
                    });
                }
            }

            @Override
            public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
                // On failure the session is cleared, the page is told the user is signed out, and
                // sign-in starts with 210 so a success goes back to the page.
                MemberPreference.signOut(getContext());
                UnifiedWebViewUtil.appviewLoginStatusUpdated(binding.favoritesWebview,false);
                final Intent signInIntent = LoginUtil.getSignInIntent(getContext());
                startActivityForResult(signInIntent, 210);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only 210 is handled. The result codes 301, 316 and 422 count as success; any other code,
        // RESULT_CANCELED included, is tracked as a failure. On success the page gets
        // appviewDidSignIn with the sign-in JSON.
        if (requestCode == 210) {

            if (resultCode != 301 && resultCode != 316 && resultCode != 422) {
                FavoritesAnalyticsUtil.trackFavoriteSignInFailure();
            } else {
                FavoritesAnalyticsUtil.trackFavoriteSignInSuccess();
                final String command = "javascript:appviewDidSignIn(" + FavoritesWebViewUtils.getJsonSignInString() + ")";
                binding.favoritesWebview.loadUrl(command);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    private void onOAuthFetched() {

    }

    @Override
    public void goToGetCurrentLocation(String locationDetail) {
        // Starts a device location lookup; its outcome reaches the page through the EventBus
        // handlers below.
        fetchCurrentLocation();
    }

    private void lookupAddressFromLocation(Location location) {

        // A non-empty address list is narrowed to a city-precision address and posted for
        // onGeoAddressAvailable; an empty result posts GoogleApiUnavailableEvent instead.
        MarketLocationManager.INSTANCE.reverseGeocode(location, (addressList) -> {
            if (!TmUtil.isEmpty(addressList)) {
                Address cityPrecisionFromAddressList = SystemGeocoder.Companion.getCityPrecisionFromAddressList(addressList);
                EventBus.getDefault().post(new LocationHelper.AddressAvailableFromLatLng(cityPrecisionFromAddressList, true));
            } else {
                EventBus.getDefault().post(new LocationHelper.GoogleApiUnavailableEvent(1, ""));
            }
        });

    }

    public void fetchCurrentLocation() {

        // startLocationUpdate can throw when location is unavailable or permission is missing;
        // each case is posted as its own event so main-thread handlers can show the matching
        // dialog.
        try {
            // A one-shot lookup: both callbacks stop updates after the first outcome. A found
            // location is posted for onLocationFoundEvent and also reverse-geocoded.
            MarketLocationManager.INSTANCE.startLocationUpdate(new LocatorCallback() {
                @Override
                public void locationFound(final Location loc) {
                    EventBus.getDefault().post(new LocationHelper.LocationFoundEvent(loc));
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                    lookupAddressFromLocation(loc);
                }

                @Override
                public void locationFailed() {
                    EventBus.getDefault().post(new LocationHelper.LocationUnavailableException());
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                }
            });

            // Runs only when starting updates did not throw.
            MarketLocationManager.INSTANCE.setAutoLocationEnabled(true);
        } catch (CoreLocationManager.LocationUnavailableException e) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } catch (CoreLocationManager.NoLocationPermissionException e) {
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent event) {
        // Runs on the main thread, so it can reload the WebView directly. Null locations are
        // ignored; otherwise the coordinates become both the current and the market location, and
        // the favorites page reloads even if search was showing.
        if (event.getLocation() != null) {
            Context context = SharedToolkit.getApplicationContext();
            MarketLocationManager.INSTANCE.setCurrentLocation(context, event.getLocation().getLatitude(), event.getLocation().getLongitude());
            MarketLocationManager.INSTANCE.setMarketLocation(context, new LatLon(event.getLocation().getLatitude(), event.getLocation().getLongitude()));

            loadFavoritesWebview();
        }

    }

    @Override
    public void didUpdateCurrentLocation(com.dranotix.mobile.discovery.data.Location discoveryLocation) {
        Context context = SharedToolkit.getApplicationContext();
        // Stores the coordinates and market the page chose. getMarketID is parsed as an integer,
        // so a non-numeric id throws NumberFormatException.
        MarketLocationManager.INSTANCE.setCurrentLocation(context, discoveryLocation.getLatitude(), discoveryLocation.getLongitude());
        MarketLocationManager.INSTANCE.setCurrentMarketId(context, Integer.valueOf(discoveryLocation.getMarketID()));
        // Compares by value, since the int returned by getAppLaunchMarketId unboxes the Integer. A
        // market other than the launch market, with auto location on, calls declineLocationChange.
        if (Integer.valueOf(discoveryLocation.getMarketID()) != MarketLocationManager.INSTANCE.getAppLaunchMarketId(context)) {
            if (MarketLocationManager.INSTANCE.isAutoLocationEnabled(context)) {
                MarketLocationManager.INSTANCE.declineLocationChange(context);
            }
        }

        // The full model and the market point are both updated, so later reads of
        // MarketLocationManager see the page's choice.
        LocationMarketModel locationMarketModel = LocationManagerUtil.INSTANCE.createLocationMarketModel(discoveryLocation);
        MarketLocationManager.INSTANCE.setLocationMarketModel(locationMarketModel);
        MarketLocationManager.INSTANCE.setMarketLocation(context, new LatLon(discoveryLocation.getLatitude(), discoveryLocation.getLongitude()));
        String countryCode = discoveryLocation.getCountryCode();
        String countryName = MarketLocationManager.INSTANCE.getCountry(SharedToolkit.getApplicationContext());
        countryName.equalsIgnoreCase(countryCode);
        // Passes the localized name as the city, an empty second argument, the market name and the
        // country code.
        UserLocationPreferenceManager.getInstance()
                .changeMarketAndNotify(discoveryLocation.getLocalizedName(), "", discoveryLocation.getMarketName(), countryCode);
    }

    @Override
    public void favoritesFinishLoading(String url) {
        // Each finished load from the page sets the state from its URL; only active search changes
        // the title, and other states keep the current title.
        FAVORITES_PAGE_STATE = FavoritesWebViewUtils.favoritesPageType(url);

        if (FAVORITES_PAGE_STATE == FavoritesWebViewUtils.FavoritesPageState.FAVORITES_ACTIVE_SEARCH) {
            searchBinding.favoritesTitle.setText("Search");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent event) {
        // Shows the generic error only for a live activity while online; the offline case already
        // gets its own dialog in onStart.
        if (getActivity() != null && !getActivity().isFinishing() && SharedToolkit.isConnected() == true) {
            getLocationErrorDialog().show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeoAddressAvailable(LocationHelper.AddressAvailableFromLatLng event) {
        // Uses locality, falling back to sublocality when locality is null or empty; the admin
        // area and country name go along, with an empty market name.
        String city = !TextUtils.isEmpty(event.getAddress().getLocality()) ?
                event.getAddress().getLocality() : event.getAddress().getSubLocality();
        UserLocationPreferenceManager.getInstance()
                .changeMarketAndNotify(city, event.getAddress().getAdminArea(), "", event.getAddress().getCountryName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLocationPermissionsEvent(LocationHelper.NoLocationPermissionsEvent event) {
        // Records the prompt impression and shows the dialog only while coarse location permission
        // is still missing.
        if (!PermissionUtil.hasCoarseLocationPermission()) {
            UalAnalyticsDelegate.trackAction(getActivity().getString(R.string.protective_location_prompt_analytics),
                    getActivity().getString(R.string.location_change_user_analytics),
                    getActivity().getString(R.string.impression_analytics));
            getLocationPromptDialog().show();
        }
    }

    private AlertDialog getLocationPromptDialog() {

        // Decline: tracks the tap, then sends the page the same location error as a denied
        // permission.
        DialogInterface.OnClickListener noThanks = (dialog, which) -> {
            UalAnalyticsDelegate.trackAction(getActivity().getString(R.string.protective_location_prompt_analytics),
                    getActivity().getString(R.string.location_change_user_maybe_later_analytics),
                    getActivity().getString(R.string.click_analytics));
            disableProgressBarForLocationPrompt();
            dialog.dismiss();
        };

        // Retry: the request is made from this fragment, so the answer arrives in
        // onRequestPermissionsResult below.
        DialogInterface.OnClickListener tryAgain = (dialog, which) -> {
            UalAnalyticsDelegate.trackAction(getActivity().getString(R.string.protective_location_prompt_analytics),
                    getActivity().getString(R.string.location_change_user_ok_analytics),
                    getActivity().getString(R.string.click_analytics));
            PermissionUtil.requestCoarseLocationPermission(this);
            dialog.dismiss();
        };

        return AlertDialogBox.locationPromptDialog(getActivity(), tryAgain, noThanks);

    }

    private void disableProgressBarForLocationPrompt() {
        // Sends the page a location change with a PositionError of code "1"; unlike the calls in
        // onPageFinished, the argument is a quoted JSON string rather than an object literal.
        binding.favoritesWebview.loadUrl("javascript:appviewLocationDidChange('{\"PositionError\":{\"code\":\"1\"}}')");

    }

    private AlertDialog getLocationErrorDialog() {
        // A generic notification dialog with title and message and no listener.
        return AlertDialogBox.createNotificationDialog(getActivity(),
                getString(R.string.tm_dialog_box_title_sorry), getString(R.string.tm_dialog_box_generic_error_message));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The request code used by requestCoarseLocationPermission; on denial or an empty result
            // the page gets the same error as for "no thanks".
            case PermissionUtil.TM_PERMISSION_REQUEST_LOCATION_COARSE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted: runs the lookup again, the one that failed for lack of
                    // permission.
                    fetchCurrentLocation();
                } else {
                    disableProgressBarForLocationPrompt();
                }
                break;
            default:
                break;
        }
    }

}
