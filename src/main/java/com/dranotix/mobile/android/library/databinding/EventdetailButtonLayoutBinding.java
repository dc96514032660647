/*
 * Wraps the event detail button row layout. inflate loads it and passes the root to bind, which
 * finds seven required children by ID in a fixed order and stops at the first one missing with a
 * NullPointerException naming it. The LinearLayout root is not looked up; it is cast and stored
 * both as the root and as eventdetailButtonLayout, so the two always refer to the same view.
 * Callers reach each view through its public final field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class EventdetailButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout backgroundlayout;

  @NonNull
  public final TextView countTextfield;

  @NonNull
  public final TextView errorTextview;

  /**
   * Holds the root view itself, not a child, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout eventdetailButtonLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView listviewEventsdetailIcon;

  @NonNull
  public final TextView listviewEventsdetailTextview;

  private EventdetailButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout backgroundlayout, @NonNull TextView countTextfield,
      @NonNull TextView errorTextview, @NonNull LinearLayout eventdetailButtonLayout,
      @NonNull ImageView imageView1, @NonNull ImageView listviewEventsdetailIcon,
      @NonNull TextView listviewEventsdetailTextview) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backgroundlayout = backgroundlayout;
    this.countTextfield = countTextfield;
    this.errorTextview = errorTextview;
    this.eventdetailButtonLayout = eventdetailButtonLayout;
    this.imageView1 = imageView1;
    this.listviewEventsdetailIcon = listviewEventsdetailIcon;
    this.listviewEventsdetailTextview = listviewEventsdetailTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventdetailButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventdetailButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attaching happens separately and throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.eventdetail_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventdetailButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, leaving in id the ID that was not found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.backgroundlayout;
      LinearLayout backgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundlayout == null) {
        break missingId;
      }

      id = R.id.count_textfield;
      TextView countTextfield = ViewBindings.findChildViewById(rootView, id);
      if (countTextfield == null) {
        break missingId;
      }

      id = R.id.error_textview;
      TextView errorTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorTextview == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a LinearLayout throws a
      // ClassCastException only once arrow, backgroundlayout, count_textfield and error_textview
      // have all been found.
      LinearLayout eventdetailButtonLayout = (LinearLayout) rootView;

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listview_eventsdetail_icon;
      ImageView listviewEventsdetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventsdetailIcon == null) {
        break missingId;
      }

      id = R.id.listview_eventsdetail_textview;
      TextView listviewEventsdetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventsdetailTextview == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as eventdetailButtonLayout.
      return new EventdetailButtonLayoutBinding((LinearLayout) rootView, arrow, backgroundlayout,
          countTextfield, errorTextview, eventdetailButtonLayout, imageView1, listviewEventsdetailIcon,
          listviewEventsdetailTextview);
    }
    // For example, if imageView1 is absent, the first four lookups and the cast pass, id becomes
    // R.id.imageView1, and the message ends with id/imageView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
