/*
 * Holds the views of the cart ticket list layout: a RecyclerView, a fees disclosure text, a shadow
 * view and the root LinearLayout. bind finds the three children by id and aborts at the first one
 * missing, with an exception naming it. It reuses the root itself as ticketListRoot. The inflate
 * overloads inflate the layout and pass the root to bind, attaching it to a parent only when
 * asked.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class CartTicketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTicket;

  @NonNull
  public final TextView seatFeesDisclosure;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout ticketListRoot;

  private CartTicketListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listTicket,
      @NonNull TextView seatFeesDisclosure, @NonNull View shadow,
      @NonNull LinearLayout ticketListRoot) {
    this.rootView = rootView;
    this.listTicket = listTicket;
    this.seatFeesDisclosure = seatFeesDisclosure;
    this.shadow = shadow;
    this.ticketListRoot = ticketListRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.cart_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartTicketListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so the failure path reports the view that was missing. For
    // example, if list_ticket and seat_fees_disclosure are found but shadow is absent, the message
    // names shadow.
    missingId: {
      id = R.id.list_ticket;
      RecyclerView listTicket = ViewBindings.findChildViewById(rootView, id);
      if (listTicket == null) {
        break missingId;
      }

      id = R.id.seat_fees_disclosure;
      TextView seatFeesDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (seatFeesDisclosure == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // No lookup is needed, since ticketListRoot is the root itself, so getRoot and this field
      // return the same object. The cast throws if the root is not a LinearLayout.
      LinearLayout ticketListRoot = (LinearLayout) rootView;

      return new CartTicketListBinding((LinearLayout) rootView, listTicket, seatFeesDisclosure,
          shadow, ticketListRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
