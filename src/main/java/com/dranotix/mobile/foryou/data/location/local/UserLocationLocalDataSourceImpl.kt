/*
 * Keeps the user's location string in SharedPreferences under one key, written with apply
 * semantics.
 */
package com.dranotix.mobile.foryou.data.location.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class UserLocationLocalDataSourceImpl
@Inject constructor(
    private val sharedPreferences: SharedPreferences
) : UserLocationLocalDataSource {

    // Yields an empty string when nothing is stored, and the elvis also covers a null from
    // getString.
    override suspend fun getUserLocation(): String =
        sharedPreferences.getString(key, "") ?: ""

    override suspend fun setUserLocation(location: String) {
        sharedPreferences.edit { putString(key, location) }
    }

    companion object {
        private const val key = "for_you_location"
    }
}
