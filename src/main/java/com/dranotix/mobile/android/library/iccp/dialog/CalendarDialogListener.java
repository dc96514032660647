/*
 * Callbacks for CalendarDialog's buttons, each receiving the wrapper that fired it.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public interface CalendarDialogListener {
    void onCalendarAdd(Dialog dialog);

    void onCalendarRemove(Dialog dialog);

    void onCalendarDismiss(Dialog dialog);

    void onCalendarCancel(Dialog dialog);
}
