/*
 * Binds the listview_venue layout. inflate creates the views from that layout and passes the root
 * to bind, which finds each required child by id and returns an instance whose public fields
 * expose them. One child is itself an included layout, so its view is wrapped in a nested
 * SectionheaderBinding rather than stored as a plain view. A missing child makes bind throw
 * instead of returning a partly filled binding.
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

public final class ListviewVenueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  @NonNull
  public final TextView listviewVenuedesc;

  @NonNull
  public final TextView listviewVenuename;

  @NonNull
  public final TextView upcomingConcertCount;

  private ListviewVenueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull SectionheaderBinding listviewHeaderTitle,
      @NonNull TextView listviewVenuedesc, @NonNull TextView listviewVenuename,
      @NonNull TextView upcomingConcertCount) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.listviewHeaderTitle = listviewHeaderTitle;
    this.listviewVenuedesc = listviewVenuedesc;
    this.listviewVenuename = listviewVenuename;
    this.upcomingConcertCount = upcomingConcertCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root while still
    // letting parent supply layout params. Attachment, if asked for, is done afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewVenueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each failed lookup breaks out with id left on the absent view. Views already found by
    // earlier lookups are simply dropped.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview_header_title;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are bound through SectionheaderBinding below.
      View listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderTitle == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found, before the remaining lookups.
      // The listviewHeaderTitle field holds this nested binding, not the raw view.
      SectionheaderBinding binding_listviewHeaderTitle = SectionheaderBinding.bind(listviewHeaderTitle);

      id = R.id.listview_venuedesc;
      TextView listviewVenuedesc = ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuedesc == null) {
        break missingId;
      }

      id = R.id.listview_venuename;
      TextView listviewVenuename = ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuename == null) {
        break missingId;
      }

      id = R.id.upcoming_concert_count;
      TextView upcomingConcertCount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingConcertCount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ListviewVenueBinding((LinearLayout) rootView, linearLayout1,
          binding_listviewHeaderTitle, listviewVenuedesc, listviewVenuename, upcomingConcertCount);
    }
    // Converts the id of the first missing child to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
