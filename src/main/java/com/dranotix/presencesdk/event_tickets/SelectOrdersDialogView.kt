/*
 * Bottom sheet listing orders so the user can pick one. newInstance stores the orders in the
 * arguments bundle. onViewCreated reads them back, groups each order's seat labels by section, row
 * and GA flag into DisplayableOrder rows for OrderSelectorAdapter, and on a tap passes the
 * OrderData at that position to the listener. setListener must be called before any row is tapped.
 */
package com.dranotix.presencesdk.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.base.TmxBaseBottomSheetFragment

import java.util.ArrayList

class SelectOrdersDialogView: TmxBaseBottomSheetFragment() {
    /**
     * This stays unset until setListener is called, and a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderSelectorListener: OrderSelectorListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHeight(510f)
        return inflater.inflate(R.layout.presence_sdk_select_orders_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderSelectorView = view.findViewById<RecyclerView>(R.id.presence_sdk_rv_select_orders)
        orderSelectorView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Missing arguments or a missing key give an empty list, so the sheet shows no rows.
        val orders = arguments?.getParcelableArrayList<OrderData>(ORDERS)?.toList() ?: emptyList<OrderData>()
        val displayableOrders: List<DisplayableOrder> = orders.map { order ->

            val seatMap = mutableMapOf<String, String>()
            order.tickets.forEach { ticket ->
                val sectionId = "${ticket.mSectionLabel}_${ticket.mRowLabel}_${ticket.isSeatTypeGA()}"
                if (seatMap[sectionId] == null) {
                    seatMap[sectionId] = ticket.mSeatLabel ?: ""
                } else {
                    seatMap[sectionId] = seatMap[sectionId] + ", ${ticket.mSeatLabel ?: ""}"
                }
            }

            // A missing order or legacy id shows as an empty string.
            val legacyOrderId: String = order.order?.legacyOrderId ?: ""
            val seats: List<Pair<String, String>> = seatMap.toList()

            DisplayableOrder(
                    orderId = legacyOrderId,
                    sections = seats
            )
        }

        // The position indexes orders directly, which lines up because map keeps both the size and
        // the order of displayableOrders.
        val adapter = OrderSelectorAdapter(displayableOrders) { position ->
            run {
                orderSelectorListener.select(orders[position])
            }
        }

        orderSelectorView.adapter = adapter
    }

    fun setListener(orderSelectorListener: OrderSelectorListener) {
        this.orderSelectorListener = orderSelectorListener
    }

    companion object {
        const val TAG = "SelectOrdersDialogView"
        private const val ORDERS = "ORDERS"

        /**
         * The list travels in the fragment arguments, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(orders: ArrayList<OrderData>): SelectOrdersDialogView {
            return SelectOrdersDialogView().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ORDERS, orders)
                }
            }
        }
    }

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }
}
