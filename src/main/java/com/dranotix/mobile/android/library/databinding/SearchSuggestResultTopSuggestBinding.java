/*
 * Gives typed access to the top-suggestion card, whose root is a CardView. It has a title, a
 * RecyclerView of results, a footer and a header. The header is an included attraction-item
 * layout, and bind wraps it in a SearchSuggestResultAttractionItemBinding. bind checks its own
 * children in order before binding the header, so a missing outer view is reported first. The
 * header's own bind can then throw for ids inside it.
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

import com.dranotix.mobile.android.library.R;

public final class SearchSuggestResultTopSuggestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final CardView suggestCardView;

  @NonNull
  public final TextView topSuggestFooter;

  /**
   * A nested binding, not a plain view; its fields reach the header's category, image, name and
   * placeholder letter.
   */
  @NonNull
  public final SearchSuggestResultAttractionItemBinding topSuggestHeader;

  private SearchSuggestResultTopSuggestBinding(@NonNull CardView rootView,
      @NonNull TextView searchResultTitle, @NonNull RecyclerView searchResultsRecyclerView,
      @NonNull CardView suggestCardView, @NonNull TextView topSuggestFooter,
      @NonNull SearchSuggestResultAttractionItemBinding topSuggestHeader) {
    this.rootView = rootView;
    this.searchResultTitle = searchResultTitle;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.suggestCardView = suggestCardView;
    this.topSuggestFooter = topSuggestFooter;
    this.topSuggestHeader = topSuggestHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultTopSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachment, if requested, happens below.
    View root = inflater.inflate(R.layout.search_suggest_result_top_suggest, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, for the error message.
    int id;
    missingId: {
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

      // suggestCardView is the root itself, so it needs no lookup and cannot be missing; the cast
      // throws if the root is not a CardView.
      CardView suggestCardView = (CardView) rootView;

      id = R.id.top_suggest_footer;
      TextView topSuggestFooter = ViewBindings.findChildViewById(rootView, id);
      if (topSuggestFooter == null) {
        break missingId;
      }

      id = R.id.top_suggest_header;
      // Found as a plain View because it is the root of an included layout.
      View topSuggestHeader = ViewBindings.findChildViewById(rootView, id);
      if (topSuggestHeader == null) {
        break missingId;
      }
      // Throws its own NullPointerException if any of the header's four children is missing,
      // naming that inner id rather than top_suggest_header.
      SearchSuggestResultAttractionItemBinding binding_topSuggestHeader = SearchSuggestResultAttractionItemBinding.bind(topSuggestHeader);

      // The root is passed twice: once as rootView and once as suggestCardView.
      return new SearchSuggestResultTopSuggestBinding((CardView) rootView, searchResultTitle,
          searchResultsRecyclerView, suggestCardView, topSuggestFooter, binding_topSuggestHeader);
    }
    // Only reached by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
