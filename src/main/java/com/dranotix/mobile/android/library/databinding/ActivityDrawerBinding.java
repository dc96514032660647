/*
 * Binds the drawer activity layout, whose CoordinatorLayout root holds a DrawerLayout with a
 * NavigationView, a fragment container and a toolbar. Inflation reads R.layout.activity_drawer and
 * passes the root to bind. bind takes the coordinator directly from the root and finds the other
 * four views by id. It throws on the first one it cannot find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.dranotix.mobile.android.library.R;

/**
 * Built only through bind, so every field refers to a view that was found.
 */
public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Container found by id beneath the root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final DrawerLayout tmDrawerLayout;

  /**
   * Unlike the CCP screens, this is a plain Toolbar view, not a nested binding.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout fragmentContainer,
      @NonNull NavigationView navigationView, @NonNull DrawerLayout tmDrawerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fragmentContainer = fragmentContainer;
    this.navigationView = navigationView;
    this.tmDrawerLayout = tmDrawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the coordinator root, the same view as the coordinator field.
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root comes back even when a parent is given; a true
    // attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // findChildViewById searches only below the view it is given, so the coordinator, being the
      // root itself, is taken by a cast instead of a lookup; the cast fails unless the root is a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The drawer layout is looked up as a descendant like the other views; it is not the root.
      id = R.id.tm_drawer_layout;
      DrawerLayout tmDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmDrawerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView appears twice because the root and the coordinator field are one view.
      return new ActivityDrawerBinding((CoordinatorLayout) rootView, coordinator, fragmentContainer,
          navigationView, tmDrawerLayout, toolbar);
    }
    // id holds the last id tried, which names the view that was absent, for example tool bar
    // lookups report the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
