/*
 * Retrofit service interface; each queryParams entry, such as limit mapped to 10, is appended as a
 * query parameter to v1/me/top/artists under the base URL.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.ArtistDetails;
import com.dranotix.voltron.internal.response.PaginationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SpotifyApi {
    String V1 = "v1";

    @GET(V1 + "/me/top/artists")
    Call<PaginationResponse<ArtistDetails>> getTopArtists(@QueryMap Map<String, String> queryParams);
}
