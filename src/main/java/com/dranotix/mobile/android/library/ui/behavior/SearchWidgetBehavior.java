/*
 * Centres the search bar container on half the tab layout's bottom coordinate before its first
 * layout, then lets the inherited offset logic move it with the tab layout.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;

public class SearchWidgetBehavior extends OffsetWidgetBehavior {
    public SearchWidgetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Margins are set only before the first layout, so later passes keep them.
        if (!ViewCompat.isLaidOut(child)) {
            setViewMargins(parent, child);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void setViewMargins(CoordinatorLayout parent, View child) {
        // Example: tab bottom 200 and child height 60 give a top margin of 100 - 30 = 70, centring
        // the child at 100.
        final int TAB_LAYOUT_HALF = parent.findViewById(R.id.tab_layout).getBottom() / 2;
        final int CHILD_HALF = child.getMeasuredHeight() / 2;

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        params.setMargins(0, (TAB_LAYOUT_HALF - CHILD_HALF), 0, 0);
        child.setLayoutParams(params);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof TabLayout
                && dependency.getId() == R.id.tab_layout
                && child.getId() == R.id.padded_search_bar_container;
    }
}
