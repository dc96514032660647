/*
 * Declares the typed handle for the for_you_fragment layout: final references to its views and
 * included layout bindings, plus three bindable variables for a view model and two list adapters.
 * A concrete subclass fills the view fields once through the constructor. The variable setters are
 * abstract, so the subclass stores each value and schedules binding, while the getters here return
 * whatever was last stored. Static inflate and bind methods create or attach an instance through
 * ViewDataBinding and fall back to the default binding component when none is given.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.ui.ForYouViewModel;
import com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter;
import com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter;

public abstract class ForYouFragmentBinding extends ViewDataBinding {

  @NonNull
  public final View border;

  @NonNull
  public final Button btnForYou;

  @NonNull
  public final FrameLayout bttnLayout;

  /**
   * Included layouts are exposed as their own binding objects rather than plain views.
   * cvFeaturedAttraction is a ForYouFeaturedAttractionBinding, so the card's variables are set
   * through it, not through this class.
   */
  @NonNull
  public final ForYouFeaturedAttractionBinding cvFeaturedAttraction;

  @NonNull
  public final TmAppToolbarBinding forYouToolBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ForYouMoreLoveParentLayoutBinding layoutMoreToLove;

  @NonNull
  public final ConstraintLayout noEventsLayout;

  @NonNull
  public final JustAnnouncedBinding onSaleLayout;

  @NonNull
  public final RecyclerView rvWeThinkYouLove;

  @NonNull
  public final RecyclerView rvYourFavorites;

  @NonNull
  public final ScrollView svForYou;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  @NonNull
  public final TextView tvForYouBody;

  @NonNull
  public final TextView tvForYouHeader;

  @NonNull
  public final TextView tvWeThinkYouLoveHeader;

  @NonNull
  public final TextView tvWeThinkYouLoveSubHeader;

  @NonNull
  public final TextView tvYourFavoritesHeader;

  @NonNull
  public final ConstraintLayout yourFavoritesLayout;

  /**
   * These bindable fields are written only by the subclass setters. They start as null, so each
   * getter returns null until its setter has run.
   */
  @Bindable
  protected ForYouViewModel mMViewModel;

  @Bindable
  protected WeThinkYouWillLoveAdapter mWeThinkYoullLoveAdapter;

  @Bindable
  protected YourFavoritesAdapter mYourFavoritesAdapter;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sets how many observable fields the
   * subclass tracks. Each view argument is stored unchanged in the field of the same name.
   */
  protected ForYouFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, Button btnForYou, FrameLayout bttnLayout,
      ForYouFeaturedAttractionBinding cvFeaturedAttraction, TmAppToolbarBinding forYouToolBar,
      Guideline guideline, ForYouMoreLoveParentLayoutBinding layoutMoreToLove,
      ConstraintLayout noEventsLayout, JustAnnouncedBinding onSaleLayout,
      RecyclerView rvWeThinkYouLove, RecyclerView rvYourFavorites, ScrollView svForYou,
      LottieAnimationView tmSplashAnimation, TextView tvForYouBody, TextView tvForYouHeader,
      TextView tvWeThinkYouLoveHeader, TextView tvWeThinkYouLoveSubHeader,
      TextView tvYourFavoritesHeader, ConstraintLayout yourFavoritesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.btnForYou = btnForYou;
    this.bttnLayout = bttnLayout;
    this.cvFeaturedAttraction = cvFeaturedAttraction;
    this.forYouToolBar = forYouToolBar;
    this.guideline = guideline;
    this.layoutMoreToLove = layoutMoreToLove;
    this.noEventsLayout = noEventsLayout;
    this.onSaleLayout = onSaleLayout;
    this.rvWeThinkYouLove = rvWeThinkYouLove;
    this.rvYourFavorites = rvYourFavorites;
    this.svForYou = svForYou;
    this.tmSplashAnimation = tmSplashAnimation;
    this.tvForYouBody = tvForYouBody;
    this.tvForYouHeader = tvForYouHeader;
    this.tvWeThinkYouLoveHeader = tvWeThinkYouLoveHeader;
    this.tvWeThinkYouLoveSubHeader = tvWeThinkYouLoveSubHeader;
    this.tvYourFavoritesHeader = tvYourFavoritesHeader;
    this.yourFavoritesLayout = yourFavoritesLayout;
  }

  /**
   * The setter is abstract so the layout-specific subclass can record the change and request a
   * rebind; the getter below only reads mMViewModel.
   */
  public abstract void setMViewModel(@Nullable ForYouViewModel mViewModel);

  @Nullable
  public ForYouViewModel getMViewModel() {
    return mMViewModel;
  }

  public abstract void setWeThinkYoullLoveAdapter(
      @Nullable WeThinkYouWillLoveAdapter weThinkYoullLoveAdapter);

  @Nullable
  public WeThinkYouWillLoveAdapter getWeThinkYoullLoveAdapter() {
    return mWeThinkYoullLoveAdapter;
  }

  public abstract void setYourFavoritesAdapter(@Nullable YourFavoritesAdapter yourFavoritesAdapter);

  @Nullable
  public YourFavoritesAdapter getYourFavoritesAdapter() {
    return mYourFavoritesAdapter;
  }

  @NonNull
  public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated tree is
    // added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.for_you_fragment and builds the matching binding; the
    // untyped component is passed through as is.
    return ViewDataBinding.<ForYouFragmentBinding>inflateInternal(inflater, R.layout.for_you_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached (null root, attachToRoot false), so the
    // caller must add getRoot() to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForYouFragmentBinding>inflateInternal(inflater, R.layout.for_you_fragment, null, false, component);
  }

  /**
   * Wraps a view tree of for_you_fragment that is already inflated instead of inflating a new one.
   */
  public static ForYouFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind is given the expected layout id, and its result is cast to this type.
    return (ForYouFragmentBinding)bind(component, view, R.layout.for_you_fragment);
  }
}
