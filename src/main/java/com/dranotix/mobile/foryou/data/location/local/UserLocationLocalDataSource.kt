/*
 * Contract for reading and storing the user's chosen location as text.
 */
package com.dranotix.mobile.foryou.data.location.local

interface UserLocationLocalDataSource {

    suspend fun getUserLocation(): String

    suspend fun setUserLocation(location: String)
}
