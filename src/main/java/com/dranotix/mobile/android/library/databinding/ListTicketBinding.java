/*
 * Binds a row whose FrameLayout root holds two LinearLayouts (background and foreground), a
 * divider, and five text views for seat location, price, type, a remove text and a removed label.
 * inflate inflates the row detached, attaches it only when asked, and calls bind, which looks up
 * each child by id in a fixed order. The labelled missingId block lets every failed lookup jump to
 * one shared throw, with id holding the lookup that failed. The root is exposed twice: through
 * getRoot and as layoutIsmCartItem.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the `list_ticket.xml`
 */
public final class ListTicketBinding implements ViewBinding {

  /**
   * The root layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout foreground;

  /**
   * The root layout itself.
   */
  @NonNull
  public final FrameLayout layoutIsmCartItem;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtRemovedLabel;

  @NonNull
  public final TextView txtSeatLocation;

  @NonNull
  public final TextView txtSeatPrice;

  @NonNull
  public final TextView txtSeatType;

  private ListTicketBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background,
      @NonNull View divider, @NonNull LinearLayout foreground, @NonNull FrameLayout layoutIsmCartItem,
      @NonNull TextView txtRemove, @NonNull TextView txtRemovedLabel,
      @NonNull TextView txtSeatLocation, @NonNull TextView txtSeatPrice,
      @NonNull TextView txtSeatType) {
    this.rootView = rootView;
    this.background = background;
    this.divider = divider;
    this.foreground = foreground;
    this.layoutIsmCartItem = layoutIsmCartItem;
    this.txtRemove = txtRemove;
    this.txtRemovedLabel = txtRemovedLabel;
    this.txtSeatLocation = txtSeatLocation;
    this.txtSeatPrice = txtSeatPrice;
    this.txtSeatType = txtSeatType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root;
    // Inflated detached; the addView below attaches it at most once.
    root = inflater.inflate(R.layout.list_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTicketBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can read the id of the lookup that failed.
    int id;
    // Each break skips the return and lands on the throw below. Reaching the return means all
    // eight lookups succeeded.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.foreground;
      LinearLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      // No lookup happens here: this field is the root itself, so id keeps the previous value and
      // this step cannot produce a null.
      FrameLayout layoutIsmCartItem = (FrameLayout) rootView;

      // Because lookups run in this fixed order, the exception names the first missing view. For
      // example, with both divider and txt_remove absent, the break happens while id still holds
      // divider's value.
      id = R.id.txt_remove;
      TextView txtRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtRemove == null) {
        break missingId;
      }

      id = R.id.txt_removed_label;
      TextView txtRemovedLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtRemovedLabel == null) {
        break missingId;
      }

      id = R.id.txt_seat_location;
      TextView txtSeatLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatLocation == null) {
        break missingId;
      }

      id = R.id.txt_seat_price;
      TextView txtSeatPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatPrice == null) {
        break missingId;
      }

      id = R.id.txt_seat_type;
      TextView txtSeatType = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatType == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object as
      // layoutIsmCartItem.
      return new ListTicketBinding((FrameLayout) rootView,
               background , divider , foreground , layoutIsmCartItem , txtRemove ,
              txtRemovedLabel , txtSeatLocation , txtSeatPrice , txtSeatType
        );
    }
    // Reached only through a break. The local String may share the label's name because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
