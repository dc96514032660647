/*
 * Pairs one event with its list of orders, which may be null.
 */
package com.dranotix.presencesdk

data class PresenceEventOrders(val event: PresenceEvent,
                               val orders: List<PresenceModuleDelegate.PresenceOrder>?)
