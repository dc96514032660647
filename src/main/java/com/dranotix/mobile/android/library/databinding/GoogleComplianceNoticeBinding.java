/*
 * Wraps google_compliance_notice, whose whole layout is a single TextView exposed as
 * complianceTextview. The inflate overloads create the view, and bind wraps it in this holder.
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

public final class GoogleComplianceNoticeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView complianceTextview;

  private GoogleComplianceNoticeBinding(@NonNull TextView rootView,
      @NonNull TextView complianceTextview) {
    this.rootView = rootView;
    this.complianceTextview = complianceTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleComplianceNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleComplianceNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.google_compliance_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleComplianceNoticeBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the same TextView fills both fields; a root that is not a
    // TextView fails this cast.
    TextView complianceTextview = (TextView) rootView;

    return new GoogleComplianceNoticeBinding((TextView) rootView, complianceTextview);
  }
}
