/*
 * Holds typed references to the views of the listitem_event layout: a FrameLayout root with text,
 * image and layout children plus an included section header. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an existing root straight to bind. bind looks
 * up each required child by ID in a fixed order and stops at the first one that is absent, turning
 * that ID into a resource name for the thrown NullPointerException. Once built, the object only
 * hands out the views it was given.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through bind after all lookups have succeeded.
 */
public final class ListitemEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView lastRowBuffer;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView listviewDistance;

  @NonNull
  public final LinearLayout listviewEventDetailsLayout;

  @NonNull
  public final TextView listviewEventlocation;

  @NonNull
  public final TextView listviewEventname;

  @NonNull
  public final TextView listviewEventtime;

  /**
   * Not a view but the nested binding of the included section header, built by
   * SectionheaderBinding.bind from the child found under listview_header_title.
   */
  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  @NonNull
  public final TextView listviewVenuename;

  /**
   * The lookup result is assigned to this custom image view type, so the layout must declare a
   * PicassoImageView (or subclass) under this ID or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PicassoImageView picassoimageview;

  @NonNull
  public final ImageView ticketIcon;

  /**
   * Stores its arguments without further checks; it is private so that instances only come from
   * bind.
   */
  private ListitemEventBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView lastRowBuffer, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull TextView listviewDistance,
      @NonNull LinearLayout listviewEventDetailsLayout, @NonNull TextView listviewEventlocation,
      @NonNull TextView listviewEventname, @NonNull TextView listviewEventtime,
      @NonNull SectionheaderBinding listviewHeaderTitle, @NonNull TextView listviewVenuename,
      @NonNull PicassoImageView picassoimageview, @NonNull ImageView ticketIcon) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.lastRowBuffer = lastRowBuffer;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.listviewDistance = listviewDistance;
    this.listviewEventDetailsLayout = listviewEventDetailsLayout;
    this.listviewEventlocation = listviewEventlocation;
    this.listviewEventname = listviewEventname;
    this.listviewEventtime = listviewEventtime;
    this.listviewHeaderTitle = listviewHeaderTitle;
    this.listviewVenuename = listviewVenuename;
    this.picassoimageview = picassoimageview;
    this.ticketIcon = ticketIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and the
    // parent only supplies layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.listitem_event, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException; the Nullable annotation only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEventBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break out of the labeled block the code
    // below knows which view was missing.
    int id;
    // Each step stores its ID before the lookup and breaks out on null; reaching the return means
    // all thirteen child lookups succeeded.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.last_row_buffer;
      TextView lastRowBuffer = ViewBindings.findChildViewById(rootView, id);
      if (lastRowBuffer == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.listview_distance;
      TextView listviewDistance = ViewBindings.findChildViewById(rootView, id);
      if (listviewDistance == null) {
        break missingId;
      }

      id = R.id.listview_event_details_layout;
      LinearLayout listviewEventDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventDetailsLayout == null) {
        break missingId;
      }

      id = R.id.listview_eventlocation;
      TextView listviewEventlocation = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventlocation == null) {
        break missingId;
      }

      id = R.id.listview_eventname;
      TextView listviewEventname = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventname == null) {
        break missingId;
      }

      id = R.id.listview_eventtime;
      TextView listviewEventtime = ViewBindings.findChildViewById(rootView, id);
      if (listviewEventtime == null) {
        break missingId;
      }

      id = R.id.listview_header_title;
      View listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderTitle == null) {
        break missingId;
      }
      // The header is bound right away, so any exception from SectionheaderBinding.bind surfaces
      // before the later lookups run.
      SectionheaderBinding binding_listviewHeaderTitle = SectionheaderBinding.bind(listviewHeaderTitle);

      id = R.id.listview_venuename;
      TextView listviewVenuename = ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuename == null) {
        break missingId;
      }

      id = R.id.picassoimageview;
      PicassoImageView picassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (picassoimageview == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup succeeded, so a wrong root
      // type is reported as ClassCastException rather than as a missing ID.
      return new ListitemEventBinding((FrameLayout) rootView, imageView2, lastRowBuffer,
          linearLayout1, linearLayout2, listviewDistance, listviewEventDetailsLayout,
          listviewEventlocation, listviewEventname, listviewEventtime, binding_listviewHeaderTitle,
          listviewVenuename, picassoimageview, ticketIcon);
    }
    // Example: if ticket_icon is absent, id still holds R.id.ticket_icon and the message ends with
    // a resource name of the form package:id/ticket_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
