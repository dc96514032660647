/*
 * Gives typed, final references to the views of the activity_fan_seller_sell_details layout, so
 * callers can reach each view without looking it up by id. A caller gets an instance by inflating
 * that layout through one of the inflate overloads, or by wrapping an already inflated view with
 * bind. The shorter overloads fill in DataBindingUtil's default component and delegate to the
 * longer ones, which hand the layout resource id to ViewDataBinding. A concrete subclass locates
 * the views and passes them to the protected constructor, so the references stay fixed for the
 * life of the binding.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;
import com.dranotix.mobile.fansell.ui.custom.RoundedImageView;

/**
 * Abstract, so a subclass decides how the views are found; this class only declares the fields and
 * the factory methods tied to one layout resource.
 */
public abstract class ActivityFanSellerSellDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constrainToScroll;

  @NonNull
  public final TextView editListingButton;

  @NonNull
  public final TextView getPaidDescriptionTextView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout's view for this id must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView iconCard;

  @NonNull
  public final TextView marketComparisonDescriptionTextView;

  @NonNull
  public final TextView marketComparisonTextView;

  @NonNull
  public final TextView payoutPerTicket;

  @NonNull
  public final TextView payoutPerTicketValue;

  @NonNull
  public final TextView seeAllTicketsTextView;

  @NonNull
  public final TextView sellDetailsBadgeTextView;

  @NonNull
  public final TextView sellDetailsDayTimeTextView;

  @NonNull
  public final TextView sellDetailsLocationTextView;

  @NonNull
  public final TextView sellDetailsMonthDateTextView;

  /**
   * Uses the app's RoundedImageView type, so the layout must declare that custom class for this id
   * or the cast that supplies it fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView sellDetailsPosterImageView;

  @NonNull
  public final TextView sellDetailsSeatDetailsTextView;

  @NonNull
  public final TextView sellDetailsTitleTextView;

  @NonNull
  public final View sellDetailsView;

  @NonNull
  public final TextView sellListingTextView;

  /**
   * Unlike separatorTop and separatorBottom2, which are plain View, this separator is a
   * FrameLayout and so can hold child views.
   */
  @NonNull
  public final FrameLayout separatorBottom;

  @NonNull
  public final View separatorBottom2;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView serviceFees;

  @NonNull
  public final TextView serviceFeesValue;

  @NonNull
  public final TextView ticketListingPrice;

  @NonNull
  public final TextView ticketListingPriceValue;

  @NonNull
  public final TextView whenWillGetPaidTextView;

  @NonNull
  public final TextView youWillGetPaid;

  @NonNull
  public final TextView youWillGetPaidValue;

  @NonNull
  public final TextView yourAccountVerified;

  @NonNull
  public final ConstraintLayout yourAccountVerifiedView;

  /**
   * _localFieldCount tells the base class how many observable objects the binding tracks. Each
   * view argument is stored in the field of the same name, so a subclass must pass the views in
   * exactly this parameter order; a swap of two TextView arguments would compile and silently
   * cross the fields.
   */
  protected ActivityFanSellerSellDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, CardView cardView,
      ConstraintLayout constrainToScroll, TextView editListingButton, TextView getPaidDescriptionTextView,
      AppCompatImageView iconCard, TextView marketComparisonDescriptionTextView,
      TextView marketComparisonTextView, TextView payoutPerTicket, TextView payoutPerTicketValue,
      TextView seeAllTicketsTextView, TextView sellDetailsBadgeTextView,
      TextView sellDetailsDayTimeTextView, TextView sellDetailsLocationTextView,
      TextView sellDetailsMonthDateTextView, RoundedImageView sellDetailsPosterImageView,
      TextView sellDetailsSeatDetailsTextView, TextView sellDetailsTitleTextView,
      View sellDetailsView, TextView sellListingTextView, FrameLayout separatorBottom,
      View separatorBottom2, View separatorTop, TextView serviceFees, TextView serviceFeesValue,
      TextView ticketListingPrice, TextView ticketListingPriceValue, TextView whenWillGetPaidTextView,
      TextView youWillGetPaid, TextView youWillGetPaidValue, TextView yourAccountVerified,
      ConstraintLayout yourAccountVerifiedView) {
    // The root view and the field count go to ViewDataBinding, which keeps the root for getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardView = cardView;
    this.constrainToScroll = constrainToScroll;
    this.editListingButton = editListingButton;
    this.getPaidDescriptionTextView = getPaidDescriptionTextView;
    this.iconCard = iconCard;
    this.marketComparisonDescriptionTextView = marketComparisonDescriptionTextView;
    this.marketComparisonTextView = marketComparisonTextView;
    this.payoutPerTicket = payoutPerTicket;
    this.payoutPerTicketValue = payoutPerTicketValue;
    this.seeAllTicketsTextView = seeAllTicketsTextView;
    this.sellDetailsBadgeTextView = sellDetailsBadgeTextView;
    this.sellDetailsDayTimeTextView = sellDetailsDayTimeTextView;
    this.sellDetailsLocationTextView = sellDetailsLocationTextView;
    this.sellDetailsMonthDateTextView = sellDetailsMonthDateTextView;
    this.sellDetailsPosterImageView = sellDetailsPosterImageView;
    this.sellDetailsSeatDetailsTextView = sellDetailsSeatDetailsTextView;
    this.sellDetailsTitleTextView = sellDetailsTitleTextView;
    this.sellDetailsView = sellDetailsView;
    this.sellListingTextView = sellListingTextView;
    this.separatorBottom = separatorBottom;
    this.separatorBottom2 = separatorBottom2;
    this.separatorTop = separatorTop;
    this.serviceFees = serviceFees;
    this.serviceFeesValue = serviceFeesValue;
    this.ticketListingPrice = ticketListingPrice;
    this.ticketListingPriceValue = ticketListingPriceValue;
    this.whenWillGetPaidTextView = whenWillGetPaidTextView;
    this.youWillGetPaid = youWillGetPaid;
    this.youWillGetPaidValue = youWillGetPaidValue;
    this.yourAccountVerified = yourAccountVerified;
    this.yourAccountVerifiedView = yourAccountVerifiedView;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, and the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding for the
    // resulting view; component may be null.
    return ViewDataBinding.<ActivityFanSellerSellDetailsBinding>inflateInternal(inflater, R.layout.activity_fan_seller_sell_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not applied until the
   * caller attaches the view to a container.
   */
  @NonNull
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanSellerSellDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFanSellerSellDetailsBinding>inflateInternal(inflater, R.layout.activity_fan_seller_sell_details, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout elsewhere, for example by
   * setContentView, this returns the typed references for it.
   */
  public static ActivityFanSellerSellDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerSellDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class, so view must have come from
    // activity_fan_seller_sell_details.
    return (ActivityFanSellerSellDetailsBinding)bind(component, view, R.layout.activity_fan_seller_sell_details);
  }
}
