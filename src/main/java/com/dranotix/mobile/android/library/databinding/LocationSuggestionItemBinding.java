/*
 * Binds location_suggestion_item. inflate creates the row from that layout, and bind finds its one
 * required TextView by id. The returned binding has a LinearLayout root and holds that view in
 * locationSuggestion. An absent text view makes bind throw a NullPointerException naming
 * location_suggestion rather than return a binding.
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

public final class LocationSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationSuggestion;

  private LocationSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationSuggestion) {
    this.rootView = rootView;
    this.locationSuggestion = locationSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated row rather than the
    // parent. addView attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.location_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSuggestionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Only one child is checked, so a failure here always reports location_suggestion.
    missingId: {
      id = R.id.location_suggestion;
      TextView locationSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (locationSuggestion == null) {
        break missingId;
      }

      // Reached once the lookup succeeds. The root must still be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LocationSuggestionItemBinding((LinearLayout) rootView, locationSuggestion);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
