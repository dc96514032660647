/*
 * Binds nav_drawer_header: a LinearLayout root with a profile image and a sign-in text view, both
 * AppCompat widgets. bind checks the image first and then the text view. If either lookup returns
 * null it throws, naming that id, so a returned binding always has both fields set.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatTextView signIn;

  private NavDrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView profileImage, @NonNull AppCompatTextView signIn) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root's layout_ attributes be
    // resolved against it without adding the view. The add happens below only when requested.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_image;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AppCompatTextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type in the layout
      // raises ClassCastException here rather than at lookup.
      return new NavDrawerHeaderBinding((LinearLayout) rootView, profileImage, signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
