/*
 * Wraps the number_badge layout. inflate creates the view tree, and bind looks up the item_badge
 * TextView under the root. The root FrameLayout is exposed twice, through getRoot() and as
 * numberBadge, and both are the same object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NumberBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final FrameLayout numberBadge;

  private NumberBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView itemBadge,
      @NonNull FrameLayout numberBadge) {
    this.rootView = rootView;
    this.itemBadge = itemBadge;
    this.numberBadge = numberBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.number_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_badge;
      TextView itemBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemBadge == null) {
        break missingId;
      }

      // numberBadge is the root itself rather than a child found by lookup, so it needs no null
      // check.
      FrameLayout numberBadge = (FrameLayout) rootView;

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NumberBadgeBinding((FrameLayout) rootView, itemBadge, numberBadge);
    }
    // Reached only through the break, when id still holds item_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
