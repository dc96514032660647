/*
 * Exposes the views of the listitem_song layout: text fields for artist, song and sequence, a
 * RelativeLayout play button and its ProgressBar. Both inflate overloads create the tree and hand
 * it to bind, which looks up the five children in order and throws a NullPointerException naming
 * the first missing ID. On success the children and the LinearLayout root are kept in final fields
 * that never change.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ListitemSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  /**
   * Typed as RelativeLayout rather than a Button, so the layout must declare a RelativeLayout
   * under play_button or the assignment of the lookup result fails.
   */
  @NonNull
  public final RelativeLayout playButton;

  /**
   * A separate required view from playButton; bind checks it right after the button.
   */
  @NonNull
  public final ProgressBar playButtonProgress;

  @NonNull
  public final TextView sequence;

  @NonNull
  public final TextView song;

  private ListitemSongBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull RelativeLayout playButton, @NonNull ProgressBar playButtonProgress,
      @NonNull TextView sequence, @NonNull TextView song) {
    this.rootView = rootView;
    this.artist = artist;
    this.playButton = playButton;
    this.playButtonProgress = playButtonProgress;
    this.sequence = sequence;
    this.song = song;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_song, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSongBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several views are missing the exception names only
    // the first, for example artist rather than song.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.play_button;
      RelativeLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_button_progress;
      ProgressBar playButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (playButtonProgress == null) {
        break missingId;
      }

      id = R.id.sequence;
      TextView sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.song;
      TextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast here can still throw
      // ClassCastException.
      return new ListitemSongBinding((LinearLayout) rootView, artist, playButton,
          playButtonProgress, sequence, song);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
