/*
 * Maps the "public" key, which is a Java keyword and so needs a renamed field, along with the
 * presale list.
 */
package com.dranotix.voltron.internal.response.event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 *
 * Sales data for an event.
 *
 */
public class SalesResponse {

    @SerializedName("public")
    public PublicSalesResponse publicSales;
    @SerializedName("presales")
    public List<PublicSalesResponse> preSalesDateRangeList;
}
