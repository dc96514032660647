/*
 * Binds a dialog layout whose LinearLayout root holds one ListView. The inflate overloads inflate
 * detached, add the root to the parent only when asked, and hand it to bind. bind finds the
 * ListView by id and, if it is missing, throws a NullPointerException that names the id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the `list_items_dialog.xml`
 */
public final class ListItemsDialogBinding implements ViewBinding {

  /**
   * The root layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, because bind throws rather than build a binding without it.
   */
  @NonNull
  public final ListView selectDialogListview;

  private ListItemsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView selectDialogListview) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root;
    // Passing false means attaching is done only by the explicit addView, so the view is never
    // added twice.
    root = inflater.inflate(R.layout.list_items_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemsDialogBinding bind(@NonNull View rootView) {
        int id = R.id.select_dialog_listview;
        ListView selectDialogListview = ViewBindings.findChildViewById(rootView, id);
        if (selectDialogListview == null) {
            // getResourceName turns the int id into a readable name for the message.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    // Casts the root; a root that is not a LinearLayout throws ClassCastException.
    return new ListItemsDialogBinding((LinearLayout) rootView,
             selectDialogListview
      );
  }
}
