/*
 * Binds the recycler_listitem_event layout: a CardView root holding an image view, a
 * RelativeLayout and five text views. bind resolves those seven children by id in a fixed order
 * and stops at the first one that is absent. The card itself is never looked up, because the root
 * view is the card. The inflate overloads build the tree and funnel into bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class RecyclerListitemEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, since both come from casting the root in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView listviewDistance;

  @NonNull
  public final RelativeLayout listviewEventDetailsLayout;

  @NonNull
  public final TextView listviewEventlocation;

  @NonNull
  public final TextView listviewEventname;

  @NonNull
  public final TextView listviewEventtime;

  @NonNull
  public final TextView listviewVenuename;

  @NonNull
  public final PicassoImageView picassoimageview;

  private RecyclerListitemEventBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView listviewDistance,
      @NonNull RelativeLayout listviewEventDetailsLayout,
      @NonNull TextView listviewEventlocation, @NonNull TextView listviewEventname,
      @NonNull TextView listviewEventtime, @NonNull TextView listviewVenuename,
      @NonNull PicassoImageView picassoimageview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.listviewDistance = listviewDistance;
    this.listviewEventDetailsLayout = listviewEventDetailsLayout;
    this.listviewEventlocation = listviewEventlocation;
    this.listviewEventname = listviewEventname;
    this.listviewEventtime = listviewEventtime;
    this.listviewVenuename = listviewVenuename;
    this.picassoimageview = picassoimageview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListitemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListitemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_listitem_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListitemEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than findChildViewById, so this field is never the
      // reason for the missing-id exception. A root that is not a CardView throws
      // ClassCastException here, before any lookup.
      CardView cardView = (CardView) rootView;

      // Lookups follow this order: distance, details layout, location, name, time, venue, image.
      // If several are absent, the message names the earliest in this list.
      id = R.id.listview_distance;
      TextView listviewDistance = ViewBindings.findChildViewById(rootView, id);
      if (listviewDistance == null) {
        break missingId;
      }

      id = R.id.listview_event_details_layout;
      RelativeLayout listviewEventDetailsLayout = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast a second time for the root field; the result is the same object as
      // cardView.
      return new RecyclerListitemEventBinding((CardView) rootView, cardView, listviewDistance,
          listviewEventDetailsLayout, listviewEventlocation, listviewEventname, listviewEventtime,
          listviewVenuename, picassoimageview);
    }
    // Only reached through break, when id holds the absent child's id. The resource name makes the
    // message readable, for example naming listview_eventtime rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
