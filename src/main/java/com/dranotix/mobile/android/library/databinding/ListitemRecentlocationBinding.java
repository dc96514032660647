/*
 * Binds the listitem_recentlocation layout, a LinearLayout root holding one required TextView.
 * inflate builds the view tree and delegates to bind, which finds listview_label or throws a
 * NullPointerException naming that ID.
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

public final class ListitemRecentlocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listviewLabel;

  private ListitemRecentlocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listviewLabel) {
    this.rootView = rootView;
    this.listviewLabel = listviewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRecentlocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRecentlocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters; attaching happens separately so the
    // returned binding always wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.listitem_recentlocation, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRecentlocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview_label;
      TextView listviewLabel = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, the exception path below can only ever name listview_label.
      if (listviewLabel == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that has the label but is not a LinearLayout
      // fails with ClassCastException instead.
      return new ListitemRecentlocationBinding((LinearLayout) rootView, listviewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
