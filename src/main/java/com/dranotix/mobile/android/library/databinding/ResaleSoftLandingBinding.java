/*
 * Holds typed references to the views of the resale_soft_landing layout, whose root is a CardView
 * holding a RelativeLayout, an image view, two text views and a switch. inflate creates the layout
 * unattached and passes the root to bind, which looks up each child by id and builds the object
 * only when all of them are found. A missing child stops the lookup at once and raises a
 * NullPointerException naming that id. getRoot returns the root CardView that was passed to bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class ResaleSoftLandingBinding implements ViewBinding {
  /**
   * The layout root, and resaleSoftLandingCardView refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cardViewLayout;

  @NonNull
  public final PicassoImageView resaleIcon;

  @NonNull
  public final CardView resaleSoftLandingCardView;

  @NonNull
  public final TextView resaleSoftLandingSubtitle;

  @NonNull
  public final TextView resaleSoftLandingTitle;

  @NonNull
  public final SwitchCompat resaleSoftLandingToggle;

  private ResaleSoftLandingBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cardViewLayout, @NonNull PicassoImageView resaleIcon,
      @NonNull CardView resaleSoftLandingCardView, @NonNull TextView resaleSoftLandingSubtitle,
      @NonNull TextView resaleSoftLandingTitle, @NonNull SwitchCompat resaleSoftLandingToggle) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.resaleIcon = resaleIcon;
    this.resaleSoftLandingCardView = resaleSoftLandingCardView;
    this.resaleSoftLandingSubtitle = resaleSoftLandingSubtitle;
    this.resaleSoftLandingTitle = resaleSoftLandingTitle;
    this.resaleSoftLandingToggle = resaleSoftLandingToggle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResaleSoftLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResaleSoftLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so its own root can go to bind. When
    // attachToParent is true the root is added by hand, and a null parent then makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.resale_soft_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResaleSoftLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that failed, which
    // skips the return.
    missingId: {
      id = R.id.card_view_layout;
      RelativeLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.resale_icon;
      PicassoImageView resaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (resaleIcon == null) {
        break missingId;
      }

      // There is no lookup here because the card view field is the root itself, so the cast throws
      // ClassCastException if the root is not a CardView.
      CardView resaleSoftLandingCardView = (CardView) rootView;

      id = R.id.resale_soft_landing_subtitle;
      TextView resaleSoftLandingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resaleSoftLandingSubtitle == null) {
        break missingId;
      }

      id = R.id.resale_soft_landing_title;
      TextView resaleSoftLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (resaleSoftLandingTitle == null) {
        break missingId;
      }

      id = R.id.resale_soft_landing_toggle;
      SwitchCompat resaleSoftLandingToggle = ViewBindings.findChildViewById(rootView, id);
      if (resaleSoftLandingToggle == null) {
        break missingId;
      }

      return new ResaleSoftLandingBinding((CardView) rootView, cardViewLayout, resaleIcon,
          resaleSoftLandingCardView, resaleSoftLandingSubtitle, resaleSoftLandingTitle,
          resaleSoftLandingToggle);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
