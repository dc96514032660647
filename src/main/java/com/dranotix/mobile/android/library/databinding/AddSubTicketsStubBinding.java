/*
 * Binds add_sub_tickets_stub, whose views are placed straight into a given parent, so the parent
 * serves as the root. Here inflate requires a parent, always inflates into it, and then binds
 * against that same parent. bind looks up two buttons and two text views in order and throws on
 * the first missing ID. AddSubTicketsFilterCardBinding also uses bind, passing its included view
 * as the root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

import java.util.Objects;

public final class AddSubTicketsStubBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate, this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton lessTicketsBtn;

  @NonNull
  public final ImageButton moreTicketsBtn;

  @NonNull
  public final TextView numberOfTickets;

  @NonNull
  public final TextView ticketCount;

  private AddSubTicketsStubBinding(@NonNull View rootView, @NonNull ImageButton lessTicketsBtn,
      @NonNull ImageButton moreTicketsBtn, @NonNull TextView numberOfTickets,
      @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.lessTicketsBtn = lessTicketsBtn;
    this.moreTicketsBtn = moreTicketsBtn;
    this.numberOfTickets = numberOfTickets;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubTicketsStubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent for them by ID.
    inflater.inflate(R.layout.add_sub_tickets_stub, parent);
    return bind(parent);
  }

  @NonNull
  public static AddSubTicketsStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: less_tickets_btn, more_tickets_btn, number_of_tickets,
      // ticket_count. The first one missing is the one reported.
      id = R.id.less_tickets_btn;
      ImageButton lessTicketsBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessTicketsBtn == null) {
        break missingId;
      }

      id = R.id.more_tickets_btn;
      ImageButton moreTicketsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreTicketsBtn == null) {
        break missingId;
      }

      id = R.id.number_of_tickets;
      TextView numberOfTickets = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTickets == null) {
        break missingId;
      }

      id = R.id.ticket_count;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // rootView is stored without a cast, so unlike the other holders this bind never throws
      // ClassCastException for the root's type.
      return new AddSubTicketsStubBinding(rootView, lessTicketsBtn, moreTicketsBtn, numberOfTickets,
          ticketCount);
    }
    // getResourceName gives the readable name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
