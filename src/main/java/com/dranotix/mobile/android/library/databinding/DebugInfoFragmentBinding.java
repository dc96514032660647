/*
 * Declares the view fields of the debug-info fragment layout, which are filled in by a subclass
 * constructor: four titled lists for the info plist, S3 settings, build details and git details,
 * plus a toolbar include. All of the static inflate and bind factories funnel into ViewDataBinding
 * with R.layout.debug_info_fragment. They use the default DataBindingComponent when none is given,
 * while the deprecated overloads accept an explicit component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class DebugInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView buildDetailsTitle;

  @NonNull
  public final LinearLayout debugInfoFragment;

  @NonNull
  public final TextView gitDetailsTitle;

  @NonNull
  public final TextView infoPListTitle;

  @NonNull
  public final RecyclerView listBuildDetails;

  @NonNull
  public final RecyclerView listGitDetails;

  @NonNull
  public final RecyclerView listInfoPlist;

  @NonNull
  public final RecyclerView listS3Settings;

  @NonNull
  public final TextView s3SettingsListTitle;

  /**
   * A nested binding for the included toolbar layout rather than a plain view.
   */
  @NonNull
  public final TmAppToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * DebugInfoFragmentBindingImpl passes 0 because this layout observes nothing.
   */
  protected DebugInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buildDetailsTitle, LinearLayout debugInfoFragment, TextView gitDetailsTitle,
      TextView infoPListTitle, RecyclerView listBuildDetails, RecyclerView listGitDetails,
      RecyclerView listInfoPlist, RecyclerView listS3Settings, TextView s3SettingsListTitle,
      TmAppToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buildDetailsTitle = buildDetailsTitle;
    this.debugInfoFragment = debugInfoFragment;
    this.gitDetailsTitle = gitDetailsTitle;
    this.infoPListTitle = infoPListTitle;
    this.listBuildDetails = listBuildDetails;
    this.listGitDetails = listGitDetails;
    this.listInfoPlist = listInfoPlist;
    this.listS3Settings = listS3Settings;
    this.s3SettingsListTitle = s3SettingsListTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers that never choose one
    // still get a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<DebugInfoFragmentBinding>inflateInternal(inflater, R.layout.debug_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the view is inflated on its own, so parent layout params from
    // the layout file are not applied.
    return ViewDataBinding.<DebugInfoFragmentBinding>inflateInternal(inflater, R.layout.debug_info_fragment, null, false, component);
  }

  @NonNull
  public static DebugInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that is already inflated; the cast holds only if that view came
    // from debug_info_fragment.
    return (DebugInfoFragmentBinding)bind(component, view, R.layout.debug_info_fragment);
  }
}
