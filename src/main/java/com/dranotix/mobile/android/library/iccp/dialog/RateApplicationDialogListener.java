package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * One callback per rating choice, each given the wrapper that fired it.
 */
public interface RateApplicationDialogListener {
    void onRateApplicationNow(Dialog dialog);

    void onRateApplicationLater(Dialog dialog);

    void onRateApplicationNo(Dialog dialog);
}
