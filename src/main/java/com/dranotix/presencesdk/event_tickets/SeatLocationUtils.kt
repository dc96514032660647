/*
 * Decides how the section, row and seat fields of a ticket are shown, and builds their text.
 * getSeatLocationStatusWithGA picks a SeatLocationStateType for one field from the ticket's
 * general-admission flag, the caller's Archtics-only and host US/Canada flags, and that field's
 * override label. It falls back to getSeatLocationStatusNoGA for the plain override-or-default
 * case. getLabel turns the chosen state into display text, getFormattedSeatInfoLabel joins the
 * three values with slashes, and isTicketHostUSCA supplies the host flag.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.login.ConfigManager

internal fun TmxEventTicketsResponseBody.EventTicket.getSeatLocationStatusWithGA(
        isArchticsOnly: Boolean,
        isHostUSCA: Boolean,
        srsType: SecRowSeatTypes,
        isBarcodeScreen: Boolean = false
): SeatLocationStateType {
    return when (srsType) {
        SecRowSeatTypes.SEC -> {
            // The suppressed check comes first, so a suppressed section in Archtics-only mode
            // becomes GONE even when the host US/Canada case would also match.
            val seatType = getSeatLocationStatusNoGA(mSectionLabelOverride)
            if (seatType == SeatLocationStateType.Suppressed &&  isArchticsOnly) {
                SeatLocationStateType.GeneralAdmission(SeatLocationStateType.GeneralAdmission.GAViewState.GONE)
            } else if (mGeneralAdmission && isHostUSCA){
                SeatLocationStateType.GeneralAdmission(SeatLocationStateType.GeneralAdmission.GAViewState.HOST_USCA)
            } else {
                seatType
            }
        }
        SecRowSeatTypes.ROW -> {
            // A GA ticket in either mode hides the row: GONE on the barcode screen so it takes no
            // space, and INVISIBLE elsewhere so its space in the layout is kept.
            if (mGeneralAdmission && (isArchticsOnly || isHostUSCA)) {
               val gaState= if (isBarcodeScreen) {
                    SeatLocationStateType.GeneralAdmission.GAViewState.GONE
                } else {
                    SeatLocationStateType.GeneralAdmission.GAViewState.INVISIBLE
                }
                SeatLocationStateType.GeneralAdmission(gaState)
            } else {
                getSeatLocationStatusNoGA(mRowLabelOverride)
            }
        }
        SecRowSeatTypes.SEAT -> {
            // Same rule as the row branch, but the fallback reads the seat override label.
            if(mGeneralAdmission && (isArchticsOnly || isHostUSCA)){
                val gaState= if (isBarcodeScreen) {
                    SeatLocationStateType.GeneralAdmission.GAViewState.GONE
                } else {
                    SeatLocationStateType.GeneralAdmission.GAViewState.INVISIBLE
                }
                SeatLocationStateType.GeneralAdmission(gaState)
            } else {
                getSeatLocationStatusNoGA(mSeatLabelOverride)
            }
        }
    }
}

internal fun getSeatLocationStatusNoGA(suppressedLabel: TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?): SeatLocationStateType {
    // A null label gives Default. An mSuppressed of true gives Suppressed, and any other value
    // gives Overriden carrying mValue.
    return if (suppressedLabel != null)
        when (suppressedLabel.mSuppressed) {
            true -> SeatLocationStateType.Suppressed
            else -> SeatLocationStateType.Overriden(suppressedLabel.mValue)
        }
    else SeatLocationStateType.Default
}

/**
 * A null or blank value becomes "-". General admission returns the bare value before the state is
 * looked at, even when the state is Suppressed. Otherwise Default with title "Row" and value "12"
 * gives "Row 12", a blank override falls back to the title, and Suppressed or GeneralAdmission
 * give "".
 */
internal fun SecRowSeatTypes.getLabel(isGeneralAdmission:Boolean,seatLocationState: SeatLocationStateType,defaultTitle:String,labelValue:String?):String {
    val value = if (labelValue.isNullOrBlank()) "-" else labelValue
    if(isGeneralAdmission){
        return value
    }
    return when (seatLocationState) {
        is SeatLocationStateType.Default -> "$defaultTitle $value"
        is SeatLocationStateType.Overriden -> "${seatLocationState.value.ifBlank { defaultTitle }} $value"
        is SeatLocationStateType.Suppressed, is SeatLocationStateType.GeneralAdmission -> ""
    }
}

/**
 * Blank parts are dropped, and row and seat get a " / " prefix: ("101", "", "5") gives "101 / 5",
 * while ("", "B", "3") gives " / B / 3".
 */
internal fun getFormattedSeatInfoLabel(section:String,row:String,seat:String):String=
        "${section.takeIf { it.isNotBlank() } ?: ""}" +
                "${row.takeIf { it.isNotBlank() }?.run { " / $this" } ?: ""}" +
                "${seat.takeIf { it.isNotBlank() }?.run { " / $this" } ?: ""}"

/**
 * Non-host tickets are always false and never consult configManager.
 */
internal fun isTicketHostUSCA(ticket: TmxEventTicketsResponseBody.EventTicket, configManager: ConfigManager): Boolean {
    return if (ticket.mIsHostTicket) configManager.isUS() || configManager.isCanada() else false
}
