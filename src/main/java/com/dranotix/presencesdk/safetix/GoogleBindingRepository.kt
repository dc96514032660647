/*
 * Thin layer that passes binding data straight to the Retrofit service.
 */
package com.dranotix.presencesdk.safetix

class GoogleBindingRepository(private val service: GoogleBindingService) {

    suspend fun startGoogleBinding(googleBindingData: GoogleBindingData): String =
        service.googleBindingComplete(googleBindingData)
}
