/*
 * Wraps the event detail page layout, whose CoordinatorLayout root doubles as mainContent. It also
 * holds a required ProgressBar found by ID. The inflate methods load the layout and hand the root
 * to bind, and a missing progress bar raises a NullPointerException naming its ID.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class EventDetailPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressbar;

  private EventDetailPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailPageBinding bind(@NonNull View rootView) {
    // Unlike the lookup below, this cast runs first, so a root that is not a CoordinatorLayout
    // fails with a ClassCastException before any ID is checked.
    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainContent, so getRoot() and
      // mainContent refer to the same view.
      return new EventDetailPageBinding((CoordinatorLayout) rootView, mainContent, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable with id set to R.id.progressbar, the single lookup in this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
