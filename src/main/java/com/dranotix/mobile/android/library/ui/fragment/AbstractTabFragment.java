package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obrenor.app.model.MobileAd;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.ProgressShield;

/**
 * Base of the full-screen detail pages: the page's layout, its arguments, a loading shield, and
 * the hooks a page fills in (start loading once the view exists, cancel its requests when
 * destroyed, track when resumed).
 */
public abstract class AbstractTabFragment extends Fragment {

    private ProgressShield progressShield;

    /**
     * The layout inflated by the default onCreateView.
     */
    public abstract int getFragmentViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
    }

    /**
     * Runs once the page's view exists; pages start loading their data here.
     */
    public void onInitView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    /**
     * Runs on every resume; pages track their page view here.
     */
    public void onFragmentResume() {
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled before the fragment goes, so no late result reaches it.
        cancelRequest();
        dismissShield();
        super.onDestroy();
    }

    /**
     * Cancels the page's pending requests.
     */
    public void cancelRequest() {
    }

    /**
     * The fragment's arguments; an empty bundle when none were set.
     */
    public Bundle getDataBundle() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments : new Bundle();
    }

    /**
     * The host activity while attached, else the application context.
     */
    public Context getFragmentContext() {
        Context context = getActivity();
        return context != null ? context : SharedToolkit.getApplicationContext();
    }

    /**
     * Shows the loading shield over the page; backing out of it leaves the page.
     */
    public void showShield() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressShield == null) {
            progressShield = new ProgressShield(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissShield();
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
        if (!progressShield.isShowing()) {
            progressShield.show();
        }
    }

    public void dismissShield() {
        if (progressShield != null && progressShield.isShowing()) {
            progressShield.dismiss();
        }
    }

    /**
     * Shows the ad booked for this page's display key. Nothing in the app loads mobile ads (no
     * data source hands out a MobileAd), so no page has an ad available and nothing is shown.
     */
    protected void showMobileAdIfAvailable(View view, MobileAd.DisplayKey displayKey) {
    }

    /**
     * The parameters the page view is tracked with; none by default.
     */
    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }
}
