/*
 * Binds fragment_placeholder_w_toolbar, whose root LinearLayout serves as tmLayout and which must
 * contain a Toolbar with the id toolbar. inflate builds the view tree and delegates to bind. bind
 * looks up the toolbar and either builds the holder or fails, naming the missing id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class FragmentPlaceholderWToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tmLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlaceholderWToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tmLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tmLayout = tmLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceholderWToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceholderWToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_placeholder_w_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceholderWToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the view that was not found.
    missingId: {
      LinearLayout tmLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPlaceholderWToolbarBinding((LinearLayout) rootView, tmLayout, toolbar);
    }
    // Converts the numeric id into its resource name for the exception message, so the error shows
    // a readable id/toolbar entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
