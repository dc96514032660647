/*
 * Wraps the layout shown when search suggestions come back empty. The inflate methods load it,
 * then bind finds the one required child, search_message, and pairs it with the LinearLayout root.
 * If that child is absent, a NullPointerException naming its ID is thrown.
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

public final class EmptySearchSuggestResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchMessage;

  private EmptySearchSuggestResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchMessage) {
    this.rootView = rootView;
    this.searchMessage = searchMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchSuggestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchSuggestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_search_suggest_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchSuggestResultsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only be R.id.search_message when the code breaks to the throw below.
    missingId: {
      id = R.id.search_message;
      TextView searchMessage = ViewBindings.findChildViewById(rootView, id);
      if (searchMessage == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of the wrong type gives a
      // ClassCastException rather than the missing-ID error.
      return new EmptySearchSuggestResultsBinding((LinearLayout) rootView, searchMessage);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
