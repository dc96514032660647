/*
 * Exposes eventInfo and moreTickets, the two FrameLayout children of the
 * recycler_item_order_swipe_options layout, whose root is a LinearLayout. inflate builds the tree
 * and calls bind. bind finds both children by id and throws if either is absent, so a returned
 * instance always has both.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class RecyclerItemOrderSwipeOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout eventInfo;

  @NonNull
  public final FrameLayout moreTickets;

  private RecyclerItemOrderSwipeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout eventInfo, @NonNull FrameLayout moreTickets) {
    this.rootView = rootView;
    this.eventInfo = eventInfo;
    this.moreTickets = moreTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemOrderSwipeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemOrderSwipeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.recycler_item_order_swipe_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemOrderSwipeOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. On the first absent child, control jumps past the
    // return with id still holding that child's id.
    missingId: {
      id = R.id.event_info;
      FrameLayout eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.more_tickets;
      FrameLayout moreTickets = ViewBindings.findChildViewById(rootView, id);
      if (moreTickets == null) {
        break missingId;
      }

      return new RecyclerItemOrderSwipeOptionsBinding((LinearLayout) rootView, eventInfo,
          moreTickets);
    }
    // For example, if more_tickets is absent, id is R.id.more_tickets and its full resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
