/*
 * Binds listview_category_selector, a LinearLayout row with a checkbox image and a title. Both
 * inflate overloads delegate to bind, which requires checkbox_image and then listview_title and
 * throws a NullPointerException carrying the missing view's resource name.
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

public final class ListviewCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView rather than a CheckBox; bind only requires that this ID resolves to an
   * ImageView.
   */
  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final TextView listviewTitle;

  private ListviewCategorySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxImage, @NonNull TextView listviewTitle) {
    this.rootView = rootView;
    this.checkboxImage = checkboxImage;
    this.listviewTitle = listviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root, which bind
    // expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.listview_category_selector, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCategorySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkbox_image is checked first, so if both views are missing the message names it.
      id = R.id.checkbox_image;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.listview_title;
      TextView listviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewTitle == null) {
        break missingId;
      }

      return new ListviewCategorySelectorBinding((LinearLayout) rootView, checkboxImage,
          listviewTitle);
    }
    // Example: if only listview_title is absent, id still holds R.id.listview_title and the
    // message ends with a resource name of the form package:id/listview_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
