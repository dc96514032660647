/*
 * Lazily builds the Retrofit instance and the IdentityApi interface for the account APIs. On first
 * use, getIdentityApi combines the base URL from IdentityEndpointHelper, an OkHttp client with
 * logging and IdentityInterceptor added, and a Gson converter. getIdentityApiRetrofit returns null
 * until getIdentityApi has run once.
 */
package com.dranotix.voltron;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit wrapper with networking capabilities for the account APIs
 */
public class IdentityApiProvider {

  private IdentityApi identityApi;
  private Retrofit retrofit;

  private OkHttpClient client;
  private GsonConverterFactory gsonConverterFactory;

  public IdentityApi getIdentityApi() {
    // Retrofit and the API are created together, so the base URL is fixed at first use and later
    // endpoint changes are not picked up.
    if (identityApi == null) {
      retrofit = new Retrofit.Builder()
          .baseUrl(IdentityEndpointHelper.getEndpoint())
          .client(getClient())
          .addConverterFactory(getConverter())
          .build();
      identityApi = retrofit.create(IdentityApi.class);
    }
    return identityApi;
  }

  public Retrofit getIdentityApiRetrofit() {
    return retrofit;
  }


  /**
   * Access to Okhttp client with logging and identity interceptors
   */
  protected OkHttpClient getClient() {
    if (client == null) {
      // newBuilder derives a separate client, so the interceptors added below do not change the
      // shared default client.
      OkHttpClient.Builder defaultBuilder = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder();
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      // BODY logs full request and response headers and bodies, which include the credential
      // headers sent at sign-in.
      logging
          .setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
      defaultBuilder.addInterceptor(logging);
      // Application interceptors run in the order they were added, so logging sees each request
      // before IdentityInterceptor handles it.
      defaultBuilder.addInterceptor(new IdentityInterceptor());
      client = defaultBuilder.build();
    }
    return client;
  }

  /** GSON converter */
  private GsonConverterFactory getConverter() {
    if (gsonConverterFactory == null) {
      gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
    }
    return gsonConverterFactory;
  }
}
