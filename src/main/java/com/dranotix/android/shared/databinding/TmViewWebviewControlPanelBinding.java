/*
 * Keeps typed references to the controls of the tm_view_webview_control_panel layout: back and
 * forward ImageButtons, zoom-in and zoom-out Buttons, and a zoom LinearLayout under a LinearLayout
 * root. The inflate methods build the layout and pass its root to bind. bind finds all five
 * controls by id in a fixed order and builds the instance. A missing control ends binding with a
 * NullPointerException that names its id, so a half-bound panel is never returned.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmViewWebviewControlPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton tmButtonBack;

  @NonNull
  public final ImageButton tmButtonForward;

  @NonNull
  public final Button tmButtonZoomIn;

  @NonNull
  public final Button tmButtonZoomOut;

  /**
   * Found by its own id, unlike the root, so it is a different LinearLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout tmZoomLayout;

  /**
   * Private, so the only way to get an instance is through bind with every control present.
   */
  private TmViewWebviewControlPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton tmButtonBack, @NonNull ImageButton tmButtonForward,
      @NonNull Button tmButtonZoomIn, @NonNull Button tmButtonZoomOut,
      @NonNull LinearLayout tmZoomLayout) {
    this.rootView = rootView;
    this.tmButtonBack = tmButtonBack;
    this.tmButtonForward = tmButtonForward;
    this.tmButtonZoomIn = tmButtonZoomIn;
    this.tmButtonZoomOut = tmButtonZoomOut;
    this.tmZoomLayout = tmZoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewWebviewControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewWebviewControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always gets the panel root. The parent, when given, only
    // supplies layout parameters and receives the root below if attachToParent is true. In that
    // case the parent must not be null.
    View root = inflater.inflate(R.layout.tm_view_webview_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewWebviewControlPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each of the five lookups. After a break it names the first control not
    // found, checked in the order back, forward, zoom in, zoom out, zoom layout.
    missingId: {
      id = R.id.tm_button_back;
      // Both back and forward must be ImageButtons; another widget type with this id fails the
      // implicit cast with ClassCastException.
      ImageButton tmButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (tmButtonBack == null) {
        break missingId;
      }

      id = R.id.tm_button_forward;
      ImageButton tmButtonForward = ViewBindings.findChildViewById(rootView, id);
      if (tmButtonForward == null) {
        break missingId;
      }

      id = R.id.tm_button_zoom_in;
      // Plain Buttons are expected for zooming; ImageButton is not a Button subclass, so the types
      // here cannot be swapped freely.
      Button tmButtonZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (tmButtonZoomIn == null) {
        break missingId;
      }

      id = R.id.tm_button_zoom_out;
      Button tmButtonZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (tmButtonZoomOut == null) {
        break missingId;
      }

      id = R.id.tm_zoom_layout;
      LinearLayout tmZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmZoomLayout == null) {
        break missingId;
      }

      return new TmViewWebviewControlPanelBinding((LinearLayout) rootView, tmButtonBack,
          tmButtonForward, tmButtonZoomIn, tmButtonZoomOut, tmZoomLayout);
    }
    // The resource name of the failing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
