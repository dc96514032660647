/*
 * Declares the binding for the we_think_you_love_filter_recycler_view_item layout. It exposes the
 * button, image, text views and root container, plus contextLayout, a nested binding for an
 * included layout rather than a plain view. Two bindable variables, an event and a date, have
 * getters here and setters left to the subclass. The inflate and bind overloads route through
 * ViewDataBinding.inflateInternal and the base bind with this layout id, and the shorter overloads
 * use DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;

import java.time.LocalDate;

public abstract class WeThinkYouLoveFilterRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWeThinkYouLoveOverflow;

  /**
   * A binding object, not a view. The subclass registers it as a contained binding, so its
   * invalidation, pending state and lifecycle owner follow this binding.
   */
  @NonNull
  public final ForYouContextCalloutLayoutBinding contextLayout;

  @NonNull
  public final ShapeableImageView imWeThinkYouLoveArtistImage;

  @NonNull
  public final TextView tvFavoriteTitle;

  @NonNull
  public final TextView tvWeThinkYouLoveEventName;

  @NonNull
  public final TextView tvWeThinkYouLoveEventVenue;

  @NonNull
  public final ConstraintLayout youLoveContainer;

  /**
   * Event whose fields fill the image, title, name and venue; null is allowed and leaves those
   * inputs null.
   */
  @Bindable
  protected ForYouEvent mWeThinkYouLove;

  /**
   * Returned as stored by getEventDate; the subclass setter writes it.
   */
  @Bindable
  protected LocalDate mEventDate;

  /**
   * _localFieldCount covers observed children, such as the included binding; every reference is
   * stored exactly as passed.
   */
  protected WeThinkYouLoveFilterRecyclerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnWeThinkYouLoveOverflow,
      ForYouContextCalloutLayoutBinding contextLayout,
      ShapeableImageView imWeThinkYouLoveArtistImage, TextView tvFavoriteTitle,
      TextView tvWeThinkYouLoveEventName, TextView tvWeThinkYouLoveEventVenue,
      ConstraintLayout youLoveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeThinkYouLoveOverflow = btnWeThinkYouLoveOverflow;
    this.contextLayout = contextLayout;
    this.imWeThinkYouLoveArtistImage = imWeThinkYouLoveArtistImage;
    this.tvFavoriteTitle = tvFavoriteTitle;
    this.tvWeThinkYouLoveEventName = tvWeThinkYouLoveEventName;
    this.tvWeThinkYouLoveEventVenue = tvWeThinkYouLoveEventVenue;
    this.youLoveContainer = youLoveContainer;
  }

  @Nullable
  public ForYouEvent getWeThinkYouLove() {
    return mWeThinkYouLove;
  }

  /**
   * Implemented by the subclass, which also flags the event as changed and requests a rebind.
   */
  public abstract void setWeThinkYouLove(@Nullable ForYouEvent WeThinkYouLove);

  @Nullable
  public LocalDate getEventDate() {
    return mEventDate;
  }

  public abstract void setEventDate(@Nullable LocalDate EventDate);

  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout parameters.
    return ViewDataBinding.<WeThinkYouLoveFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.we_think_you_love_filter_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeThinkYouLoveFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places the root view.
    return ViewDataBinding.<WeThinkYouLoveFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.we_think_you_love_filter_recycler_view_item, null, false, component);
  }

  public static WeThinkYouLoveFilterRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeThinkYouLoveFilterRecyclerViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from we_think_you_love_filter_recycler_view_item.
    return (WeThinkYouLoveFilterRecyclerViewItemBinding)bind(component, view, R.layout.we_think_you_love_filter_recycler_view_item);
  }
}
