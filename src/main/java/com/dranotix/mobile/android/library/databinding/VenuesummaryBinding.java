/*
 * Holds typed references to the sixteen views of the venuesummary layout and offers static entry
 * points that create those views or wrap ones that already exist. Every inflate and bind overload
 * ends in one library call keyed on R.layout.venuesummary, so the caller gets back a concrete
 * instance whose fields are already filled. The overloads without a component argument pass
 * DataBindingUtil's default component on to the overloads that take one, so both paths reach the
 * same call. The fields are final and are set once, in the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Abstract, so a concrete subclass must collect the views and hand them to the constructor;
 * nothing else assigns these public fields.
 */
public abstract class VenuesummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final LinearLayout callBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cityStateZipTextView;

  @NonNull
  public final LinearLayout directionsBtn;

  @NonNull
  public final ImageView eventDetailPlusIcon;

  @NonNull
  public final ImageButton favoritesButton;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView streetAddressTextView;

  @NonNull
  public final TextView venueDistanceAlignedWithPhone;

  @NonNull
  public final TextView venuedetailBtnCallText;

  @NonNull
  public final TextView venuedetailBtnDirectionsText;

  @NonNull
  public final TextView venuedistance;

  @NonNull
  public final TextView venuesummaryName;

  @NonNull
  public final View verticalLine;

  /**
   * Views are stored in parameter order, and many parameters share the TextView type. A caller
   * that swaps two of them still compiles but leaves fields pointing at the wrong widgets.
   */
  protected VenuesummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImageView01, LinearLayout callBtn, CardView cardView, TextView cityStateZipTextView,
      LinearLayout directionsBtn, ImageView eventDetailPlusIcon, ImageButton favoritesButton,
      View horizontalLine, TextView phoneTextView, TextView streetAddressTextView,
      TextView venueDistanceAlignedWithPhone, TextView venuedetailBtnCallText,
      TextView venuedetailBtnDirectionsText, TextView venuedistance, TextView venuesummaryName,
      View verticalLine) {
    // _localFieldCount goes straight to the base class; the subclass below passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageView01 = ImageView01;
    this.callBtn = callBtn;
    this.cardView = cardView;
    this.cityStateZipTextView = cityStateZipTextView;
    this.directionsBtn = directionsBtn;
    this.eventDetailPlusIcon = eventDetailPlusIcon;
    this.favoritesButton = favoritesButton;
    this.horizontalLine = horizontalLine;
    this.phoneTextView = phoneTextView;
    this.streetAddressTextView = streetAddressTextView;
    this.venueDistanceAlignedWithPhone = venueDistanceAlignedWithPhone;
    this.venuedetailBtnCallText = venuedetailBtnCallText;
    this.venuedetailBtnDirectionsText = venuedetailBtnDirectionsText;
    this.venuedistance = venuedistance;
    this.venuesummaryName = venuesummaryName;
    this.verticalLine = verticalLine;
  }

  @NonNull
  public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates venuesummary into root and adds it to root only when attachToRoot is
    // true. The type argument fixes the return type.
    return ViewDataBinding.<VenuesummaryBinding>inflateInternal(inflater, R.layout.venuesummary, root, attachToRoot, component);
  }

  @NonNull
  public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenuesummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view that has no layout params from any parent.
    return ViewDataBinding.<VenuesummaryBinding>inflateInternal(inflater, R.layout.venuesummary, null, false, component);
  }

  public static VenuesummaryBinding bind(@NonNull View view) {
    // bind does not inflate; view must already be the root of a venuesummary layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenuesummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returned a binding built for R.layout.venuesummary.
    return (VenuesummaryBinding)bind(component, view, R.layout.venuesummary);
  }
}
