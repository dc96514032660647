/*
 * Declares typed fields for the views of the account layout, with static factories that inflate or
 * bind it through the data binding library. Every factory resolves to inflateInternal or bind with
 * R.layout.account. The library picks the concrete subclass for that layout and calls the
 * protected constructor, which stores each view once. The two-argument factories without a
 * component fill in DataBindingUtil's default component. The component-taking overloads are
 * deprecated. toolbar is a nested TmAppToolbarBinding over the included toolbar, not a raw view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class AccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountAboutTextview;

  @NonNull
  public final LinearLayout accountAppFeedback;

  @NonNull
  public final LinearLayout accountDeletion;

  @NonNull
  public final RelativeLayout accountFavorites;

  /**
   * In AccountBindingImpl this is bindings[0], the layout's root view, not a child found by ID.
   */
  @NonNull
  public final LinearLayout accountFragment;

  @NonNull
  public final LinearLayout accountHelp;

  @NonNull
  public final RelativeLayout accountLocation;

  /**
   * accountLocationToggle and accountPushNotificationToggle are SwitchCompat toggles. Reading or
   * changing their checked state is left to the code that owns this binding.
   */
  @NonNull
  public final SwitchCompat accountLocationToggle;

  @NonNull
  public final TextView accountManageMyNotification;

  @NonNull
  public final RelativeLayout accountManageMyNotificationRow;

  @NonNull
  public final TextView accountManageMyPayments;

  @NonNull
  public final RelativeLayout accountManageMyPaymentsRow;

  @NonNull
  public final RelativeLayout accountMyListings;

  @NonNull
  public final RelativeLayout accountNotifications;

  @NonNull
  public final RelativeLayout accountPrivacy;

  @NonNull
  public final SwitchCompat accountPushNotificationToggle;

  @NonNull
  public final Button accountSignIn;

  @NonNull
  public final LinearLayout accountSignOut;

  @NonNull
  public final TextView accountUseMyCurrentLocation;

  @NonNull
  public final RelativeLayout accountUseMyCurrentLocationRow;

  @NonNull
  public final TextView accountUserEmailAddress;

  @NonNull
  public final TextView accountUsername;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final TextView location;

  /**
   * locationProgress and notificationProgress are ProgressBar views, so their visibility is
   * managed by the caller.
   */
  @NonNull
  public final ProgressBar locationProgress;

  @NonNull
  public final TextView myFavorites;

  @NonNull
  public final TextView myListings;

  @NonNull
  public final TextView myNotifications;

  @NonNull
  public final TextView myPrivacy;

  @NonNull
  public final ProgressBar notificationProgress;

  @NonNull
  public final TextView signInCopy;

  @NonNull
  public final TextView signInTitle;

  @NonNull
  public final TextView signOutTitle;

  /**
   * AccountBindingImpl wraps this from the mapped toolbar view, and passes null when that view was
   * not found.
   */
  @NonNull
  public final TmAppToolbarBinding toolbar;

  /**
   * Subclasses pass the component, the root and the count of observable fields to ViewDataBinding.
   * The views follow in alphabetical field order, and each is stored once in a final field.
   * Arguments are matched by position only, so changing the parameter order breaks every caller
   * that passes views by index.
   */
  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountAboutTextview, LinearLayout accountAppFeedback,
      LinearLayout accountDeletion, RelativeLayout accountFavorites, LinearLayout accountFragment,
      LinearLayout accountHelp, RelativeLayout accountLocation, SwitchCompat accountLocationToggle,
      TextView accountManageMyNotification, RelativeLayout accountManageMyNotificationRow,
      TextView accountManageMyPayments, RelativeLayout accountManageMyPaymentsRow,
      RelativeLayout accountMyListings, RelativeLayout accountNotifications,
      RelativeLayout accountPrivacy, SwitchCompat accountPushNotificationToggle,
      Button accountSignIn, LinearLayout accountSignOut, TextView accountUseMyCurrentLocation,
      RelativeLayout accountUseMyCurrentLocationRow, TextView accountUserEmailAddress,
      TextView accountUsername, TextView currentLocation, TextView location,
      ProgressBar locationProgress, TextView myFavorites, TextView myListings,
      TextView myNotifications, TextView myPrivacy, ProgressBar notificationProgress,
      TextView signInCopy, TextView signInTitle, TextView signOutTitle, TmAppToolbarBinding toolbar) {
    // Must run first: ViewDataBinding records the root and sets up its per-field listener storage
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAboutTextview = accountAboutTextview;
    this.accountAppFeedback = accountAppFeedback;
    this.accountDeletion = accountDeletion;
    this.accountFavorites = accountFavorites;
    this.accountFragment = accountFragment;
    this.accountHelp = accountHelp;
    this.accountLocation = accountLocation;
    this.accountLocationToggle = accountLocationToggle;
    this.accountManageMyNotification = accountManageMyNotification;
    this.accountManageMyNotificationRow = accountManageMyNotificationRow;
    this.accountManageMyPayments = accountManageMyPayments;
    this.accountManageMyPaymentsRow = accountManageMyPaymentsRow;
    this.accountMyListings = accountMyListings;
    this.accountNotifications = accountNotifications;
    this.accountPrivacy = accountPrivacy;
    this.accountPushNotificationToggle = accountPushNotificationToggle;
    this.accountSignIn = accountSignIn;
    this.accountSignOut = accountSignOut;
    this.accountUseMyCurrentLocation = accountUseMyCurrentLocation;
    this.accountUseMyCurrentLocationRow = accountUseMyCurrentLocationRow;
    this.accountUserEmailAddress = accountUserEmailAddress;
    this.accountUsername = accountUsername;
    this.currentLocation = currentLocation;
    this.location = location;
    this.locationProgress = locationProgress;
    this.myFavorites = myFavorites;
    this.myListings = myListings;
    this.myNotifications = myNotifications;
    this.myPrivacy = myPrivacy;
    this.notificationProgress = notificationProgress;
    this.signInCopy = signInCopy;
    this.signInTitle = signInTitle;
    this.signOutTitle = signOutTitle;
    this.toolbar = toolbar;
  }

  /**
   * Delegates to the deprecated overload using DataBindingUtil's default component, which is null
   * unless the app has set one.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.account and returns the binding the library creates for
    // it. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, R.layout.account, root, attachToRoot, component);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot mean the root is returned detached and without parent
    // layout params.
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, R.layout.account, null, false, component);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View view) {
    // Binds an already-inflated view of R.layout.account using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static AccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call is given the layout ID, so a view inflated from another layout is not bound
    // as this type. The result is annotated Nullable.
    return (AccountBinding)bind(component, view, R.layout.account);
  }
}
