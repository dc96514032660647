/*
 * Declares the binding for a featured attraction card: typed fields for the card, image, name and
 * venue text, date and location chips, header and footer chip groups, an overflow button and a
 * nested context-callout binding. Four bindable variables feed it: a ForYouEvent, an Event, a
 * formatted SpannableString date and a FavoritesNavigationViewModel listener. Each is set through
 * an abstract setter that a subclass implements. The static inflate and bind methods get that
 * subclass from the data-binding runtime, keyed by the layout resource.
 */
package com.dranotix.mobile.foryou.databinding;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;

public abstract class ForYouFeaturedAttractionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeaturedOverflow;

  @NonNull
  public final CardView cardFeatured;

  @NonNull
  public final Chip chipDate;

  @NonNull
  public final ChipGroup chipFooter;

  @NonNull
  public final ChipGroup chipHeader;

  @NonNull
  public final Chip chipLocation;

  /**
   * Binding of the included callout layout, so its image, text and model are driven through this
   * field rather than through separate lookups.
   */
  @NonNull
  public final ForYouContextCalloutLayoutBinding contextCallout;

  @NonNull
  public final ImageView ivFeaturedAttraction;

  @NonNull
  public final TextView tvFeaturedAttractionName;

  @NonNull
  public final TextView tvFeaturedVenueLocation;

  @NonNull
  public final ConstraintLayout youLoveContainter;

  /**
   * Each bindable field is read back by its getter and stays null until the matching setter is
   * called.
   */
  @Bindable
  protected ForYouEvent mFeaturedAttraction;

  @Bindable
  protected FavoritesNavigationViewModel mListener;

  @Bindable
  protected Event mEventAttraction;

  /**
   * Typed as SpannableString so the date can carry styling spans; a plain String must be wrapped
   * before it is passed in.
   */
  @Bindable
  protected SpannableString mEventDate;

  /**
   * Called by the concrete subclass with views it has already resolved; _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected ForYouFeaturedAttractionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFeaturedOverflow, CardView cardFeatured, Chip chipDate,
      ChipGroup chipFooter, ChipGroup chipHeader, Chip chipLocation,
      ForYouContextCalloutLayoutBinding contextCallout, ImageView ivFeaturedAttraction,
      TextView tvFeaturedAttractionName, TextView tvFeaturedVenueLocation,
      ConstraintLayout youLoveContainter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeaturedOverflow = btnFeaturedOverflow;
    this.cardFeatured = cardFeatured;
    this.chipDate = chipDate;
    this.chipFooter = chipFooter;
    this.chipHeader = chipHeader;
    this.chipLocation = chipLocation;
    this.contextCallout = contextCallout;
    this.ivFeaturedAttraction = ivFeaturedAttraction;
    this.tvFeaturedAttractionName = tvFeaturedAttractionName;
    this.tvFeaturedVenueLocation = tvFeaturedVenueLocation;
    this.youLoveContainter = youLoveContainter;
  }

  public abstract void setFeaturedAttraction(@Nullable ForYouEvent featuredAttraction);

  @Nullable
  public ForYouEvent getFeaturedAttraction() {
    return mFeaturedAttraction;
  }

  public abstract void setListener(@Nullable FavoritesNavigationViewModel listener);

  @Nullable
  public FavoritesNavigationViewModel getListener() {
    return mListener;
  }

  public abstract void setEventAttraction(@Nullable Event eventAttraction);

  @Nullable
  public Event getEventAttraction() {
    return mEventAttraction;
  }

  public abstract void setEventDate(@Nullable SpannableString eventDate);

  @Nullable
  public SpannableString getEventDate() {
    return mEventDate;
  }

  @NonNull
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload accepts an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouFeaturedAttractionBinding>inflateInternal(inflater, R.layout.for_you_featured_attraction, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouFeaturedAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving attachment and layout params to the caller.
    return ViewDataBinding.<ForYouFeaturedAttractionBinding>inflateInternal(inflater, R.layout.for_you_featured_attraction, null, false, component);
  }

  public static ForYouFeaturedAttractionBinding bind(@NonNull View view) {
    // Binds a view already inflated from for_you_featured_attraction, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouFeaturedAttractionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime selects the binding class by layout ID, and the cast narrows the returned
    // ViewDataBinding.
    return (ForYouFeaturedAttractionBinding)bind(component, view, R.layout.for_you_featured_attraction);
  }
}
