/*
 * Keeps a typed reference to the single message TextView of the vip_more_info_dialog layout, whose
 * root is a ScrollView. The inflate methods build the layout and pass its root to bind. bind finds
 * the TextView by id and returns the instance, or throws a NullPointerException naming that id
 * when it is absent.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class VipMoreInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView message;

  private VipMoreInfoDialogBinding(@NonNull ScrollView rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned ScrollView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the ScrollView root; a true attachToParent then adds it
    // to a parent that must not be null.
    View root = inflater.inflate(R.layout.vip_more_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMoreInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any missing-view error always names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException even when message
      // was found.
      return new VipMoreInfoDialogBinding((ScrollView) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
