/*
 * Logs an integration error under the given tag. When the purchase singleton's config is in debug,
 * it also throws the message as IllegalStateException, so the caller's flow stops at that point.
 */
package com.dranotix.purchase.internal.utils

import android.util.Log
import com.dranotix.purchase.TicketmasterPurchase

/**
 * Integration errors of the purchase SDK: logged always, and thrown in a debug configuration so
 * that they are seen while integrating.
 */
internal object ErrorUtils {

    @JvmStatic
    fun logErrorAndCrashIfDebug(tag: String, message: String) {
        Log.e(tag, message)
        if (TicketmasterPurchase.getInstance().config.isDebug) {
            throw IllegalStateException(message)
        }
    }
}
