/*
 * Binds the marketview layout, which holds a list, a progress spinner and an information area
 * under a LinearLayout root. inflate creates the views and passes the root to bind. bind checks
 * three children by id in a fixed order and exposes them, plus the root under a second name, as
 * public fields. The first missing child stops binding with a NullPointerException naming it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class MarketviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout marketviewInfomationlayout;

  @NonNull
  public final LinearLayout marketviewLayout;

  @NonNull
  public final ListView marketviewListview;

  @NonNull
  public final ProgressBar marketviewProgressspinner;

  private MarketviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout marketviewInfomationlayout, @NonNull LinearLayout marketviewLayout,
      @NonNull ListView marketviewListview, @NonNull ProgressBar marketviewProgressspinner) {
    this.rootView = rootView;
    this.marketviewInfomationlayout = marketviewInfomationlayout;
    this.marketviewLayout = marketviewLayout;
    this.marketviewListview = marketviewListview;
    this.marketviewProgressspinner = marketviewProgressspinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the layout root, not the parent, the view that bind
    // searches. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.marketview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The order of lookups decides which id is reported. With both the list view and the spinner
    // absent, binding stops at marketview_listview and names only that.
    missingId: {
      id = R.id.marketview_infomationlayout;
      LinearLayout marketviewInfomationlayout = ViewBindings.findChildViewById(rootView, id);
      if (marketviewInfomationlayout == null) {
        break missingId;
      }

      // marketviewLayout is the root itself, so it takes no lookup and cannot be missing. It and
      // rootView refer to the same LinearLayout.
      LinearLayout marketviewLayout = (LinearLayout) rootView;

      id = R.id.marketview_listview;
      ListView marketviewListview = ViewBindings.findChildViewById(rootView, id);
      if (marketviewListview == null) {
        break missingId;
      }

      id = R.id.marketview_progressspinner;
      ProgressBar marketviewProgressspinner = ViewBindings.findChildViewById(rootView, id);
      if (marketviewProgressspinner == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new MarketviewBinding((LinearLayout) rootView, marketviewInfomationlayout,
          marketviewLayout, marketviewListview, marketviewProgressspinner);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
