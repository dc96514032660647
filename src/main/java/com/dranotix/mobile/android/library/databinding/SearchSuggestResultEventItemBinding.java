/*
 * Gives typed access to the search_suggest_result_event_item layout: three TextViews and one
 * ImageView under a LinearLayout root. inflate produces the view and passes it to bind. bind finds
 * date, location, title and image in that order, then builds the binding. A lookup that returns
 * null ends the search and throws with the name of that id, so only one missing view is reported
 * even if several are absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SearchSuggestResultEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchEventDate;

  @NonNull
  public final TextView searchEventLocation;

  @NonNull
  public final TextView searchEventTitle;

  @NonNull
  public final ImageView searchSuggestEventImage;

  private SearchSuggestResultEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchEventDate, @NonNull TextView searchEventLocation,
      @NonNull TextView searchEventTitle, @NonNull ImageView searchSuggestEventImage) {
    this.rootView = rootView;
    this.searchEventDate = searchEventDate;
    this.searchEventLocation = searchEventLocation;
    this.searchEventTitle = searchEventTitle;
    this.searchSuggestEventImage = searchSuggestEventImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps bind working on the inflated root itself.
    View root = inflater.inflate(R.layout.search_suggest_result_event_item, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultEventItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below names the id that was not found.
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

      id = R.id.search_suggest_event_image;
      // The ImageView type here must match the view declared in the layout, or the assignment
      // fails with ClassCastException.
      ImageView searchSuggestEventImage = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestEventImage == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new SearchSuggestResultEventItemBinding((LinearLayout) rootView, searchEventDate,
          searchEventLocation, searchEventTitle, searchSuggestEventImage);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
