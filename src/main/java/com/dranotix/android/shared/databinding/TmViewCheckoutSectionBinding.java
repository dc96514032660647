/*
 * Keeps typed references to the views of the tm_view_checkout_section layout, so callers can use
 * them without their own lookups. Both inflate methods build the layout and pass its root to bind.
 * bind finds each child by resource id and gives them all to the private constructor, so every
 * instance is created by bind. Binding fails with a NullPointerException naming the first id it
 * cannot find. A root that is not a RelativeLayout fails the cast with a ClassCastException.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmViewCheckoutSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView bottomleftText;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final RelativeLayout detailLayout;

  /**
   * Same object as the root view: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutWrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topleftText;

  @NonNull
  public final TextView toprightText;

  /**
   * Private, so bind is the only place instances are made, and only after every required view has
   * been found.
   */
  private TmViewCheckoutSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView bottomleftText,
      @NonNull RelativeLayout descriptionLayout, @NonNull RelativeLayout detailLayout,
      @NonNull RelativeLayout layoutWrapper, @NonNull TextView title,
      @NonNull TextView topleftText, @NonNull TextView toprightText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.bottomleftText = bottomleftText;
    this.descriptionLayout = descriptionLayout;
    this.detailLayout = detailLayout;
    this.layoutWrapper = layoutWrapper;
    this.title = title;
    this.topleftText = topleftText;
    this.toprightText = toprightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewCheckoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewCheckoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the parent only supplies layout parameters. The view is
    // added separately below so that bind gets the inflated root; inflating with attachment true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.tm_view_checkout_section, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewCheckoutSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was
    // missing. Checks run top to bottom and only the first missing view is reported.
    missingId: {
      id = R.id.arrow_image;
      // Searches the root's descendants for the id; null means the layout has no such view. A
      // match of another widget class fails the assignment cast with a ClassCastException instead.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.bottomleft_text;
      TextView bottomleftText = ViewBindings.findChildViewById(rootView, id);
      if (bottomleftText == null) {
        break missingId;
      }

      id = R.id.description_layout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      RelativeLayout layoutWrapper = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topleft_text;
      TextView topleftText = ViewBindings.findChildViewById(rootView, id);
      if (topleftText == null) {
        break missingId;
      }

      id = R.id.topright_text;
      TextView toprightText = ViewBindings.findChildViewById(rootView, id);
      if (toprightText == null) {
        break missingId;
      }

      return new TmViewCheckoutSectionBinding((RelativeLayout) rootView, arrowImage, bottomleftText,
          descriptionLayout, detailLayout, layoutWrapper, title, topleftText, toprightText);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
