package com.dranotix.presencesdk.util

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager

/**
 * TmxTransactionUtils: provides code library for detecting whether transfers
 * or postings are allowed by current marketplace and event data.
 */

/**
 * Checks whether Native Transfers are enabled based on current region/marketplace,
 * eventInfo data.
 * @param eventInfo TmxEventListModel.EventInfo of event for which Transfer would be
 * attempted.
 * @return true/false of whether Transfers should be enabled.
 */
fun ConfigManager.isNativeTransferEnabledInCurrentMarketPlace(eventInfo: TmxEventListModel.EventInfo): Boolean {

    // SportXR events never allow transfer. Host events are excluded only in New Zealand, so a host
    // event in the US, Canada or Australia still allows transfer.
    return !eventInfo.isSportXREvent && (isUS() || isCanada()
            || isAustralia() || (!eventInfo.mIsHostEvent && isNewZealand()))
}

/**
 * Checks whether native Postings are enabled based on current region/marketplace,
 * eventInfo data.
 * @param eventInfo TmxEventListModel.EventInfo of event for which posting would be
 * attempted.
 * @return true/false of whether Postings should be enabled.
 */
fun ConfigManager.isNativePostingEnabledInCurrentMarketPlace(eventInfo: TmxEventListModel.EventInfo): Boolean {

    // Posting is narrower than transfer. Host events are excluded in every region, and only the US
    // and Canada qualify.
    return !eventInfo.isSportXREvent && !eventInfo.mIsHostEvent && (isUS() || isCanada())
}
