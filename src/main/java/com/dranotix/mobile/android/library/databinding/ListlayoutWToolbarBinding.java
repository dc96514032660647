/*
 * Binds listlayout_w_toolbar, a RelativeLayout root combining an included list layout and an
 * included toolbar. bind finds each included root by ID and immediately binds it with that
 * layout's own bind, so the nested bindings run their own lookups. A missing include is reported
 * here as a NullPointerException naming its ID.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class ListlayoutWToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding; views of the list layout are reached through it, for example
   * listlayout.listview.
   */
  @NonNull
  public final ListlayoutBinding listlayout;

  @NonNull
  public final TmAppToolbarBinding toolBar;

  private ListlayoutWToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ListlayoutBinding listlayout, @NonNull TmAppToolbarBinding toolBar) {
    this.rootView = rootView;
    this.listlayout = listlayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListlayoutWToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListlayoutWToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listlayout_w_toolbar, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListlayoutWToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listlayout;
      View listlayout = ViewBindings.findChildViewById(rootView, id);
      if (listlayout == null) {
        break missingId;
      }
      // Binding the list before looking for the toolbar means a failure inside
      // ListlayoutBinding.bind, such as its missing-ID exception or its root cast, surfaces before
      // tool_bar is checked.
      ListlayoutBinding binding_listlayout = ListlayoutBinding.bind(listlayout);

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      return new ListlayoutWToolbarBinding((RelativeLayout) rootView, binding_listlayout,
          binding_toolBar);
    }
    // Only the two include IDs reach this line; a view missing inside the list layout is reported
    // by ListlayoutBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
