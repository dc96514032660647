/*
 * Holds typed references to the views of the view_location layout, with the toolbar held as its
 * own nested binding object. Static entry points inflate or wrap that layout, and every inflate
 * and bind overload ends in a library call keyed on R.layout.view_location. Overloads without a
 * component argument supply DataBindingUtil's default component and pass it on. The fields are
 * final and are set once, by the protected constructor that a concrete subclass calls.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class ViewLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoLocateText;

  @NonNull
  public final AutoCompleteTextView autocompletePlaces;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout locationlayoutbtn;

  @NonNull
  public final LinearLayout recentLocationsLayout;

  @NonNull
  public final ListView recentlocationlistview;

  @NonNull
  public final ListView resultlocationlistview;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final LinearLayout selectLocationLayout;

  /**
   * Nullable unlike the other fields, because it holds a nested binding rather than a view.
   * ViewLocationBindingImpl passes null here when no tool_bar view was mapped.
   */
  @Nullable
  public final TmAppToolbarBinding toolBar;

  /**
   * Arguments are stored in parameter order. The two ListView parameters and several LinearLayout
   * ones share types, so swapping them compiles but binds the wrong views.
   */
  protected ViewLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoLocateText, AutoCompleteTextView autocompletePlaces, LinearLayout locationLayout,
      LinearLayout locationlayoutbtn, LinearLayout recentLocationsLayout,
      ListView recentlocationlistview, ListView resultlocationlistview, ScrollView scrollView1,
      LinearLayout selectLocationLayout, TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLocateText = autoLocateText;
    this.autocompletePlaces = autocompletePlaces;
    this.locationLayout = locationLayout;
    this.locationlayoutbtn = locationlayoutbtn;
    this.recentLocationsLayout = recentLocationsLayout;
    this.recentlocationlistview = recentlocationlistview;
    this.resultlocationlistview = resultlocationlistview;
    this.scrollView1 = scrollView1;
    this.selectLocationLayout = selectLocationLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates view_location into root and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ViewLocationBinding>inflateInternal(inflater, R.layout.view_location, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view that has no layout params from any parent.
    return ViewDataBinding.<ViewLocationBinding>inflateInternal(inflater, R.layout.view_location, null, false, component);
  }

  public static ViewLocationBinding bind(@NonNull View view) {
    // bind does not inflate; view must already be the root of a view_location layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returned a binding built for R.layout.view_location.
    return (ViewLocationBinding)bind(component, view, R.layout.view_location);
  }
}
