/*
 * Exposes the inbox_sign_in_overlay views inside a RelativeLayout root: a close image, a login
 * button and a text view. The static inflate overloads reach inflateInternal with
 * R.layout.inbox_sign_in_overlay. The bind overloads wrap a view that was already inflated from
 * it, using DataBindingUtil.getDefaultComponent() when no component is given. InboxBindingImpl
 * includes this layout and keeps an instance of this type as its overlay.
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

public abstract class InboxSignInOverlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeOverlayBtn;

  @NonNull
  public final android.widget.Button inboxLoginBtn;

  @NonNull
  public final android.widget.RelativeLayout inboxSignInOverlayLayout;

  @NonNull
  public final android.widget.TextView signInOverlayTxt;

  /**
   * Subclass-only. The views are stored in final fields and never replaced.
   */
  protected InboxSignInOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeOverlayBtn,
      android.widget.Button inboxLoginBtn,
      android.widget.RelativeLayout inboxSignInOverlayLayout,
      android.widget.TextView signInOverlayTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeOverlayBtn = closeOverlayBtn;
    this.inboxLoginBtn = inboxLoginBtn;
    this.inboxSignInOverlayLayout = inboxSignInOverlayLayout;
    this.signInOverlayTxt = signInOverlayTxt;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InboxSignInOverlayBinding>inflateInternal(inflater, R.layout.inbox_sign_in_overlay, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves attaching the view to the caller.
   */
  @NonNull
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InboxSignInOverlayBinding>inflateInternal(inflater, R.layout.inbox_sign_in_overlay, null, false, component);
  }

  public static InboxSignInOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from inbox_sign_in_overlay.
   */
  @Deprecated
  public static InboxSignInOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (InboxSignInOverlayBinding)bind(component, view, R.layout.inbox_sign_in_overlay);
  }
}
