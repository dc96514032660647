/*
 * Binds add_sub_tickets_filter_card: a RelativeLayout root with a quantity TextView and an
 * included sub-layout. The included view is found by the ID tickets_add_sub_root and then bound on
 * its own by AddSubTicketsStubBinding.bind. Its buttons and counts are therefore reached through
 * the nested holder ticketsAddSubRoot. A missing child inside that nested layout is reported by
 * the nested bind's own exception, not through this class's missing-ID path.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class AddSubTicketsFilterCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView quantity;

  /**
   * This nested holder's root is the view with the ID tickets_add_sub_root, and its children are
   * searched only beneath that view.
   */
  @NonNull
  public final AddSubTicketsStubBinding ticketsAddSubRoot;

  private AddSubTicketsFilterCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView quantity, @NonNull AddSubTicketsStubBinding ticketsAddSubRoot) {
    this.rootView = rootView;
    this.quantity = quantity;
    this.ticketsAddSubRoot = ticketsAddSubRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubTicketsFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubTicketsFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_sub_tickets_filter_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubTicketsFilterCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.tickets_add_sub_root;
      // Fetched as a plain View, because AddSubTicketsStubBinding.bind accepts any View as its
      // root.
      View ticketsAddSubRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAddSubRoot == null) {
        break missingId;
      }
      // If the included view lacks any of its four children, this call throws with that child's
      // ID, and the code after it is skipped.
      AddSubTicketsStubBinding binding_ticketsAddSubRoot = AddSubTicketsStubBinding.bind(ticketsAddSubRoot);

      // The RelativeLayout cast runs last, so it fails only after every child has been found.
      return new AddSubTicketsFilterCardBinding((RelativeLayout) rootView, quantity,
          binding_ticketsAddSubRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
