/*
 * Typed binding for the inbox layout. It holds a RecyclerView, a SwipeRefreshLayout, the sign-in
 * notice text, the main CoordinatorLayout, a sign-in prompt with its button, and three nested
 * bindings for the empty state, the sign-in overlay and the toolbar. The static inflate overloads
 * inflate R.layout.inbox through ViewDataBinding.inflateInternal, and bind attaches to an inflated
 * root. The short forms use DataBindingUtil.getDefaultComponent(). Fields are final and set once
 * by the constructor, so a binding always refers to the same view tree.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class InboxBinding extends ViewDataBinding {
  /**
   * Nullable, unlike signInOverlay, so code using the empty-state include must handle its absence.
   */
  @Nullable
  public final InboxEmptyBinding inboxEmptyState;

  @NonNull
  public final RecyclerView inboxRecyclerView;

  @NonNull
  public final TextView inboxSignInAccountMsgNotice;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final InboxSignInOverlayBinding signInOverlay;

  /**
   * Nullable, so visibility changes on this container need a null check, while signInToSeeNotifBtn
   * is declared non-null.
   */
  @Nullable
  public final LinearLayout signInToSeeNotif;

  @NonNull
  public final Button signInToSeeNotifBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Nullable
  public final TmAppToolbarBinding toolbar;

  /**
   * Each argument comes from the subclass's binding array. The nested bindings arrive already
   * wrapped around their included views.
   */
  protected InboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InboxEmptyBinding inboxEmptyState, RecyclerView inboxRecyclerView,
      TextView inboxSignInAccountMsgNotice, CoordinatorLayout mainContent,
      InboxSignInOverlayBinding signInOverlay, LinearLayout signInToSeeNotif,
      Button signInToSeeNotifBtn, SwipeRefreshLayout swipeContainer, TmAppToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inboxEmptyState = inboxEmptyState;
    this.inboxRecyclerView = inboxRecyclerView;
    this.inboxSignInAccountMsgNotice = inboxSignInAccountMsgNotice;
    this.mainContent = mainContent;
    this.signInOverlay = signInOverlay;
    this.signInToSeeNotif = signInToSeeNotif;
    this.signInToSeeNotifBtn = signInToSeeNotifBtn;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static InboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<InboxBinding>inflateInternal(inflater, R.layout.inbox, root, attachToRoot, component);
  }

  @NonNull
  public static InboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the inflated root is detached and has no container layout params.
    return ViewDataBinding.<InboxBinding>inflateInternal(inflater, R.layout.inbox, null, false, component);
  }

  public static InboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxBinding bind(@NonNull View view, Object component) {
    // The layout id lets the framework match view to the inbox layout before the result is cast.
    return (InboxBinding)bind(component, view, R.layout.inbox);
  }
}
