/*
 * Declares the typed handles for the presence_drawer_fragment layout and the static ways to get
 * them. The layout has a CoordinatorLayout root, two FrameLayout holders, a refund popup include
 * and a toolbar include. Each inflate or bind overload passes R.layout.presence_drawer_fragment to
 * the base class helpers and supplies DataBindingUtil's default component when the caller gives
 * none. Both includes come back as their own binding objects, and a subclass such as
 * PresenceDrawerFragmentBindingImpl fills the fields.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class PresenceDrawerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout informationLayout;

  @NonNull
  public final FrameLayout presenceSdkHolder;

  @NonNull
  public final RefundPopupBinding refundPopUpLayout;

  @NonNull
  public final CoordinatorLayout rootFrameLayout;

  @NonNull
  public final TmAppToolbarBinding toolbar;

  /**
   * Called only by subclasses, and it stores each argument unchanged.
   * PresenceDrawerFragmentBindingImpl passes null for toolbar when mapping finds no toolbar view.
   */
  protected PresenceDrawerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout informationLayout, FrameLayout presenceSdkHolder,
      RefundPopupBinding refundPopUpLayout, CoordinatorLayout rootFrameLayout,
      TmAppToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationLayout = informationLayout;
    this.presenceSdkHolder = presenceSdkHolder;
    this.refundPopUpLayout = refundPopUpLayout;
    this.rootFrameLayout = rootFrameLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument component form, and both call
    // inflateInternal with this layout id.
    return ViewDataBinding.<PresenceDrawerFragmentBinding>inflateInternal(inflater, R.layout.presence_drawer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<PresenceDrawerFragmentBinding>inflateInternal(inflater, R.layout.presence_drawer_fragment, null, false, component);
  }

  public static PresenceDrawerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresenceDrawerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from presence_drawer_fragment, because the base helper picks
    // the binding by that layout id.
    return (PresenceDrawerFragmentBinding)bind(component, view, R.layout.presence_drawer_fragment);
  }
}
