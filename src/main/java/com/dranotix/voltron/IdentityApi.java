package com.dranotix.voltron;

import com.dranotix.voltron.internal.params.NewUserRequestBody;
import com.dranotix.voltron.internal.response.GenerateResetPasswordEmailResponse;
import com.dranotix.voltron.internal.response.UserAccountInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

interface IdentityApi {

  /**
   * Query parameter name shared by every method; a null realm leaves the parameter out of the URL.
   */
  String REALM = "realm";

  /**
   * sign in for account credentials using accounts v2 endpoint.
   * Allow for url to contain query params (?="Realm")
   *
   * @param header contains realm and sign in header information
   * @return Call Interface used for the sign in response
   */
  @GET("/v1/me")
  Call<UserAccountInfo> signIn(@Query(REALM) String realm,
      @HeaderMap Map<String, String> header);


  /**
   * Account creation endpoint.
   * Allow for url to contain query params (?="Realm")
   *
   * @param requestBody content field for data representation for account creation
   * @return Required call interface used for generating HTTP response & request
   */
  @POST("/v1/me")
  Call<UserAccountInfo> createTicketmasterAccount(@Query(REALM) String realm,
      @Body NewUserRequestBody requestBody);

  /**
   * account refresh token endpoint
   * Allow for url to contain query params (?="Realm")
   *
   * @param header contains refresh token string
   * @return returns refreshed tokens
   */
  @GET("/v1/me/refresh")
  Call<UserAccountInfo.Tokens> refreshToken(@Query(REALM) String realm,
      @HeaderMap Map<String, String> header);

  /**
   * Method used to link the account with a Facebook Account
   * <p>
   * Allow for url to contain query params (?="Realm")
   *
   * @param facebookToken json token for linking
   * @return Response interface called to manage response
   */
  @PUT("/v1/me/facebook")
  Call<UserAccountInfo> facebookLink(@Query(REALM) String realm,
      @Body Map<String, String> facebookToken);

  /**
   * POST to this path asks for the reset email, and PUT to the same path sets the new password.
   */
  @POST("/v1/me/resetpassword")
  Call<GenerateResetPasswordEmailResponse> generateResetPasswordEmail(
      @Query(REALM) String realm, @HeaderMap Map<String, String> headerParams,
      @Body Map<String, String> bodyParams);

  @PUT("/v1/me/resetpassword")
  Call<UserAccountInfo> resetPassword(
      @Query(REALM) String realm, @HeaderMap Map<String, String> headerParams,
      @Body Map<String, String> bodyParams);

}
