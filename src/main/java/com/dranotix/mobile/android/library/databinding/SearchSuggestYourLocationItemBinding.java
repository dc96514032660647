/*
 * Wraps the suggestion row layout, whose LinearLayout root holds one TextView exposed as
 * locationField. Both inflate overloads end in bind, which looks the field up by id under the root
 * and throws if it is absent, so a returned binding always has a non-null field.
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

public final class SearchSuggestYourLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationField;

  /**
   * Private, so instances are only built by bind once the root and its child have both been found.
   */
  private SearchSuggestYourLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationField) {
    this.rootView = rootView;
    this.locationField = locationField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestYourLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestYourLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new row itself rather than the parent.
    // Parent is still passed so the row's layout params are made for it.
    View root = inflater.inflate(R.layout.search_suggest_your_location_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestYourLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Inside the labeled block, a failed lookup breaks out while id still holds the id that was
    // not found, so the error below can name it.
    missingId: {
      id = R.id.location_field;
      TextView locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SearchSuggestYourLocationItemBinding((LinearLayout) rootView, locationField);
    }
    // Turns the numeric id into its full resource name for the message, one ending in
    // id/location_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
