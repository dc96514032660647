/*
 * Declares callbacks through which wallet web view events reach an implementer, mostly as JSON
 * strings.
 */
package com.dranotix.presencesdk.resale.fanwallet

interface FanWalletWebViewListener {
    fun onError(json: String)
    fun onNoContent(json: String)
    fun onWalletItemChange(json: String)
    /**
     * hasWalletItems arrives as a String, not a Boolean, so implementers must parse it.
     */
    fun onGettingResult(hasWalletItems: String, selectedCard: String)
    fun didViewPage(pageView: Map<String, String>)
    fun didPerformActionWith(action: String)
}
