/*
 * Base fragment for discovery web view pages hosted in a DrawerActivity; it owns the toolbar's
 * look as the web view moves between home, non-home and search. onViewCreated installs the toolbar
 * and loads home, and the web view callbacks then switch between the home look (drawer indicator,
 * a bar that fades in on scroll) and the non-home look (back arrow, options menu).
 * beforeSearchWasOnNonHome records which look is active, so search can hide and restore the
 * options menu and onResume can decide whether to reattach the toolbar. Subclasses share
 * isInitialLoading and the loading timestamps.
 */
package com.dranotix.mobile.android.library.fragment.discovery.drawer;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment;
import com.dranotix.mobile.android.library.util.WebViewPerformanceUtil;

import timber.log.Timber;

public class DiscoveryWebviewDrawerFragment extends DiscoveryWebViewFragment {
    private static final String TAG = DiscoveryWebviewDrawerFragment.class.getSimpleName();

    /**
     * True while the non-home look is active. setToolbarNotHome sets it and setupToolbarHome
     * clears it.
     */
    private boolean beforeSearchWasOnNonHome = false;
    private Drawable mActionBarBackgroundDrawable;
    private TextView titleView;
    /**
     * Starts true; subclasses clear it after their first matching page finishes, so their one-time
     * setup runs once.
     */
    protected boolean isInitialLoading = true;
    /**
     * Start time is recorded just after loadHome is called in onViewCreated; this class never sets
     * the end time.
     */
    protected long loadingHomeStartTime = 0L;
    protected long loadingHomeEndTime = 0L;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        loadHome();
        loadingHomeStartTime = WebViewPerformanceUtil.getCurrentTime();
    }

    /**
     * A ClassCastException or NullPointerException during setup is logged instead of failing view
     * creation; if addToolbar throws, setupToolbarHome does not run.
     */
    private void setupToolbar() {
        try {
            addToolbar();
            setupToolbarHome();
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e);
        }
    }

    protected void addToolbar() throws ClassCastException, NullPointerException{
        showToolbar();
        parentActivity.setSupportActionBar(binding.toolbar);
        titleView = binding.toolbarTitle;
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is fetched again on each resume. The toolbar is reattached only in the home
        // look, so the back-arrow setup of a non-home page is left as it is.
        parentActivity = (DrawerActivity) getActivity();
        if (parentActivity != null && !parentActivity.isFinishing()) {
            if (binding.toolbar != null && parentActivity.getSupportActionBar() != null && !beforeSearchWasOnNonHome) {
                parentActivity.setSupportActionBar(binding.toolbar);
                parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    protected void setupWebView() {
        super.setupWebView();
        // View.setOnScrollChangeListener needs API 23; older versions skip the fade and show the
        // bar and title fully opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fade the toolbar in as the page scrolls past the action bar height
            getDiscoveryWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
                    int height = parentActivity.getSupportActionBar().getHeight();
                    float alpha = 0;

                    // scrollY is clamped to the range 0 to height. For example, with height 150
                    // and scrollY 75, alpha is 0.5, the background alpha is (int)(127.5) = 127 and
                    // the title alpha is 0.5; any scroll past 150 gives full opacity, and negative
                    // overscroll gives 0.
                    alpha = ((float) Math.min(Math.max(scrollY, 0), height)) / height;

                    mActionBarBackgroundDrawable.setAlpha((int) (255 * alpha));
                    titleView.setAlpha(alpha);
                }
            });
        } else {
            if (mActionBarBackgroundDrawable != null) {
                mActionBarBackgroundDrawable.setAlpha(255);
            }
            if (titleView != null) {
                titleView.setAlpha(1);
            }
        }
    }

    @Override
    public void didSetTitle(String title) {
        super.didSetTitle(title);
        // Shows the pageToolbarTitle field, not the title argument.
        updateToolbarTitle(this.pageToolbarTitle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.discovery_webview_menu, menu);
    }

    /**
     * The home look uses the drawer indicator and a fixed title. The bar background is a new
     * drawable, and it starts fully transparent along with the title, so the scroll listener can
     * fade both in.
     */
    protected void setupToolbarHome() {
        if (parentActivity == null || parentActivity.isFinishing()) return;
        parentActivity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        ActionBar actionBar = parentActivity.getSupportActionBar();
        this.pageToolbarTitle = "Ticketmaster";
        updateToolbarTitle(this.pageToolbarTitle);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The scroll listener reads this field, so it always fades the drawable most recently set
        // on the bar.
        mActionBarBackgroundDrawable = new ColorDrawable(parentActivity.getResources().getColor(R.color.tm_rebrand_status_bar_color));
        actionBar.setBackgroundDrawable(mActionBarBackgroundDrawable);
        mActionBarBackgroundDrawable.setAlpha(0);
        titleView.setAlpha(0);
        beforeSearchWasOnNonHome = false;
        setHasOptionsMenu(false);
    }

    /**
     * The non-home look swaps the drawer toggle for a back arrow, turns on the options menu and
     * keeps the title text already shown.
     */
    private void setToolbarNotHome() {
        if (parentActivity == null || parentActivity.isFinishing()) return;
        parentActivity.getDrawerToggle().setDrawerIndicatorEnabled(false);
        ActionBar actionBar = parentActivity.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        String titleVal = binding.toolbarTitle.getText().toString();
        updateToolbarTitle(titleVal);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.presence_sdk_ic_arrow_back);
        setHasOptionsMenu(true);
        beforeSearchWasOnNonHome = true;
    }

    @Override
    protected void updateToolbarTitle(String title) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The update is posted to the UI thread so it can be called from any thread; it is
            // skipped once the activity is gone or finishing.
            getActivity().runOnUiThread(() -> titleView.setText(title));
        }
    }

    @Override
    public void didLoadHome(String url) {
        super.didLoadHome(url);
        showToolbar();
        setupToolbarHome();
        showSignInPopUp(true);
    }

    @Override
    public void didLoadNonHome(String url) {
        // Non-home pages hide the sign-in pop-up and switch the toolbar to the back-arrow look.
        showSignInPopUp(false);
        super.didLoadHome(url);
        showToolbar();
        setToolbarNotHome();
    }

    @Override
    public void didShowSearch() {
        // The options menu is turned off only if the non-home look had it on; didDismissSearch
        // uses the same flag to restore it.
        hideToolbar();
        if (beforeSearchWasOnNonHome) setHasOptionsMenu(false);
        super.didShowSearch();
    }

    @Override
    public void didDismissSearch() {
        showToolbar();
        if (beforeSearchWasOnNonHome) setHasOptionsMenu(true);
        super.didDismissSearch();
    }
}
