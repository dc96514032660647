/*
 * Keeps typed references to the three TextViews of the tm_view_ticket_content_note layout, under a
 * LinearLayout root. The inflate methods inflate the layout and pass the root to bind. bind finds
 * each TextView by id and returns a filled instance, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

/**
 * Instances hold only final references and have no setters, so the bound views stay fixed for the
 * binding's lifetime.
 */
public final class TmViewTicketContentNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView subtitle;

  private TmViewTicketContentNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView content2, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.content = content;
    this.content2 = content2;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewTicketContentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewTicketContentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is done below, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.tm_view_ticket_content_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewTicketContentNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, content2, subtitle; id is stored before each lookup, so a break leaves
    // the missing one in id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast comes last, so a layout with all three TextViews but a non-LinearLayout root
      // throws ClassCastException here.
      return new TmViewTicketContentNoteBinding((LinearLayout) rootView, content, content2,
          subtitle);
    }
    // The numeric id becomes a resource name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
