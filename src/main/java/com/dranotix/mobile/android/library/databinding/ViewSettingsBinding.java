/*
 * Binds the view_settings layout, whose root is a RelativeLayout, to typed fields: notification
 * switches, text views, two LinearLayouts and a nested toolbar binding. inflate builds the view
 * tree and passes its root to bind. bind checks each required child in a fixed order and throws on
 * the first one it cannot find. The tool_bar child is found as a plain View and wrapped with
 * TmAppToolbarBinding.bind before the last lookup, so the instance holds that nested binding
 * rather than the view. activityIntegratedLayout and the private root refer to the same object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class ViewSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout activityIntegratedLayout;

  @NonNull
  public final SwitchCompat allNotifications;

  @NonNull
  public final SwitchCompat eligibleTransfersNotification;

  @NonNull
  public final SwitchCompat favArtistNotification;

  @NonNull
  public final LinearLayout feeDisplayLayout;

  @NonNull
  public final SwitchCompat lastMinNotification;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView preferenceLabel;

  @NonNull
  public final SwitchCompat ticketFees;

  /**
   * Holds the nested binding for the tool_bar child, not the view itself; its views are reached
   * through this object.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  @NonNull
  public final LinearLayout transferNotificationLayout;

  private ViewSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityIntegratedLayout, @NonNull SwitchCompat allNotifications,
      @NonNull SwitchCompat eligibleTransfersNotification,
      @NonNull SwitchCompat favArtistNotification, @NonNull LinearLayout feeDisplayLayout,
      @NonNull SwitchCompat lastMinNotification, @NonNull TextView location,
      @NonNull TextView notification, @NonNull TextView preferenceLabel,
      @NonNull SwitchCompat ticketFees, @NonNull TmAppToolbarBinding toolBar,
      @NonNull LinearLayout transferNotificationLayout) {
    this.rootView = rootView;
    this.activityIntegratedLayout = activityIntegratedLayout;
    this.allNotifications = allNotifications;
    this.eligibleTransfersNotification = eligibleTransfersNotification;
    this.favArtistNotification = favArtistNotification;
    this.feeDisplayLayout = feeDisplayLayout;
    this.lastMinNotification = lastMinNotification;
    this.location = location;
    this.notification = notification;
    this.preferenceLabel = preferenceLabel;
    this.ticketFees = ticketFees;
    this.toolBar = toolBar;
    this.transferNotificationLayout = transferNotificationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so parent only supplies layout params and
    // the add is done explicitly below.
    View root = inflater.inflate(R.layout.view_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Needs no lookup or null check because it is the root. The cast throws ClassCastException
      // before any child is checked if the root is not a RelativeLayout.
      RelativeLayout activityIntegratedLayout = (RelativeLayout) rootView;

      // id is set before each lookup, so the error after the block names the first view not found.
      // For example, with allNotifications present and eligibleTransfersNotification absent, the
      // message names eligibleTransfersNotification.
      id = R.id.allNotifications;
      SwitchCompat allNotifications = ViewBindings.findChildViewById(rootView, id);
      if (allNotifications == null) {
        break missingId;
      }

      id = R.id.eligibleTransfersNotification;
      SwitchCompat eligibleTransfersNotification = ViewBindings.findChildViewById(rootView, id);
      if (eligibleTransfersNotification == null) {
        break missingId;
      }

      id = R.id.favArtistNotification;
      SwitchCompat favArtistNotification = ViewBindings.findChildViewById(rootView, id);
      if (favArtistNotification == null) {
        break missingId;
      }

      id = R.id.fee_display_layout;
      LinearLayout feeDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeDisplayLayout == null) {
        break missingId;
      }

      id = R.id.lastMinNotification;
      SwitchCompat lastMinNotification = ViewBindings.findChildViewById(rootView, id);
      if (lastMinNotification == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.preference_label;
      TextView preferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLabel == null) {
        break missingId;
      }

      id = R.id.ticketFees;
      SwitchCompat ticketFees = ViewBindings.findChildViewById(rootView, id);
      if (ticketFees == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View because only the binding built from it is stored.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before transfer_notification_layout is checked, so if this nested bind throws, the
      // lookup below never happens.
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      id = R.id.transfer_notification_layout;
      LinearLayout transferNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferNotificationLayout == null) {
        break missingId;
      }

      // rootView fills two arguments, once as the root and once more as activityIntegratedLayout,
      // which was cast from it above.
      return new ViewSettingsBinding((RelativeLayout) rootView, activityIntegratedLayout,
          allNotifications, eligibleTransfersNotification, favArtistNotification,
          feeDisplayLayout, lastMinNotification, location, notification, preferenceLabel,
          ticketFees, binding_toolBar, transferNotificationLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
