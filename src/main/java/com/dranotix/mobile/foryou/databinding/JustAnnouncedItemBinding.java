/*
 * Abstract binding for the just_announced_item layout. It holds final references to that layout's
 * views, plus two bindable variables: a ForYouEvent and a SpannableString date. The static inflate
 * and bind overloads all resolve R.layout.just_announced_item through ViewDataBinding. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The setters are
 * abstract, so the subclass decides how storing a value schedules view updates, while the getters
 * only return the protected fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;

public abstract class JustAnnouncedItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWeThinkYouLoveOverflow;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a view,
   * so it has its own variables and pending-binding state.
   */
  @NonNull
  public final ForYouContextCalloutLayoutBinding calloutsLayout;

  @NonNull
  public final Chip chipDate;

  @NonNull
  public final ChipGroup chipHeader;

  @NonNull
  public final ImageView imWeThinkYouLoveArtistImage;

  @NonNull
  public final TextView tvFavoriteTitle;

  @NonNull
  public final TextView tvWeThinkYouLoveEventCity;

  @NonNull
  public final TextView tvWeThinkYouLoveEventName;

  @NonNull
  public final TextView tvWeThinkYouLoveEventVenue;

  @NonNull
  public final ConstraintLayout youLoveContainter;

  @Bindable
  protected ForYouEvent mJustAnnounced;

  /**
   * Read back through getEventDate; only the subclass setter writes it.
   */
  @Bindable
  protected SpannableString mEventDate;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; each
   * view argument is stored unchanged in the field of the same name.
   */
  protected JustAnnouncedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWeThinkYouLoveOverflow, ForYouContextCalloutLayoutBinding calloutsLayout,
      Chip chipDate, ChipGroup chipHeader, ImageView imWeThinkYouLoveArtistImage,
      TextView tvFavoriteTitle, TextView tvWeThinkYouLoveEventCity, TextView tvWeThinkYouLoveEventName,
      TextView tvWeThinkYouLoveEventVenue, ConstraintLayout youLoveContainter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeThinkYouLoveOverflow = btnWeThinkYouLoveOverflow;
    this.calloutsLayout = calloutsLayout;
    this.chipDate = chipDate;
    this.chipHeader = chipHeader;
    this.imWeThinkYouLoveArtistImage = imWeThinkYouLoveArtistImage;
    this.tvFavoriteTitle = tvFavoriteTitle;
    this.tvWeThinkYouLoveEventCity = tvWeThinkYouLoveEventCity;
    this.tvWeThinkYouLoveEventName = tvWeThinkYouLoveEventName;
    this.tvWeThinkYouLoveEventVenue = tvWeThinkYouLoveEventVenue;
    this.youLoveContainter = youLoveContainter;
  }

  public abstract void setJustAnnounced(@Nullable ForYouEvent justAnnounced);

  @Nullable
  public ForYouEvent getJustAnnounced() {
    return mJustAnnounced;
  }

  public abstract void setEventDate(@Nullable SpannableString eventDate);

  @Nullable
  public SpannableString getEventDate() {
    return mEventDate;
  }

  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot decides
    // whether the inflated view is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen together, so the returned object already holds every
    // view reference of the layout.
    return ViewDataBinding.<JustAnnouncedItemBinding>inflateInternal(inflater, R.layout.just_announced_item, root, attachToRoot, component);
  }

  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static JustAnnouncedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the view is neither attached nor given a parent's layout
    // parameters; the caller adds it to a container.
    return ViewDataBinding.<JustAnnouncedItemBinding>inflateInternal(inflater, R.layout.just_announced_item, null, false, component);
  }

  public static JustAnnouncedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static JustAnnouncedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on an existing view, and the result is
    // cast to this type.
    return (JustAnnouncedItemBinding)bind(component, view, R.layout.just_announced_item);
  }
}
