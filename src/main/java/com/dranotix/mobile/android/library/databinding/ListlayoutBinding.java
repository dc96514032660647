/*
 * Holds typed references into the listlayout layout: a RelativeLayout root containing a ListView,
 * two progress bars, an information area and a row with a SwitchCompat toggle. inflate creates the
 * tree, and bind resolves ten children by ID plus the root itself under a second field, stopping
 * at the first absent child with a NullPointerException that names its resource.
 * ListlayoutWToolbarBinding calls this bind on the view found under its listlayout ID, so the same
 * lookups run there against that nested root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ListlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout15;

  @NonNull
  public final TextView TextView13;

  @NonNull
  public final RelativeLayout infomationLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout listviewLayout;

  @NonNull
  public final LinearLayout mainListLayout;

  /**
   * progressBar and progressbar are two separate views whose IDs differ only in letter case; each
   * is looked up and required on its own.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Not looked up: bind assigns the root itself here, so it is the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootFrameLayout;

  @NonNull
  public final LinearLayout similarToggleLayout;

  /**
   * The layout must declare an AppCompat SwitchCompat (or subclass) under togglelayoutbutton,
   * since the lookup result is assigned to this type.
   */
  @NonNull
  public final SwitchCompat togglelayoutbutton;

  private ListlayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LinearLayout15,
      @NonNull TextView TextView13, @NonNull RelativeLayout infomationLayout,
      @NonNull ListView listview, @NonNull LinearLayout listviewLayout,
      @NonNull LinearLayout mainListLayout, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rootFrameLayout,
      @NonNull LinearLayout similarToggleLayout, @NonNull SwitchCompat togglelayoutbutton) {
    this.rootView = rootView;
    this.LinearLayout15 = LinearLayout15;
    this.TextView13 = TextView13;
    this.infomationLayout = infomationLayout;
    this.listview = listview;
    this.listviewLayout = listviewLayout;
    this.mainListLayout = mainListLayout;
    this.progressBar = progressBar;
    this.progressbar = progressbar;
    this.rootFrameLayout = rootFrameLayout;
    this.similarToggleLayout = similarToggleLayout;
    this.togglelayoutbutton = togglelayoutbutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listlayout, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListlayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.LinearLayout15;
      LinearLayout LinearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout15 == null) {
        break missingId;
      }

      id = R.id.TextView13;
      TextView TextView13 = ViewBindings.findChildViewById(rootView, id);
      if (TextView13 == null) {
        break missingId;
      }

      id = R.id.infomation_layout;
      RelativeLayout infomationLayout = ViewBindings.findChildViewById(rootView, id);
      if (infomationLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview_layout;
      LinearLayout listviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listviewLayout == null) {
        break missingId;
      }

      id = R.id.main_list_layout;
      LinearLayout mainListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainListLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, before similar_toggle_layout and togglelayoutbutton are checked.
      RelativeLayout rootFrameLayout = (RelativeLayout) rootView;

      id = R.id.similar_toggle_layout;
      LinearLayout similarToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarToggleLayout == null) {
        break missingId;
      }

      id = R.id.togglelayoutbutton;
      SwitchCompat togglelayoutbutton = ViewBindings.findChildViewById(rootView, id);
      if (togglelayoutbutton == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; rootView and rootFrameLayout end up holding
      // the same instance.
      return new ListlayoutBinding((RelativeLayout) rootView, LinearLayout15, TextView13,
          infomationLayout, listview, listviewLayout, mainListLayout, progressBar, progressbar,
          rootFrameLayout, similarToggleLayout, togglelayoutbutton);
    }
    // Example: if only togglelayoutbutton is absent, every earlier check has passed, id still
    // holds R.id.togglelayoutbutton, and the message ends with a resource name of the form
    // package:id/togglelayoutbutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
