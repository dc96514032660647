/*
 * Wraps the tm_toolbar_no_elevation layout, whose root is a Toolbar; inflate builds it and bind
 * keeps that one view as both rootView and toolBar.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.android.shared.R;

public final class TmToolbarNoElevationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolBar;

  private TmToolbarNoElevationBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmToolbarNoElevationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmToolbarNoElevationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the attach below uses addView, which throws
    // NullPointerException on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_toolbar_no_elevation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmToolbarNoElevationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so bind fails only on a null root or on one that is not a Toolbar,
    // which throws ClassCastException here.
    Toolbar toolBar = (Toolbar) rootView;

    return new TmToolbarNoElevationBinding((Toolbar) rootView, toolBar);
  }
}
