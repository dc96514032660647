/*
 * Wraps a filter card layout: a RelativeLayout root holding a header TextView and a TableLayout.
 * bind resolves the header first and the table second, throwing a NullPointerException with the
 * resource name of the first id it cannot find, so callers get a binding only when both views
 * exist.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ShowSeatsFilterCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView showSeatsHeader;

  /**
   * Exposes only the TableLayout itself. Rows inside it are not bound and must be reached or added
   * through this view.
   */
  @NonNull
  public final TableLayout ticketTypesRootLayout;

  private ShowSeatsFilterCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView showSeatsHeader, @NonNull TableLayout ticketTypesRootLayout) {
    this.rootView = rootView;
    this.showSeatsHeader = showSeatsHeader;
    this.ticketTypesRootLayout = ticketTypesRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSeatsFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSeatsFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent; the card is attached by hand just below if
    // requested.
    View root = inflater.inflate(R.layout.show_seats_filter_card, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSeatsFilterCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_seats_header;
      TextView showSeatsHeader = ViewBindings.findChildViewById(rootView, id);
      if (showSeatsHeader == null) {
        break missingId;
      }

      // Reached only when the header exists. If the table is absent, id now names
      // ticket_types_root_layout for the message.
      id = R.id.ticket_types_root_layout;
      TableLayout ticketTypesRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypesRootLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ShowSeatsFilterCardBinding((RelativeLayout) rootView, showSeatsHeader,
          ticketTypesRootLayout);
    }
    // getResourceName gives the full name of whichever id failed, which becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
