/*
 * Binds the add_sub_stub layout: a LinearLayout root with two image buttons and a count TextView.
 * The inflate overloads inflate the layout detached, add it to the parent only when asked, and
 * then hand it to bind. bind finds each child by ID in a fixed order and stops at the first one
 * that is missing. The error message names only that first missing ID, even if later ones are
 * absent as well.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class AddSubStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton lessTicketsBtn;

  @NonNull
  public final ImageButton moreTicketsBtn;

  @NonNull
  public final TextView ticketCount;

  private AddSubStubBinding(@NonNull LinearLayout rootView, @NonNull ImageButton lessTicketsBtn,
      @NonNull ImageButton moreTicketsBtn, @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.lessTicketsBtn = lessTicketsBtn;
    this.moreTicketsBtn = moreTicketsBtn;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubStubBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so it never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_sub_stub, parent, false);
    if (attachToParent) {
      // parent must be non-null here. A null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several are missing:
      // less_tickets_btn first, then more_tickets_btn, then ticket_count.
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

      id = R.id.ticket_count;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a missing child is reported
      // ahead of a wrong root type.
      return new AddSubStubBinding((LinearLayout) rootView, lessTicketsBtn, moreTicketsBtn,
          ticketCount);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
