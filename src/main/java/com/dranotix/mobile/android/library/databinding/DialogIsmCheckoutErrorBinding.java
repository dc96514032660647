/*
 * View binding for the dialog_ism_checkout_error layout, whose FrameLayout root holds a title, a
 * message and a row of two buttons. inflate builds the view tree and passes it to bind. bind looks
 * up each required child by id and builds the holder, which only keeps references to the views.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class DialogIsmCheckoutErrorBinding implements ViewBinding {
  /**
   * The same object as ismCheckoutErrorDialog; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout dialogButtons;

  @NonNull
  public final FrameLayout ismCheckoutErrorDialog;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private DialogIsmCheckoutErrorBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnOk, @NonNull LinearLayout dialogButtons,
      @NonNull FrameLayout ismCheckoutErrorDialog, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.dialogButtons = dialogButtons;
    this.ismCheckoutErrorDialog = ismCheckoutErrorDialog;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIsmCheckoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIsmCheckoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then attaches with addView, so bind receives the layout
    // root rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ism_checkout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIsmCheckoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; the checks run in the order close, ok, button row, message, title.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_buttons;
      LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }

      // The root itself is ismCheckoutErrorDialog and needs no lookup; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout ismCheckoutErrorDialog = (FrameLayout) rootView;

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogIsmCheckoutErrorBinding((FrameLayout) rootView, btnClose, btnOk,
          dialogButtons, ismCheckoutErrorDialog, txtMessage, txtTitle);
    }
    // For example, if btn_ok is missing, id still holds R.id.btn_ok, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
