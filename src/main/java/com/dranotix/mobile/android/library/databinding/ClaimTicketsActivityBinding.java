/*
 * Binds the claim tickets screen: a RelativeLayout root containing an included toolbar layout and
 * a child RelativeLayout with id root_view. bind finds the toolbar's view and wraps it in its own
 * TmAppToolbarBinding, then finds the root_view child. Any missing id aborts with an exception
 * naming it. getRoot returns the inflated root, while the public rootView field holds the
 * root_view child.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class ClaimTicketsActivityBinding implements ViewBinding {
  /**
   * Named with an underscore because rootView is taken by the public field for the root_view
   * child.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TmAppToolbarBinding redemptionToolBar;

  @NonNull
  public final RelativeLayout rootView;

  private ClaimTicketsActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull TmAppToolbarBinding redemptionToolBar, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.redemptionToolBar = redemptionToolBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ClaimTicketsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimTicketsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.claim_tickets_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimTicketsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.redemption_tool_bar;
      View redemptionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (redemptionToolBar == null) {
        break missingId;
      }
      // The included toolbar is bound through its own binding's bind, which does the lookups for
      // that layout's views.
      TmAppToolbarBinding binding_redemptionToolBar = TmAppToolbarBinding.bind(redemptionToolBar);

      id = R.id.root_view;
      // This local holds the root_view child and goes to the constructor's third parameter, which
      // is the public rootView field.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The passed view, cast to RelativeLayout, becomes the private root that getRoot returns.
      return new ClaimTicketsActivityBinding((RelativeLayout) rootView, binding_redemptionToolBar,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
