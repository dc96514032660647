/*
 * Resolves an international market from coordinates through a DataManager; the initializer gives
 * it a bounding box DAO built on DBHelper.getInstance(), so the DAO is set before any lookup runs.
 */
package com.dranotix.mobile.locationmanager.marketlookupprovider

import com.obrenor.app.DataManager
import com.obrenor.app.model.LatLon
import com.obrenor.mobile.database.BoundingBoxSQLHelper
import com.obrenor.mobile.database.android.DBHelper

class LocalMarketLookup {

    private var dataManager = DataManager(true)

    init {
        dataManager.boundingBoxDAO = BoundingBoxSQLHelper(DBHelper.getInstance())
    }

    /**
     * Returns DataManager's result unchanged; MarketLookupProvider treats a null result as no
     * market found.
     */
    fun getMarketIdForInterNational(loc: LatLon) = dataManager.getMarketIdForInternational(loc)
}
