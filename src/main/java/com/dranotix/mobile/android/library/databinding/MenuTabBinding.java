/*
 * Gives typed access to the menu_tab layout: a LinearLayout root holding an image, a text view and
 * a nested LinearLayout button. inflate creates the view detached, optionally adds it to the
 * parent, and hands it to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only if all are found; otherwise it throws, naming the first missing id.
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

public final class MenuTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menutabImageview;

  @NonNull
  public final TextView menutabTextview;

  @NonNull
  public final LinearLayout tablayoutButton;

  /**
   * Same object as the root view, exposed under the layout's root id rather than found by lookup.
   */
  @NonNull
  public final LinearLayout tabsLayout;

  private MenuTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView menutabImageview,
      @NonNull TextView menutabTextview, @NonNull LinearLayout tablayoutButton,
      @NonNull LinearLayout tabsLayout) {
    this.rootView = rootView;
    this.menutabImageview = menutabImageview;
    this.menutabTextview = menutabTextview;
    this.tablayoutButton = tablayoutButton;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried,
    // so the code after it can name exactly that view. For example, if menutab_imageview is found
    // but menutab_textview is not, id equals R.id.menutab_textview and the later checks never run.
    missingId: {
      id = R.id.menutab_imageview;
      ImageView menutabImageview = ViewBindings.findChildViewById(rootView, id);
      if (menutabImageview == null) {
        break missingId;
      }

      id = R.id.menutab_textview;
      TextView menutabTextview = ViewBindings.findChildViewById(rootView, id);
      if (menutabTextview == null) {
        break missingId;
      }

      id = R.id.tablayout_button;
      LinearLayout tablayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutButton == null) {
        break missingId;
      }

      LinearLayout tabsLayout = (LinearLayout) rootView;

      return new MenuTabBinding((LinearLayout) rootView, menutabImageview, menutabTextview,
          tablayoutButton, tabsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
