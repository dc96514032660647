/*
 * View binding for a layout whose root is the toolbar. Both inflate overloads build the view and
 * pass it to bind, which casts the root and wraps it. Callers reach the toolbar through toolBar or
 * getRoot.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.android.shared.R;

/**
 * Holds R.layout.all_events_custom_toolbar, whose root view is itself the Toolbar, so rootView and toolBar
 * are the same object.
 */
public final class AllEventsCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances come only from bind, which ensures both fields hold the cast root.
   */
  private AllEventsCustomToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AllEventsCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so they are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllEventsCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the method returns the toolbar rather than
    // the parent; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.all_events_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllEventsCustomToolbarBinding bind(@NonNull View rootView) {
    // This check only matters for callers that ignore @NonNull. The layout has no child lookup, so
    // a null root is the only failure besides a bad cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is ever changed away from Toolbar.
    Toolbar toolBar = (Toolbar) rootView;

    return new AllEventsCustomToolbarBinding((Toolbar) rootView, toolBar);
  }
}
