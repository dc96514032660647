/*
 * Gives typed access to the RecyclerView and the count text view of the
 * fan_seller_event_listing_fragment layout. Callers either inflate the layout through one of the
 * inflate overloads, optionally into a container, or wrap an existing root with bind. The
 * two-argument and three-argument forms fill in DataBindingUtil's default component and forward to
 * the deprecated forms that take it explicitly.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.fansell.R;

public abstract class FanSellerEventListingFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView fanSellerEventListingRecyclerView;

  @NonNull
  public final TextView numberOfEventsForResaleTextView;

  /**
   * The fields are assigned from the arguments in order, so a subclass must pass the RecyclerView
   * first and the TextView second.
   */
  protected FanSellerEventListingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fanSellerEventListingRecyclerView,
      TextView numberOfEventsForResaleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSellerEventListingRecyclerView = fanSellerEventListingRecyclerView;
    this.numberOfEventsForResaleTextView = numberOfEventsForResaleTextView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller or the
   * container's owner adds the view later.
   */
  @NonNull
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fan_seller_event_listing_fragment by resource id and returns its binding; component
    // may be null.
    return ViewDataBinding.<FanSellerEventListingFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_event_listing_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes are not applied until the view is
   * attached somewhere.
   */
  @NonNull
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FanSellerEventListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FanSellerEventListingFragmentBinding>inflateInternal(inflater, R.layout.fan_seller_event_listing_fragment, null, false, component);
  }

  /**
   * For a root view that was already inflated from this layout; the default component is supplied.
   */
  public static FanSellerEventListingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerEventListingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class, so view must come from fan_seller_event_listing_fragment.
    return (FanSellerEventListingFragmentBinding)bind(component, view, R.layout.fan_seller_event_listing_fragment);
  }
}
