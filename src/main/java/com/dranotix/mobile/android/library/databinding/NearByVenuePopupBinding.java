/*
 * Binds near_by_venue_popup, a RelativeLayout root that contains a child under id venue whose
 * contents are described by SearchSuggestResultVenueItemBinding. bind finds that child, binds it
 * through the other class, and stores the nested binding. Callers reach the venue views through
 * the venue field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NearByVenuePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchSuggestResultVenueItemBinding venue;

  private NearByVenuePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchSuggestResultVenueItemBinding venue) {
    this.rootView = rootView;
    this.venue = venue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByVenuePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByVenuePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.near_by_venue_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByVenuePopupBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.venue;
      // Fetched as a plain View because only its presence is checked here; its typed contents come
      // from the nested bind call.
      View venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates out of this method directly rather
      // than through the missingId path.
      SearchSuggestResultVenueItemBinding binding_venue = SearchSuggestResultVenueItemBinding.bind(venue);

      return new NearByVenuePopupBinding((RelativeLayout) rootView, binding_venue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
