/*
 * Typed view holder for an event list item: it exposes each view in the layout as a final field
 * and holds two bindable values, an event and a date, that the concrete subclass turns into view
 * content. Callers get instances from the static inflate and bind methods, which route through the
 * data binding library, so the subclass constructor fills the fields rather than the callers.
 */
package com.dranotix.mobile.foryou.databinding;

import android.text.SpannableString;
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

public abstract class WeThinkYouLoveRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWeThinkYouLoveOverflow;

  /**
   * This is the binding of the included callout layout rather than a plain view, and this
   * binding's own rebind pass also runs its bindings.
   */
  @NonNull
  public final ForYouContextCalloutLayoutBinding contextLayout;

  @NonNull
  public final ShapeableImageView imWeThinkYouLoveArtistImage;

  @NonNull
  public final TextView tvFavoriteTitle;

  @NonNull
  public final TextView tvWeThinkYouLoveEventCity;

  @NonNull
  public final TextView tvWeThinkYouLoveEventName;

  @NonNull
  public final TextView tvWeThinkYouLoveEventVenue;

  @NonNull
  public final ConstraintLayout youLoveContainer;

  /**
   * Backing fields for the layout variables: the abstract setters below assign them, and callers
   * read them back through the getters.
   */
  @Bindable
  protected SpannableString mEventDate;

  @Bindable
  protected ForYouEvent mWeThinkYouLove;

  /**
   * The views arrive already located. _localFieldCount sizes the superclass's table of observed
   * fields used for change notifications.
   */
  protected WeThinkYouLoveRecyclerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnWeThinkYouLoveOverflow,
      ForYouContextCalloutLayoutBinding contextLayout, ShapeableImageView imWeThinkYouLoveArtistImage,
      TextView tvFavoriteTitle, TextView tvWeThinkYouLoveEventCity,
      TextView tvWeThinkYouLoveEventName, TextView tvWeThinkYouLoveEventVenue,
      ConstraintLayout youLoveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeThinkYouLoveOverflow = btnWeThinkYouLoveOverflow;
    this.contextLayout = contextLayout;
    this.imWeThinkYouLoveArtistImage = imWeThinkYouLoveArtistImage;
    this.tvFavoriteTitle = tvFavoriteTitle;
    this.tvWeThinkYouLoveEventCity = tvWeThinkYouLoveEventCity;
    this.tvWeThinkYouLoveEventName = tvWeThinkYouLoveEventName;
    this.tvWeThinkYouLoveEventVenue = tvWeThinkYouLoveEventVenue;
    this.youLoveContainer = youLoveContainer;
  }

  public abstract void setEventDate(@Nullable SpannableString eventDate);

  @Nullable
  public SpannableString getEventDate() {
    return mEventDate;
  }

  public ForYouEvent getWeThinkYouLove() {
    return mWeThinkYouLove;
  }

  public abstract void setWeThinkYouLove(@Nullable ForYouEvent weThinkYouLove);

  @NonNull
  public static WeThinkYouLoveRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeThinkYouLoveRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout, attaches it to root only when attachToRoot is
    // true, and returns the binding made for it.
    return ViewDataBinding.<WeThinkYouLoveRecyclerViewItemBinding>inflateInternal(inflater, R.layout.we_think_you_love_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static WeThinkYouLoveRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeThinkYouLoveRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is not attached, so the caller must add it.
    return ViewDataBinding.<WeThinkYouLoveRecyclerViewItemBinding>inflateInternal(inflater, R.layout.we_think_you_love_recycler_view_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static WeThinkYouLoveRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeThinkYouLoveRecyclerViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library uses the layout id to choose the binding, and the cast holds because that layout
    // maps to this type.
    return (WeThinkYouLoveRecyclerViewItemBinding)bind(component, view, R.layout.we_think_you_love_recycler_view_item);
  }
}
