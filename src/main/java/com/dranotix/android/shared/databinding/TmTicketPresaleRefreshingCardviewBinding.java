/*
 * Wraps the tm_ticket_presale_refreshing_cardview layout: a CardView root holding a ProgressBar.
 * inflate builds the tree and bind finds the progress bar by id, returning the binding or throwing
 * with the id's resource name. presaleRefreshview is the root CardView itself, reachable through
 * that field or getRoot().
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmTicketPresaleRefreshingCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar presaleRefreshProgress;

  @NonNull
  public final CardView presaleRefreshview;

  private TmTicketPresaleRefreshingCardviewBinding(@NonNull CardView rootView,
      @NonNull ProgressBar presaleRefreshProgress, @NonNull CardView presaleRefreshview) {
    this.rootView = rootView;
    this.presaleRefreshProgress = presaleRefreshProgress;
    this.presaleRefreshview = presaleRefreshview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmTicketPresaleRefreshingCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmTicketPresaleRefreshingCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_ticket_presale_refreshing_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmTicketPresaleRefreshingCardviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.presale_refresh_progress;
      ProgressBar presaleRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (presaleRefreshProgress == null) {
        break missingId;
      }

      // A cast rather than a lookup, so this view cannot be reported missing; it and rootView are
      // the same object.
      CardView presaleRefreshview = (CardView) rootView;

      return new TmTicketPresaleRefreshingCardviewBinding((CardView) rootView,
          presaleRefreshProgress, presaleRefreshview);
    }
    // Only presale_refresh_progress can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
