/*
 * Keeps a view under the bottom of an AppBarLayout. Before the first layout its top margin puts
 * its bottom on the app bar's bottom. On each app bar change it adds a translation delta that
 * moves its bottom to the app bar's bottom, clamped to the bottom recorded on the first change.
 * The offset logic matches OffsetWidgetBehavior except that the dependency's bottom, not its top,
 * is tracked.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.mobile.android.library.R;

public class TabLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public TabLayoutBehavior() {}

    public TabLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (!ViewCompat.isLaidOut(child)) {
            setViewMargins(parent, child);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void setViewMargins(CoordinatorLayout parent, View child) {
        View appBar = parent.findViewById(R.id.appbar);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Example: app bar bottom 300 and child height 48 give a top margin of 252, so the child
        // ends at 300.
        params.setMargins(0, appBar.getBottom() - child.getMeasuredHeight(), 0, 0);
        child.setLayoutParams(params);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (getTag(child) == null) {
            saveInitialBottomPosition(child);
        }
        int offset = findOffset(child, dependency);

        if (offset != 0) {
            child.setTranslationY(offset + child.getTranslationY());
            // Propagates the move to views depending on this child.
            parent.dispatchDependentViewsChanged(child);
            return true;
        }
        return false;
    }

    private int findOffset(View child, View dependency) {
        // getY plus measured height gives the dependency's current bottom, including its
        // translation.
        int dependencyBottom = (int) dependency.getY() + dependency.getMeasuredHeight();
        int childBottom = child.getBottom() + (int) child.getTranslationY();

        if (dependencyBottom > this.getInitialBottomPosition(child)) {
            return getInitialBottomPosition(child) - childBottom;
        } else if (dependencyBottom > childBottom) {
            return dependencyBottom - childBottom;
        } else if (dependencyBottom <= childBottom) {
            return dependencyBottom - childBottom;
        } else {
            return 0;
        }
    }

    protected void saveInitialBottomPosition(View view) {
        setTag(view, view.getBottom());
    }

    protected int getInitialBottomPosition(View view) {
        // Unboxes the tag, so saveInitialBottomPosition must have run first, as
        // onDependentViewChanged ensures.
        return (int) getTag(view);
    }
}
