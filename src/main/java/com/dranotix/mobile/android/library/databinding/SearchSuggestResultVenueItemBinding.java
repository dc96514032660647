/*
 * Gives typed access to the search_suggest_result_venue_item layout under a LinearLayout root. It
 * holds the attraction name, distance, icon and location views. inflate creates the tree and
 * passes it to bind. bind searches for the four children in that order and constructs the binding
 * once every one is found. A missing child ends the search and throws with its resource name.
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

public final class SearchSuggestResultVenueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView venueAttractionName;

  @NonNull
  public final TextView venueDistance;

  @NonNull
  public final ImageView venueIcon;

  @NonNull
  public final TextView venueLocation;

  private SearchSuggestResultVenueItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView venueAttractionName, @NonNull TextView venueDistance,
      @NonNull ImageView venueIcon, @NonNull TextView venueLocation) {
    this.rootView = rootView;
    this.venueAttractionName = venueAttractionName;
    this.venueDistance = venueDistance;
    this.venueIcon = venueIcon;
    this.venueLocation = venueLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultVenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultVenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment is handled by addView below.
    View root = inflater.inflate(R.layout.search_suggest_result_venue_item, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultVenueItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a failure names the right view.
    int id;
    missingId: {
      id = R.id.venue_attraction_name;
      TextView venueAttractionName = ViewBindings.findChildViewById(rootView, id);
      if (venueAttractionName == null) {
        break missingId;
      }

      id = R.id.venue_distance;
      TextView venueDistance = ViewBindings.findChildViewById(rootView, id);
      if (venueDistance == null) {
        break missingId;
      }

      id = R.id.venue_icon;
      // venueIcon must be an ImageView in the layout, or the assignment fails with
      // ClassCastException.
      ImageView venueIcon = ViewBindings.findChildViewById(rootView, id);
      if (venueIcon == null) {
        break missingId;
      }

      id = R.id.venue_location;
      TextView venueLocation = ViewBindings.findChildViewById(rootView, id);
      if (venueLocation == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new SearchSuggestResultVenueItemBinding((LinearLayout) rootView, venueAttractionName,
          venueDistance, venueIcon, venueLocation);
    }
    // Builds the error text from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
