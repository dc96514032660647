/*
 * Hosts the discovery web view and acts both as its ICCPDiscovery front and as one of its
 * listeners. Setters and open calls are forwarded to binding.webView. Most open calls also mark
 * the loading timer busy and start a trace under a path key, which the matching load callback
 * stops using the same key. The shouldLoad callbacks decide what the web view renders itself:
 * events go to the native details screen, unsupported URLs go to an external browser, and the rest
 * stay in the web view. Action bar state from ICCPFavoriteViewModel reaches the toolbar title and
 * the options menu through ActionBarObserver.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ActivityIccpDiscoveryWebViewBinding;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.discovery_iccp.ICCPDiscovery;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery_iccp.data.transaction.Product;
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction;
import com.dranotix.mobile.discovery_iccp.sample.ICCPDiscoveryConfigFactory;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ICCPDiscoveryWebViewActivity extends AppCompatActivity
        implements ICCPDiscovery, ICCPDiscoveryListener, WebViewLoadingTimer.WebViewLoadingTimeoutListener {

    /**
     * Handed to WebViewLoadingTimer as its timeout when the timer is built; when it fires,
     * onWebViewLoadingTimeout shows a toast.
     */
    private static final int LOADING_TIMEOUT = 20;
    /**
     * Protected so subclasses can drive binding.webView after super.onCreate returns; it stays
     * null until setContentView has run.
     */
    protected ActivityIccpDiscoveryWebViewBinding binding;

    private WebViewLoadingTimer timer;
    private ActionBarObserver actionBarObserver;
    private ICCPFavoriteViewModel favoriteViewModel;
    /**
     * Latest non-null state from the favorite view model; while it is still null,
     * onPrepareOptionsMenu hides both the search and the favorite items.
     */
    private ICCPActionBar actionBar;
    private ICCPTracker tracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind activity view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iccp_discovery_web_view);

        // enable debugging WebView in Chrome
        // when it is debuggable mode
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());

        // Created before initTimer, which attaches the listener, the web view and the refresh
        // layout to it.
        timer = new WebViewLoadingTimer(LOADING_TIMEOUT);

        // Order matters: initActionBar creates favoriteViewModel, and initWebView then registers
        // that model's listener, so swapping the two would dereference a null field.
        initActionBar();
        initWebView();
        initTimer();
        initTracking();
        initMarketId();
    }

    private void initActionBar() {
        // action bar
        setSupportActionBar(binding.toolbar);

        // toolbar
        ActionBar bar = getSupportActionBar();
        // getSupportActionBar is non-null here because the toolbar was installed just above.
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24);

        // favorite
        actionBarObserver = new ActionBarObserver();
        // The view model is scoped to this activity, so it survives configuration changes, and the
        // observation is bound to this activity as lifecycle owner.
        favoriteViewModel = ViewModelProviders.of(this).get(ICCPFavoriteViewModel.class);
        favoriteViewModel.getActionBar().observe(this, actionBarObserver);
    }

    private void initWebView() {
        String packageNameSuffix = SharedToolkit.getPackageNameCountrySuffix();
        Context context = SharedToolkit.getApplicationContext();
        String bundleKey = AppPreference.getICCPConfigType(this);
        // The config is picked by the package-name country suffix; setConfig ignores a null config
        // or an empty key without any signal, which leaves the web view unconfigured.
        ICCPConfigDiscovery config = ICCPDiscoveryConfigFactory.Companion.createConfig(context, packageNameSuffix);
        setConfig(config, bundleKey);

        // web view event listener
        addListener(this);
        // Both this activity and the favorite view model receive the web view's callbacks;
        // addListener skips a null listener.
        addListener(favoriteViewModel.getDiscoveryListener());
    }

    private void initTimer() {
        // loading timer
        timer.addListener(this);
        // The timer is given the web view and swipe-refresh layout it works against, and it
        // reports timeouts back through onWebViewLoadingTimeout.
        timer.setWebView(binding.webView);
        timer.setSwipeRefreshLayout(binding.swipeRefresh);
    }

    private void initTracking() {
        TrackerParamNameImpl paramName = new TrackerParamNameImpl();
        TrackerParamFactoryImpl paramFactory = new TrackerParamFactoryImpl(paramName);
        tracker = new ICCPTrackerImpl(paramFactory, paramName);
    }

    private void initMarketId() {
        Context context = SharedToolkit.getApplicationContext();
        // Seeds the web view with the market currently chosen in the location manager, read once
        // at creation.
        binding.webView.setMarketId(MarketLocationManager.INSTANCE.getCurrentMarketId(context));
    }

    private void setToolbarTitle(CharSequence title) {
        // Empty or null titles are ignored, so the toolbar keeps its previous title.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (!isFinishing()) {
            // runOnUiThread runs the update at once if already on the UI thread and posts it
            // otherwise; nothing is done while the activity is finishing.
            runOnUiThread(() -> binding.toolbar.setTitle(title));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.iccp_discovery_webview_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // search
        MenuItem menuSearch = menu.findItem(R.id.menu_action_search);
        // Runs again after each invalidateOptionsMenu from ActionBarObserver; the favorite icon is
        // filled when isFavorite is true and outlined otherwise.
        boolean vs = actionBar != null && actionBar.isSearch();
        menuSearch.setVisible(vs);
        // favor
        MenuItem menuFavor = menu.findItem(R.id.menu_action_favor);
        vs = actionBar != null && actionBar.isFavoriteVisible();
        menuFavor.setVisible(vs);
        vs = actionBar != null && actionBar.isFavorite();
        menuFavor.setIcon(vs ? R.drawable.baseline_favorite_white_24
                             : R.drawable.baseline_favorite_border_white_24);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it steps back through the web view's history before
        // leaving the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.menu_action_search) {
            // A null query opens search with no keyword.
            openSearch(null);
            return true;
        }
        if (item.getItemId() == R.id.menu_action_favor) {
            favoriteViewModel.favor();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first pops the web history; only when there is none left does the default handling
        // take over.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.webView != null) {
            // The web view is torn down after the superclass, and all tracer traces are cleared,
            // including any started by an open call whose load callback never came.
            binding.webView.destroy();
        }
        SharedToolkit.getTortemexTracer().clearAll();
    }

    @Override
    public void addListener(ICCPDiscoveryListener listener) {
        // Null listeners are ignored rather than passed on to the web view.
        if (listener == null) {
            return;
        }
        binding.webView.addListener(listener);
    }

    @Override
    public void removeListener(ICCPDiscoveryListener listener) {
        if (listener == null) {
            return;
        }
        binding.webView.removeListener(listener);
    }

    @Override
    public Set<String> getEnvironments() {
        return binding.webView.getEnvironments();
    }

    @Override
    public int getRegionId() {
        return binding.webView.getRegionId();
    }

    @Override
    public void setConfig(ICCPConfigDiscovery config, String configKey) {
        // A null config or an empty key turns the call into a no-op.
        if (config == null || TextUtils.isEmpty(configKey)) {
            return;
        }
        binding.webView.setConfig(config, configKey);
    }

    @Override
    public void setEnvironment(String environment) {
        // An empty environment is ignored.
        if (TextUtils.isEmpty(environment)) {
            return;
        }
        binding.webView.setEnvironment(environment);
    }

    @Override
    public void setMarketId(Integer marketId) {
        binding.webView.setMarketId(marketId);
    }

    @Override
    public int getMarketId() {
        return binding.webView.getMarketId();
    }

    @Override
    public void setUser(String userId, String firstName, String lastName, String email, String zipCode, String countryCode) {
        binding.webView.setUser(userId, firstName, lastName, email, zipCode, countryCode);
    }

    @Override
    public void openArtist(String artistId) {

        binding.webView.openArtist(artistId);
        // Each open call pairs with its load callback: openArtist("42") marks loading and starts
        // trace "artist/42", and onArtistLoaded("42") clears loading and stops "artist/42", so
        // both sides must build the key the same way.
        timer.setLoading(true);
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace("artist/" + artistId);

    }

    @Override
    public void onArtistLoaded(String artistId, Uri correctedUri, int statusCode) {
        Timber.d("Artist: " + artistId);
        timer.setLoading(false);
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace("artist/" + artistId);
    }

    @Override
    public void onCategoryLoaded(String[] categories, Uri correctedUri, int statusCode) {
        Timber.d("Category: " + Arrays.toString(categories));
        // Clears loading but stops no trace, since no open call here starts a category trace.
        timer.setLoading(false);
    }

    @Override
    public void openEvent(String eventId) {
        binding.webView.openEvent(eventId);
        timer.setLoading(true);
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace("event/" + eventId);
    }

    @Override
    public boolean shouldLoadEvent(String eventId, Uri originalUri, int statusCode) {
        // Events are shown natively; only the tap id is passed as EVENT_TAP_ID, unlike the fuller
        // extras built in ICCPDiscoveryNavigationDelegate, and the transition is suppressed.
        Intent intent = new Intent(this, EventDetailsPageRoutingActivity.class);
        intent.putExtra("EVENT_TAP_ID", eventId);
        overridePendingTransition(0, 0);
        startActivity(intent);
        return false;//return true to load using the webview, otherwise false to let something else handle the display
    }
    @Override
    public void onEventLoaded(String eventId, Uri correctedUri, int statusCode) {
        Timber.d("Event: " + eventId);
        timer.setLoading(false);
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace("event/" + eventId);
    }

    @Override
    public void openHome() {
        binding.webView.openHome();
        timer.setLoading(true);
        // Home uses "/" as its trace key, which onHomeLoaded stops.
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace("/");
    }

    @Override
    public void onHomeLoaded(Uri correctedUri, int statusCode) {
        Timber.d("Home");
        timer.setLoading(false);
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace("/");
    }

    @Override
    public void openSearch(String query) {
        binding.webView.openSearch(query);
        timer.setLoading(true);
        // Search traces under the fixed key "search" whatever the query, so overlapping searches
        // share one key.
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace("search");
    }

    @Override
    public void onSearchLoaded(String keyword, Uri correctedUri, int statusCode) {
        Timber.d("Searched: " + (keyword == null ? "empty or null" : keyword));
        timer.setLoading(false);
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace("search");
    }

    @Override
    public void openVenue(String venueId) {
        binding.webView.openVenue(venueId);
        timer.setLoading(true);
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace("venue/" + venueId);
    }

    @Override
    public void onVenueLoaded(String venueId, Uri correctedUri, int statusCode) {
        Timber.d("Venue: " + venueId);
        timer.setLoading(false);
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace("venue/" + venueId);
    }

    @Override
    public void openVenueArtist(String venueId, String artistId) {
        binding.webView.openVenueArtist(venueId, artistId);
        timer.setLoading(true);
        // The combined key "venue/<id>/artist/<id>" must match the one rebuilt in
        // onVenueArtistLoaded.
        SharedToolkit.getTortemexTracer().startDiscoveryWebviewTrace("venue/" + venueId + "/artist/" + artistId);
    }

    /**
     * Returning true here, and in the other shouldLoad callbacks that simply return true, lets the
     * web view render that page type itself.
     */
    @Override
    public boolean shouldLoadArtist(String artistId, Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public boolean shouldLoadCategory(String[] categories, Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public boolean shouldLoadHome(Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public boolean shouldLoadNotSupported(Uri correctedUri, int statusCode) {
        // launching the external browser, if one is available
        Intent browserIntent = IntentHelper.createBrowserLaunchingIntent(this, correctedUri.toString(), true);
        // Analytics and ICCPTracker are notified only when a browser intent exists; without one
        // nothing happens at all.
        if (browserIntent != null) {
            Map<String, String> trackingData = new HashMap<>();
            trackingData.put("data-event-action", "TM_Mob: ICCP-Discovery: Open unsupported URL");
            trackingData.put("data-event-value", correctedUri.toString());
            UalAnalyticsDelegate.trackAction(trackingData);
            tracker.onDiscoveryNotSupported(correctedUri.toString(), null);
            startActivity(browserIntent);
        }
        // False in both branches, so the web view never renders unsupported URLs itself.
        return false;
    }

    @Override
    public void onNotSupportedLoaded(Uri correctedUri, int statusCode) {
        Timber.d("Not supported: " + correctedUri);
        // Clears loading without stopping a trace, since none is started for unsupported pages.
        timer.setLoading(false);
    }

    @Override
    public boolean shouldLoadSearch(String keyword, Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public boolean shouldLoadVenue(String venueId, Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public boolean shouldLoadVenueArtist(String venueId, String artistId, Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public boolean shouldLoadSupported(Uri correctedUri, int statusCode) {
        // make sure return true here
        return true;
    }

    @Override
    public void onSupportedLoaded(Uri correctedUri, int statusCode) {
        Timber.d("Supported: " + correctedUri);
        // Supported pages clear the loading state without stopping any trace.
        timer.setLoading(false);
    }

    @Override
    public void onVenueArtistLoaded(String venueId, String artistId, Uri correctedUri, int statusCode) {
        Timber.d("Venue/artist: " + venueId + "/" + artistId);
        timer.setLoading(false);
        SharedToolkit.getTortemexTracer().stopDiscoveryWebviewTrace("venue/" + venueId + "/artist/" + artistId);
    }

    @Override
    public void openUrl(String url) {
        // Unlike the other open calls, no trace is started for plain URLs.
        binding.webView.openUrl(url);
        timer.setLoading(true);
    }

    @Override
    public void onLocationChangeRequested() {
        Intent intent = new Intent(this, LocationSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Only the previous market id reaches the favorite view model; the new id is not used here.
     */
    @Override
    public void onMarketChanged(int previousMarketId, int marketId) {
        // update favorite
        favoriteViewModel.updateMarketID(previousMarketId);
    }

    @Override
    public void onPageTitleUpdated(CharSequence title) {
        // Only logged; the toolbar title comes from ActionBarObserver instead.
        Timber.d("Title: " + title);
    }

    @Override
    public void didAddToCart(Cart cart, List<Product> products, Map<String, String> map) {
        Timber.d("AddToCart");
    }

    @Override
    public void didPerformActionWith(Map<String, String> map) {
        // The map is serialized with Gson only for the log line and is forwarded unchanged to UAL
        // action tracking; didViewPage below does the same for page views.
        Timber.d("Action: " + new Gson().toJson(map));
        UalAnalyticsDelegate.trackAction(map);
    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> map) {
        Timber.d("Transaction");
    }

    @Override
    public void didViewPage(Map<String, String> map) {
        Timber.d("PageView: " + new Gson().toJson(map));
        UalAnalyticsDelegate.trackPageView(map);
    }

    @Override
    public void onWebViewLoadingTimeout() {
        // Only tells the user; the loading state and any open traces are left as they are.
        Toast.makeText(this, "Loading timeout", Toast.LENGTH_LONG).show();
    }



    private final class ActionBarObserver implements Observer<ICCPActionBar> {

        @Override
        public void onChanged(ICCPActionBar icppActionBar) {
            // Null emissions are ignored, so the last known action bar state stays in effect.
            if (icppActionBar == null) {
                return;
            }
            actionBar = icppActionBar;
            setToolbarTitle(icppActionBar.getTitle());
            // Triggers onPrepareOptionsMenu so the search and favorite items reflect the new
            // state.
            invalidateOptionsMenu();
        }
    }
}
