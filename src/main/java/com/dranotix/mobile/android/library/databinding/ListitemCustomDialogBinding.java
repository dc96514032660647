/*
 * Binds a LinearLayout row with two TextViews, one for a phone number and one for a region.
 * inflate inflates the row detached, attaches it only when asked, and passes it to bind. bind
 * looks up both views by id inside a labelled block and, if either is missing, breaks to a single
 * NullPointerException naming that id.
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

/**
 * A view binding class for the `listitem_custom_dialog.xml`
 */
public final class ListitemCustomDialogBinding implements ViewBinding {

  /**
   * The root layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView region;

  private ListitemCustomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneNumber,
      @NonNull TextView region) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
    this.region = region;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root;
    // Inflated detached so attaching happens only through the addView below, at most once.
    root = inflater.inflate(R.layout.listitem_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCustomDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, for the error message after the block.
    int id;
    // Any break skips the return and lands on the throw.
    missingId: {
      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // Checked after phone_number, so when both are absent the message names phone_number.
      id = R.id.region;
      TextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListitemCustomDialogBinding((LinearLayout) rootView,
               phoneNumber , region
        );
    }
    // Builds the message from the resource name of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
