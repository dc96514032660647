/*
 * Holds direct references to the five views of the refund_popup layout and offers static factories
 * that either inflate that layout or wrap a view that already exists. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.refund_popup, so the
 * concrete object is created by the data binding library and not by this abstract class. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), and the
 * deprecated overloads let a caller supply a component explicitly.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class RefundPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView popUpCloseButton;

  @NonNull
  public final TextView popUpGoButton;

  @NonNull
  public final TextView refundHelpBody;

  @NonNull
  public final TextView refundHelpTitle;

  @NonNull
  public final ConstraintLayout refundPopUp;

  /**
   * Subclasses pass in the views they have already located, and the fields are final, so the view
   * references stay fixed for the life of the binding.
   */
  protected RefundPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView popUpCloseButton, TextView popUpGoButton, TextView refundHelpBody,
      TextView refundHelpTitle, ConstraintLayout refundPopUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popUpCloseButton = popUpCloseButton;
    this.popUpGoButton = popUpGoButton;
    this.refundHelpBody = refundHelpBody;
    this.refundHelpTitle = refundHelpTitle;
    this.refundPopUp = refundPopUp;
  }

  @NonNull
  public static RefundPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefundPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the inflated root is not attached anywhere, and the caller must
    // add it to a view hierarchy itself.
    return ViewDataBinding.<RefundPopupBinding>inflateInternal(inflater, R.layout.refund_popup, null, false, bindingComponent);
  }

  @NonNull
  public static RefundPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefundPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the layout is added to root, and with false root only supplies
    // layout parameters.
    return ViewDataBinding.<RefundPopupBinding>inflateInternal(inflater, R.layout.refund_popup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RefundPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefundPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated refund_popup layout for the cast to this type to
    // succeed.
    return (RefundPopupBinding)bind(bindingComponent, view, R.layout.refund_popup);
  }
}
