/*
 * Hosts a navigation drawer around a toolbar and a fragment_container, and turns drawer taps into
 * intents. onCreate builds the layout and wires the toggle and the header. onStart subscribes to
 * the default EventBus and refreshes the header label and the inbox count; onStop unsubscribes, so
 * events only update a started screen. Drawer keys are the strings that link menu item ids to
 * screens, and the two mapping methods translate them in both directions for subclasses to reuse.
 * The lock methods keep the swipe gesture and the toggle icon in step, and both the home button
 * and the back key check the drawer state.
 */
package com.dranotix.mobile.android.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ActivityDrawerBinding;
import com.dranotix.mobile.android.library.databinding.NavDrawerHeaderBinding;
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider;
import com.dranotix.mobile.android.library.notification.badge.provider.impl.InboxBadgeDataProvider;
import com.dranotix.mobile.android.library.notification.badge.provider.impl.LiveChatBadgeDataProvider;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity with the app's side drawer (layout activity_drawer, menu drawer_menu_app). Each drawer
 * item stands for a drawer key; outside MainActivity a tap starts MainActivity on that key.
 * Fragments lock or unlock the drawer and read the inbox badge from here. Subclasses that set a
 * content view of their own replace the drawer layout.
 */
@AndroidEntryPoint
public class DrawerActivity extends Hilt_DrawerActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Drawer keys travel as TAP_GROUP_ID extras and as the drawer_type deep-link value, so
     * changing a string breaks every intent or link built with the old one.
     */
    public static final String DRAWER_MAIN_EVENTLIST = "DRAWER_MAIN_EVENTLIST";
    public static final String DRAWER_MAIN_FAVORITELIST = "DRAWER_MAIN_FAVORITELIST";
    public static final String DRAWER_MAIN_ORDERLIST = "DRAWER_MAIN_ORDERLIST";
    public static final String DRAWER_MAIN_ACCOUNTLIST = "DRAWER_MAIN_ACCOUNTLIST";

    /**
     * Both flags last for the process, i.e. one app session, across activities.
     */
    private static boolean currentSessionOnBoarding = false;
    private static boolean dontShowMoreThanOnceInASession = false;

    /**
     * Index 0 must stay the inbox provider: updateBadge reads only that one, while
     * isBadgeSumGreaterThanZero adds all of them.
     */
    private final List<BadgeDataProvider> badgeDataProviders =
            Arrays.asList(new InboxBadgeDataProvider(), new LiveChatBadgeDataProvider());

    /**
     * Protected so MainActivity can reach the toolbar and navigation view; it is null until
     * onCreate, which the badge, home and back handlers check.
     */
    protected ActivityDrawerBinding drawerBinding;
    private ActionBarDrawerToggle drawerToggle;
    private NavDrawerHeaderBinding headerBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerBinding = ActivityDrawerBinding.inflate(getLayoutInflater());
        setContentView(drawerBinding.getRoot());
        setSupportActionBar(drawerBinding.toolbar);

        // Added as the drawer listener so the toggle icon follows the slide; the two strings are
        // its accessibility descriptions for open and close.
        drawerToggle = new ActionBarDrawerToggle(this, drawerBinding.tmDrawerLayout,
                R.string.app_drawer_open, R.string.app_drawer_close);
        drawerBinding.tmDrawerLayout.addDrawerListener(drawerToggle);

        NavigationView navigationView = drawerBinding.navigationView;
        navigationView.inflateMenu(R.menu.drawer_menu_app);
        // The header is bound from the view that inflateHeaderView returns, which gives
        // updateHeader its signIn label.
        headerBinding = NavDrawerHeaderBinding.bind(navigationView.inflateHeaderView(R.layout.nav_drawer_header));
        // The header opens the account page, where the member signs in or out.
        headerBinding.getRoot().setOnClickListener(view -> onNavigationItemSelected(
                navigationView.getMenu().findItem(R.id.nav_drawer_account)));
        navigationView.setNavigationItemSelectedListener(this);
        // The up button is always shown; onOptionsItemSelected decides whether it opens the drawer
        // or goes back.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate, once restored drawer state is applied, makes the toggle icon
        // match whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard keeps a repeated start from registering twice, which EventBus rejects with an
        // exception; the header and badge are refreshed because events are missed while stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateHeader();
        updateBadge();
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Badge counts changed (new or read inbox message, live chat); may arrive on any thread.
     */
    @Subscribe
    public void onEvent(NotificationEvent event) {
        // With the default thread mode the event arrives on the poster's thread, so the menu
        // change is posted to the UI thread.
        runOnUiThread(this::updateBadge);
    }

    /**
     * MAIN mode already delivers on the UI thread, so no posting is needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignInFromGoogleApiDelegate(UserSignInEvent event) {
        updateHeader();
    }

    protected void updateHeader() {
        if (headerBinding == null) {
            return;
        }
        if (MemberPreference.isSignedIn(this)) {
            headerBinding.signIn.setText(R.string.tm_menu_label_my_account);
        } else {
            headerBinding.signIn.setText(R.string.tm_menu_label_sign_in);
        }
    }

    /**
     * Shows the unread count on the drawer's inbox item.
     */
    public void updateBadge() {
        if (drawerBinding == null) {
            return;
        }
        MenuItem inbox = drawerBinding.navigationView.getMenu().findItem(R.id.nav_drawer_inbox);
        if (inbox == null) {
            return;
        }
        // For example, 3 unread gives the inbox title followed by " (3)"; zero or less leaves the
        // plain title.
        int amount = badgeDataProviders.get(0).getAmount();
        String title = getString(R.string.tm_navigation_drawer_inbox);
        inbox.setTitle(amount > 0 ? title + " (" + amount + ")" : title);
    }

    /**
     * For example, inbox 0 and live chat 2 give true, while the inbox title shows no count.
     */
    public boolean isBadgeSumGreaterThanZero() {
        int sum = 0;
        for (BadgeDataProvider provider : badgeDataProviders) {
            sum += provider.getAmount();
        }
        return sum > 0;
    }

    /**
     * This, openDrawer and setDrawerEnabled use drawerBinding without a null check, so they are
     * valid only after onCreate.
     */
    public DrawerLayout getDrawerLayout() {
        return drawerBinding.tmDrawerLayout;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    public void openDrawer() {
        drawerBinding.tmDrawerLayout.openDrawer(GravityCompat.START);
    }

    public void lockDrawerLayout() {
        setDrawerEnabled(false);
    }

    public void unlockDrawerLayout() {
        setDrawerEnabled(true);
    }

    /**
     * A disabled drawer stays closed, cannot be swiped open, and the home button goes back.
     */
    public void setDrawerEnabled(boolean enabled) {
        // Without a gravity argument the lock mode applies to both edges, and LOCKED_CLOSED also
        // closes a drawer that is open.
        drawerBinding.tmDrawerLayout.setDrawerLockMode(enabled
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The indicator's state is what onOptionsItemSelected relies on: a locked drawer shows no
        // hamburger and home acts as back.
        drawerToggle.setDrawerIndicatorEnabled(enabled);
    }

    /**
     * Marks the drawer item of the key as the current one, without changing the screen.
     */
    public void setSelectedDrawerItem(String drawerKey) {
        int itemId = getMenuItemForDrawerKey(drawerKey);
        // Keys with no menu item map to 0, and then the checked item is left as it is.
        if (itemId != 0) {
            drawerBinding.navigationView.setCheckedItem(itemId);
        }
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * These pairs expose the static flags through any instance, so a value set by one activity is
     * seen by every later one.
     */
    public boolean isCurrentSessionOnBoarding() {
        return currentSessionOnBoarding;
    }

    public void onBoardingSession(boolean onBoarding) {
        currentSessionOnBoarding = onBoarding;
    }

    public boolean isDontShowMoreThanOnceInASession() {
        return dontShowMoreThanOnceInASession;
    }

    public void setDontShowMoreThanOnceInASession(boolean dontShowMoreThanOnceInASession) {
        DrawerActivity.dontShowMoreThanOnceInASession = dontShowMoreThanOnceInASession;
    }

    /**
     * The drawer keys of a drawer item, the first one being its destination; an item without a
     * key gives the default key.
     */
    protected List<String> getDrawerEnumForMenuItem(int itemId, String defaultKey) {
        // Only the four main items have keys; the inbox item is handled before this is reached,
        // and any other id gets defaultKey.
        if (itemId == R.id.nav_drawer_events) {
            return Collections.singletonList(DRAWER_MAIN_EVENTLIST);
        } else if (itemId == R.id.nav_drawer_favorites) {
            return Collections.singletonList(DRAWER_MAIN_FAVORITELIST);
        } else if (itemId == R.id.nav_drawer_orders) {
            return Collections.singletonList(DRAWER_MAIN_ORDERLIST);
        } else if (itemId == R.id.nav_drawer_account) {
            return Collections.singletonList(DRAWER_MAIN_ACCOUNTLIST);
        }
        return Collections.singletonList(defaultKey);
    }

    protected int getMenuItemForDrawerKey(String drawerKey) {
        if (DRAWER_MAIN_EVENTLIST.equals(drawerKey)) {
            return R.id.nav_drawer_events;
        } else if (DRAWER_MAIN_FAVORITELIST.equals(drawerKey)) {
            return R.id.nav_drawer_favorites;
        } else if (DRAWER_MAIN_ORDERLIST.equals(drawerKey)) {
            return R.id.nav_drawer_orders;
        } else if (DRAWER_MAIN_ACCOUNTLIST.equals(drawerKey)) {
            return R.id.nav_drawer_account;
        }
        // 0 means no item; it is never a valid resource id.
        return 0;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        getDrawerLayout().closeDrawers();
        if (menuItem.getItemId() == R.id.nav_drawer_inbox) {
            startActivity(new Intent(this, InboxDeeplinkActivity.class));
        } else {
            // The default here is the empty string, so an item without a key sends MainActivity an
            // empty TAP_GROUP_ID; MainActivity overrides this method to swap fragments in place
            // instead.
            startActivity(MainActivity.prepareIntent(getDrawerEnumForMenuItem(menuItem.getItemId(), "").get(0)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // With the drawer unlocked the home button opens it; otherwise the next branch treats home
        // as back.
        if (item.getItemId() == android.R.id.home && drawerBinding != null
                && getDrawerLayout().getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            openDrawer();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and the screen is left only when the drawer is already
        // shut.
        if (drawerBinding != null && getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            getDrawerLayout().closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
