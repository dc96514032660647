/*
 * Holds typed references to every view of fragment_primer_screen: two buttons, four image views,
 * five text views, and an included warning section wrapped in its own WarningLayoutBinding.
 * inflate builds the view tree without attaching it, optionally adds it to a parent, and passes
 * the root to bind. bind searches the tree for each required id in a fixed order and stops at the
 * first one missing, so only that id is reported.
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

public final class FragmentPrimerScreenBinding implements ViewBinding {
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
  public final TextView tvPrimerBody;

  @NonNull
  public final TextView tvPrimerBullet1;

  @NonNull
  public final TextView tvPrimerBullet2;

  @NonNull
  public final TextView tvPrimerBullet3;

  @NonNull
  public final TextView tvPrimerHeader;

  /**
   * Holds a binding for the included warning layout rather than a raw view, so its children are
   * reached through this object.
   */
  @NonNull
  public final WarningLayoutBinding warningSection;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded.
   */
  private FragmentPrimerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bttnContinue, @NonNull Button bttnDownloadNow, @NonNull ImageView ivAppIcon1,
      @NonNull ImageView ivAppIcon2, @NonNull ImageView ivAppIcon3, @NonNull ImageView ivAppStore,
      @NonNull TextView tvPrimerBody, @NonNull TextView tvPrimerBullet1,
      @NonNull TextView tvPrimerBullet2, @NonNull TextView tvPrimerBullet3,
      @NonNull TextView tvPrimerHeader, @NonNull WarningLayoutBinding warningSection) {
    this.rootView = rootView;
    this.bttnContinue = bttnContinue;
    this.bttnDownloadNow = bttnDownloadNow;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivAppIcon2 = ivAppIcon2;
    this.ivAppIcon3 = ivAppIcon3;
    this.ivAppStore = ivAppStore;
    this.tvPrimerBody = tvPrimerBody;
    this.tvPrimerBullet1 = tvPrimerBullet1;
    this.tvPrimerBullet2 = tvPrimerBullet2;
    this.tvPrimerBullet3 = tvPrimerBullet3;
    this.tvPrimerHeader = tvPrimerHeader;
    this.warningSection = warningSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrimerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller adds getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done below by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_primer_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrimerScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both buttons were absent only bttn_continue would be
      // reported, because the block exits on the first miss.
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

      id = R.id.warning_section;
      // Fetched as a plain View because it is the root of an included layout;
      // WarningLayoutBinding.bind wraps it below.
      View warningSection = ViewBindings.findChildViewById(rootView, id);
      if (warningSection == null) {
        break missingId;
      }
      WarningLayoutBinding binding_warningSection = WarningLayoutBinding.bind(warningSection);

      // The root is cast to ConstraintLayout only here, after all lookups succeed; a root of any
      // other type fails with ClassCastException.
      return new FragmentPrimerScreenBinding((ConstraintLayout) rootView, bttnContinue,
          bttnDownloadNow, ivAppIcon1, ivAppIcon2, ivAppIcon3, ivAppStore, tvPrimerBody,
          tvPrimerBullet1, tvPrimerBullet2, tvPrimerBullet3, tvPrimerHeader, binding_warningSection);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the message, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
