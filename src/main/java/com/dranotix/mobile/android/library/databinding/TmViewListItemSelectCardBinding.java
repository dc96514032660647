/*
 * Gives typed access to the card image and card number inside one card-selection list row,
 * inflated from R.layout.tm_view_list_item_select_card. The inflate overloads create the row and
 * pass it to bind, which looks up both children and throws naming the first absent one. Otherwise
 * bind builds the binding, whose getRoot is the row's LinearLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class TmViewListItemSelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  private TmViewListItemSelectCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewListItemSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; the row is inflated detached and then
   * added, so bind receives the row itself rather than the parent.
   */
  @NonNull
  public static TmViewListItemSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tm_view_list_item_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewListItemSelectCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before card_number, so if both are absent the exception names card_image.
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The cast requires the row's root element to be a LinearLayout.
      return new TmViewListItemSelectCardBinding((LinearLayout) rootView, cardImage, cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
