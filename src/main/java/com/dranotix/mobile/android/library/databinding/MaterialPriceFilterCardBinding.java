/*
 * Binds material_price_filter_card, a RelativeLayout card holding a MaterialRangeSlider and three
 * text views for min, max and quantity. inflate builds the card from that layout, and bind
 * collects four children by id into public fields. The root is also exposed as priceSliderRoot.
 * Nothing is read from or written to the slider here; the binding only hands out view references.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.MaterialRangeSlider;
import com.dranotix.mobile.android.library.R;

public final class MaterialPriceFilterCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView maxPriceTxt;

  @NonNull
  public final TextView minPriceTxt;

  @NonNull
  public final MaterialRangeSlider priceSlider;

  @NonNull
  public final RelativeLayout priceSliderRoot;

  @NonNull
  public final TextView quantity;

  private MaterialPriceFilterCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView maxPriceTxt, @NonNull TextView minPriceTxt,
      @NonNull MaterialRangeSlider priceSlider, @NonNull RelativeLayout priceSliderRoot,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.maxPriceTxt = maxPriceTxt;
    this.minPriceTxt = minPriceTxt;
    this.priceSlider = priceSlider;
    this.priceSliderRoot = priceSliderRoot;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialPriceFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialPriceFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached so bind receives the card itself. addView attaches it
    // afterwards only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.material_price_filter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialPriceFilterCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups stop at the first absent child, whose id stays in id for the failure path.
    missingId: {
      id = R.id.max_price_txt;
      TextView maxPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceTxt == null) {
        break missingId;
      }

      id = R.id.min_price_txt;
      TextView minPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTxt == null) {
        break missingId;
      }

      id = R.id.price_slider;
      // The lookup returns whatever type the variable asks for. A view with this id that is not a
      // MaterialRangeSlider therefore fails with ClassCastException here rather than breaking out.
      MaterialRangeSlider priceSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceSlider == null) {
        break missingId;
      }

      // priceSliderRoot is the root RelativeLayout itself, taken without a lookup, so it is never
      // the missing view.
      RelativeLayout priceSliderRoot = (RelativeLayout) rootView;

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to RelativeLayout, and any
      // other root type throws ClassCastException.
      return new MaterialPriceFilterCardBinding((RelativeLayout) rootView, maxPriceTxt, minPriceTxt,
          priceSlider, priceSliderRoot, quantity);
    }
    // Reports the first absent child by resource name. For example, if the max label is found but
    // the min label is not, the message names min_price_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
