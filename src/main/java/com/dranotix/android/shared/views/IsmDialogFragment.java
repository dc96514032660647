/*
 * DialogFragment that, when dismissed, asks a single static listener to reapply sticky
 * navigation-bar flags before the normal dismissal runs. The listener is shared by every instance,
 * and when it is null nothing extra happens.
 */
package com.dranotix.android.shared.views;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public class IsmDialogFragment extends DialogFragment {

    public interface DialogFragmentListener {
        void applyNavigationBarStickyFlags();
    }

    public static DialogFragmentListener dialogFragmentListener = null;

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (dialogFragmentListener != null) {
            dialogFragmentListener.applyNavigationBarStickyFlags();
        }
        super.onDismiss(dialog);
    }
}
