/*
 * Keeps typed references to the views of the tm_view_info layout, whose root is a LinearLayout.
 * The inflate methods inflate the layout and pass the root to bind, which looks up five children
 * by id and gives them, with the root, to the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmViewInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoViewMainTextview;

  /**
   * Not a separate child: bind sets it to the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout infoViewRoot;

  @NonNull
  public final TextView infoViewSubTextview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewInformingLoading;

  @NonNull
  public final TextView textviewLoadingTitle;

  private TmViewInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoViewMainTextview, @NonNull LinearLayout infoViewRoot,
      @NonNull TextView infoViewSubTextview, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewInformingLoading, @NonNull TextView textviewLoadingTitle) {
    this.rootView = rootView;
    this.infoViewMainTextview = infoViewMainTextview;
    this.infoViewRoot = infoViewRoot;
    this.infoViewSubTextview = infoViewSubTextview;
    this.progressbar = progressbar;
    this.textviewInformingLoading = textviewInformingLoading;
    this.textviewLoadingTitle = textviewLoadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so bind always
    // gets the inflated root and never the parent.
    View root = inflater.inflate(R.layout.tm_view_info, parent, false);
    // A true flag with a null parent fails on addView, so callers pass a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out, the code after the block
    // reports exactly the view that was absent.
    missingId: {
      id = R.id.info_view_main_textview;
      TextView infoViewMainTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoViewMainTextview == null) {
        break missingId;
      }

      // The cast needs no id, so a mismatch shows up as a ClassCastException and not the
      // missing-view error.
      LinearLayout infoViewRoot = (LinearLayout) rootView;

      id = R.id.info_view_sub_textview;
      TextView infoViewSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoViewSubTextview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_informing_loading;
      TextView textviewInformingLoading = ViewBindings.findChildViewById(rootView, id);
      if (textviewInformingLoading == null) {
        break missingId;
      }

      id = R.id.textview_loading_title;
      TextView textviewLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoadingTitle == null) {
        break missingId;
      }

      return new TmViewInfoBinding((LinearLayout) rootView, infoViewMainTextview, infoViewRoot,
          infoViewSubTextview, progressbar, textviewInformingLoading, textviewLoadingTitle);
    }
    // The resource name, such as package:id/entry, makes the exception message readable. Binding
    // stops here, so the caller never gets a half-filled instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
