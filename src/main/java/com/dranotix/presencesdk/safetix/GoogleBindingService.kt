/*
 * Retrofit API that posts binding data to binding/complete and returns the response body as a
 * string.
 */
package com.dranotix.presencesdk.safetix

import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleBindingService {
    @POST("binding/complete")
    suspend fun googleBindingComplete(@Body googleBindingData: GoogleBindingData): String
}
