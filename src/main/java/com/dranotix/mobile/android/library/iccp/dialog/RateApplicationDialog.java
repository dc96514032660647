/*
 * Shows a rating dialog built by AlertDialogBox and maps taps on its list to the three listener
 * callbacks. The list is looked up only in show, after the dialog is displayed, because an
 * AlertDialog's content views exist only once it has been shown.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

public class RateApplicationDialog implements Dialog {

    public static final String RATE_NOW = "TM_Mob: Rate_Now";
    public static final String RATE_LATER = "TM_Mob: Rate_Later";
    public static final String RATE_NO_THANKS = "TM_Mob: No Thanks";
    private final RateApplicationDialogListener listener;
    private final AlertDialog dialog;

    public RateApplicationDialog(final Context context, final RateApplicationDialogListener listener) {
        dialog = AlertDialogBox.createRateAppDialog(context);
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            final ListView rateList = dialog.findViewById(R.id.rate_list);
            // Positions map in order, 0 to now, 1 to later, 2 to no thanks, and any other position
            // is ignored; each show that displays the dialog sets a fresh click listener, and the
            // layout must contain rate_list or this call fails.
            rateList.setOnItemClickListener((adapterView, view, selectedItem, l) -> {
                switch (selectedItem) {
                    case 0:
                        listener.onRateApplicationNow(RateApplicationDialog.this);
                        break;
                    case 1:
                        listener.onRateApplicationLater(RateApplicationDialog.this);
                        break;
                    case 2:
                        listener.onRateApplicationNo(RateApplicationDialog.this);
                        break;
                }
            });
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }



}
