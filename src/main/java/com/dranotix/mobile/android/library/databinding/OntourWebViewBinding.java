/*
 * Wraps the ontour_web_view layout. inflate builds the view tree, then bind finds the Toolbar, the
 * vf_logo ImageView and the WebView under the root LinearLayout and returns them in one holder. A
 * missing view stops bind at the first absent id in that order, and the NullPointerException names
 * it by resource name.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class OntourWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView vfLogo;

  @NonNull
  public final WebView webview;

  private OntourWebViewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar,
      @NonNull ImageView vfLogo, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.vfLogo = vfLogo;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OntourWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OntourWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. When attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ontour_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OntourWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tool_bar;
      // A view with id tool_bar that is not the AndroidX Toolbar gives a ClassCastException rather
      // than the missing-id error.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.vf_logo;
      ImageView vfLogo = ViewBindings.findChildViewById(rootView, id);
      if (vfLogo == null) {
        break missingId;
      }

      id = R.id.webview;
      // For example, if vf_logo and webview are both absent, only vf_logo is reported, since the
      // search stops at the first miss.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new OntourWebViewBinding((LinearLayout) rootView, toolBar, vfLogo, webview);
    }
    // getResourceName turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
