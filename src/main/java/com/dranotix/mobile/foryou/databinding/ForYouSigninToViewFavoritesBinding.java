package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

/**
 * Static sign-in prompt; it has no variables and binds no data.
 */
public abstract class ForYouSigninToViewFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivForYouIcon;

  /**
   * Exposed so callers can attach a click listener themselves; the binding wires none.
   */
  @NonNull
  public final Button signInBtn;

  @NonNull
  public final ConstraintLayout signInLayout;

  @NonNull
  public final TextView tvForYouBodyNoSignin;

  @NonNull
  public final TextView tvForYouHeaderNoSignIn;

  /**
   * Local field count is passed through; the subclass passes 0 because no observables are watched.
   */
  protected ForYouSigninToViewFavoritesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivForYouIcon, Button signInBtn,
      ConstraintLayout signInLayout, TextView tvForYouBodyNoSignin, TextView tvForYouHeaderNoSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivForYouIcon = ivForYouIcon;
    this.signInBtn = signInBtn;
    this.signInLayout = signInLayout;
    this.tvForYouBodyNoSignin = tvForYouBodyNoSignin;
    this.tvForYouHeaderNoSignIn = tvForYouHeaderNoSignIn;
  }

  /**
   * Uses the default component set through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ForYouSigninToViewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing a compile time error if
   * DataBindingComponent class file is not found. Use DataBindingUtil.setDefaultComponent to set
   * the default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForYouSigninToViewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates for_you_signin_to_view_favorites into the given parent, attaching only if
    // attachToRoot is true.
    return ViewDataBinding.<ForYouSigninToViewFavoritesBinding>inflateInternal(inflater, R.layout.for_you_signin_to_view_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouSigninToViewFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing a compile time error if
   * DataBindingComponent class file is not found. Use DataBindingUtil.setDefaultComponent to set
   * the default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForYouSigninToViewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view is left detached and without parent layout parameters.
    return ViewDataBinding.<ForYouSigninToViewFavoritesBinding>inflateInternal(inflater, R.layout.for_you_signin_to_view_favorites, null, false, component);
  }

  @NonNull
  public static ForYouSigninToViewFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing a compile time error if
   * DataBindingComponent class file is not found. Use DataBindingUtil.setDefaultComponent to set
   * the default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForYouSigninToViewFavoritesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from for_you_signin_to_view_favorites, or the cast to this type cannot
    // hold.
    return (ForYouSigninToViewFavoritesBinding)bind(component, view, R.layout.for_you_signin_to_view_favorites);
  }
}
