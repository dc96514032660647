/*
 * Wraps the filter-settings screen layout: inflate loads the layout and passes its root to bind,
 * which looks up each required child view by ID and hands them all to the private constructor.
 * Callers then reach the buttons, switches, list and text views through the public final fields,
 * and reach the root through getRoot. Lookups run in a fixed order, and the first ID that cannot
 * be found stops the process with a NullPointerException naming that ID. Only the root view is
 * reused rather than looked up: it is cast to LinearLayout and serves both as the root and as
 * viewContainer.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class EditEventFilterSettingsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object stored in viewContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final ImageButton applyFilterCheck;

  @NonNull
  public final Button endDate;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final RelativeLayout filterToolbar;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final Button resetFilterButton;

  @NonNull
  public final SwitchCompat saveCategorySetting;

  @NonNull
  public final SwitchCompat saveDateSetting;

  @NonNull
  public final Button startDate;

  @NonNull
  public final Button tab1;

  @NonNull
  public final Button tab2;

  @NonNull
  public final Button tab3;

  @NonNull
  public final Button tab4;

  @NonNull
  public final Button tab5;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Not found by ID like the other fields: bind fills it with the root view itself, so it is
   * always identical to getRoot().
   */
  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Private, so instances come only from bind, which passes in only views it has already found, so
   * none is null.
   */
  private EditEventFilterSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyFilterButton, @NonNull ImageButton applyFilterCheck,
      @NonNull Button endDate, @NonNull ExpandableListView expandableListView,
      @NonNull RelativeLayout filterToolbar, @NonNull TextView loadingMessage,
      @NonNull Button resetFilterButton, @NonNull SwitchCompat saveCategorySetting,
      @NonNull SwitchCompat saveDateSetting, @NonNull Button startDate, @NonNull Button tab1,
      @NonNull Button tab2, @NonNull Button tab3, @NonNull Button tab4, @NonNull Button tab5,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.applyFilterCheck = applyFilterCheck;
    this.endDate = endDate;
    this.expandableListView = expandableListView;
    this.filterToolbar = filterToolbar;
    this.loadingMessage = loadingMessage;
    this.resetFilterButton = resetFilterButton;
    this.saveCategorySetting = saveCategorySetting;
    this.saveDateSetting = saveDateSetting;
    this.startDate = startDate;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.textView = textView;
    this.textView2 = textView2;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEventFilterSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root XML's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditEventFilterSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // always deferred to the next step. If attachToParent is true while parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_event_filter_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEventFilterSettingsLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just attempted, so after a break the code below the block
    // can report exactly which view was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the only way to
    // return normally is to get through all 17 lookups.
    missingId: {
      id = R.id.apply_filter_button;
      // findChildViewById searches the children of rootView and not rootView itself, which is why
      // the root is taken by cast further down instead.
      Button applyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterButton == null) {
        break missingId;
      }

      id = R.id.apply_filter_check;
      ImageButton applyFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterCheck == null) {
        break missingId;
      }

      id = R.id.end_date;
      Button endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.filter_toolbar;
      RelativeLayout filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.reset_filter_button;
      Button resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.save_category_setting;
      SwitchCompat saveCategorySetting = ViewBindings.findChildViewById(rootView, id);
      if (saveCategorySetting == null) {
        break missingId;
      }

      id = R.id.save_date_setting;
      SwitchCompat saveDateSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveDateSetting == null) {
        break missingId;
      }

      id = R.id.start_date;
      Button startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tab1;
      Button tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      Button tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      Button tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      Button tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      Button tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root view itself is the view container.
      LinearLayout viewContainer = (LinearLayout) rootView;

      // The cast of rootView throws a ClassCastException if the inflated root is not a
      // LinearLayout; this is reached only after every ID lookup has succeeded.
      return new EditEventFilterSettingsLayoutBinding((LinearLayout) rootView, applyFilterButton,
          applyFilterCheck, endDate, expandableListView, filterToolbar, loadingMessage,
          resetFilterButton, saveCategorySetting, saveDateSetting, startDate, tab1, tab2, tab3, tab4,
          tab5, textView, textView2, viewContainer);
    }
    // Converts the int ID into its readable resource name. For example, if tab3 is absent while
    // tab1 and tab2 were found, id is still R.id.tab3 and the message ends in id/tab3.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, matching the null that the lookup
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
