/*
 * Wraps the inflated menu_item_calendar_badge layout, whose root is itself an ImageView, so
 * callers get that view typed without a lookup. Both inflate overloads funnel into bind, which
 * null-checks and casts the root. No child views are looked up.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class MenuItemCalendarBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MenuItemCalendarBadgeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCalendarBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCalendarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and attaching is
    // done explicitly below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.menu_item_calendar_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCalendarBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItemCalendarBadgeBinding((ImageView) rootView);
  }
}
