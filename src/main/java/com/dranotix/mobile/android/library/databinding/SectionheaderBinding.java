/*
 * Wraps a layout whose root is itself a TextView, used as a section header title. No child lookup
 * happens: bind casts the root once for each field, so rootView and listviewHeaderTitle refer to
 * the same view object.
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

public final class SectionheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listviewHeaderTitle;

  private SectionheaderBinding(@NonNull TextView rootView,
      @NonNull TextView listviewHeaderTitle) {
    this.rootView = rootView;
    this.listviewHeaderTitle = listviewHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the header itself. Attaching comes next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionheaderBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView", before any
    // cast runs.
    Objects.requireNonNull(rootView, "rootView");

    // Both casts throw ClassCastException if the layout root is not a TextView. Text set through
    // either field changes the same view.
    TextView rootView_ = (TextView) rootView;
    TextView listviewHeaderTitle = (TextView) rootView;

    return new SectionheaderBinding(rootView_, listviewHeaderTitle);
  }
}
