/*
 * Binds the views of the all_events_fragment_coordinator layout to typed fields, so a fragment can
 * reach its app bar, toolbar, two RecyclerViews, loading views and empty-state views without
 * repeated lookups. inflate builds the view tree and hands it to bind, which looks up each
 * required child by ID in a fixed order and constructs the binding only when all of them are
 * found. The root must be a CoordinatorLayout; it is returned by getRoot and also exposed as
 * mainContent. The empty-state child is wrapped in its own NoEventsLayoutBinding.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranotix.mobile.foryou.R;

public final class AllEventsFragmentCoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NoEventsLayoutBinding emptyListLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ConstraintLayout papi;

  @NonNull
  public final RecyclerView rvYoullLove;

  @NonNull
  public final RecyclerView rvYourFavorites;

  @NonNull
  public final Toolbar tbForYou;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  @NonNull
  public final TextView tvAllEventsLoadingHeader;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private so that instances come only from bind, which has already checked that each view passed
   * here is non-null.
   */
  private AllEventsFragmentCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NoEventsLayoutBinding emptyListLayout,
      @NonNull ConstraintLayout loadingLayout, @NonNull CoordinatorLayout mainContent,
      @NonNull ConstraintLayout papi, @NonNull RecyclerView rvYoullLove,
      @NonNull RecyclerView rvYourFavorites, @NonNull Toolbar tbForYou,
      @NonNull LottieAnimationView tmSplashAnimation, @NonNull TextView tvAllEventsLoadingHeader,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyListLayout = emptyListLayout;
    this.loadingLayout = loadingLayout;
    this.mainContent = mainContent;
    this.papi = papi;
    this.rvYoullLove = rvYoullLove;
    this.rvYourFavorites = rvYourFavorites;
    this.tbForYou = tbForYou;
    this.tmSplashAnimation = tmSplashAnimation;
    this.tvAllEventsLoadingHeader = tvAllEventsLoadingHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the root and supply layout params itself.
   */
  @NonNull
  public static AllEventsFragmentCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllEventsFragmentCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added afterwards with
    // addView, which requires a non-null parent or the call throws a NullPointerException.
    View root = inflater.inflate(R.layout.all_events_fragment_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllEventsFragmentCoordinatorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found; lookups run in a fixed order and stop at the first
    // miss.
    missingId: {
      id = R.id.app_layout;
      AppBarLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      // The included empty-state layout is found as a plain View and then wrapped in a
      // NoEventsLayoutBinding, so its children are reached through emptyListLayout.
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      NoEventsLayoutBinding binding_emptyListLayout = NoEventsLayoutBinding.bind(emptyList);

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // No lookup is needed because mainContent is the root itself; a root that is not a
      // CoordinatorLayout throws ClassCastException here, and mainContent and getRoot return the
      // same object.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.papi;
      ConstraintLayout papi = ViewBindings.findChildViewById(rootView, id);
      if (papi == null) {
        break missingId;
      }

      id = R.id.rv_youll_love;
      RecyclerView rvYoullLove = ViewBindings.findChildViewById(rootView, id);
      if (rvYoullLove == null) {
        break missingId;
      }

      id = R.id.rv_your_favorites;
      RecyclerView rvYourFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvYourFavorites == null) {
        break missingId;
      }

      id = R.id.tb_for_you;
      Toolbar tbForYou = ViewBindings.findChildViewById(rootView, id);
      if (tbForYou == null) {
        break missingId;
      }

      id = R.id.tm_splash_animation;
      LottieAnimationView tmSplashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tmSplashAnimation == null) {
        break missingId;
      }

      id = R.id.tv_all_events_loading_header;
      TextView tvAllEventsLoadingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAllEventsLoadingHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new AllEventsFragmentCoordinatorBinding((CoordinatorLayout) rootView, appLayout,
          collapsingToolbar, binding_emptyListLayout, loadingLayout, mainContent, papi,
          rvYoullLove, rvYourFavorites, tbForYou, tmSplashAnimation, tvAllEventsLoadingHeader,
          tvHeader);
    }
    // Reached only after a break; getResourceName turns the int ID into its package:type/name
    // form, so an absent tv_header, for example, yields a message ending in id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
