/*
 * Places a LinearLayout relative to the padded search container and fades it as the tab layout
 * moves. Before the child's first layout, its top margin is set to 100 px above the container's
 * top. layoutDependsOn ties the location widget holder to the container and to the tab layout. On
 * the first tab layout change, the gap between them, less 250 px, is stored as the child's
 * Behavior tag. Each change then sets alpha to the current gap less 250, divided by that stored
 * value.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;

public class LocationWidgetBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    public LocationWidgetBehavior(){
        super();
    }

    public LocationWidgetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, LinearLayout child, int layoutDirection) {

        // Runs only before the first layout, so later layouts keep the margin.
        if(!ViewCompat.isLaidOut(child)){
            setViewMargins(parent, child);
        }

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void setViewMargins(CoordinatorLayout parent, View child) {
        // The container must be present in the parent, or getTop is called on null.
        View paddedSearchContainer = parent.findViewById(R.id.padded_search_bar_container);
        int searchContainerTop = paddedSearchContainer.getTop();
        int adjust = 100;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.setMargins(0, searchContainerTop - adjust, 0, 0);
        child.setLayoutParams(layoutParams);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return ((dependency instanceof LinearLayout)
                && dependency.getId() == R.id.padded_search_bar_container
                && child.getId() == R.id.location_widget_holder)
                || ((dependency instanceof TabLayout)
                && dependency.getId() == R.id.tab_layout
                && child.getId() == R.id.location_widget_holder);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {

        if(dependency instanceof TabLayout) {
            if(getTag(child) == null){
                setPixelsBetweenViews(child, dependency);
            }

            adjustAlpha(child, dependency);
        }

        // Returns false because this callback changes only alpha and visibility, not the child's
        // position or size.
        return false;
    }

    private void adjustAlpha(View child, View dependency) {
        float startFade = dependency.getY() - ((float) child.getBottom());
        float fadeThreshold = startFade - 250.0f;
        // For example, a stored value of 400 and a current gap of 450 give (450 - 250) / 400 =
        // 0.5; at the first gap the alpha is 1, and it reaches 0 when the gap is 250 px.
        float newAlpha = fadeThreshold / getPixelsBetweenViews(child);

        if (child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
        }

        child.setAlpha(newAlpha);
    }

    private void setPixelsBetweenViews(View child, View dependency) {
        float pixelsBetweenViews = dependency.getY() - ((float) child.getBottom());
        setTag(child, (int) (pixelsBetweenViews - 250.0f));
    }

    private int getPixelsBetweenViews(View view) {
        // Called only after onDependentViewChanged has stored the tag.
        return (Integer) getTag(view);
    }
}
