/*
 * Wraps the onsale_countdown_timer_layout. inflate builds the views, and bind resolves twelve
 * children under the root CardView: a container and a value per time unit, a separator for days,
 * hours and minutes, and a start message. The root is exposed both through getRoot() and as
 * cardViewEdpStatus. The lookups run in a fixed order and stop at the first missing id, which is
 * named in a NullPointerException.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class OnsaleCountdownTimerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewEdpStatus;

  @NonNull
  public final LinearLayout daysInfoContainer;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final TextView daysSeparator;

  @NonNull
  public final LinearLayout hoursInfoContainer;

  @NonNull
  public final TextView hoursLeft;

  @NonNull
  public final TextView hoursSeparator;

  @NonNull
  public final LinearLayout minutesInfoContainer;

  @NonNull
  public final TextView minutesLeft;

  @NonNull
  public final TextView minutesSeparator;

  @NonNull
  public final TextView onsaleStartMessage;

  @NonNull
  public final LinearLayout secondsInfoContainer;

  @NonNull
  public final TextView secondsLeft;

  /**
   * Stores the views as given. Only bind calls this, and only after every lookup has succeeded.
   */
  private OnsaleCountdownTimerLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewEdpStatus, @NonNull LinearLayout daysInfoContainer,
      @NonNull TextView daysLeft, @NonNull TextView daysSeparator,
      @NonNull LinearLayout hoursInfoContainer, @NonNull TextView hoursLeft,
      @NonNull TextView hoursSeparator, @NonNull LinearLayout minutesInfoContainer,
      @NonNull TextView minutesLeft, @NonNull TextView minutesSeparator,
      @NonNull TextView onsaleStartMessage, @NonNull LinearLayout secondsInfoContainer,
      @NonNull TextView secondsLeft) {
    this.rootView = rootView;
    this.cardViewEdpStatus = cardViewEdpStatus;
    this.daysInfoContainer = daysInfoContainer;
    this.daysLeft = daysLeft;
    this.daysSeparator = daysSeparator;
    this.hoursInfoContainer = hoursInfoContainer;
    this.hoursLeft = hoursLeft;
    this.hoursSeparator = hoursSeparator;
    this.minutesInfoContainer = minutesInfoContainer;
    this.minutesLeft = minutesLeft;
    this.minutesSeparator = minutesSeparator;
    this.onsaleStartMessage = onsaleStartMessage;
    this.secondsInfoContainer = secondsInfoContainer;
    this.secondsLeft = secondsLeft;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnsaleCountdownTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnsaleCountdownTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.onsale_countdown_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnsaleCountdownTimerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as cardViewEdpStatus, so it needs no lookup. The cast throws
      // ClassCastException before any child is searched if the root is not a CardView.
      CardView cardViewEdpStatus = (CardView) rootView;

      // Because id is set before each search, the message names the first gap in this order. For
      // example, if both days_left and hours_left are absent, only days_left is reported, since
      // the search stops there.
      id = R.id.days_info_container;
      LinearLayout daysInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysInfoContainer == null) {
        break missingId;
      }

      id = R.id.days_left;
      TextView daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.days_separator;
      TextView daysSeparator = ViewBindings.findChildViewById(rootView, id);
      if (daysSeparator == null) {
        break missingId;
      }

      id = R.id.hours_info_container;
      LinearLayout hoursInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursInfoContainer == null) {
        break missingId;
      }

      id = R.id.hours_left;
      TextView hoursLeft = ViewBindings.findChildViewById(rootView, id);
      if (hoursLeft == null) {
        break missingId;
      }

      id = R.id.hours_separator;
      TextView hoursSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hoursSeparator == null) {
        break missingId;
      }

      id = R.id.minutes_info_container;
      LinearLayout minutesInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (minutesInfoContainer == null) {
        break missingId;
      }

      id = R.id.minutes_left;
      TextView minutesLeft = ViewBindings.findChildViewById(rootView, id);
      if (minutesLeft == null) {
        break missingId;
      }

      id = R.id.minutes_separator;
      TextView minutesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (minutesSeparator == null) {
        break missingId;
      }

      id = R.id.onsale_start_message;
      TextView onsaleStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (onsaleStartMessage == null) {
        break missingId;
      }

      // Seconds has a container and a value but, unlike days, hours and minutes, no separator
      // lookup.
      id = R.id.seconds_info_container;
      LinearLayout secondsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondsInfoContainer == null) {
        break missingId;
      }

      id = R.id.seconds_left;
      TextView secondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (secondsLeft == null) {
        break missingId;
      }

      // This CardView cast repeats the one made for cardViewEdpStatus, so both fields hold the
      // same object.
      return new OnsaleCountdownTimerLayoutBinding((CardView) rootView, cardViewEdpStatus,
          daysInfoContainer, daysLeft, daysSeparator, hoursInfoContainer, hoursLeft, hoursSeparator,
          minutesInfoContainer, minutesLeft, minutesSeparator, onsaleStartMessage,
          secondsInfoContainer, secondsLeft);
    }
    // getResourceName gives the full name of the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
