/*
 * Wraps the favorites section header layout, whose root is a single TextView bound as
 * listviewHeaderTitle. inflate builds the layout, adds it to a parent if asked, and passes the
 * root to bind. bind only checks for null and casts, so it fails on a null root or a root that is
 * not a TextView.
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

public final class FavoritesSectionheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listviewHeaderTitle;

  private FavoritesSectionheaderBinding(@NonNull TextView rootView,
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
  public static FavoritesSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.favorites_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesSectionheaderBinding bind(@NonNull View rootView) {
    // This is the only null guard, since bind performs no child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header title is the root itself, so listviewHeaderTitle and getRoot() return the same
    // TextView.
    TextView listviewHeaderTitle = (TextView) rootView;
    return new FavoritesSectionheaderBinding((TextView) rootView, listviewHeaderTitle);
  }
}
