/*
 * Binds the recycler_listitem_event_redesign layout: a FrameLayout root wrapping a
 * RedesignCardView, an eventCount text view, three more text views and an image view. Unlike
 * RecyclerListitemEventBinding, the card is a child found by id rather than the root, so the root
 * and card are distinct views. inflate builds the tree, and bind checks each child in turn,
 * throwing on the first one absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.RedesignCardView;

public final class RecyclerListitemEventRedesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, so it is a different view from getRoot().
   */
  @NonNull
  public final RedesignCardView cardView;

  @NonNull
  public final TextView eventCount;

  @NonNull
  public final TextView listviewEventname;

  @NonNull
  public final TextView listviewEventtime;

  @NonNull
  public final TextView listviewVenuename;

  @NonNull
  public final PicassoImageView picassoimageview;

  private RecyclerListitemEventRedesignBinding(@NonNull FrameLayout rootView,
      @NonNull RedesignCardView cardView, @NonNull TextView eventCount,
      @NonNull TextView listviewEventname, @NonNull TextView listviewEventtime,
      @NonNull TextView listviewVenuename, @NonNull PicassoImageView picassoimageview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.eventCount = eventCount;
    this.listviewEventname = listviewEventname;
    this.listviewEventtime = listviewEventtime;
    this.listviewVenuename = listviewVenuename;
    this.picassoimageview = picassoimageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListitemEventRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the returned root has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListitemEventRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, only when attachToParent is set. A null parent in that
    // case throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_listitem_event_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListitemEventRedesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is checked first, so if both it and eventCount are absent, the exception names
      // card_view.
      id = R.id.card_view;
      RedesignCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.eventCount;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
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

      // Casting the root fails with ClassCastException if bind is given a view that is not a
      // FrameLayout, even after all lookups succeed.
      return new RecyclerListitemEventRedesignBinding((FrameLayout) rootView, cardView, eventCount,
          listviewEventname, listviewEventtime, listviewVenuename, picassoimageview);
    }
    // id is read here only after a break, so it always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
