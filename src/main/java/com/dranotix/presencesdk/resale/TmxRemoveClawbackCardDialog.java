/*
 * Builds an AlertDialog inside a DialogFragment, taking the title and the message from string
 * resources and adding one neutral okay button. The fragment manager owns showing the dialog and
 * recreating it after configuration changes.
 */
package com.dranotix.presencesdk.resale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dranotix.presencesdk.R;

public class TmxRemoveClawbackCardDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getActivity supplies the builder context, so the fragment must be attached when
        // the dialog is created.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.presence_sdk_delete_credit_card_clawback)
                .setNeutralButton(R.string.presence_sdk_okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; no result or callback reaches the host.
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.presence_sdk_credit_card_remove_clawback_message)
                .create();
    }
}
