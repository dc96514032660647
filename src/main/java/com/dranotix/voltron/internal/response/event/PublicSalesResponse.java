/*
 * Describes one sales window with start and end strings, a startTBD flag, a name, a description
 * and a url. SalesResponse uses it for both the public sale and each presale.
 */
package com.dranotix.voltron.internal.response.event;

import com.google.gson.annotations.SerializedName;

/*
 *
 * Date ranges related to the public sales from events.
 *
 */
public class PublicSalesResponse {

    @SerializedName("startDateTime")
    public String startDateTime;
    @SerializedName("endDateTime")
    public String endDateTime;
    @SerializedName("startTBD")
    public boolean startTBD;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("url")
    public String url;
}
