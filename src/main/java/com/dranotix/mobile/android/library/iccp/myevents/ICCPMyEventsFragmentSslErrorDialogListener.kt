/*
 * Carries the user's choice on a WebView certificate error to its SslErrorHandler: continuing
 * calls proceed so the page keeps loading, aborting calls cancel so the load stops, and each logs
 * the choice and then dismisses the dialog.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.webkit.SslErrorHandler

import com.dranotix.mobile.android.library.iccp.dialog.Dialog
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener

import timber.log.Timber

internal class ICCPMyEventsFragmentSslErrorDialogListener(
    private val handler: SslErrorHandler?
) : SslErrorDialogListener {

    override fun continueOnSSLError(dialog: Dialog) {
        Timber.d("WebViewClient.continueOnSslError()")
        handler!!.proceed()
        dialog.dismiss()
    }

    override fun abortOnSSLError(dialog: Dialog) {
        Timber.d("WebViewClient.abortOnSslError()")
        handler!!.cancel()
        dialog.dismiss()
    }
}
