/*
 * Binds artist_option_button: a CardView root holding one Button. Both inflate overloads go
 * through bind. Because only one child needs finding, bind throws directly when it is missing
 * instead of using a labelled block.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ArtistOptionButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final CardView artistOptionButton;

  @NonNull
  public final Button artistOptionButtonText;

  private ArtistOptionButtonBinding(@NonNull CardView rootView,
      @NonNull CardView artistOptionButton, @NonNull Button artistOptionButtonText) {
    this.rootView = rootView;
    this.artistOptionButton = artistOptionButton;
    this.artistOptionButtonText = artistOptionButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistOptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.artist_option_button, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistOptionButtonBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a CardView fails with ClassCastException before the
    // Button lookup runs.
    CardView artistOptionButton = (CardView) rootView;

    int id = R.id.artist_option_button_text;
    Button artistOptionButtonText = ViewBindings.findChildViewById(rootView, id);
    if (artistOptionButtonText == null) {
      // getResourceName gives the readable name of the missing ID for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ArtistOptionButtonBinding((CardView) rootView, artistOptionButton,
        artistOptionButtonText);
  }
}
