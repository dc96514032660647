/*
 * Declares the GraphQL operations as Retrofit calls. All of them POST a caller-built RequestBody
 * to the base URL itself, and they differ only in the response type Gson parses. "." resolves
 * against the base URL, so every operation reaches the same address, and the body alone selects
 * the operation.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.response.GraphqlFavoriteRemoveResponse;
import com.dranotix.voltron.response.GraphqlResponse;
import com.dranotix.voltron.response.GraphqlSinglePushResponse;
import com.dranotix.voltron.response.GraphqlUserFavoritesResponse;
import com.dranotix.voltron.response.GraphqlUserInfoResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Every GraphQL operation is a POST of its query document to the GraphQL base URL.
 */
interface GraphQLApi {

    @POST(".")
    Call<GraphqlResponse> pushLegacyFavorites(@Body RequestBody pushData);

    @POST(".")
    Call<GraphqlSinglePushResponse> pushNewFavorite(@Body RequestBody pushData);

    @POST(".")
    Call<GraphqlUserInfoResponse> pushUsrInfo(@Body RequestBody pushData);

    /**
     * The HeaderMap adds the caller's headers to this request alone; none of the other operations
     * send extra headers.
     */
    @POST(".")
    Call<GraphqlUserFavoritesResponse> queryUserFavoritesV2(@Body RequestBody pullData,
                                                            @HeaderMap Map<String, String> headers);

    @POST(".")
    Call<GraphqlFavoriteRemoveResponse> removeFavoriteID(@Body RequestBody pushData);
}
