/*
 * Binds the warning_layout view, a ConstraintLayout root holding an image and a text view, to two
 * typed fields. inflate creates the view tree and passes its root to bind. bind finds both
 * children by id and throws, naming the first one missing; getRoot returns the root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class WarningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvWarning;

  private WarningLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWarning,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach is false so parent only supplies layout params; adding to parent happens explicitly
    // below.
    View root = inflater.inflate(R.layout.warning_layout, parent, false);
    if (attachToRoot) {
      // With attachToRoot true, parent must not be null, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names iv_warning.
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other type throws ClassCastException.
      return new WarningLayoutBinding((ConstraintLayout) rootView, ivWarning, tvWarning);
    }
    // Reached only through a break; the numeric id becomes a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
