/*
 * Builds the GraphQL network calls for favorites and user info. Every public method follows the
 * same steps: it gets a mapper of one fixed class from mapperProvider, creates a Retrofit Call
 * through the API interface from apiProvider, wraps both in a RetrofitExecutor, and returns a
 * NetworkCall around that executor. The caller then runs the returned call, for example through
 * execute as Identity does. The endpoint int passed to the constructor is read back by
 * GraphQLEndpointHelper through the registered instance to choose the base URL.
 */
package com.dranotix.voltron;

import androidx.annotation.IntDef;

import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.GraphqlFavoriteRemove;
import com.dranotix.voltron.datamodel.GraphqlSinglePush;
import com.dranotix.voltron.datamodel.GraphqlUserFavorites;
import com.dranotix.voltron.datamodel.GraphqlUserInfo;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.GraphQLClientFavPushMapper;
import com.dranotix.voltron.internal.GraphQLClientFavRemoveMapper;
import com.dranotix.voltron.internal.GraphQLClientMapper;
import com.dranotix.voltron.internal.GraphQLClientUserInfoMapper;
import com.dranotix.voltron.internal.GraphqlClientUserFavoritesMapper;
import com.dranotix.voltron.internal.MapperProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Allows usage of the client part of the app's GraphQL API
 */

public class GraphQLClient implements VoltronUnit {

  /**
   * Shared by every request method, and each one asks it for the API interface again.
   */
  protected final GraphQLApiProvider apiProvider = new GraphQLApiProvider();

  private final MapperProvider mapperProvider = new MapperProvider();
  private final int endpoint;


  public GraphQLClient(@Endpoint int endpoint) {
    this.endpoint = endpoint;
  }

  /**
   * Get instance helper method
   */
  public static GraphQLClient getInstance() throws InitializationException {
    // GraphQLEndpointHelper resolves the endpoint through this registered instance, not through
    // any other GraphQLClient that was constructed directly.
    return Voltron.getUnit(GraphQLClient.class);

  }

  /**
   * Package-private, so only code in this package, such as GraphQLEndpointHelper, reads the
   * environment.
   */
  int getEndpoint() {
    return endpoint;
  }


  /**
   * Uses the standard GraphQL endpoint to query the mobile APIs
   * Creates new NetworkCall, which uses RetrofitExecutor to push to the mobile APIs
   *
   * @return network call producing the Graphql result
   */
  public NetworkCall<Graphql> pushLegacyFavorites(RequestBody pushData) {
    GraphQLClientMapper dataMapper = mapperProvider
        .getDataMapper(GraphQLClientMapper.class);

    Call call = apiProvider.getGraphQLApi().pushLegacyFavorites(pushData);
    RetrofitExecutor<?, Graphql> executor = new RetrofitExecutor<>(dataMapper, call);
    return new NetworkCall<>(executor);
  }

  public NetworkCall<GraphqlSinglePush> pushNewFavorite(RequestBody pushData) {
    GraphQLClientFavPushMapper dataMapper = mapperProvider
        .getDataMapper(GraphQLClientFavPushMapper.class);

    Call call = apiProvider.getGraphQLApi().pushNewFavorite(pushData);
    RetrofitExecutor<?, GraphqlSinglePush> executor = new RetrofitExecutor<>(dataMapper, call);
    return new NetworkCall<>(executor);
  }

  public NetworkCall<GraphqlUserInfo> mutateUserInfo(RequestBody pushData) {
    GraphQLClientUserInfoMapper dataMapper = mapperProvider
        .getDataMapper(GraphQLClientUserInfoMapper.class);
    Call call = apiProvider.getGraphQLApi().pushUsrInfo(pushData);
    RetrofitExecutor<?, GraphqlUserInfo> executor = new RetrofitExecutor<>(dataMapper, call);
    return new NetworkCall<>(executor);
  }

  /**
   * Unlike the other methods, this one also sends a caller-supplied header map along with the
   * body.
   */
  public NetworkCall<GraphqlUserFavorites> queryUserFavorites(RequestBody pullData,
      Map<String, String> headers) {
    GraphqlClientUserFavoritesMapper dataMapper = mapperProvider
        .getDataMapper(GraphqlClientUserFavoritesMapper.class);
    Call call = apiProvider.getGraphQLApi().queryUserFavoritesV2(pullData, headers);
    RetrofitExecutor<?, GraphqlUserFavorites> executor = new RetrofitExecutor<>(dataMapper, call);
    return new NetworkCall<>(executor);
  }


  public NetworkCall<GraphqlFavoriteRemove> removeFavoriteID(RequestBody pushData) {
    GraphQLClientFavRemoveMapper dataMapper = mapperProvider
        .getDataMapper(GraphQLClientFavRemoveMapper.class);
    Call call = apiProvider.getGraphQLApi().removeFavoriteID(pushData);
    RetrofitExecutor<?, GraphqlFavoriteRemove> executor = new RetrofitExecutor<>(dataMapper, call);
    return new NetworkCall<>(executor);
  }

  /**
   * With SOURCE retention, the allowed values are checked only by lint and annotation tooling, not
   * at runtime.
   */
  @IntDef({Endpoint.ENDPOINT_PRODUCTION, Endpoint.ENDPOINT_PREPROD, Endpoint.ENDPOINT_PREPROD2})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Endpoint {

    int ENDPOINT_PRODUCTION = 0;

    int ENDPOINT_PREPROD = 1;

    int ENDPOINT_PREPROD2 = 2;
  }

}
