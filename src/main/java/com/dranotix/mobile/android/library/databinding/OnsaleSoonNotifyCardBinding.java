/*
 * Wraps the onsale_soon_notify_card layout. bind looks up the subtitle and title text views, the
 * SwitchCompat and the onsale time text view under the root CardView, and exposes the root a
 * second time as onsaleNotifyView. The first missing lookup in that order stops bind with a
 * NullPointerException naming its id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class OnsaleSoonNotifyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notifySubtitle;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final SwitchCompat onSaleNotification;

  @NonNull
  public final CardView onsaleNotifyView;

  @NonNull
  public final TextView onsaleTime;

  private OnsaleSoonNotifyCardBinding(@NonNull CardView rootView,
      @NonNull TextView notifySubtitle, @NonNull TextView notifyTitle,
      @NonNull SwitchCompat onSaleNotification, @NonNull CardView onsaleNotifyView,
      @NonNull TextView onsaleTime) {
    this.rootView = rootView;
    this.notifySubtitle = notifySubtitle;
    this.notifyTitle = notifyTitle;
    this.onSaleNotification = onSaleNotification;
    this.onsaleNotifyView = onsaleNotifyView;
    this.onsaleTime = onsaleTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnsaleSoonNotifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnsaleSoonNotifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.onsale_soon_notify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnsaleSoonNotifyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // For example, a layout lacking both notify_title and onsale_time reports only notify_title,
      // because the search stops at the first miss.
      id = R.id.notify_subtitle;
      TextView notifySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notifySubtitle == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.on_sale_notification;
      // findChildViewById is typed by the variable it is assigned to. If the view with this id is
      // not a SwitchCompat, a ClassCastException results instead of the missing-id error.
      SwitchCompat onSaleNotification = ViewBindings.findChildViewById(rootView, id);
      if (onSaleNotification == null) {
        break missingId;
      }

      // The root itself is the notify view. No id is set here because nothing is searched, so a
      // later miss still reports its own id.
      CardView onsaleNotifyView = (CardView) rootView;

      id = R.id.onsale_time;
      TextView onsaleTime = ViewBindings.findChildViewById(rootView, id);
      if (onsaleTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, and onsaleNotifyView then refers
      // to the same object as the root.
      return new OnsaleSoonNotifyCardBinding((CardView) rootView, notifySubtitle, notifyTitle,
          onSaleNotification, onsaleNotifyView, onsaleTime);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
