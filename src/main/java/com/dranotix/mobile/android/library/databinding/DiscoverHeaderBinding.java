/*
 * View binding for the discover_header layout: a FrameLayout root, exposed as both rootView and
 * headerLayout, that contains a RecyclerView. inflate builds the tree without attaching it, adds
 * it to parent when asked, then calls bind. bind throws NullPointerException naming the id if the
 * RecyclerView is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class DiscoverHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView discoverPopularScrollLayout;

  @NonNull
  public final FrameLayout headerLayout;

  private DiscoverHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView discoverPopularScrollLayout, @NonNull FrameLayout headerLayout) {
    this.rootView = rootView;
    this.discoverPopularScrollLayout = discoverPopularScrollLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added to it with addView
    // after inflation.
    View root = inflater.inflate(R.layout.discover_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // discover_popular_scroll_layout is the only child looked up; the header is the root itself.
      id = R.id.discover_popular_scroll_layout;
      RecyclerView discoverPopularScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverPopularScrollLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      FrameLayout headerLayout = (FrameLayout) rootView;

      return new DiscoverHeaderBinding((FrameLayout) rootView, discoverPopularScrollLayout,
          headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
