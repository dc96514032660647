/*
 * View binding for drawer_fragment_placeholder: a LinearLayout root, also exposed as tmLayout,
 * with an AppCompat Toolbar child. inflate creates the tree without attaching it, adds it to
 * parent when asked, and passes it to bind, where only the toolbar lookup can fail.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class DrawerFragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tmLayout;

  @NonNull
  public final Toolbar toolbar;

  private DrawerFragmentPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tmLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tmLayout = tmLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the view is attached only after inflation.
    View root = inflater.inflate(R.layout.drawer_fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFragmentPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the toolbar is checked.
      LinearLayout tmLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DrawerFragmentPlaceholderBinding((LinearLayout) rootView, tmLayout, toolbar);
    }
    // Reached only when R.id.toolbar is not found, and id still holds that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
