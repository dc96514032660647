/*
 * Abstract data-binding holder for the detail_venue layout. It exposes that layout's widgets and
 * nested bindings as final fields, which the protected constructor sets once. Its static methods
 * either inflate the layout or attach to a view that already exists. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 * That counterpart hands R.layout.detail_venue to ViewDataBinding's inflateInternal or bind, which
 * return the concrete subclass instance.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class DetailVenueBinding extends ViewDataBinding {
  /**
   * Can be null: DetailVenueBindingImpl passes null when no view was found in this slot, so check
   * before use.
   */
  @Nullable
  public final GoogleComplianceNoticeGreyshadeBinding googleComplianceNoticeVenueDetail;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Can be null for the same reason as googleComplianceNoticeVenueDetail: it is only built when
   * its view was found.
   */
  @Nullable
  public final TmAppToolbarBinding toolBar;

  @NonNull
  public final Button upcomingEventBtn;

  @NonNull
  public final CardView upcomingEventsCardView;

  /**
   * Binding for an included layout; the subclass registers it and venueSummaryLayout as contained
   * bindings, so their pending work and lifecycle owner follow this binding.
   */
  @NonNull
  public final VenueMoreInfoBinding venueSummaryCardLayout;

  @NonNull
  public final VenuesummaryBinding venueSummaryLayout;

  /**
   * _localFieldCount is how many observable local fields the subclass tracks;
   * DetailVenueBindingImpl passes 2, one per included binding.
   */
  protected DetailVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoogleComplianceNoticeGreyshadeBinding googleComplianceNoticeVenueDetail,
      LinearLayout linearLayout1, LinearLayout linearLayout4, ScrollView scrollView1,
      TmAppToolbarBinding toolBar, Button upcomingEventBtn, CardView upcomingEventsCardView,
      VenueMoreInfoBinding venueSummaryCardLayout, VenuesummaryBinding venueSummaryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googleComplianceNoticeVenueDetail = googleComplianceNoticeVenueDetail;
    this.linearLayout1 = linearLayout1;
    this.linearLayout4 = linearLayout4;
    this.scrollView1 = scrollView1;
    this.toolBar = toolBar;
    this.upcomingEventBtn = upcomingEventBtn;
    this.upcomingEventsCardView = upcomingEventsCardView;
    this.venueSummaryCardLayout = venueSummaryCardLayout;
    this.venueSummaryLayout = venueSummaryLayout;
  }

  @NonNull
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailVenueBinding>inflateInternal(inflater, R.layout.detail_venue, root, attachToRoot, component);
  }

  @NonNull
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailVenueBinding>inflateInternal(inflater, R.layout.detail_venue, null, false, component);
  }

  /**
   * Attaches to a view already inflated from detail_venue instead of inflating a new one.
   */
  public static DetailVenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from detail_venue, whose layout id is used to
    // pick the binding.
    return (DetailVenueBinding)bind(component, view, R.layout.detail_venue);
  }
}
