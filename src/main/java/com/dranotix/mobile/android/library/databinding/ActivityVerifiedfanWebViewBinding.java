/*
 * Binds activity_verifiedfan_web_view with plain view binding: bind looks up the title, tool_bar
 * and webview children by ID, stops at the first one missing and names it, and otherwise wraps
 * them with the root in a holder of final fields. Both inflate overloads inflate the layout and
 * pass its root to bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ActivityVerifiedfanWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityFanPassWebView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final WebView webview;

  private ActivityVerifiedfanWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityFanPassWebView, @NonNull TextView title,
      @NonNull Toolbar toolBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.activityFanPassWebView = activityFanPassWebView;
    this.title = title;
    this.toolBar = toolBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedfanWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedfanWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; the view is added
    // by hand below, so parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_verifiedfan_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedfanWebViewBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message if it is missing.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view; a layout lacking tool_bar exits at the second check
    // with id equal to R.id.tool_bar.
    missingId: {
      // The root itself fills the activityFanPassWebView field, so rootView must be a
      // RelativeLayout or this cast throws ClassCastException.
      RelativeLayout activityFanPassWebView = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityVerifiedfanWebViewBinding((RelativeLayout) rootView,
          activityFanPassWebView, title, toolBar, webview);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
