/*
 * Builds a tab bar whose tabs are plain text views, bolding the selected tab's text and forwarding
 * selections to one optional listener. The view registers itself as its own selection listener
 * when constructed. createTabs adds the tabs, TabLayout's selection callbacks swap the typefaces,
 * and any listener set through setTabNavigationListener is told of each selection and reselection.
 */
package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.presencesdk.R;

public final class TmxTabNavigationView extends TabLayout implements TabLayout.OnTabSelectedListener {

    NavigationListener tabNavigationListener;
    /**
     * Field initializers run after the TabLayout constructor returns, so getContext is already
     * usable here; both fonts are loaded once per view instance.
     */
    Typeface boldTypeFace = ResourcesCompat.getFont(getContext(), R.font.presence_sdk_averta_semibold);
    Typeface regularTypeFace = ResourcesCompat.getFont(getContext(), R.font.presence_sdk_averta_regular);

    public TmxTabNavigationView(@NonNull Context context) {
        this(context, null);
    }

    public TmxTabNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmxTabNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Self-registration is what makes the bold and regular swap work without outside wiring;
        // without it, a selected tab would keep the regular font.
        this.addOnTabSelectedListener(this);
    }

    /**
     * @param tabTitles Strings for respective titles
     */
    public void createTabs(String[] tabTitles) {
        // Each call appends to any existing tabs. TabLayout selects the first tab added to an
        // empty layout, so the listener hears about that tab only if it was set before this call.
        for (String tabTitle : tabTitles) {
            TextView tabTV = new TextView(getContext());
            tabTV.setTextColor(this.getResources().getColor(R.color.presence_sdk_white));
            tabTV.setTypeface(regularTypeFace);
            tabTV.setGravity(Gravity.CENTER);
            tabTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabTV.setContentDescription(tabTitle);
            tabTV.setText(tabTitle);
            addTab(this.newTab().setCustomView(tabTV));
        }
    }

    public void setTabNavigationListener(NavigationListener listener) {
        tabNavigationListener = listener;
    }


    @Override
    public void onTabSelected(Tab tab) {
        if (tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView()).setTypeface(boldTypeFace);
        }
        if (tabNavigationListener != null) {
            tabNavigationListener.onTabChanged(tab);
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        if (tab.getCustomView() instanceof TextView) {
            ((TextView) tab.getCustomView()).setTypeface(regularTypeFace);
        }
    }

    /**
     * Reselection is forwarded as a change too, so the listener gets onTabChanged on every tap,
     * even on the current tab; unselection is never forwarded.
     */
    @Override
    public void onTabReselected(Tab tab) {
        if (tabNavigationListener != null) {
            tabNavigationListener.onTabChanged(tab);
        }
    }

    public interface NavigationListener {
        void onTabChanged(Tab tab);
    }
}
