/*
 * Gives typed access to the four views of the search_suggest_result_attraction_item layout, whose
 * root is a LinearLayout. inflate creates the tree and bind looks up the category, image, name and
 * placeholder-letter children in that order. bind succeeds only if all four are found. It also
 * serves any layout that includes this one, such as the header in
 * SearchSuggestResultTopSuggestBinding.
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

public final class SearchSuggestResultAttractionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attractionCategory;

  @NonNull
  public final CircleImageView attractionImage;

  @NonNull
  public final TextView attractionName;

  @NonNull
  public final TextView attractionPlaceholderLetter;

  private SearchSuggestResultAttractionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attractionCategory, @NonNull CircleImageView attractionImage,
      @NonNull TextView attractionName, @NonNull TextView attractionPlaceholderLetter) {
    this.rootView = rootView;
    this.attractionCategory = attractionCategory;
    this.attractionImage = attractionImage;
    this.attractionName = attractionName;
    this.attractionPlaceholderLetter = attractionPlaceholderLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultAttractionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultAttractionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the view is added by hand below, after inflation.
    View root = inflater.inflate(R.layout.search_suggest_result_attraction_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultAttractionItemBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that view's id.
    missingId: {
      id = R.id.attraction_category;
      TextView attractionCategory = ViewBindings.findChildViewById(rootView, id);
      if (attractionCategory == null) {
        break missingId;
      }

      id = R.id.attraction_image;
      CircleImageView attractionImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionImage == null) {
        break missingId;
      }

      id = R.id.attraction_name;
      TextView attractionName = ViewBindings.findChildViewById(rootView, id);
      if (attractionName == null) {
        break missingId;
      }

      id = R.id.attraction_placeholder_letter;
      TextView attractionPlaceholderLetter = ViewBindings.findChildViewById(rootView, id);
      if (attractionPlaceholderLetter == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new SearchSuggestResultAttractionItemBinding((LinearLayout) rootView, attractionCategory,
          attractionImage, attractionName, attractionPlaceholderLetter);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
