/*
 * Declares the data binding for the sign-in pop-up: four views from the layout, the
 * ConstraintLayout root, and one bindable variable holding a DiscoveryWebViewFragment.
 * Construction is left to a subclass; the static inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil, which produce the concrete binding for
 * R.layout.sign_in_pop_up_layout. Each overload that does not take a component supplies
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment;

public abstract class SignInPopUpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView popUpSignInButton;

  @NonNull
  public final ImageView popUpSignInCloseButton;

  @NonNull
  public final TextView signInDiscoverPersonalizedTextView;

  @NonNull
  public final TextView signInGoLiveTextView;

  @NonNull
  public final ConstraintLayout signInPopUp;

  /**
   * Backing field for the fragment variable. The subclass's setFragment stores into it and
   * getFragment reads it back; it stays null until set.
   */
  @Bindable
  protected DiscoveryWebViewFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding;
   * the concrete subclass passes 0.
   */
  protected SignInPopUpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popUpSignInButton, ImageView popUpSignInCloseButton,
      TextView signInDiscoverPersonalizedTextView, TextView signInGoLiveTextView,
      ConstraintLayout signInPopUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popUpSignInButton = popUpSignInButton;
    this.popUpSignInCloseButton = popUpSignInCloseButton;
    this.signInDiscoverPersonalizedTextView = signInDiscoverPersonalizedTextView;
    this.signInGoLiveTextView = signInGoLiveTextView;
    this.signInPopUp = signInPopUp;
  }

  /**
   * Abstract, so the concrete binding decides how a new fragment is stored and whether storing it
   * triggers a rebind.
   */
  public abstract void setFragment(@Nullable DiscoveryWebViewFragment fragment);

  @Nullable
  public DiscoveryWebViewFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the overload it calls does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag, then returns the
    // binding for this layout, cast to this type.
    return ViewDataBinding.<SignInPopUpLayoutBinding>inflateInternal(inflater, R.layout.sign_in_pop_up_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the layout's root gets no parent layout params.
    return ViewDataBinding.<SignInPopUpLayoutBinding>inflateInternal(inflater, R.layout.sign_in_pop_up_layout, null, false, component);
  }

  @NonNull
  public static SignInPopUpLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInPopUpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind finds the binding class for this layout id. The cast assumes
    // the view was inflated from this layout.
    return (SignInPopUpLayoutBinding)bind(component, view, R.layout.sign_in_pop_up_layout);
  }
}
