/*
 * Binds the accessible_setting_filter_card layout to typed fields. inflate builds the layout, and
 * bind then finds the icon and the header text by ID, in that order. bind returns a binding
 * holding them, or throws naming the first ID not found. The root itself is exposed twice: as the
 * private rootView and as accessibleCardRootLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class AccessibleSettingFilterCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view itself instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout accessibleCardRootLayout;

  @NonNull
  public final ImageView accessibleIcon;

  @NonNull
  public final TextView filterPriceHeader;

  private AccessibleSettingFilterCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accessibleCardRootLayout, @NonNull ImageView accessibleIcon,
      @NonNull TextView filterPriceHeader) {
    this.rootView = rootView;
    this.accessibleCardRootLayout = accessibleCardRootLayout;
    this.accessibleIcon = accessibleIcon;
    this.filterPriceHeader = filterPriceHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibleSettingFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibleSettingFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the result is the card's own root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.accessible_setting_filter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibleSettingFilterCardBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException, not with the missing-ID error.
    RelativeLayout accessibleCardRootLayout = (RelativeLayout) rootView;

    // Keeps the ID of the current lookup so the error below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.accessible_icon;
      ImageView accessibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.filter_price_header;
      TextView filterPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceHeader == null) {
        break missingId;
      }

      // rootView and accessibleCardRootLayout get the same view here.
      return new AccessibleSettingFilterCardBinding((RelativeLayout) rootView,
          accessibleCardRootLayout, accessibleIcon, filterPriceHeader);
    }
    // Converts the failed ID to its resource name for the message. An unknown ID makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
