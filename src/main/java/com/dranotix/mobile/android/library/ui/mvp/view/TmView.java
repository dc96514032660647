package com.dranotix.mobile.android.library.ui.mvp.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.dranotix.mobile.android.library.ui.activity.TmActivity;

/**
 * Base view in the MVP pattern; it holds the TmActivity until destroy() clears it.
 */
public abstract class TmView  {

    protected TmActivity activity;

    public TmView(TmActivity activity) {
        this.activity = activity;
    }
    /**
     * Sets up the TmView's views
     */
    protected abstract void onSetupView(Bundle savedInstanceState);

    public final void setupViews(Bundle savedInstanceState) {
        onSetupView(savedInstanceState);
    }

    protected <V extends View> V findWidgetById(int id) {
        // Unchecked cast; a mismatch between V and the actual widget type surfaces as a
        // ClassCastException at the caller.
        return (V) activity.findViewById(id);
    }

    protected Resources getResources() {
        // After destroy() the activity is null, so this returns null instead of throwing.
        if (activity == null) {
            return null;
        }

        return activity.getResources();
    }

    /**
     * Destroys the TmView's views and resources
     */
    public void onDestroy() {
    }

    /**
     * Calls {@link #onDestroy()} and releases the TmActivity associated with this TmView
     */
    public final void destroy() {
        onDestroy();
        // Cleared after onDestroy so subclasses can still reach the activity during their cleanup.
        activity = null;
    }

}
