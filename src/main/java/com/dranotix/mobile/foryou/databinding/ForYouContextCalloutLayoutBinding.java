/*
 * Declares the data-binding contract for the context callout layout: typed fields for its image
 * and text views plus one bindable model variable. The static inflate and bind methods get the
 * concrete binding from the data-binding runtime, keyed by the layout resource. The abstract
 * setModel is where a subclass stores the model and schedules a view update.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.ContextCallOutModel;

public abstract class ForYouContextCalloutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCalloutImg;

  @NonNull
  public final TextView tvCalloutText;

  /**
   * Read by getModel and set by the subclass's setModel, so getModel returns null until a model is
   * set.
   */
  @Bindable
  protected ContextCallOutModel mModel;

  protected ForYouContextCalloutLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCalloutImg, TextView tvCalloutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCalloutImg = ivCalloutImg;
    this.tvCalloutText = tvCalloutText;
  }

  public abstract void setModel(@Nullable ContextCallOutModel model);

  @Nullable
  public ContextCallOutModel getModel() {
    return mModel;
  }

  @NonNull
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil; the deprecated
    // four-argument form takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouContextCalloutLayoutBinding>inflateInternal(inflater, R.layout.for_you_context_callout_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<ForYouContextCalloutLayoutBinding>inflateInternal(inflater, R.layout.for_you_context_callout_layout, null, false, component);
  }

  public static ForYouContextCalloutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouContextCalloutLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the runtime chooses the binding class from
    // the layout ID, and the cast narrows its result.
    return (ForYouContextCalloutLayoutBinding)bind(component, view, R.layout.for_you_context_callout_layout);
  }
}
