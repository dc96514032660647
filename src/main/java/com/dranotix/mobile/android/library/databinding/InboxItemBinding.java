/*
 * Holds the views of one inbox_item row inside a ConstraintLayout: an image, a type label, a
 * creation time, a title, a subtitle and a call-to-action button. The static inflate overloads
 * inflate R.layout.inbox_item through inflateInternal, and the bind overloads attach to a view
 * that was already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The fields are public and final, so callers set text and
 * images on them directly; nothing in the binding itself pushes data into the views.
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

public abstract class InboxItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button inboxItemCTAButton;

  @NonNull
  public final android.widget.TextView inboxItemCreatedAt;

  /**
   * Root of the row, received from slot 0 of the mapped views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout inboxItemLayout;

  @NonNull
  public final android.widget.TextView inboxItemSubtitle;

  @NonNull
  public final android.widget.TextView inboxItemTitle;

  @NonNull
  public final android.widget.TextView inboxItemType;

  @NonNull
  public final android.widget.ImageView inboxMessageImage;

  /**
   * Subclass-only constructor. The argument order follows the field declarations, so a caller must
   * pass the views in that order.
   */
  protected InboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button inboxItemCTAButton,
      android.widget.TextView inboxItemCreatedAt,
      androidx.constraintlayout.widget.ConstraintLayout inboxItemLayout,
      android.widget.TextView inboxItemSubtitle,
      android.widget.TextView inboxItemTitle,
      android.widget.TextView inboxItemType,
      android.widget.ImageView inboxMessageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inboxItemCTAButton = inboxItemCTAButton;
    this.inboxItemCreatedAt = inboxItemCreatedAt;
    this.inboxItemLayout = inboxItemLayout;
    this.inboxItemSubtitle = inboxItemSubtitle;
    this.inboxItemTitle = inboxItemTitle;
    this.inboxItemType = inboxItemType;
    this.inboxMessageImage = inboxMessageImage;
  }

  /**
   * To inflate a row for a parent, pass that parent with attachToRoot set to false. The root's
   * layout parameters are then built for that parent without the view being added to it.
   */
  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InboxItemBinding>inflateInternal(inflater, R.layout.inbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InboxItemBinding>inflateInternal(inflater, R.layout.inbox_item, null, false, component);
  }

  public static InboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component. The cast expects the view to come from
   * inbox_item.
   */
  @Deprecated
  public static InboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (InboxItemBinding)bind(component, view, R.layout.inbox_item);
  }
}
