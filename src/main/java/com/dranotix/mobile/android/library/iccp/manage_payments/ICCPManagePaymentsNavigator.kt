/*
 * Navigation the manage-payments screen can ask for without holding an Activity itself.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

interface ICCPManagePaymentsNavigator {
    fun openSignIn()
    fun openVenueDetails(venueId: String?)
    fun openArtistDetails(artistId: String?)
    fun goBack()
}
