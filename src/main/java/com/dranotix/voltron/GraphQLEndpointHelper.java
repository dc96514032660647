/*
 * Turns the GraphQLClient's endpoint int into a base URL string. getGraphQLClientEndpoint reads
 * the int from the registered client and switches on it. An unknown value raises the shared
 * ENDPOINT_EXCEPTION.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

public final class GraphQLEndpointHelper {

  private static final String GRAPHQL_API_BASE_PROD = "https://www.vendor.example/api/next/graphql/";
  //dev
  private static final String GRAPHQL_API_BASE_PREPROD = "https://beta.vendor-test.example/api/next/graphql/";
  private static final String GRAPHQL_API_BASE_PREPROD2 = "https://beta2.vendor-test.example/api/next/graphql/";

  /**
   * Created once when the class loads and rethrown as the same object, so its stack trace points
   * to class initialization, not to the failing lookup.
   */
  protected static final InitializationException ENDPOINT_EXCEPTION = new InitializationException(
      "Endpoint not defined. This is an internal error.");

  private GraphQLEndpointHelper() {
    // prevent instantiation
  }

  private static int getEndpointType() {
    return GraphQLClient.getInstance().getEndpoint();
  }

  static String getGraphQLClientEndpoint() throws InitializationException {
    String endpoint;
    // For example, an endpoint of 2 matches ENDPOINT_PREPROD2 and returns the beta2 base, while 5
    // falls to default and throws.
    switch (getEndpointType()) {
      case GraphQLClient.Endpoint.ENDPOINT_PREPROD:
        endpoint = GRAPHQL_API_BASE_PREPROD;
        break;
      case GraphQLClient.Endpoint.ENDPOINT_PREPROD2:
        endpoint = GRAPHQL_API_BASE_PREPROD2;
        break;
      case GraphQLClient.Endpoint.ENDPOINT_PRODUCTION:
        endpoint = GRAPHQL_API_BASE_PROD;
        break;
      default:
        throw ENDPOINT_EXCEPTION;
    }
    return endpoint;
  }
}
