/*
 * Wraps the tm_dialog_progress_shield layout, a LinearLayout root holding a ProgressBar and a
 * TextView. inflate creates the view tree and passes it to bind, which finds the two children by
 * id and returns a binding only when both exist; otherwise it throws with the missing id's
 * resource name. dialogParentLayout names the root itself, so callers reach the same view through
 * that field or getRoot().
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmDialogProgressShieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogParentLayout;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView1;

  private TmDialogProgressShieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogParentLayout, @NonNull ProgressBar progressBar1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.dialogParentLayout = dialogParentLayout;
    this.progressBar1 = progressBar1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmDialogProgressShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmDialogProgressShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; with attachToParent true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.tm_dialog_progress_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmDialogProgressShieldBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is taken by cast rather than looked up, so dialogParentLayout and rootView refer
      // to the same view, and a root that is not a LinearLayout throws ClassCastException before
      // any child check.
      LinearLayout dialogParentLayout = (LinearLayout) rootView;

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new TmDialogProgressShieldBinding((LinearLayout) rootView, dialogParentLayout,
          progressBar1, textView1);
    }
    // id still holds the last id assigned before the break, so the message names progressBar1 when
    // both children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
