/*
 * App bar that keeps its offset listeners in a local list as well as registering them with
 * AppBarLayout. Adding and removing update both, and dispatchOffsetUpdates replays an offset to
 * the local listeners without any scrolling. In edit mode the list is never created and the
 * registration calls do nothing.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of offset listeners so that offset changes can also be dispatched manually
 * through {@link #dispatchOffsetUpdates(int)}.
 */
public class HomeAppBarLayout extends AppBarLayout {

    /**
     * Holds each registered listener once, in registration order; null in edit mode.
     */
    List<OnOffsetChangedListener> onOffsetChangedListeners;

    public HomeAppBarLayout(Context context) {
        super(context);
        init();
    }

    public HomeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }

        onOffsetChangedListeners = new ArrayList<>();
    }

    @Override
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (isInEditMode()) {
            return;
        }

        // The parent receives every listener, even a repeat; only the local copy filters out nulls
        // and duplicates.
        super.addOnOffsetChangedListener(listener);
        if (listener != null && !onOffsetChangedListeners.contains(listener)) {
            onOffsetChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (isInEditMode()) {
            return;
        }

        super.removeOnOffsetChangedListener(listener);
        if (listener != null) {
            onOffsetChangedListeners.remove(listener);
        }
    }

    /**
     * Calls each local listener with this layout and the given offset, in registration order;
     * passing 0 tells every listener the bar is at offset 0.
     */
    public void dispatchOffsetUpdates(int initialOffset) {
        List<OnOffsetChangedListener> listeners = onOffsetChangedListeners;
        // The size is read once before the loop, so the loop bound stays fixed.
        int items = listeners.size();
        for (int i = 0, z = items; i < z; i++) {
            OnOffsetChangedListener listener = listeners.get(i);
            if (listener != null) {
                listener.onOffsetChanged(this, initialOffset);
            }
        }
    }
}
