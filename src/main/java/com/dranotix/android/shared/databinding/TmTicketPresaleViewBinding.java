/*
 * Wraps the tm_ticket_presale_view layout: a LinearLayout root holding a LinearLayout and a
 * TextView. inflate creates the tree and bind finds contentlayout and title by id, while
 * ticketnotelayout is the root itself, taken by cast. A binding is returned only when both
 * looked-up views exist; otherwise bind throws with the missing id's resource name.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmTicketPresaleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final LinearLayout ticketnotelayout;

  @NonNull
  public final TextView title;

  private TmTicketPresaleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentlayout, @NonNull LinearLayout ticketnotelayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentlayout = contentlayout;
    this.ticketnotelayout = ticketnotelayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmTicketPresaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmTicketPresaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params; attachToParent true calls addView on it, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.tm_ticket_presale_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmTicketPresaleViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.contentlayout;
      LinearLayout contentlayout = ViewBindings.findChildViewById(rootView, id);
      if (contentlayout == null) {
        break missingId;
      }

      // Same object as rootView; a root that is not a LinearLayout throws ClassCastException here,
      // after contentlayout has been found.
      LinearLayout ticketnotelayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TmTicketPresaleViewBinding((LinearLayout) rootView, contentlayout,
          ticketnotelayout, title);
    }
    // Example: contentlayout present but title absent leaves id as R.id.title, so the message ends
    // in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
