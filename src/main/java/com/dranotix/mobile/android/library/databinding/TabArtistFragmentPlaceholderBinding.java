/*
 * Wraps a layout whose root is a FrameLayout used as a placeholder, exposed both by getRoot and as
 * artistsLayoutPlaceholder. bind does no child lookup: it rejects null, then casts the root, so
 * both fields hold the same view and content added to one appears in the other.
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

import java.util.Objects;

public final class TabArtistFragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, typically filled with content after inflation.
   */
  @NonNull
  public final FrameLayout artistsLayoutPlaceholder;

  private TabArtistFragmentPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout artistsLayoutPlaceholder) {
    this.rootView = rootView;
    this.artistsLayoutPlaceholder = artistsLayoutPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabArtistFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabArtistFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent; attaching is done separately.
    View root = inflater.inflate(R.layout.tab_artist_fragment_placeholder, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabArtistFragmentPlaceholderBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout artistsLayoutPlaceholder = (FrameLayout) rootView;

    // Both casts require the layout root to be a FrameLayout, or ClassCastException is thrown.
    return new TabArtistFragmentPlaceholderBinding((FrameLayout) rootView, artistsLayoutPlaceholder
    );
  }
}
