/*
 * Gives typed access to the search-suggestion results card, whose root is a CardView. It holds a
 * title, a RecyclerView and an included PoweredByGoogleRow layout. bind looks up the included row
 * first and binds it at once. It then checks the title and the recycler view, and reuses the root
 * as suggestCardView. A missing view at either level throws a NullPointerException naming the id
 * that was not found.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.PoweredByGoogleRowBinding;
import com.dranotix.mobile.android.library.R;

public final class SearchSuggestResultsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A nested binding for the included row; its own bind fills in its fields.
   */
  @NonNull
  public final PoweredByGoogleRowBinding poweredByGoogleRow;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final CardView suggestCardView;

  private SearchSuggestResultsBinding(@NonNull CardView rootView,
      @NonNull PoweredByGoogleRowBinding poweredByGoogleRow,
      @NonNull TextView searchResultTitle, @NonNull RecyclerView searchResultsRecyclerView,
      @NonNull CardView suggestCardView) {
    this.rootView = rootView;
    this.poweredByGoogleRow = poweredByGoogleRow;
    this.searchResultTitle = searchResultTitle;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.suggestCardView = suggestCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachment, if requested, happens below.
    View root = inflater.inflate(R.layout.search_suggest_results, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, for the error message.
    int id;
    missingId: {
      id = R.id.poweredByGoogleRow;
      View poweredByGoogleRow = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGoogleRow == null) {
        break missingId;
      }
      // Runs before the title and recycler lookups, so a fault inside the row is reported first,
      // by the row's own binding.
      PoweredByGoogleRowBinding binding_poweredByGoogleRow = PoweredByGoogleRowBinding.bind(poweredByGoogleRow);

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      id = R.id.search_results_recycler_view;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      // The root itself serves as suggestCardView, so no lookup is needed; the cast fails if the
      // root is not a CardView.
      CardView suggestCardView = (CardView) rootView;

      // The root is passed both as rootView and as suggestCardView.
      return new SearchSuggestResultsBinding((CardView) rootView, binding_poweredByGoogleRow,
          searchResultTitle, searchResultsRecyclerView, suggestCardView);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
