/*
 * Resolves a page's JavaScript confirm() through the dialog: Continue calls confirm on the
 * JsResult so the script sees true, Cancel calls cancel so it sees false, and then the dialog is
 * dismissed.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.webkit.JsResult

import com.dranotix.mobile.android.library.iccp.dialog.Dialog
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener

internal class ICCPMyEventsFragmentJsConfirmDialogListener(
    private val result: JsResult?
) : WebConfirmDialogListener {

    override fun onWebConfirmApproved(dialog: Dialog?) {
        result?.confirm()
        dialog?.dismiss()
    }

    override fun onWebConfirmRejected(dialog: Dialog?) {
        result?.cancel()
        dialog?.dismiss()
    }
}
