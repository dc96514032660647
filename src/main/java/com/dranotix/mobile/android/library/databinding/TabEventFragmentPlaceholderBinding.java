/*
 * Wraps the tab_event_fragment_placeholder layout, whose root FrameLayout is itself the
 * placeholder, so both fields hold the same view. Inflation always passes through bind, which does
 * no child lookup and only checks the root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class TabEventFragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout eventsLayoutPlaceholder;

  private TabEventFragmentPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout eventsLayoutPlaceholder) {
    this.rootView = rootView;
    this.eventsLayoutPlaceholder = eventsLayoutPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabEventFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabEventFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_event_fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabEventFragmentPlaceholderBinding bind(@NonNull View rootView) {
    // A null root is rejected here, with the message rootView, because no child lookup follows
    // that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is cast for both fields, so a root of any other type throws
    // ClassCastException.
    FrameLayout eventsLayoutPlaceholder = (FrameLayout) rootView;

    return new TabEventFragmentPlaceholderBinding((FrameLayout) rootView, eventsLayoutPlaceholder);
  }
}
