/*
 * Binds a list item whose LinearLayout root holds a CheckedTextView, a title TextView, an inner
 * LinearLayout and an included section header. Both inflate overloads end in bind, which looks up
 * the four children by id inside a labelled block. If any lookup returns null, control breaks out
 * to a single throw that names that id. The header is found as a plain View and then passed to
 * SectionheaderBinding.bind to obtain the nested binding stored in listviewHeaderTitle.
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
 * A view binding class for the `listitem_adu_favorite_artist.xml`
 */
public final class ListitemAduFavoriteArtistBinding implements ViewBinding {

  /**
   * The root layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView artistCheck;

  @NonNull
  public final TextView artistTitle;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Binding of the included `sectionheader.xml`.
   */
  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  private ListitemAduFavoriteArtistBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView artistCheck, @NonNull TextView artistTitle,
      @NonNull LinearLayout linearLayout1, @NonNull SectionheaderBinding listviewHeaderTitle) {
    this.rootView = rootView;
    this.artistCheck = artistCheck;
    this.artistTitle = artistTitle;
    this.linearLayout1 = linearLayout1;
    this.listviewHeaderTitle = listviewHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAduFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAduFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root;
    // Detached inflate; addView attaches the row once, and only when asked.
    root = inflater.inflate(R.layout.listitem_adu_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAduFavoriteArtistBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the shared throw can name it.
    int id;
    // A break from any check below skips the return and reaches the throw.
    missingId: {
      id = R.id.artist_check;
      CheckedTextView artistCheck = ViewBindings.findChildViewById(rootView, id);
      if (artistCheck == null) {
        break missingId;
      }

      id = R.id.artist_title;
      TextView artistTitle = ViewBindings.findChildViewById(rootView, id);
      if (artistTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview_header_title;
      // Fetched as a plain View, because only the nested binding turns it into typed children.
      View __binding_listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (__binding_listviewHeaderTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Any
      // exception raised inside SectionheaderBinding.bind propagates from there, not from the
      // throw below.
      SectionheaderBinding listviewHeaderTitle = SectionheaderBinding.bind(__binding_listviewHeaderTitle);

      // Every lookup succeeded, so each field of the new binding is non-null.
      return new ListitemAduFavoriteArtistBinding((LinearLayout) rootView,
               artistCheck , artistTitle , linearLayout1 , listviewHeaderTitle
        );
    }
    // For example, if artist_title is missing, id equals R.id.artist_title and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
