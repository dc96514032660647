/*
 * View binding for the filter_bottom_sheet layout, whose root must be a FrameLayout, holding its
 * header, scroll view and apply and reset buttons. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and pass the root to bind. bind searches the root's
 * descendants for each required id in a fixed order. It then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.TouchInterceptedScrollView;
import com.dranotix.mobile.android.library.R;

/**
 * A view binding for {@code R.layout.filter_bottom_sheet}.
 */

public final class FilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button filterSheetApplyBtn;

  @NonNull
  public final TextView filterSheetHeader;

  @NonNull
  public final Button filterSheetResetBtn;

  @NonNull
  public final TouchInterceptedScrollView scrollView;

  private FilterBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull Button filterSheetApplyBtn,
      @NonNull TextView filterSheetHeader, @NonNull Button filterSheetResetBtn,
      @NonNull TouchInterceptedScrollView scrollView) {
    this.rootView = rootView;
    this.filterSheetApplyBtn = filterSheetApplyBtn;
    this.filterSheetHeader = filterSheetHeader;
    this.filterSheetResetBtn = filterSheetResetBtn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root rather than the parent,
    // which bind requires. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.filter_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order: apply button, header, reset button, scroll view. For example,
      // if the header and the scroll view are both missing, the exception names
      // filter_sheet_header because it is checked first.
      id = R.id.filter_sheet_apply_btn;
      Button filterSheetApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterSheetApplyBtn == null) {
        break missingId;
      }

      id = R.id.filter_sheet_header;
      TextView filterSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterSheetHeader == null) {
        break missingId;
      }

      id = R.id.filter_sheet_reset_btn;
      Button filterSheetResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterSheetResetBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      TouchInterceptedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of any other type fails here with a
      // ClassCastException, after all four children were found.
      return new FilterBottomSheetBinding((FrameLayout) rootView, filterSheetApplyBtn,
          filterSheetHeader, filterSheetResetBtn, scrollView);
    }
    // id still holds the last lookup attempted, which is the one that failed. getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
