/*
 * Contract for reading and storing the user's market ID number.
 */
package com.dranotix.mobile.foryou.data.market.local

interface UserMarketLocalDataSource {

    suspend fun getUserMarketID(): Int

    suspend fun setUserMarketID(marketID: Int)
}
