/*
 * Binds the child views of the about_us_view layout to typed, final fields. inflate builds the
 * layout and passes its root to bind. bind looks up each required child by resource ID in a fixed
 * order. It then returns a binding that holds all of them, or throws an error naming the first ID
 * it could not find. The toolbar child is not kept as a plain view: it is wrapped in its own
 * TmAppToolbarBinding.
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

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class AboutUsViewBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts the given root to
   * LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCopyright;

  @NonNull
  public final TextView aboutPrivacyPolicy;

  @NonNull
  public final TextView aboutPurchasePolicy;

  @NonNull
  public final TextView aboutTermsOfUse;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final TextView aboutVersionDetails;

  @NonNull
  public final TextView doNotSellInfo;

  /**
   * A nested binding over the toolbar child view, built by TmAppToolbarBinding.bind, rather than
   * the view itself.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  private AboutUsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutCopyright,
      @NonNull TextView aboutPrivacyPolicy, @NonNull TextView aboutPurchasePolicy,
      @NonNull TextView aboutTermsOfUse, @NonNull TextView aboutVersion,
      @NonNull TextView aboutVersionDetails, @NonNull TextView doNotSellInfo,
      @NonNull TmAppToolbarBinding toolBar) {
    this.rootView = rootView;
    this.aboutCopyright = aboutCopyright;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutPurchasePolicy = aboutPurchasePolicy;
    this.aboutTermsOfUse = aboutTermsOfUse;
    this.aboutVersion = aboutVersion;
    this.aboutVersionDetails = aboutVersionDetails;
    this.doNotSellInfo = doNotSellInfo;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout's root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and then added by hand, so the
    // returned view is the layout's own root and not the parent. If attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.about_us_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsViewBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so when a lookup fails the error message names exactly that view.
    int id;
    // Any break from this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.about_copyright;
      TextView aboutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_privacy_policy;
      TextView aboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.about_purchase_policy;
      TextView aboutPurchasePolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPurchasePolicy == null) {
        break missingId;
      }

      id = R.id.about_terms_of_use;
      TextView aboutTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (aboutTermsOfUse == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.about_version_details;
      TextView aboutVersionDetails = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionDetails == null) {
        break missingId;
      }

      id = R.id.do_not_sell_info;
      TextView doNotSellInfo = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellInfo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped, so the binding exposes the
      // toolbar's own typed children.
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      // Reached only when every lookup succeeded. If the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new AboutUsViewBinding((LinearLayout) rootView, aboutCopyright, aboutPrivacyPolicy,
          aboutPurchasePolicy, aboutTermsOfUse, aboutVersion, aboutVersionDetails, doNotSellInfo,
          binding_toolBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the error
    // readable. It throws Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
