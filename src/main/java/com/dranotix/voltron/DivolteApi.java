/*
 * POSTs a DisclosureBody to the disclosures path and names the party in the X-Party-Id header. The
 * response body is returned raw.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.param.DisclosureBody;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Disclosure events of one party.
 */
interface DivolteApi {

    @POST("disclosures")
    Call<ResponseBody> sendDisclosure(@Header("X-Party-Id") String partyId, @Body DisclosureBody body);
}
