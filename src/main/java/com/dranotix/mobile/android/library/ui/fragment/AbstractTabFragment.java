/*
 * Fixes the lifecycle order for its subclasses. onCreateView inflates the layout id they return,
 * onViewCreated calls onInitView once the view exists, onResume calls the onFragmentResume hook,
 * and onDestroy runs cancelRequest. The shield is created on first show and reused. cancelRequest
 * is what dismisses it, so an override that skips super leaves a showing shield up.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obrenor.app.model.MobileAd;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.ProgressShield;

import timber.log.Timber;

/**
 * Base of the native detail tabs: the tab's layout (getFragmentViewId) is inflated, onInitView
 * loads its data once the view exists, onFragmentResume runs on every resume, and the requests
 * are cancelled when the tab is destroyed. A progress shield covers the tab while it loads.
 */
public abstract class AbstractTabFragment extends Fragment {

    private ProgressShield shield;

    public abstract int getFragmentViewId();

    public abstract void onInitView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, and the fragment manager then adds the view to the
        // container.
        return inflater.inflate(getFragmentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    public void onFragmentResume() {
    }

    @Override
    public void onDestroy() {
        cancelRequest();
        super.onDestroy();
    }

    public void cancelRequest() {
        dismissShield();
    }

    /**
     * The tab's arguments; empty when it has none.
     */
    protected Bundle getDataBundle() {
        // When there are no arguments, each call returns a new empty bundle, so values put into it
        // are not kept.
        return getArguments() != null ? getArguments() : new Bundle();
    }

    protected Context getFragmentContext() {
        return getContext();
    }

    public void showShield() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The shield is tied to the activity that was current when it was first shown, and later
        // calls reuse it.
        if (shield == null) {
            // The shield's button listener only dismisses it and does not cancel the tab's
            // requests.
            shield = new ProgressShield(getActivity(), (dialog, which) -> dialog.dismiss());
        }
        shield.show();
    }

    public void dismissShield() {
        if (shield != null && shield.isShowing()) {
            shield.dismiss();
        }
    }

    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }

    /**
     * No mobile ad is shown for the key; the call is only logged.
     */
    protected void showMobileAdIfAvailable(View view, MobileAd.DisplayKey displayKey) {
        Timber.d("No mobile ad for %s", displayKey);
    }
}
