/*
 * Makes a child view's bottom edge follow the top edge of its dependency, never below the bottom
 * recorded on the first change; subclasses pick the dependency. Each change stores that bottom
 * once in the behavior tag, adds a delta to translationY and notifies the child's own dependents.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetWidgetBehavior extends CoordinatorLayout.Behavior<View> {

    public OffsetWidgetBehavior() {}

    public OffsetWidgetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public abstract boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency);

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (getTag(child) == null) {
            saveInitialBottomPosition(child);
        }
        int offset = findOffset(child, dependency);

        if (offset != 0) {
            child.setTranslationY(offset + child.getTranslationY());
            // Lets views that depend on this child move in turn.
            parent.dispatchDependentViewsChanged(child);
            return true;
        }
        return false;
    }

    /**
     * Example: saved bottom 200, child bottom 200 and translationY -50 give 150; a dependency top
     * of 180 yields 30, while a top of 250 yields 50, restoring the saved 200.
     */
    private int findOffset(View child, View dependency) {
        int dependencyBottom = (int) dependency.getY();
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
        return (int) getTag(view);
    }
}
