/*
 * Exposes the views of the inbox_empty layout inside its LinearLayout root: an image, a note, a
 * quick-tips text view and a button for enabling push notifications. Instances come from the
 * static inflate overloads, which all reach inflateInternal with R.layout.inbox_empty, or from
 * bind on an existing view. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes them to the
 * protected constructor, and after that the fields never change.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class InboxEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView emptyImage;

  @NonNull
  public final android.widget.LinearLayout inboxEmptyLayout;

  @NonNull
  public final android.widget.TextView inboxEmptyNote;

  @NonNull
  public final android.widget.Button inboxEnablePushNotificationsBtn;

  @NonNull
  public final android.widget.TextView quickTipsAddFavorites;

  /**
   * Called only by subclasses once the views are located. Each argument is stored unchanged in the
   * matching final field.
   */
  protected InboxEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView emptyImage,
      android.widget.LinearLayout inboxEmptyLayout,
      android.widget.TextView inboxEmptyNote,
      android.widget.Button inboxEnablePushNotificationsBtn,
      android.widget.TextView quickTipsAddFavorites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.inboxEmptyLayout = inboxEmptyLayout;
    this.inboxEmptyNote = inboxEmptyNote;
    this.inboxEnablePushNotificationsBtn = inboxEnablePushNotificationsBtn;
    this.quickTipsAddFavorites = quickTipsAddFavorites;
  }

  @NonNull
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InboxEmptyBinding>inflateInternal(inflater, R.layout.inbox_empty, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InboxEmptyBinding>inflateInternal(inflater, R.layout.inbox_empty, null, false, component);
  }

  public static InboxEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component. The cast to InboxEmptyBinding assumes the
   * view was inflated from inbox_empty.
   */
  @Deprecated
  public static InboxEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (InboxEmptyBinding)bind(component, view, R.layout.inbox_empty);
  }
}
