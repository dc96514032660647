package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter;

/**
 * Binding for the just-announced section; its one variable is the adapter for rvOnSale.
 */
public abstract class JustAnnouncedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOnSale;

  @NonNull
  public final TextView tvAnnounceBody;

  @NonNull
  public final TextView tvAnnounceHeader;

  /**
   * May be null; changes are announced through notifyPropertyChanged in the generated setter.
   */
  @Bindable
  protected JustAnnouncedAdapter mJustAnnouncedAdapter;

  protected JustAnnouncedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOnSale, TextView tvAnnounceBody, TextView tvAnnounceHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOnSale = rvOnSale;
    this.tvAnnounceBody = tvAnnounceBody;
    this.tvAnnounceHeader = tvAnnounceHeader;
  }

  /**
   * Implemented by the generated subclass, which stores the adapter and schedules a rebind.
   */
  public abstract void setJustAnnouncedAdapter(@Nullable JustAnnouncedAdapter item);

  @Nullable
  public JustAnnouncedAdapter getJustAnnouncedAdapter() {
    return mJustAnnouncedAdapter;
  }

  @NonNull
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.setDefaultComponent.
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
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates just_announced into the given parent, attaching only if attachToRoot is true.
    return ViewDataBinding.<JustAnnouncedBinding>inflateInternal(inflater, R.layout.just_announced, root, attachToRoot, component);
  }

  @NonNull
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static JustAnnouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view is left detached.
    return ViewDataBinding.<JustAnnouncedBinding>inflateInternal(inflater, R.layout.just_announced, null, false, component);
  }

  @NonNull
  public static JustAnnouncedBinding bind(@NonNull View view) {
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
  public static JustAnnouncedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from just_announced, or the cast to this type cannot hold.
    return (JustAnnouncedBinding)bind(component, view, R.layout.just_announced);
  }
}
