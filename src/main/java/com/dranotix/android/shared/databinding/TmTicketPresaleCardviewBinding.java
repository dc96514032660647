/*
 * Wraps the tm_ticket_presale_cardview layout, whose root is a CardView holding a TextView and a
 * LinearLayout. inflate creates the tree and bind finds the two children by id, failing with the
 * missing id's name if either is absent. presaleView is the root itself, so that field and
 * getRoot() return the same CardView.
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

public final class TmTicketPresaleCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final CardView presaleView;

  @NonNull
  public final LinearLayout statusView;

  private TmTicketPresaleCardviewBinding(@NonNull CardView rootView,
      @NonNull TextView notifyTitle, @NonNull CardView presaleView,
      @NonNull LinearLayout statusView) {
    this.rootView = rootView;
    this.notifyTitle = notifyTitle;
    this.presaleView = presaleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmTicketPresaleCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmTicketPresaleCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.tm_ticket_presale_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmTicketPresaleCardviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      // Taken from the root by cast between the two lookups; it cannot be missing, but a root that
      // is not a CardView throws ClassCastException here, after notify_title has been found.
      CardView presaleView = (CardView) rootView;

      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new TmTicketPresaleCardviewBinding((CardView) rootView, notifyTitle, presaleView,
          statusView);
    }
    // If notify_title is absent the break comes before the cast, so the message names notify_title
    // and the root type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
