/*
 * Wraps a footer layout made of a single TextView root, exposed both by getRoot and by the field
 * TextView01, which hold the same object. bind does no id lookup, so it cannot fail for a missing
 * child, only for a null root or one that is not a TextView.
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

import java.util.Objects;

public final class SetlistsFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, assigned from a second cast of the same view in bind.
   */
  @NonNull
  public final TextView TextView01;

  private SetlistsFooterBinding(@NonNull TextView rootView, @NonNull TextView textView01) {
    this.rootView = rootView;
    this.TextView01 = textView01;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlistsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlistsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setlists_footer, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlistsFooterBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException carrying the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    TextView rootView_ = (TextView) rootView;
    TextView TextView01 = (TextView) rootView;

    return new SetlistsFooterBinding(rootView_, TextView01);
  }
}
