/*
 * Keeps the user's market ID as an int in SharedPreferences under one key.
 */
package com.dranotix.mobile.foryou.data.market.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class UserMarketLocalDataSourceImpl
@Inject constructor(
    private val sharedPreferences: SharedPreferences
) : UserMarketLocalDataSource {

    // Returns 0 when no market ID has been saved yet.
    override suspend fun getUserMarketID(): Int =
        sharedPreferences.getInt(key, 0)

    override suspend fun setUserMarketID(marketID: Int) {
        // The disk write is deferred, while memory updates at once.
        sharedPreferences.edit { putInt(key, marketID) }
    }

    companion object {
        private const val key = "for_you_user_last_market_id"
    }
}
