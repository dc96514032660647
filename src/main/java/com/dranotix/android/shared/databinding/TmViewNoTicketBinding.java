/*
 * Keeps typed references to the views of the tm_view_no_ticket layout, whose root is a CardView.
 * The inflate methods inflate that layout and pass the root to bind. bind casts the root, finds
 * three children by id and builds the instance. A missing child ends binding with a
 * NullPointerException that names its id.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmViewNoTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root CardView itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CardView cardViewEdpStatus;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final LinearLayout ticketnotelayout;

  @NonNull
  public final TextView title;

  private TmViewNoTicketBinding(@NonNull CardView rootView, @NonNull CardView cardViewEdpStatus,
      @NonNull LinearLayout contentlayout, @NonNull LinearLayout ticketnotelayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardViewEdpStatus = cardViewEdpStatus;
    this.contentlayout = contentlayout;
    this.ticketnotelayout = ticketnotelayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewNoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewNoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root; when requested, the root
    // is added to the parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.tm_view_no_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewNoTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id is stored, which is sound because a cast cannot break
      // out of the block. A root of another class throws ClassCastException here.
      CardView cardViewEdpStatus = (CardView) rootView;

      // From here each id is stored before its lookup, so a break leaves id on the missing view.
      id = R.id.contentlayout;
      LinearLayout contentlayout = ViewBindings.findChildViewById(rootView, id);
      if (contentlayout == null) {
        break missingId;
      }

      id = R.id.ticketnotelayout;
      LinearLayout ticketnotelayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketnotelayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TmViewNoTicketBinding((CardView) rootView, cardViewEdpStatus, contentlayout,
          ticketnotelayout, title);
    }
    // Only reached through a break, so id is always assigned; the resource name makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
