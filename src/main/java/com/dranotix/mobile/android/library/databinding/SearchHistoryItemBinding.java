/*
 * Gives typed access to the views of the search_history_item layout, whose root is a LinearLayout.
 * inflate builds the view tree and hands it to bind. bind looks up six children by id in a fixed
 * order and passes them to the private constructor. Callers then use the public final fields and
 * getRoot. If any child is missing, bind stops at that id and throws a NullPointerException that
 * names it.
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
import com.dranotix.mobile.android.library.ui.views.CircleImageView;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attractionPlaceholderLetter;

  @NonNull
  public final CircleImageView searchHistoryHero;

  @NonNull
  public final LinearLayout searchSubtitleContainer;

  @NonNull
  public final TextView searchSubtitleLeft;

  @NonNull
  public final TextView searchSubtitleRight;

  @NonNull
  public final TextView searchTerm;

  private SearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attractionPlaceholderLetter, @NonNull CircleImageView searchHistoryHero,
      @NonNull LinearLayout searchSubtitleContainer, @NonNull TextView searchSubtitleLeft,
      @NonNull TextView searchSubtitleRight, @NonNull TextView searchTerm) {
    this.rootView = rootView;
    this.attractionPlaceholderLetter = attractionPlaceholderLetter;
    this.searchHistoryHero = searchHistoryHero;
    this.searchSubtitleContainer = searchSubtitleContainer;
    this.searchSubtitleLeft = searchSubtitleLeft;
    this.searchSubtitleRight = searchSubtitleRight;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the view is complete before it is added; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a failed lookup leaves it naming the missing view for
    // the message below.
    int id;
    // Every break out of this labeled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.attraction_placeholder_letter;
      TextView attractionPlaceholderLetter = ViewBindings.findChildViewById(rootView, id);
      if (attractionPlaceholderLetter == null) {
        break missingId;
      }

      id = R.id.search_history_hero;
      CircleImageView searchHistoryHero = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryHero == null) {
        break missingId;
      }

      id = R.id.search_subtitle_container;
      LinearLayout searchSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.search_subtitle_left;
      TextView searchSubtitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitleLeft == null) {
        break missingId;
      }

      id = R.id.search_subtitle_right;
      TextView searchSubtitleRight = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitleRight == null) {
        break missingId;
      }

      id = R.id.search_term;
      TextView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SearchHistoryItemBinding((LinearLayout) rootView, attractionPlaceholderLetter,
          searchHistoryHero, searchSubtitleContainer, searchSubtitleLeft, searchSubtitleRight,
          searchTerm);
    }
    // getResourceName turns the int id into package:type/name form; a missing search_term, for
    // example, is reported as <package>:id/search_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
