/*
 * Hosts the favorites screen: a toolbar, a search menu action and a ViewPager of three tabs
 * (events, artists, venues), where each page is a FavouritesTabsHolderFragment built for its tab.
 * onCreate fills the static tabMap through initViewPager before onCreateView calls initTabs. The
 * pager adapter reads its page count and titles from that map, so the order in getTabs fixes each
 * tab's position. Page changes log a tracking event and update selectedTab, which openSearch
 * passes on to the search screen. initViewPager also drives music scraping: it may ask the user
 * through a dialog, needs storage permission, and after the first scrape repeats it only when more
 * than 24 hours have passed.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ViewFavoritesParams;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType;
import com.dranotix.mobile.android.library.fragment.favorite.view.TmSearchFavoritesFragment;
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FavouriteListViewPagerFragment extends Fragment implements
        ViewPager.OnPageChangeListener {
    private View rootLayoutView;
    private LinearLayout parentLayout;
    private InfoView bodyInfoView = null;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private FavoriteListCollectionPagerAdapter mFavoriteListCollectionPagerAdapter;
    private FavouritesTabsHolderFragment tabsHolderfragment;
    /**
     * Tab the search screen opens for; starts on EVENT and is rewritten by the scroll listener
     * added in initTabs.
     */
    private FavoriteSearchType selectedTab = FavoriteSearchType.EVENT;

    /**
     * Static, so it is shared by every instance; keys are page positions 0, 1 and 2 in getTabs
     * order.
     */
    private static Map<Integer, FavouriteListViewPagerFragment.Tab> tabMap;
    private ActionBarBadgeHandler actionBarBadgeHandler;

    public enum Tab {
        EVENTS {
            // Each tab's toString reads a string resource through the application context;
            // getPageTitle uses it as the tab label.
            public String toString() {
                return SharedToolkit.getApplicationContext().getString(R.string.events);
            }
        }, ARTISTS {
            public String toString() {
                return SharedToolkit.getApplicationContext().getString(R.string.artists);
            }
        }, VENUES {
            public String toString() {
                return SharedToolkit.getApplicationContext().getString(R.string.venues);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageSelected(int position) {
        ViewFavoritesParams eventParams = new ViewFavoritesParams();
        // Positions follow getTabs order: 0 logs Events, 1 Artists and 2 Venues, and any other
        // position is not tracked.
        switch (position) {
            case 0:
                trackEvent(eventParams, "Events");
                break;
            case 1:
                trackEvent(eventParams, "Artists");
                break;
            case 2:
                trackEvent(eventParams, "Venues");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void trackEvent(ViewFavoritesParams params, String page) {
        // The page name is built into the params before they are logged.
        params.build(page);
        SharedToolkit.getEventTracker().logEvent(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so tabMap is already filled when the adapter first asks for
        // its count.
        initViewPager(false);

        // Must exist before onCreateView, because setupDrawerToolbar uses it.
        actionBarBadgeHandler = new ActionBarBadgeHandler(this);
        setHasOptionsMenu(true);

    }


    public void initViewPager(boolean notifyDataSetChanged){
        updateTabMap(getTabs());
        PreferenceManager.getDefaultSharedPreferences(SharedToolkit.getApplicationContext());
        // The toast appears only when no scrape permission is requested and only on the first call
        // from onCreate, not when called with true.
        if (!getResources().getBoolean(R.bool.tm_request_permission_to_scrape_music) && !notifyDataSetChanged)
            Toast.makeText(getActivity(), getString(R.string.tm_update_favorite_artists_and_events), Toast.LENGTH_SHORT).show();

        // do media scrape here.
        Context context = getActivity().getApplicationContext();
        boolean requestScrapePermission = getResources().getBoolean(R.bool.tm_request_permission_to_scrape_music);
        // The dialog is wanted only when the configuration asks for permission and it has never
        // been shown before.
        boolean showPermissionDialog = (!AppPreference.isMediaScrapePermissionShown(context) && requestScrapePermission);

        // With scraping enabled, an unseen dialog is opened first. Otherwise a scrape runs when no
        // permission is needed or the user already allowed it. If the dialog was shown and the
        // user declined, neither branch runs.
        if (AppPreference.isMediaScrapeEnabled(context) && showPermissionDialog) {
            openMediaScrapePermissionDialog();
        } else if (AppPreference.isMediaScrapeEnabled(context) && (!requestScrapePermission || UserPreference.userAllowsMediaScrape(context))) {
            doMusicScrape();
        }

        // Passing true requires the view to exist already, since initTabs reads rootLayoutView.
        if (notifyDataSetChanged) initTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootLayoutView = inflater.inflate(R.layout.tab_layout_favourites,
                container, false);
        parentLayout = rootLayoutView.findViewById(R.id.tm_layout);
        setupDrawerToolbar(rootLayoutView);
        showBodyLoading();
        // Cleared so that initTabs looks the pager and tab bar up again in this freshly inflated
        // view instead of keeping the ones from an earlier view.
        mViewPager = null;
        tabLayout = null;
        initTabs();
        return rootLayoutView;
    }

    private void setupDrawerToolbar(View rootLayoutView) {
        View view  = rootLayoutView.findViewById(R.id.toolbar);
        // The toolbar view is cast to the androidx Toolbar before being handed to the badge
        // handler.
        actionBarBadgeHandler.setActionBar((Toolbar) view);
        actionBarBadgeHandler.setHome();
        actionBarBadgeHandler.setTitle(getString(R.string.tm_menu_label_favorite));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home is consumed here without any other action.
        if (id == android.R.id.home) {
            return true;
        }
        if (id == R.id.menu_action_search) {
            // After the search opens, the result still comes from the superclass call.
            openSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequest();
    }

    private void cancelRequest() {

    }

    public InfoView getBodyInfoView() {
        if (bodyInfoView == null) {
            bodyInfoView = new InfoView(getActivity());
        }
        return bodyInfoView;
    }

    private void openSearch() {

        // opens the search fragment for the currently selected tab
        Bundle bundle = new Bundle();
        // The current tab travels to the search screen as a serializable argument under the key
        // FavoriteSearchType.
        bundle.putSerializable("FavoriteSearchType", this.selectedTab);

        FragmentManager fragmentManager = getActivity()
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        TmSearchFavoritesFragment newFragment = TmSearchFavoritesFragment.Companion.newInstance();
        newFragment.setArguments(bundle);

        // Replaces the activity's fragment_container and adds the change to the back stack, so
        // going back returns to this screen.
        fragmentTransaction.replace(R.id.fragment_container, newFragment)
                .addToBackStack(null).commit();
    }

    public void showBodyLoading() {
        // The info view is added only once, while it has no parent, and only when the parent
        // layout exists; each call hides its main text and turns on the spinner.
        if (getBodyInfoView().getParent() == null) {
            if (getParentLayout() != null) {
                getParentLayout().setVisibility(View.VISIBLE);
                getParentLayout().addView(getBodyInfoView());
            }
        }
        getBodyInfoView().getMainTextView().setVisibility(View.INVISIBLE);
        getBodyInfoView().setProgressSpinner(true);
    }

    private boolean isShowingBodyProgress() {
        // True once the info view is attached to the parent layout. hideBodyLoading hides that
        // layout but leaves the view attached, so this still returns true after hiding.
        return bodyInfoView != null
                && bodyInfoView.getParent() == getParentLayout();
    }

    public void hideBodyLoading() {
        if (getBodyInfoView().getParent() != null) {
            // The whole parent layout is hidden rather than the info view being removed.
            getParentLayout().setVisibility(View.GONE);
        }
    }

    private ViewGroup getParentLayout() {
        return parentLayout;
    }

    public void initTabs() {
        // The adapter is created once and uses the child fragment manager, so the pages belong to
        // this fragment.
        if(mFavoriteListCollectionPagerAdapter == null)
            mFavoriteListCollectionPagerAdapter = new FavoriteListCollectionPagerAdapter(getChildFragmentManager());

        if(mViewPager == null) {
            mViewPager = rootLayoutView.findViewById(R.id.pager);
            // With the limit equal to the number of tabs, all three pages stay alive while the
            // user swipes.
            mViewPager.setOffscreenPageLimit(Tab.values().length);
            mViewPager.setAdapter(mFavoriteListCollectionPagerAdapter);
            mViewPager.addOnPageChangeListener(this);
        }

        if(tabLayout == null) {
            tabLayout = rootLayoutView.findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(mViewPager);
            // Setting up the tab bar does not report the first page as selected, so the events
            // page is tracked by hand.
            onPageSelected(0);
        }

        if(isShowingBodyProgress()) {
            // During onCreateView this hides the spinner that showBodyLoading showed just before.
            hideBodyLoading();
        }

        // A new listener is registered on every call, and each one writes selectedTab.
        mViewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {

                        // remember the current tab for the search screen
                        switch (position) {
                            case 0:
                                selectedTab = FavoriteSearchType.EVENT;
                                break;
                            case 1:
                                selectedTab = FavoriteSearchType.ARTIST;
                                break;
                            case 2:
                                selectedTab = FavoriteSearchType.VENUE;
                                break;
                            default:
                                break;
                        }
                    }


                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
    }

    /**
     * The order of this list sets the page positions, titles and tracking names.
     */
    private List<Tab> getTabs() {
        final List<Tab> tabs = new ArrayList<>();

        tabs.add(Tab.EVENTS);
        tabs.add(Tab.ARTISTS);
        tabs.add(Tab.VENUES);
        return tabs;
    }


    public static void updateTabMap(List<Tab> tabs) {
        // A null list leaves the current map unchanged.
        if (tabs == null) {
            return;
        }

        if(tabMap == null) {
            tabMap = new HashMap<>();
        }

        tabMap.clear();
        for (Tab tab : tabs) {
            // The key is the map size before the put, giving keys 0, 1, 2 for three tabs.
            tabMap.put(tabMap.size(), tab);
        }
    }

    public static int getTabCount(){
        // updateTabMap must have run before this is called, because tabMap starts out null.
        return tabMap.size();
    }

    public static String getTabTitle(int position) {
        // position must be a key of tabMap.
        return tabMap.get(position).toString();
    }

    public class FavoriteListCollectionPagerAdapter extends FragmentStatePagerAdapter {


        public FavoriteListCollectionPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // position must be a key of tabMap, because a missing key gives a null tab that the
            // switch cannot take.
            FavouriteListViewPagerFragment.Tab tabType = tabMap.get(position);

            switch (tabType) {
                case EVENTS:
                    // A new holder is created on every call, and the field keeps only the most
                    // recently created one.
                    tabsHolderfragment = new FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.EVENTS);
                    break;
                case ARTISTS:
                    tabsHolderfragment = new FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.ARTISTS);
                    break;
                case VENUES:
                    tabsHolderfragment = new FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.VENUES);
                    break;
                default:
                    tabsHolderfragment = new FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.EVENTS);
                    break;
            }

            return tabsHolderfragment;

        }

        @Override
        public int getCount() {

            return getTabCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return FavouriteListViewPagerFragment.getTabTitle(position);
        }

        @Override
        public void destroyItem(final View container, final int position,
                                final Object object) {
            // fragment "object" will be destroyed when you return from this
            // method.
            super.destroyItem(container, position, object);
        }

    }


    private void openMediaScrapePermissionDialog() {
        DialogInterface.OnClickListener yesClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Accepting stores the user's consent, marks the dialog as shown, then starts the
                // scrape.
                Timber.i("onAppUpdateOptional():onYesClick()");
                dialog.dismiss();
                // Set MEDIA Scrape permission preference so that the following can be invoked.
                UserPreference.setUserAllowsMediaScrape(getActivity().getApplicationContext(), true);
                AppPreference.setMediaScrapePermissionShown(getActivity().getApplicationContext(), true);

                doMusicScrape();
            }
        };

        DialogInterface.OnClickListener noClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Timber.i("onAppUpdateOptional():onNoClick()");
                dialog.dismiss();

                // Declining still marks the dialog as shown, so initViewPager will not open it
                // again.
                UserPreference.setUserAllowsMediaScrape(getActivity().getApplicationContext(), false);

                // even if the user denied the request => we must move further so set the below flag.
                AppPreference.setMediaScrapePermissionShown(getActivity().getApplicationContext(), true);
            }
        };

        AlertDialogBox.createMediaScrapePermissionDialog(getActivity(), yesClickListener,
                noClickListener).show();
    }

    private void doMusicScrape() {
        UserPreference.setFavoriteSynchronizeUponInstallation(SharedToolkit.getApplicationContext(), true);
        // The startup flag is read before it is set to true, so the first call scrapes at once and
        // later calls scrape only after 24 hours. For example, on the first call without
        // permission the flag becomes true and permission is requested; once it is granted, the
        // second call scrapes only if the last scrape is more than a day old.
        boolean timeToScrape = UserPreference.isFavoriteSynchronizeUponStartup();
        UserPreference.setFavoriteSynchronizeUponStartup(true); // also scrape on every App Startup!

        if(PermissionUtil.hasStoragePermission()) {
            if (!timeToScrape || (timeToScrape && hasElapsed24HrSinceScrape())) {
                ((MainActivity)getActivity()).startMusicScrape();
                UserPreference.setLastScrapedDate(SharedToolkit.getApplicationContext(), System.currentTimeMillis());
            }
        } else{
            // The answer arrives in onRequestPermissionsResult, which calls this method again if
            // permission is granted.
            PermissionUtil.requestStoragePermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Tracker tracker = SharedToolkit.getTracker();
        switch (requestCode) {
            // storage read permission request
            case PermissionUtil.TM_PERMISSION_REQUEST_STORAGE_READ: {
                // Only the first result is checked, and an empty result array counts as a denial.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doMusicScrape();
                    // Storage permission granted by user
                    if (tracker != null)
                        tracker.androidMPermissionGranted("STORAGE_READ");
                } else {
                    // Storage permission denied by user
                    PermissionUtil.showStorageDeniedSnackBar(getContext(), rootLayoutView);
                    if (tracker != null)
                        tracker.androidMPermissionDenied("STORAGE_READ");
                }
                return;
            }
        }
    }

    private boolean hasElapsed24HrSinceScrape() {
        long lastScrapedDate = UserPreference.getLastMediaScrappedDate(SharedToolkit.getApplicationContext());
        // 24 × 3600 × 1000 = 86,400,000 ms, which fits in an int.
        long dayInMillis = 24 * 3600 * 1000;
        // The absolute value means a clock moved back by more than a day also counts; last 1,000
        // and now 86,401,001 give a difference of 86,400,001, which returns true.
        return (Math.abs(System.currentTimeMillis() - lastScrapedDate) > dayInMillis);
    }
}
