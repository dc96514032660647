/*
 * Binding type for the fragment_discover_viewpager layout. It exposes the app bar, collapsing
 * toolbar, toolbar and tabs, a location widget and its text, a view pager and a floating action
 * button, plus a nested binding for an included search container. Static inflate and bind
 * overloads are the only entry points. The overloads without a component supply DataBindingUtil's
 * default component and delegate to the deprecated forms. Those call inflateInternal or the base
 * bind with R.layout.fragment_discover_viewpager, so the library builds the concrete binding
 * registered for that layout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;

abstract public class FragmentDiscoverViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final HomeAppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabDiscover;

  /**
   * Unlike the other fields, this holds a binding object rather than a view; the search
   * container's own views are reached through it.
   */
  @NonNull
  public final LayoutSearchContainerBinding included;

  @NonNull
  public final TextView locationTextview;

  @NonNull
  public final LinearLayout locationWidgetHolder;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass resolves every argument from the inflated tree and passes it here. The fields are
   * final, so they are fixed for the life of the binding. _localFieldCount tells the base class
   * how many observable local fields to track.
   */
  protected FragmentDiscoverViewpagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HomeAppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      FloatingActionButton fabDiscover, LayoutSearchContainerBinding included,
      TextView locationTextview, LinearLayout locationWidgetHolder, CoordinatorLayout mainContent,
      ViewPager pager, TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fabDiscover = fabDiscover;
    this.included = included;
    this.locationTextview = locationTextview;
    this.locationWidgetHolder = locationWidgetHolder;
    this.mainContent = mainContent;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentDiscoverViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDiscoverViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given, it supplies layout params and, if attachToRoot is true, becomes the
    // parent of the inflated layout.
    return ViewDataBinding.<FragmentDiscoverViewpagerBinding>inflateInternal(inflater, R.layout.fragment_discover_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoverViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDiscoverViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned binding's root stands alone until
    // a caller adds it somewhere.
    return ViewDataBinding.<FragmentDiscoverViewpagerBinding>inflateInternal(inflater, R.layout.fragment_discover_viewpager, null, false, component);
  }

  public static FragmentDiscoverViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentDiscoverViewpagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result. It holds only if the view is the root of a
    // fragment_discover_viewpager layout.
    return (FragmentDiscoverViewpagerBinding)bind(component, view, R.layout.fragment_discover_viewpager);
  }
}
