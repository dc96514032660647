/*
 * Binds add_to_cal_title: a LinearLayout holding an alert title TextView and an event title
 * TextView. Both inflate overloads end in bind. bind finds the two children by ID, throws a
 * NullPointerException naming the first one missing, and only then casts the root to LinearLayout.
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

public final class AddToCalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView eventTitle;

  private AddToCalTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToCalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToCalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here, and attaching happens in the following
    // check.
    View root = inflater.inflate(R.layout.add_to_cal_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToCalTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This resource ID is written in camel case, alertTitle, unlike event_title. The lookup must
      // use the exact name declared in the layout.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when both
      // children were found.
      return new AddToCalTitleBinding((LinearLayout) rootView, alertTitle, eventTitle);
    }
    // id still holds the ID whose lookup failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
