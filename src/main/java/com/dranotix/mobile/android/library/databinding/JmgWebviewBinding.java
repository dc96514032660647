/*
 * Binds a LinearLayout root that holds one CCPWebView. Both inflate overloads inflate the layout
 * detached, add it to the parent themselves only when asked, and pass the root to bind. bind looks
 * up the web view by id and fails fast if it is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.CCPWebView;

/**
 * A view binding class for the `jmg_webview.xml`
 */
public final class JmgWebviewBinding implements ViewBinding {

  /**
   * The root layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CCPWebView jmgWebview;

  private JmgWebviewBinding(@NonNull LinearLayout rootView, @NonNull CCPWebView jmgWebview) {
    this.rootView = rootView;
    this.jmgWebview = jmgWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmgWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmgWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root;
    // Passing false keeps inflate from attaching, so the view is added at most once, by the
    // addView below.
    root = inflater.inflate(R.layout.jmg_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmgWebviewBinding bind(@NonNull View rootView) {
        int id = R.id.jmg_webview;
        // Searches only under rootView for the id.
        CCPWebView jmgWebview = ViewBindings.findChildViewById(rootView, id);
        if (jmgWebview == null) {
            // Turns the numeric id into its resource name, so the exception names the missing
            // view.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new JmgWebviewBinding((LinearLayout) rootView,
             jmgWebview
      );
  }
}
