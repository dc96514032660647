/*
 * Declares a Retrofit suspend call that POSTs a list of rows as the JSON body to a rowset path
 * built from the key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.remote

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DataExtensionService {
    @POST("/hub/v1/dataevents/key:{key}/rowset")
    suspend fun track(@Path("key") key: String, @Body dataList: List<DataExtensionRequest>)
}
