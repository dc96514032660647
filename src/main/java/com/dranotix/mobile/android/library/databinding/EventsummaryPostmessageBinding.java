/*
 * Binds the three views of the event summary post message layout, whose root is a LinearLayout.
 * inflate builds the layout, adds it to a parent if asked, and passes the root to bind. bind looks
 * up each child by id in a fixed order and throws naming the first one missing, so every field of
 * a returned binding is set.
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

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class EventsummaryPostmessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventSummaryTextview;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final PicassoImageView picassoimageview;

  /**
   * Private, so it is reached only from bind after each lookup has succeeded. It does not check
   * its arguments.
   */
  private EventsummaryPostmessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventSummaryTextview, @NonNull LinearLayout linearLayout1,
      @NonNull PicassoImageView picassoimageview) {
    this.rootView = rootView;
    this.eventSummaryTextview = eventSummaryTextview;
    this.linearLayout1 = linearLayout1;
    this.picassoimageview = picassoimageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsummaryPostmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsummaryPostmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. addView attaches
    // the root next if requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.eventsummary_postmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsummaryPostmessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id. That skips the
    // constructor and reaches the throw below.
    missingId: {
      id = R.id.event_summary_textview;
      TextView eventSummaryTextview = ViewBindings.findChildViewById(rootView, id);
      if (eventSummaryTextview == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.picassoimageview;
      PicassoImageView picassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (picassoimageview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type raises ClassCastException after
      // the three lookups succeed.
      return new EventsummaryPostmessageBinding((LinearLayout) rootView, eventSummaryTextview,
          linearLayout1, picassoimageview);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
