/*
 * Abstract data-binding holder for the bottom sheet layout, exposing nine child views and one
 * bindable variable holding a ContinueWhereYouLeftOffFragment. It extends ViewDataBinding, so
 * inflation and binding go through the library's inflateInternal and bind, which create the
 * concrete binding for R.layout.bottom_sheet. The concrete class fills the view fields through the
 * protected constructor and implements setFragment. Each overload without a component argument
 * forwards with DataBindingUtil.getDefaultComponent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment;
import com.dranotix.mobile.android.library.ui.views.RoundedImageView;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView CWWLOImageView;

  @NonNull
  public final LinearLayout dateLinerLayout;

  @NonNull
  public final TextView dayAndTimeTextView;

  @NonNull
  public final TextView eventLocationTextView;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final TextView makeThemYourTextView;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final TextView seeTicketsButton;

  @NonNull
  public final TextView thoseTicketsTextView;

  /**
   * Written by the subclass's setFragment and read back by getFragment; it stays null until a
   * fragment is set.
   */
  @Bindable
  protected ContinueWhereYouLeftOffFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView CWWLOImageView, LinearLayout dateLinerLayout, TextView dayAndTimeTextView,
      TextView eventLocationTextView, TextView eventNameTextView, TextView makeThemYourTextView,
      TextView monthTextView, TextView seeTicketsButton, TextView thoseTicketsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CWWLOImageView = CWWLOImageView;
    this.dateLinerLayout = dateLinerLayout;
    this.dayAndTimeTextView = dayAndTimeTextView;
    this.eventLocationTextView = eventLocationTextView;
    this.eventNameTextView = eventNameTextView;
    this.makeThemYourTextView = makeThemYourTextView;
    this.monthTextView = monthTextView;
    this.seeTicketsButton = seeTicketsButton;
    this.thoseTicketsTextView = thoseTicketsTextView;
  }

  /**
   * Implemented by the subclass, whose setVariable also routes the fragment variable id here.
   */
  public abstract void setFragment(@Nullable ContinueWhereYouLeftOffFragment fragment);

  @Nullable
  public ContinueWhereYouLeftOffFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet and returns the binding the library creates
    // for it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, null, false, component);
  }

  public static BottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library's bind returning the binding it maps to R.layout.bottom_sheet
    // for this view.
    return (BottomSheetBinding)bind(component, view, R.layout.bottom_sheet);
  }
}
