/*
 * Declares the binding for the overflow_page_line_up_item layout. It holds final references to an
 * image, the card around it, the root container and a title, plus two bindable strings, name and
 * image URL, whose setters a subclass implements. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads cast the binding
 * found for an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The getters return the last value stored; pushing those
 * values into the views is left to the concrete subclass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

public abstract class OverflowPageLineUpItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imOverflowPageLineUpItem;

  @NonNull
  public final CardView imOverflowPageLineUpItemCard;

  @NonNull
  public final ConstraintLayout lineUpContainter;

  @NonNull
  public final TextView overflowPageLineUpTitle;

  /**
   * Backing fields for the two bindable properties: the subclass setters write them and the
   * getters return them unchanged, and null is allowed for both.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected String mImageUrl;

  /**
   * _localFieldCount tells the base class how many observed child fields it tracks; the view
   * arguments are stored as given, so the caller passes them already looked up from the inflated
   * tree.
   */
  protected OverflowPageLineUpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imOverflowPageLineUpItem, CardView imOverflowPageLineUpItemCard,
      ConstraintLayout lineUpContainter, TextView overflowPageLineUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imOverflowPageLineUpItem = imOverflowPageLineUpItem;
    this.imOverflowPageLineUpItemCard = imOverflowPageLineUpItemCard;
    this.lineUpContainter = lineUpContainter;
    this.overflowPageLineUpTitle = overflowPageLineUpTitle;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setImageUrl(@Nullable String ImageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so the result matches
    // inflating with a component left unspecified.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<OverflowPageLineUpItemBinding>inflateInternal(inflater, R.layout.overflow_page_line_up_item, root, attachToRoot, component);
  }

  @NonNull
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverflowPageLineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nowhere, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<OverflowPageLineUpItemBinding>inflateInternal(inflater, R.layout.overflow_page_line_up_item, null, false, component);
  }

  public static OverflowPageLineUpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverflowPageLineUpItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from overflow_page_line_up_item, since the base
    // bind resolves the binding class from that layout id.
    return (OverflowPageLineUpItemBinding)bind(component, view, R.layout.overflow_page_line_up_item);
  }
}
