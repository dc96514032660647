package com.dranotix.presencesdk.venuenext

import android.content.Context
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.event_tickets.ModuleBase
import com.dranotix.presencesdk.venuenext.VenueNextAction.ORDER
import com.dranotix.presencesdk.venuenext.VenueNextAction.WALLET

/**
 * Module creating a view with VenueNext actions (order, wallet etc...)
 */
class VenueNextModule private constructor(builder: Builder) {

    val instance: String = builder.instance

    /**
     * Builder of the VenueNext module; the instance field must not be empty.
     */
    data class Builder(var instance: String) {
        fun build(): VenueNextModule {
            // Only emptiness is checked, so a string of spaces passes; the builder is a mutable
            // data class, so instance can change between creation and build.
            if (instance.isEmpty()) throw IllegalArgumentException("The instance field cannot be empty")
            return VenueNextModule(this@Builder)
        }
    }

    /**
     * Creates the view of the module. A click listener must be provided to detect user interaction.
     */
    fun createVenueNextView(context: Context, listener: (VenueNextViewClick) -> Unit): ModuleBase {
        // Only the left and middle buttons are wired; each click reports the module's instance
        // together with the action, so one listener can serve several modules.
        val theme = ModuleBase(context)
        theme.setHeader(R.layout.presence_sdk_venue_concession_image)
        val order = context.getString(R.string.presence_sdk_order)
        theme.setLeftButtonText(order)
        // The lambda reads the property instance at click time, which never changes after
        // construction.
        theme.setLeftClickListener { listener(VenueNextViewClick(instance, ORDER)) }
        val wallet = context.getString(R.string.presence_sdk_wallet)
        theme.setMiddleButtonText(wallet)
        theme.setMiddleClickListener { listener(VenueNextViewClick(instance, WALLET)) }
        return theme
    }

    /**
     * Click event passed to the listener, carrying the module instance and the chosen action.
     */
    data class VenueNextViewClick(val instance: String, val venueNextAction: VenueNextAction)
}
