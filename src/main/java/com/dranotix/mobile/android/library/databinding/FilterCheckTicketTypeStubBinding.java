/*
 * View binding for the filter_check_ticket_type_stub layout: a single TableRow holding a check
 * box, an icon and a text label. Inflation inflates the layout unattached, adds it to the parent
 * only on request, and hands the root to bind. bind takes the row from the root itself, then
 * checks the three child ids in order. It throws a NullPointerException naming the first one that
 * is missing.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding for {@code R.layout.filter_check_ticket_type_stub}.
 */
public final class FilterCheckTicketTypeStubBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * This is the same object as rootView: the row is taken from the root itself rather than
   * searched for among its children.
   */
  @NonNull
  public final TableRow row1;

  @NonNull
  public final CheckBox ticketCheckbox;

  @NonNull
  public final ImageView ticketIcon;

  @NonNull
  public final TextView ticketText;

  private FilterCheckTicketTypeStubBinding(@NonNull TableRow rootView, @NonNull TableRow row1,
      @NonNull CheckBox ticketCheckbox, @NonNull ImageView ticketIcon,
      @NonNull TextView ticketText) {
    this.rootView = rootView;
    this.row1 = row1;
    this.ticketCheckbox = ticketCheckbox;
    this.ticketIcon = ticketIcon;
    this.ticketText = ticketText;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCheckTicketTypeStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCheckTicketTypeStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the TableRow root. parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.filter_check_ticket_type_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCheckTicketTypeStubBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a TableRow fails with a
      // ClassCastException rather than a missing-view error.
      TableRow row1 = (TableRow) rootView;

      // Lookups run in this order: check box, icon, text. For example, if only ticket_text is
      // missing, the first two succeed and the error names ticket_text.
      id = R.id.ticket_checkbox;
      CheckBox ticketCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ticketCheckbox == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticket_text;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      return new FilterCheckTicketTypeStubBinding((TableRow) rootView, row1, ticketCheckbox,
          ticketIcon, ticketText);
    }
    // id holds the lookup that failed; its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
