package com.dranotix.mobile.android.library.ui.fragment;

import androidx.fragment.app.Fragment;

import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Base of the event page's tabs; each tab tells the page-view tracking what it shows.
 */
public abstract class AbstractEventDetailTabFragment extends Fragment {

    protected abstract TrackerParams getTrackerParams();
}
