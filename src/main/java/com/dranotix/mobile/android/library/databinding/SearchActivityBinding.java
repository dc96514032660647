/*
 * Gives typed access to the eleven child views of the search_activity layout: a FrameLayout root
 * holding a back button, search and location fields with their clear buttons, a suggestion-failure
 * area, a RecyclerView and a ViewSwitcher. inflate creates the layout detached, adds it to the
 * parent when asked, and always hands the root to bind. bind resolves each child by id in a fixed
 * order and constructs the object only when all eleven are present. Otherwise it throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SearchActivityBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, which getRoot returns; it is not exposed as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearLocationFieldButton;

  @NonNull
  public final ImageButton clearSearchFieldButton;

  @NonNull
  public final EditText locationField;

  @NonNull
  public final LinearLayout locationSuggestionFailureContainer;

  @NonNull
  public final TextView locationSuggestionFailureText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchAndLocationContainer;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Every field is final, so a new binding must be built for each inflated copy of the layout.
   */
  private SearchActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton clearLocationFieldButton, @NonNull ImageButton clearSearchFieldButton,
      @NonNull EditText locationField, @NonNull LinearLayout locationSuggestionFailureContainer,
      @NonNull TextView locationSuggestionFailureText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchAndLocationContainer, @NonNull CardView searchBar,
      @NonNull EditText searchField, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearLocationFieldButton = clearLocationFieldButton;
    this.clearSearchFieldButton = clearSearchFieldButton;
    this.locationField = locationField;
    this.locationSuggestionFailureContainer = locationSuggestionFailureContainer;
    this.locationSuggestionFailureText = locationSuggestionFailureText;
    this.recyclerView = recyclerView;
    this.searchAndLocationContainer = searchAndLocationContainer;
    this.searchBar = searchBar;
    this.searchField = searchField;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means bind always receives the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Lookups run in a fixed order, so a layout missing both back_button and search_field is
    // reported as back_button.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_location_field_button;
      ImageButton clearLocationFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLocationFieldButton == null) {
        break missingId;
      }

      id = R.id.clear_search_field_button;
      ImageButton clearSearchFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchFieldButton == null) {
        break missingId;
      }

      id = R.id.location_field;
      EditText locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.location_suggestion_failure_container;
      LinearLayout locationSuggestionFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationSuggestionFailureContainer == null) {
        break missingId;
      }

      id = R.id.location_suggestion_failure_text;
      TextView locationSuggestionFailureText = ViewBindings.findChildViewById(rootView, id);
      if (locationSuggestionFailureText == null) {
        break missingId;
      }

      // Unlike the other ids, this one is spelled recyclerView, and the lookup depends on that
      // exact name in the layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_and_location_container;
      LinearLayout searchAndLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchAndLocationContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      CardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      // findChildViewById searches below the root, so these views may sit inside the containers
      // found earlier.
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a FrameLayout throws
      // ClassCastException here even after every child was found.
      return new SearchActivityBinding((FrameLayout) rootView, backButton, clearLocationFieldButton,
          clearSearchFieldButton, locationField, locationSuggestionFailureContainer,
          locationSuggestionFailureText, recyclerView, searchAndLocationContainer, searchBar,
          searchField, viewSwitcher);
    }
    // This point is reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
