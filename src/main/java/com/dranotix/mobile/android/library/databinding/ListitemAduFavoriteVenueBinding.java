/*
 * Binds a list item whose LinearLayout root holds an inner LinearLayout, an included section
 * header, address and title TextViews, a CheckedTextView and a second LinearLayout. inflate always
 * calls bind on the new root. bind resolves six children in a fixed order inside a labelled block
 * and jumps to one throw as soon as a lookup returns null. The header is wrapped in a nested
 * SectionheaderBinding as soon as it is found, before the later lookups run.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the `listitem_adu_favorite_venue.xml`
 */
public final class ListitemAduFavoriteVenueBinding implements ViewBinding {

  /**
   * The root layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Binding of the included `sectionheader.xml`.
   */
  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  @NonNull
  public final TextView venueAddress;

  @NonNull
  public final CheckedTextView venueCheck;

  @NonNull
  public final LinearLayout venueNameAdressLinearLayout;

  @NonNull
  public final TextView venueTitle;

  private ListitemAduFavoriteVenueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull SectionheaderBinding listviewHeaderTitle,
      @NonNull TextView venueAddress, @NonNull CheckedTextView venueCheck,
      @NonNull LinearLayout venueNameAdressLinearLayout, @NonNull TextView venueTitle) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.listviewHeaderTitle = listviewHeaderTitle;
    this.venueAddress = venueAddress;
    this.venueCheck = venueCheck;
    this.venueNameAdressLinearLayout = venueNameAdressLinearLayout;
    this.venueTitle = venueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAduFavoriteVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAduFavoriteVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root;
    // Inflated detached; the addView below attaches it once, only when asked.
    root = inflater.inflate(R.layout.listitem_adu_favorite_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAduFavoriteVenueBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the throw after the block can report the one that failed.
    int id;
    // Any break from inside skips the return and goes straight to the throw.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The header is checked second, so a missing header is reported before any missing view
      // looked up later.
      id = R.id.listview_header_title;
      View __binding_listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (__binding_listviewHeaderTitle == null) {
        break missingId;
      }
      // Binding the include at this point means a failure inside SectionheaderBinding.bind
      // surfaces before venue_address is even looked up.
      SectionheaderBinding listviewHeaderTitle = SectionheaderBinding.bind(__binding_listviewHeaderTitle);

      id = R.id.venue_address;
      TextView venueAddress = ViewBindings.findChildViewById(rootView, id);
      if (venueAddress == null) {
        break missingId;
      }

      id = R.id.venue_check;
      CheckedTextView venueCheck = ViewBindings.findChildViewById(rootView, id);
      if (venueCheck == null) {
        break missingId;
      }

      // Like every lookup here, this searches only under rootView, so a view with this id
      // elsewhere in the window is not found.
      id = R.id.venueNameAdress_linearLayout;
      LinearLayout venueNameAdressLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (venueNameAdressLinearLayout == null) {
        break missingId;
      }

      id = R.id.venue_title;
      TextView venueTitle = ViewBindings.findChildViewById(rootView, id);
      if (venueTitle == null) {
        break missingId;
      }

      // All six lookups succeeded, so every field of the binding is non-null.
      return new ListitemAduFavoriteVenueBinding((LinearLayout) rootView,
               linearLayout1 , listviewHeaderTitle , venueAddress , venueCheck ,
              venueNameAdressLinearLayout , venueTitle
        );
    }
    // Example: with venue_check absent, the block exits right after venueAddress succeeds, id
    // equals R.id.venue_check, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
