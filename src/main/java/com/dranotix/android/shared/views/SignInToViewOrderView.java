/*
 * Inflates the sign-in prompt layout into this LinearLayout and exposes its message text and
 * button, each looked up by id on first request and then cached.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.R;

public class SignInToViewOrderView extends LinearLayout {
  private TextView notSignInText = null;
  private Button notSignInButton = null;

  public SignInToViewOrderView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.tm_view_signin_to_view_order, this);
    // Uses AbsListView layout params filling both directions, so the view is sized for a list
    // parent.
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
  }

  public TextView getNotSignInTextView() {
    if (notSignInText == null) {
      notSignInText = this.findViewById(R.id.not_signin_text);
    }
    return notSignInText;
  }

  /**
   * The view attaches no click handler itself; the caller adds its own to the returned button.
   */
  public Button getNotSignInButton() {
    if (notSignInButton == null) {
      notSignInButton = this.findViewById(R.id.not_signin_btn);
    }
    return notSignInButton;
  }
}
