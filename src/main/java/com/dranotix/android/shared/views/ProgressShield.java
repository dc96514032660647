/*
 * A title-less dialog whose layout comes from a view binding, drawn over a transparent window so
 * only that layout shows. Being non-cancelable, it can be closed only by code or by the back
 * listener the caller passes in.
 */
package com.dranotix.android.shared.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.dranotix.android.shared.databinding.TmDialogProgressShieldBinding;

/**
 * A full-screen progress dialog that blocks the screen while work runs; the back key goes to the
 * given listener (as the negative button) instead of just closing it.
 */
public class ProgressShield extends Dialog {

    private final DialogInterface.OnClickListener backListener;

    public ProgressShield(Context context, DialogInterface.OnClickListener backListener) {
        super(context);
        this.backListener = backListener;
        // Turning off cancelable stops outside touches and back from dismissing the dialog, so the
        // back key can act only through onBackPressed below.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(TmDialogProgressShieldBinding.inflate(getLayoutInflater()).getRoot());
        // getWindow can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onBackPressed() {
        // The listener receives the dialog itself with BUTTON_NEGATIVE, and the dialog stays on
        // screen unless the listener dismisses it. With no listener, the platform's back handling
        // runs, and because the dialog is not cancelable it does not close.
        if (backListener != null) {
            backListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        } else {
            super.onBackPressed();
        }
    }
}
