/*
 * Binds the unlocked offer tip layout, exposing its root LinearLayout and the single view under
 * R.id.unlocked_view_divider. Both inflate overloads feed their freshly inflated root into bind,
 * which throws naming that id if it is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class UnlockedOfferTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View unlockedViewDivider;

  private UnlockedOfferTipBinding(@NonNull LinearLayout rootView,
      @NonNull View unlockedViewDivider) {
    this.rootView = rootView;
    this.unlockedViewDivider = unlockedViewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockedOfferTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockedOfferTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unlocked_offer_tip, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockedOfferTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unlocked_view_divider;
      View unlockedViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (unlockedViewDivider == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout for this cast.
      return new UnlockedOfferTipBinding((LinearLayout) rootView, unlockedViewDivider);
    }
    // Only reached when the divider lookup failed, so id always equals R.id.unlocked_view_divider
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
