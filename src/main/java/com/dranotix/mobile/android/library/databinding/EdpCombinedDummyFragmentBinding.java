/*
 * Wraps a layout whose root is a single TextView, exposed both through getRoot and as text1; the
 * inflate methods load it and bind wraps the result.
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

public final class EdpCombinedDummyFragmentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private EdpCombinedDummyFragmentBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EdpCombinedDummyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdpCombinedDummyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edp_combined_dummy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdpCombinedDummyFragmentBinding bind(@NonNull View rootView) {
    // An explicit check, since this bind does no ID lookups that would otherwise fail on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so text1 and rootView are the same object; a root that is not a
    // TextView fails here with a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new EdpCombinedDummyFragmentBinding((TextView) rootView, text1);
  }
}
