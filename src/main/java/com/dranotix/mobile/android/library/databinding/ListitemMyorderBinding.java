/*
 * Wraps the listitem_myorder layout, whose root LinearLayout is its only bound view. Both inflate
 * overloads end in bind, which does no child lookups: it casts the root and exposes it twice,
 * through getRoot and through listitemMyorderOrderLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class ListitemMyorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout listitemMyorderOrderLayout;

  private ListitemMyorderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listitemMyorderOrderLayout) {
    this.rootView = rootView;
    this.listitemMyorderOrderLayout = listitemMyorderOrderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMyorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_myorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMyorderBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup runs that would fail first; a non-null
    // root of another type still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout listitemMyorderOrderLayout = (LinearLayout) rootView;

    return new ListitemMyorderBinding((LinearLayout) rootView, listitemMyorderOrderLayout);
  }
}
