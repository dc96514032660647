/*
 * Wraps google_compliance_notice_greyshade, a layout made of one TextView that serves both as the
 * root and as googleComplianceTv. inflate produces the view, and bind wraps it in this holder.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class GoogleComplianceNoticeGreyshadeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView googleComplianceTv;

  private GoogleComplianceNoticeGreyshadeBinding(@NonNull TextView rootView,
      @NonNull TextView googleComplianceTv) {
    this.rootView = rootView;
    this.googleComplianceTv = googleComplianceTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleComplianceNoticeGreyshadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleComplianceNoticeGreyshadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_compliance_notice_greyshade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleComplianceNoticeGreyshadeBinding bind(@NonNull View rootView) {
    // Rejects a null root before any cast, with a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the field is the root itself, cast to TextView.
    TextView googleComplianceTv = (TextView) rootView;

    return new GoogleComplianceNoticeGreyshadeBinding((TextView) rootView, googleComplianceTv);
  }
}
