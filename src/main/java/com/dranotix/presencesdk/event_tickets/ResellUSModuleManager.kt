/*
 * Lets the user pick one order and opens that order's sell page in a web view. Calling the
 * instance shows a dialog listing the orders kept by filterByResaleElegible. The chosen order
 * comes back through the dialog listener, which builds a URL from the order's encoded id. The
 * domain depends on the Canada flag. The intent from openWebWithCookie is then launched through
 * the given launcher.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.presencesdk.login.ConfigManager

class ResellUSModuleManager(private val context: Context,
                            private val childFragmentManager: FragmentManager,
                            private val orderDataList: java.util.ArrayList<OrderData>,
                            private val configManager: ConfigManager,
                            private val locale: String,
                            private val eventId: String,
                            private val intentActivityResultLauncher: ActivityResultLauncher<Intent>
) {

    // Query parameters appended to the resale page URL
    private val mobileParameters: String by lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=$locale"
    }

    /**
     * Returns at once; the resale flow only continues later, when the dialog's select callback
     * fires.
     */
    operator fun invoke() {
        val listPresencedEligibleOrders = ArrayList<OrderData>()

        listPresencedEligibleOrders.addAll(orderDataList.filterByResaleElegible())
        // The dialog gets its own ArrayList copy of the filtered orders.
        val dialog = SelectOrdersDialogView.newInstance(ArrayList(listPresencedEligibleOrders))
        dialog.show(childFragmentManager, "SelectOrdersDialogView")
        dialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderDataSelected: OrderData) {
                processResellByOrderId(orderDataSelected)
            }
        })
    }

    private fun processResellByOrderId(orderDataSelected: OrderData) {
        // If the order or its encoded id is null, the selection is ignored and nothing is
        // launched.
        val id = orderDataSelected.order?.encodedOrderId ?: return

        // The domain keeps its leading dot so it can follow "my" in the URL; the same value is
        // also passed to openWebWithCookie.
        val urlDomain = if (configManager.isCanada) {
            ".ticketmaster.ca"
        } else {
            ".dranotix.com"
        }
        val sellOrderUrl = "https://my$urlDomain/order/${id}/sell$mobileParameters"
        intentActivityResultLauncher.launch(
            TransferSellOrdersWebView.openWebWithCookie(
                context,
                urlDomain,
                sellOrderUrl,
                "SOTC",
                eventId
            )
        )
    }
}
