/*
 * Declares the data-binding type for the venue more-info layout, with typed fields for an image
 * button, a text view and a linear layout. The inflate and bind overloads all delegate to
 * ViewDataBinding helpers for R.layout.venue_more_info, and the subclass VenueMoreInfoBindingImpl
 * fills these fields through the protected constructor. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class VenueMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton artistDetailMoreText;

  @NonNull
  public final TextView venueDetailsText;

  @NonNull
  public final LinearLayout venueInfoLayout;

  /**
   * _localFieldCount is the number of observed fields the binding tracks; VenueMoreInfoBindingImpl
   * passes 0.
   */
  protected VenueMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton artistDetailMoreText, TextView venueDetailsText, LinearLayout venueInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailMoreText = artistDetailMoreText;
    this.venueDetailsText = venueDetailsText;
    this.venueInfoLayout = venueInfoLayout;
  }

  @NonNull
  public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaching is handled inside inflateInternal, which receives attachToParent directly.
    return ViewDataBinding.<VenueMoreInfoBinding>inflateInternal(inflater, R.layout.venue_more_info, parent, attachToParent, component);
  }

  @NonNull
  public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VenueMoreInfoBinding>inflateInternal(inflater, R.layout.venue_more_info, null, false, component);
  }

  @NonNull
  public static VenueMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenueMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls ViewDataBinding's static bind(Object, View, int), not this method recursively,
    // since the argument types differ; the cast relies on the binding for this layout id being a
    // VenueMoreInfoBinding.
    return (VenueMoreInfoBinding)bind(component, view, R.layout.venue_more_info);
  }
}
