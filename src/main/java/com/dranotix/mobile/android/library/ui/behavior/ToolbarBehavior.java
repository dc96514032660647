/*
 * Applies the inherited offset logic with the padded search bar container as dependency, so this
 * view's bottom follows the container's top.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranotix.mobile.android.library.R;

public class ToolbarBehavior extends OffsetWidgetBehavior {

    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Matches by id alone, whatever the view's type.
        return dependency.getId() == R.id.padded_search_bar_container;
    }
}
