/*
 * Binds the five named children of the vertical_ticket_listitem_verso layout, whose root is a
 * LinearLayout, to typed fields. inflate builds the view tree and passes its root to bind. bind
 * looks up each child by id and either constructs the binding or throws, naming the first id it
 * could not find. The instance only keeps references, and getRoot returns the inflated root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class VerticalTicketListitemVersoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chargesLayout;

  @NonNull
  public final TextView infoViewMainTextview;

  @NonNull
  public final TextView infoViewSubTextview;

  @NonNull
  public final TextView priceLabelTextview;

  @NonNull
  public final TextView priceTextview;

  private VerticalTicketListitemVersoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chargesLayout, @NonNull TextView infoViewMainTextview,
      @NonNull TextView infoViewSubTextview, @NonNull TextView priceLabelTextview,
      @NonNull TextView priceTextview) {
    this.rootView = rootView;
    this.chargesLayout = chargesLayout;
    this.infoViewMainTextview = infoViewMainTextview;
    this.infoViewSubTextview = infoViewSubTextview;
    this.priceLabelTextview = priceLabelTextview;
    this.priceTextview = priceTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalTicketListitemVersoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalTicketListitemVersoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach is false even when attachToRoot is true. parent still supplies layout params while
    // the add happens explicitly below, and bind then runs on the new root rather than on parent.
    View root = inflater.inflate(R.layout.vertical_ticket_listitem_verso, parent, false);
    if (attachToRoot) {
      // With attachToRoot true, parent must not be null, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalTicketListitemVersoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // id is updated before each lookup, so the error names the first missing view. For example,
      // if charges_layout is found but info_view_main_textview is not, the second check breaks out
      // with that id.
      id = R.id.charges_layout;
      LinearLayout chargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargesLayout == null) {
        break missingId;
      }

      id = R.id.info_view_main_textview;
      TextView infoViewMainTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoViewMainTextview == null) {
        break missingId;
      }

      id = R.id.info_view_sub_textview;
      TextView infoViewSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoViewSubTextview == null) {
        break missingId;
      }

      id = R.id.price_label_textview;
      TextView priceLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextview == null) {
        break missingId;
      }

      id = R.id.price_textview;
      TextView priceTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceTextview == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new VerticalTicketListitemVersoBinding((LinearLayout) rootView, chargesLayout,
          infoViewMainTextview, infoViewSubTextview, priceLabelTextview, priceTextview);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
