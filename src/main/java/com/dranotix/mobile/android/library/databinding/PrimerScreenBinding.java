/*
 * Binds the primer_screen layout: a ConstraintLayout root with two buttons, five images and six
 * text views for a header, a body, three bullets and a warning. inflate creates the tree and
 * passes it to bind. bind fetches each of the thirteen children by id in a fixed order, stops at
 * the first absent one and throws with its resource name. Callers get either a binding with every
 * field filled or an exception, so no field is left null.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * Holds view references only; it sets no text or images and keeps no other state.
 */
public final class PrimerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bttnContinue;

  @NonNull
  public final Button bttnDownloadNow;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ImageView ivAppIcon2;

  @NonNull
  public final ImageView ivAppIcon3;

  @NonNull
  public final ImageView ivAppStore;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvPrimerBody;

  @NonNull
  public final TextView tvPrimerBullet1;

  @NonNull
  public final TextView tvPrimerBullet2;

  @NonNull
  public final TextView tvPrimerBullet3;

  @NonNull
  public final TextView tvPrimerHeader;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded.
   */
  private PrimerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button bttnContinue,
      @NonNull Button bttnDownloadNow, @NonNull ImageView ivAppIcon1,
      @NonNull ImageView ivAppIcon2, @NonNull ImageView ivAppIcon3, @NonNull ImageView ivAppStore,
      @NonNull ImageView ivWarning, @NonNull TextView tvPrimerBody,
      @NonNull TextView tvPrimerBullet1, @NonNull TextView tvPrimerBullet2,
      @NonNull TextView tvPrimerBullet3, @NonNull TextView tvPrimerHeader,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.bttnContinue = bttnContinue;
    this.bttnDownloadNow = bttnDownloadNow;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivAppIcon2 = ivAppIcon2;
    this.ivAppIcon3 = ivAppIcon3;
    this.ivAppStore = ivAppStore;
    this.ivWarning = ivWarning;
    this.tvPrimerBody = tvPrimerBody;
    this.tvPrimerBullet1 = tvPrimerBullet1;
    this.tvPrimerBullet2 = tvPrimerBullet2;
    this.tvPrimerBullet3 = tvPrimerBullet3;
    this.tvPrimerHeader = tvPrimerHeader;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is done explicitly, so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.primer_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in declaration order and id is updated before each one, so breaking out leaves
    // id on the first missing view. For example, if only iv_warning is absent, the first six
    // lookups pass and id equals R.id.iv_warning.
    missingId: {
      id = R.id.bttn_continue;
      Button bttnContinue = ViewBindings.findChildViewById(rootView, id);
      if (bttnContinue == null) {
        break missingId;
      }

      id = R.id.bttn_download_now;
      Button bttnDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (bttnDownloadNow == null) {
        break missingId;
      }

      // Each of the three app icons has its own required id, so a layout with only two of them
      // fails on the missing one.
      id = R.id.iv_app_icon_1;
      ImageView ivAppIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon_2;
      ImageView ivAppIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_app_icon_3;
      ImageView ivAppIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_app_store;
      ImageView ivAppStore = ViewBindings.findChildViewById(rootView, id);
      if (ivAppStore == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // The text views are checked after all the images, so a missing image is reported before any
      // text view is looked up.
      id = R.id.tv_primer_body;
      TextView tvPrimerBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimerBody == null) {
        break missingId;
      }

      id = R.id.tv_primer_bullet_1;
      TextView tvPrimerBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimerBullet1 == null) {
        break missingId;
      }

      id = R.id.tv_primer_bullet_2;
      TextView tvPrimerBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimerBullet2 == null) {
        break missingId;
      }

      id = R.id.tv_primer_bullet_3;
      TextView tvPrimerBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimerBullet3 == null) {
        break missingId;
      }

      id = R.id.tv_primer_header;
      TextView tvPrimerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimerHeader == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all thirteen views are found; casting rootView requires a
      // ConstraintLayout root.
      return new PrimerScreenBinding((ConstraintLayout) rootView, bttnContinue, bttnDownloadNow,
          ivAppIcon1, ivAppIcon2, ivAppIcon3, ivAppStore, ivWarning, tvPrimerBody, tvPrimerBullet1,
          tvPrimerBullet2, tvPrimerBullet3, tvPrimerHeader, tvWarning);
    }
    // Converts the numeric id into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
