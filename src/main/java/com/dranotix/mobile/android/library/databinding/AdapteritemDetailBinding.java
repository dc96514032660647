/*
 * Binds the adapteritem_detail layout into one typed holder: a LinearLayout root with two
 * TextViews. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which finds each child by ID and builds
 * the holder through the private constructor. If a child is missing, binding stops with a
 * NullPointerException naming that ID, so a holder never has a null field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class AdapteritemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of searching for a child.
   */
  @NonNull
  public final LinearLayout adapteritemContainer;

  @NonNull
  public final TextView primaryTextfield;

  @NonNull
  public final TextView secondaryTextfield;

  private AdapteritemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adapteritemContainer, @NonNull TextView primaryTextfield,
      @NonNull TextView secondaryTextfield) {
    this.rootView = rootView;
    this.adapteritemContainer = adapteritemContainer;
    this.primaryTextfield = primaryTextfield;
    this.secondaryTextfield = secondaryTextfield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteritemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a parent are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteritemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while
    // attachment is left to the check below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapteritem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteritemDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, with id still holding
    // the ID that was not found.
    missingId: {
      // This cast throws ClassCastException if the view passed in is not a LinearLayout, before
      // any child is searched.
      LinearLayout adapteritemContainer = (LinearLayout) rootView;

      id = R.id.primary_textfield;
      TextView primaryTextfield = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextfield == null) {
        break missingId;
      }

      id = R.id.secondary_textfield;
      TextView secondaryTextfield = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextfield == null) {
        break missingId;
      }

      return new AdapteritemDetailBinding((LinearLayout) rootView, adapteritemContainer,
          primaryTextfield, secondaryTextfield);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
