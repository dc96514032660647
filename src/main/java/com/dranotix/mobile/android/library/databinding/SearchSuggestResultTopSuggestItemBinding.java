/*
 * Gives typed access to the search_suggest_result_top_suggest_item layout: date, location and
 * title TextViews under a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * looks up the three children in order and builds the binding only if all are present. Otherwise
 * it throws with the name of the first missing id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SearchSuggestResultTopSuggestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchEventDate;

  @NonNull
  public final TextView searchEventLocation;

  @NonNull
  public final TextView searchEventTitle;

  private SearchSuggestResultTopSuggestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchEventDate, @NonNull TextView searchEventLocation,
      @NonNull TextView searchEventTitle) {
    this.rootView = rootView;
    this.searchEventDate = searchEventDate;
    this.searchEventLocation = searchEventLocation;
    this.searchEventTitle = searchEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultTopSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; see below.
    View root = inflater.inflate(R.layout.search_suggest_result_top_suggest_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a failure can report it.
    int id;
    missingId: {
      id = R.id.search_event_date;
      TextView searchEventDate = ViewBindings.findChildViewById(rootView, id);
      if (searchEventDate == null) {
        break missingId;
      }

      id = R.id.search_event_location;
      TextView searchEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchEventLocation == null) {
        break missingId;
      }

      id = R.id.search_event_title;
      TextView searchEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchEventTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SearchSuggestResultTopSuggestItemBinding((LinearLayout) rootView, searchEventDate,
          searchEventLocation, searchEventTitle);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
