/*
 * Sealed set of seat location states: suppressed, an override text, general admission with a view
 * mode, or the default.
 */
package com.dranotix.presencesdk.event_tickets

sealed class SeatLocationStateType {
    object Suppressed :  SeatLocationStateType()
    data class Overriden(val value: String) :  SeatLocationStateType()
    data class GeneralAdmission(val viewState: GAViewState) :  SeatLocationStateType() {
        enum class GAViewState {
            INVISIBLE, GONE, HOST_USCA
        }
    }
    object Default :  SeatLocationStateType()
}
