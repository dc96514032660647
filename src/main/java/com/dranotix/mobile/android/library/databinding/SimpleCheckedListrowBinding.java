/*
 * Wraps a list row whose root is a single CheckedTextView, exposed both by getRoot and as title.
 * bind does no child lookup: it checks for null, then casts the same root twice, so both fields
 * point at one view and share its checked state.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

import java.util.Objects;

public final class SimpleCheckedListrowBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView title;

  private SimpleCheckedListrowBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCheckedListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCheckedListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row rather than parent. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_checked_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCheckedListrowBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with message "rootView" before any cast.
    Objects.requireNonNull(rootView, "rootView");

    // Both casts throw ClassCastException if the root is not a CheckedTextView.
    CheckedTextView rootView_ = (CheckedTextView) rootView;
    CheckedTextView title = (CheckedTextView) rootView;

    return new SimpleCheckedListrowBinding(rootView_, title);
  }
}
