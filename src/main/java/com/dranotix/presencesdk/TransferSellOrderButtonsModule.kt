/*
 * Builds a three-button module for one event and wires each button to launch an intent from the
 * handler through the activity-result launcher. Build applies the per-button states first, then
 * attaches the click listeners. When the list holds exactly one order with tickets, a click uses
 * that first ticket's id; otherwise a selection dialog opens and the launch happens once the user
 * picks an order. The send button filters its orders on each click, while the sell and orders
 * lists are fixed when build runs.
 */
package com.dranotix.presencesdk

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.presencesdk.event_tickets.ModuleBase
import com.dranotix.presencesdk.event_tickets.OrderData
import com.dranotix.presencesdk.event_tickets.SelectOrdersDialogView
import com.dranotix.presencesdk.event_tickets.TransferSellOrderHandler
import com.dranotix.presencesdk.event_tickets.filterByResaleElegible
import com.dranotix.presencesdk.event_tickets.filterByTransferElegible
import com.dranotix.presencesdk.util.CommonUtils

/**
 * If buttonsState is empty, no button's visibility is changed.
 */
class TransferSellOrderButtonsModule(private val context: Context,
                                     private val fragmentManager: FragmentManager,
                                     private val eventId: String,
                                     private val orderDataList: ArrayList<OrderData>,
                                     private val transferSellOrderHandler: TransferSellOrderHandler,
                                     private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
                                     private vararg val buttonsState: ButtonsState) {

    fun build(): ModuleBase = ModuleBase(context).apply {
        setLeftButtonText(context.getString(R.string.presence_sdk_send_tickets))
        setMiddleButtonText(context.getString(R.string.presence_sdk_sell_tickets))
        setRightButtonText(context.getString(R.string.presence_sdk_orders))
        setButtonsVisibilityState(this)
        setModuleLeftListener(this) { orderId ->
            intentActivityResultLauncher.launch(
                transferSellOrderHandler.transfer(context, eventId, orderId)
            )
        }
        setMiddleClickListener(getOrdersClickListener(orderDataList.filterByResaleElegible()))
        setRightClickListener(getOrdersClickListener(orderDataList))
    }

    /**
     * A later entry for the same button applies on top of an earlier one, and VISIBLE leaves the
     * view untouched rather than showing it again.
     */
    private fun setButtonsVisibilityState(module: ModuleBase) {
        buttonsState.forEach {
            val moduleButton = module.findViewById<View>(when (it.buttonType) {
                ButtonsState.ButtonType.TRANSFER -> R.id.presence_sdk_module_btn1
                ButtonsState.ButtonType.SELL -> R.id.presence_sdk_module_btn2
                ButtonsState.ButtonType.ORDER -> R.id.presence_sdk_module_btn3
            })
            when (it.visibilityType) {
                ButtonsState.VisibilityType.VISIBLE -> Unit
                ButtonsState.VisibilityType.HIDDEN -> moduleButton.visibility = View.GONE
                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(moduleButton)
            }
        }
    }

    /**
     * The filter runs on every click, so it sees orderDataList as it is at that moment.
     */
    private fun setModuleLeftListener(module: ModuleBase, function: (String) -> Unit) {
        module.setLeftClickListener {
            val filteredOrders = orderDataList.filterByTransferElegible()
            if (filteredOrders.isOrderTicketsNotEmpty) {
                // A missing id on that ticket is passed on as an empty string.
                function.invoke(filteredOrders[0].tickets[0].mEncodedOrderId
                    ?: "")
            } else {
                filteredOrders.showOrdersDialog { orderId ->
                    function.invoke(orderId)
                }
            }
        }
    }

    /**
     * Both the sell and orders buttons launch the handler's order intent; only the list they pick
     * from differs.
     */
    private fun getOrdersClickListener(orders: ArrayList<OrderData>): (View) -> Unit {
        val click: (String) -> Unit = { orderId ->
            intentActivityResultLauncher.launch(transferSellOrderHandler.order(context, eventId, orderId))
        }
        return {
            if (orders.isOrderTicketsNotEmpty) {
                click(orders[0].tickets[0].mEncodedOrderId
                    ?: "")
            } else {
                orders.showOrdersDialog { orderId ->
                    click(orderId)
                }
            }
        }
    }

    /**
     * True only for exactly one order with at least one ticket; an empty list or two orders give
     * false and lead to the dialog.
     */
    private val ArrayList<OrderData>.isOrderTicketsNotEmpty
        get() = size == 1 && this[0].tickets.isNotEmpty()

    private fun ArrayList<OrderData>.showOrdersDialog(function: (String) -> Unit) {
        val dialog = SelectOrdersDialogView.newInstance(this)
        // The listener is attached after show, and the chosen order's id reaches function through
        // it.
        dialog.show(fragmentManager, "SelectOrdersDialogView")
        dialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                // Prefer the order's own id; otherwise the first ticket carrying a non-blank one
                (run {
                    // A blank order id counts as absent, and if no ticket has a non-blank id
                    // either, an empty string is passed on.
                    orderData.order?.encodedOrderId?.let { orderId ->
                        if (orderId.isBlank()) null else orderId
                    } ?: orderData.tickets
                        .firstOrNull { it.mEncodedOrderId.isNullOrBlank().not() }
                        ?.mEncodedOrderId
                } ?: run { "" }).let(function)
            }
        })
    }

    /**
     * Pairs one of the three buttons with how build should present it.
     */
    data class ButtonsState(val buttonType: ButtonType, val visibilityType: VisibilityType) {
        enum class VisibilityType {
            VISIBLE, HIDDEN, DISABLED
        }

        enum class ButtonType {
            TRANSFER, SELL, ORDER
        }
    }
}
