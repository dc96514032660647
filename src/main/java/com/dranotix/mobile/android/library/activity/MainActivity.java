/*
 * Hosts the app's main screens as fragments inside DrawerActivity's fragment_container and decides
 * which one an incoming intent shows. A fresh start puts the splash in place. routeIntent runs
 * when the splash reports completion, or when a new intent arrives with no splash present. It
 * reads the intent's drawer key or push message, and selectDrawerItem swaps in the fragment for a
 * key. shownDrawerKey remembers the last key so a screen is not built twice. Static methods build
 * intents for other activities and for deep-link entries, and a view model relays navigation
 * requests from the favorites screens to FavoritesFragmentTransactionListener.
 */
package com.dranotix.mobile.android.library.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.FavoritesNavigation;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.ClosingService;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.dataservices.PostLaunchInitializer;
import com.dranotix.mobile.android.library.dataservices.PostLaunchListener;
import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebviewHomeFragment;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewFragment;
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsFragment;
import com.dranotix.mobile.android.library.inbox.InboxFragment;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.pushlanding.PushLandingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.fragment.FavoritesWebViewFragment;
import com.dranotix.mobile.android.library.ui.fragment.PresenceSdkOrdersFragment;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;
import com.dranotix.mobile.android.library.util.FavoritesFragmentTransactionListener;
import com.dranotix.mobile.foryou.ui.ForYouFragment;

import dagger.hilt.android.AndroidEntryPoint;

import timber.log.Timber;

/**
 * The launcher. It opens on SplashScreenFragment, which runs the app initializer and then calls
 * {@link #onAppInitializerComplete()}; the drawer key in the intent's TAP_GROUP_ID extra (see
 * {@link #prepareIntent(String)}) picks the screen shown afterwards, the event list by default.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements PostLaunchListener {

    /**
     * The extra that carries a drawer key, written by the factory methods and read by onCreate,
     * onAppInitializerComplete and routeIntent.
     */
    static final String TAP_GROUP_ID = "TAP_GROUP_ID";
    /**
     * Boolean extras on a push intent that choose routeIntent's branch; APP_FEATURE is also the
     * custom key in the message that holds the feature name.
     */
    private static final String APP_FEATURE = "app_feature";
    private static final String CUSTOM_LINK = "customLink";
    private static final String OPEN_URL = "open_url";

    /**
     * Created on the first getPostLaunchInitializer call; onDestroy stops it only if it exists.
     */
    private PostLaunchInitializer postLaunchInitializer;
    private FavoritesFragmentTransactionListener favoritesTransactionListener;
    /** The drawer key of the screen last put in place, or null. */
    private String shownDrawerKey;

    /**
     * Intent that brings MainActivity (an existing one if it is in the task) to the screen of the
     * drawer key.
     */
    public static Intent prepareIntent(String drawerKey) {
        // Built on the application context because the method is static; callers start it from an
        // activity, as DrawerActivity and FragmentActivity do.
        Intent intent = new Intent(SharedToolkit.getApplicationContext(), MainActivity.class);
        intent.putExtra(TAP_GROUP_ID, drawerKey);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: activities above it
        // finish, and the intent arrives in onNewIntent instead of creating a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Deep link {@code .../drawer/{drawer_type}}, where drawer_type is a drawer key.
     */
    public static Intent intentForDeepLinkMethod(Context context, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        // A link without a drawer_type value falls back to the event list; for example,
        // drawer/DRAWER_MAIN_ORDERLIST yields the orders key.
        intent.putExtra(TAP_GROUP_ID, extras.getString("drawer_type", DRAWER_MAIN_EVENTLIST));
        // The full link stored under DeepLink.URI becomes the intent data, which routeIntent does
        // not read.
        String uri = extras.getString(DeepLink.URI);
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        return intent;
    }

    /**
     * Deep link of the sign-in return address: MainActivity receives the link as its data.
     */
    public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        String uri = extras.getString(DeepLink.URI);
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        // Returned as a one-entry TaskStackBuilder, so the dispatcher starts MainActivity through
        // a task stack.
        return TaskStackBuilder.create(context).addNextIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // runs while the app's task lives, to note when the task is swiped away
        startService(new Intent(this, ClosingService.class));
        // Every screen shown here (splash aside) brings its own toolbar and makes it the action bar.
        drawerBinding.toolbar.setVisibility(View.GONE);
        // Created before the observer below, which can fire as soon as the activity is started.
        favoritesTransactionListener = new FavoritesFragmentTransactionListener(getSupportFragmentManager());
        FavoritesNavigationViewModel favoritesNavigation = new ViewModelProvider(this).get(FavoritesNavigationViewModel.class);
        // LiveData delivers on the main thread and hands its latest value to the observer of a
        // recreated activity; only non-null content leads to navigation.
        favoritesNavigation.getFavoritesNavigationLiveData().observe(this, value -> {
            FavoritesNavigation navigation = value.getContentIfNotConsumed();
            if (navigation != null) {
                onFavoritesNavigation(favoritesNavigation, navigation);
            }
        });
        // Only a fresh start adds the splash; after recreation the fragment manager restores the
        // screen that was showing, while shownDrawerKey starts null again.
        if (savedInstanceState == null) {
            SplashScreenFragment splash = new SplashScreenFragment();
            // Only a favorites launch gives the splash arguments; every other key is routed after
            // initialization.
            if (DRAWER_MAIN_FAVORITELIST.equals(getIntent().getStringExtra(TAP_GROUP_ID))) {
                splash.setArguments(SplashScreenFragment.createFavoritesArgs());
            }
            // The tag is how onNewIntent and onAppInitializerComplete find the splash.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, splash, SplashScreenFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which onAppInitializerComplete reads if
        // the splash is still running.
        setIntent(intent);
        // While the splash runs, it reads the new intent when it finishes.
        if (getSupportFragmentManager().findFragmentByTag(SplashScreenFragment.FRAGMENT_TAG) == null) {
            routeIntent(intent);
        }
    }

    /**
     * Called by SplashScreenFragment once the app is initialized: the splash gives way to the
     * screen the launch intent asks for.
     */
    public void onAppInitializerComplete() {
        Fragment splash = getSupportFragmentManager().findFragmentByTag(SplashScreenFragment.FRAGMENT_TAG);
        if (splash != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // was saved.
            getSupportFragmentManager().beginTransaction().remove(splash).commitAllowingStateLoss();
        }
        // Unlocking here re-enables swiping and the drawer indicator once the splash is gone.
        unlockDrawerLayout();
        // the splash may have put the intent's screen in place already: a second one would replace it
        String drawerKey = getIntent().getStringExtra(TAP_GROUP_ID);
        // For example, if the launch asked for DRAWER_MAIN_FAVORITELIST and favorites is already
        // shown, the keys are equal and nothing is routed; with no key, routing always runs.
        if (drawerKey == null || !drawerKey.equals(shownDrawerKey)) {
            routeIntent(getIntent());
        }
    }

    /**
     * A drawer key in TAP_GROUP_ID, or a tapped push: its app feature, its web link, or the
     * event, artist or venue it is about; with none of them the current screen stays, or the
     * event list opens when there is none.
     */
    private void routeIntent(Intent intent) {
        // The branches are tried in order, so a drawer key wins over any push message in the same
        // intent.
        String drawerKey = intent.getStringExtra(TAP_GROUP_ID);
        // Null for ordinary launches, which reach only the first or the last branch.
        NotificationMessage message = intent.getParcelableExtra("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE");
        if (!TmUtil.isEmpty(drawerKey)) {
            setSelectedDrawerItem(drawerKey);
            selectDrawerItem(drawerKey);
        } else if (message != null && intent.getBooleanExtra(APP_FEATURE, false)) {
            // The feature name is read from the message's custom keys; the extra is only a boolean
            // switch.
            showAppFeatureFromSFMC(message.customKeys().get(APP_FEATURE));
        } else if (message != null && (intent.getBooleanExtra(CUSTOM_LINK, false) || intent.getBooleanExtra(OPEN_URL, false))) {
            // The event list is put in place first when nothing is shown, so closing the landing
            // page reveals a screen rather than an empty container.
            if (getCurrentFragment() == null) {
                selectDrawerItem(DRAWER_MAIN_EVENTLIST);
            }
            // A web push opens on the push landing page: the link it carries, else the landing page.
            Intent landing = new Intent(this, PushLandingActivity.class);
            // If no link can be parsed, the landing page opens without URL or title extras.
            Uri link = TrackerUtil.parseETNotificationPayload(message);
            if (link != null) {
                landing.putExtra("URL", link.toString());
                landing.putExtra("PAGE_TITLE", intent.getStringExtra("webview_title_v2"));
            }
            startActivity(landing);
        } else if (message != null && intent.hasCategory(Intent.CATEGORY_BROWSABLE)) {
            // A push about an event, artist or venue: its app-scheme link opens that page.
            if (getCurrentFragment() == null) {
                selectDrawerItem(DRAWER_MAIN_EVENTLIST);
            }
            Uri link = TrackerUtil.parseETNotificationPayload(message);
            if (link != null) {
                // FragmentActivity maps the link's host and first path segment to the event,
                // artist or venue page; when no link can be parsed, only the event list is
                // ensured.
                startActivity(new Intent(this, FragmentActivity.class).setData(link));
            }
        } else if (getCurrentFragment() == null) {
            // Reached with neither a key nor a recognised push; a screen already shown stays, for
            // example after onNewIntent with a plain launcher intent.
            setSelectedDrawerItem(DRAWER_MAIN_EVENTLIST);
            selectDrawerItem(DRAWER_MAIN_EVENTLIST);
        }
    }

    /**
     * Shows the screen of the drawer key in place; an unknown key shows the event list.
     */
    public void selectDrawerItem(String drawerKey) {
        // Recorded before the fragment is built, so onAppInitializerComplete can see that this
        // screen is already in place.
        shownDrawerKey = drawerKey;
        Fragment fragment;
        if (DRAWER_MAIN_FAVORITELIST.equals(drawerKey)) {
            // Preferences are read on each selection, so a changed flag takes effect the next time
            // the item is chosen.
            if (AppPreference.isForYouEnabled(this)) {
                fragment = new ForYouFragment();
            } else {
                fragment = new FavoritesWebViewFragment();
                Bundle args = new Bundle();
                args.putBoolean("LOAD_FAVORITES_SEARCH", false);
                fragment.setArguments(args);
            }
        } else if (DRAWER_MAIN_ORDERLIST.equals(drawerKey)) {
            fragment = AppPreference.isPSDKMyEventsEnabled(this)
                    ? new PresenceSdkOrdersFragment() : new ICCPMyEventsFragment();
        } else if (DRAWER_MAIN_ACCOUNTLIST.equals(drawerKey)) {
            fragment = new AccountFragment();
        } else if (SharedToolkit.isInternationalBuild()) {
            fragment = new ICCPDiscoveryWebViewFragment();
        } else {
            fragment = new DiscoveryWebviewHomeFragment();
        }
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // replace without addToBackStack discards the previous screen, so back leaves the activity
        // instead of returning to it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Opens an app feature named by a push or inbox message ("inbox", "favtab", "homepage",
     * "myevents", "account", "signin").
     */
    public void showAppFeatureFromSFMC(String appFeature) {
        // Names that findType does not map to a case open the event list.
        switch (InboxModel.PageType.findType(appFeature)) {
            case INBOX:
                // Inbox has no drawer key, so its item is checked by id and InboxFragment is shown
                // directly; shownDrawerKey keeps its previous value.
                drawerBinding.navigationView.setCheckedItem(R.id.nav_drawer_inbox);
                showFragment(new InboxFragment());
                break;
            case FAVTAB:
                setSelectedDrawerItem(DRAWER_MAIN_FAVORITELIST);
                selectDrawerItem(DRAWER_MAIN_FAVORITELIST);
                break;
            case MYEVENTS:
                setSelectedDrawerItem(DRAWER_MAIN_ORDERLIST);
                selectDrawerItem(DRAWER_MAIN_ORDERLIST);
                break;
            case ACCOUNT:
                setSelectedDrawerItem(DRAWER_MAIN_ACCOUNTLIST);
                selectDrawerItem(DRAWER_MAIN_ACCOUNTLIST);
                break;
            case SIGNIN:
                startActivity(LoginUtil.getSignInIntent(this));
                break;
            default:
                setSelectedDrawerItem(DRAWER_MAIN_EVENTLIST);
                selectDrawerItem(DRAWER_MAIN_EVENTLIST);
                break;
        }
    }

    /**
     * Opens the orders screen from the discovery pages.
     */
    public void showTmxDrawer() {
        setSelectedDrawerItem(DRAWER_MAIN_ORDERLIST);
        selectDrawerItem(DRAWER_MAIN_ORDERLIST);
    }

    /**
     * Asked by FavouriteListViewPagerFragment at most once a day, after the storage permission is
     * granted. No scrape runs here; the request is only logged.
     */
    public void startMusicScrape() {
        Timber.i("MainActivity music scrape requested; no scrape service in this build");
    }

    private void onFavoritesNavigation(FavoritesNavigationViewModel model,
                                       FavoritesNavigation navigation) {
        // Requests that need data take the artist, event or list stored on the view model next to
        // the navigation event.
        switch (navigation) {
            case AddFavorites:
                favoritesTransactionListener.openAddFavorites();
                break;
            case ManageFavorites:
                favoritesTransactionListener.openManageFavorites();
                break;
            case ArtistDetailsPage:
                favoritesTransactionListener.openArtistDetailsPage(model.getArtist());
                break;
            case EventsDetailsPage:
                favoritesTransactionListener.openEventDetailsPage(model.getEvent());
                break;
            case VenueDetailsPage:
                // The venue page is opened from the stored event; there is no separate venue
                // value.
                favoritesTransactionListener.openVenueDetailsPage(model.getEvent());
                break;
            case RecommendedEvents:
                favoritesTransactionListener.openRecommendedEvents(model.getList());
                break;
            case OverFlowForYouPage:
                favoritesTransactionListener.openOverFlowMenuForYouScreen(model.getEvent());
                break;
            case OverFlowAllEventsPage:
                favoritesTransactionListener.openOverFlowMenuAllEventsScreen(model.getEvent());
                break;
            case SharePage:
                favoritesTransactionListener.openSharePage(model.getEvent());
                break;
            case ForYou:
                setSelectedDrawerItem(DRAWER_MAIN_FAVORITELIST);
                selectDrawerItem(DRAWER_MAIN_FAVORITELIST);
                break;
            case SignIn:
                startActivity(LoginUtil.getSignInIntent(this));
                break;
            case LocationActivity:
                startActivity(new Intent(this, LocationSettingActivity.class));
                break;
            default:
                Timber.i("MainActivity favorites navigation %s not handled", navigation);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        getDrawerLayout().closeDrawers();
        if (menuItem.getItemId() == R.id.nav_drawer_inbox) {
            showAppFeatureFromSFMC("inbox");
        } else {
            String drawerKey = getDrawerEnumForMenuItem(menuItem.getItemId(), DRAWER_MAIN_EVENTLIST).get(0);
            setSelectedDrawerItem(drawerKey);
            selectDrawerItem(drawerKey);
        }
        return true;
    }

    public PostLaunchInitializer getPostLaunchInitializer() {
        // Created lazily without locking; callers share this one instance until onDestroy sends it
        // STOP.
        if (postLaunchInitializer == null) {
            postLaunchInitializer = new PostLaunchInitializer();
        }
        return postLaunchInitializer;
    }

    @Override
    protected void onDestroy() {
        if (postLaunchInitializer != null) {
            // STOP is sent only if an initializer was ever created.
            postLaunchInitializer.sendMsgRequest(this, PostLaunchInitializer.STOP);
        }
        super.onDestroy();
    }

    @Override
    public void onPostLaunchInitializationComplete() {
        // Of the PostLaunchListener callbacks here, only onMemberCredentialsInvalid changes the
        // UI; the others only log.
        Timber.i("MainActivity post launch initialization complete");
    }

    @Override
    public void onPostLaunchInitializationFailed() {
        Timber.i("MainActivity post launch initialization failed");
    }

    @Override
    public void onMemberCredentialsInvalid() {
        // The member was signed out; the drawer header follows the sign-in state.
        runOnUiThread(this::updateHeader);
    }

    @Override
    public void onSafetyNetApiSuccess(String result) {
        Timber.i("MainActivity SafetyNet result received");
    }

    @Override
    public void onSafetyNetApiFailure(String result) {
        Timber.i("MainActivity SafetyNet request failed: %s", result);
    }
}
