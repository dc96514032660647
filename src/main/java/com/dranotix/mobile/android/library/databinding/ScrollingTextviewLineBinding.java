/*
 * Binding for the scrolling_textview_line layout, whose root is itself a single TextView with no
 * children to look up: inflate creates it unattached, and bind only checks for null and casts the
 * root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class ScrollingTextviewLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ScrollingTextviewLineBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollingTextviewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollingTextviewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scrolling_textview_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollingTextviewLineBinding bind(@NonNull View rootView) {
    // This check gives a named exception, and a root that is not a TextView still fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScrollingTextviewLineBinding((TextView) rootView);
  }
}
