/*
 * Binds location_search_history_item. inflate creates the item from that layout, and bind finds
 * its one required TextView by id. The returned binding has a LinearLayout root and holds that
 * text view in searchTerm. If the text view is absent, bind throws a NullPointerException naming
 * its id instead of returning.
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

public final class LocationSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTerm;

  private LocationSearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchTerm) {
    this.rootView = rootView;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the item view as what bind receives. addView then attaches
    // it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.location_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSearchHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // With a single lookup, search_term is the only id the failure path can ever report.
    missingId: {
      id = R.id.search_term;
      TextView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // lookup succeeded.
      return new LocationSearchHistoryItemBinding((LinearLayout) rootView, searchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
