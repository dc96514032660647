/*
 * Answers a pending JavaScript alert from the WebView with the dialog's choice: approval confirms
 * the JsResult, rejection cancels it, and in both cases the dialog is dismissed; a null result or
 * dialog is skipped.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.webkit.JsResult

import com.dranotix.mobile.android.library.iccp.dialog.Dialog
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener

class JsAlertDialogListener(private val result: JsResult?) : WebConfirmDialogListener {

    override fun onWebConfirmApproved(dialog: Dialog?) {
        result?.confirm()
        dialog?.dismiss()
    }

    override fun onWebConfirmRejected(dialog: Dialog?) {
        result?.cancel()
        dialog?.dismiss()
    }
}
