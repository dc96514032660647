package com.dranotix.voltron;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.common.collect.ImmutableMap;
import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;
import com.dranotix.voltron.datamodel.OauthTokenData;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.GenerateResetPasswordEmailMapper;
import com.dranotix.voltron.internal.datamapper.IdentityOauthTokenMapper;
import com.dranotix.voltron.internal.datamapper.IdentityUserResponseMapper;
import com.dranotix.voltron.internal.params.NewUserRequestBody;
import com.dranotix.voltron.internal.response.GenerateResetPasswordEmailResponse;
import com.dranotix.voltron.internal.response.UserAccountInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Allows usage of the account APIs
 */

public class Identity implements VoltronUnit {

  public static final String HEADER_REALM = "x-tm-realm";
  public static final String HEADER_REFRESH_TOKEN = "SORTC";
  private static final String HEADER_PASSWORD = "password";
  private static final String HEADER_USERNAME = "username";
  private static final String HEADER_NUDATA_PAYLOAD = "nds-npmd";
  private static final String HEADER_NUDATA_COOKIE = "cookie";
  private static final String BODY_NEW_PASSWORD = "newPassword";
  private static final String BODY_EMAIL = "email";
  private static final String BODY_REALM = "realm";

  private final IdentityApiProvider apiProvider = new IdentityApiProvider();
  private final MapperProvider mapperProvider = new MapperProvider();

  private final int endpoint;

  private final String market;

  /**
   * Constructor for IdentityUnit
   *
   * @param endpoint to reference for multiple environments b/n different markets
   * @param market to select account API market
   */
  public Identity(@Endpoint int endpoint, @Market String market) {
    this.endpoint = endpoint;
    this.market = market;
  }

  /**
   * Get instance helper method
   */
  public static Identity getInstance() throws InitializationException {
    return Voltron.getUnit(Identity.class);
  }

  /**
   * Returns the Endpoint environment - used across account APIs
   */
  int getEndpoint() {
    return endpoint;
  }

  /**
   * Returns the Identity Endpoint url
   */
  public String getEndpointUrl() {
    return IdentityEndpointHelper.getEndpoint();
  }

  /**
   * Returns the current market preference for the ID unit
   */
  String getMarket() {
    return market;
  }

  /**
   * If account credentials have not been set or have changed within the holder, store them and
   * clear the cached oauth tokens.
   */
  public void setAccountsCredentials(String emailEncrypted, String passwordEncrypted) {
    String storedEmail = IdentityCredentialsHolder.getAccountsEmailEncrypted();
    String storedPassword = IdentityCredentialsHolder.getAccountsPasswordEncrypted();
    // Any change to either value, or a null stored value, replaces both credentials and drops the
    // cached tokens, so the next token comes from the new account.
    if (storedEmail == null || !storedEmail.equals(emailEncrypted) || storedPassword == null || !storedPassword.equals(passwordEncrypted)) {
      //set encrypted accounts credentials in holder - they are only decrypted in fetchToken()
      IdentityCredentialsHolder.setAccountCredentials(emailEncrypted, passwordEncrypted);
      IdentityOauthHolder.clear();
    }
  }

  /**
   * return the cached oauth token, if still valid
   * otherwise the token is refreshed if a refresh token exists,
   * or fetched if no refresh token exists
   */
  public synchronized String getOauthToken() throws NetworkFailure {
    // Order matters: a valid cached token is used first, then a refresh, and a full sign-in only
    // as a last resort.
    if (IdentityOauthHolder.isTokenValid()) {
      return IdentityOauthHolder.getOauthAccessToken();
    }
    if (IdentityOauthHolder.hasRefreshToken()) {
      return refreshToken();
    }
    return fetchToken();
  }

  /**
   * return boolean , true, if refresh token has a valid payload
   */
  public boolean hasValidRefreshToken() {
    return IdentityOauthHolder.hasRefreshToken();
  }


  /**
   * Helper method to gather refresh token and pass into refresh unit
   */
  public String refreshToken() throws NetworkFailure {
    String refreshToken = IdentityOauthHolder.getRefreshToken();
    // A missing refresh token clears the holder and fails rather than falling back to sign-in.
    if (refreshToken == null) {
      IdentityOauthHolder.clear();
      throw new NetworkFailure("Refresh Token was null");
    }
    NetworkCall<OauthTokenData> refreshCall = refreshOauthToken(refreshToken);
    ResponseHolder<OauthTokenData> response = refreshCall.execute();
    if (response.hasSucceeded()) {
      OauthTokenData data = response.getSuccessResponse();
      IdentityOauthHolder.setAuthToken(data);
      return IdentityOauthHolder.getOauthAccessToken();
    } else {
      IdentityOauthHolder.clear();
      return fetchToken();
    }
  }

  /**
   * Fetches a new token via the sign in call. Helper method performed by voltron - encrypted
   * credentials must be set via setAccountsCredentials ->  Checks if email & password values exist
   * in IdentityCredentialsHolder and then tries signing in and storing the oauth token retrieved.
   */
  public String fetchToken() throws NetworkFailure {
    String emailDecrypted = IdentityCredentialsHolder.getAccountsEmailDecrypted();
    String passwordDecrypted = IdentityCredentialsHolder.getAccountsPasswordDecrypted();
    // Decryption returns null on failure, so either credential failing to decrypt skips sign-in.
    if (emailDecrypted != null && passwordDecrypted != null) {
      NetworkCall<UserAccountData> signInCall = signInWithCredentials(emailDecrypted,
          passwordDecrypted);
      ResponseHolder<UserAccountData> response = signInCall.execute();
      if (response.hasSucceeded()) {
        OauthTokenData data = response.getSuccessResponse().oauthToken();
        IdentityOauthHolder.setAuthToken(data);
        return data.accessToken();
      }
      // On failure the tokens are cleared before the failure is thrown, so a later call starts
      // from nothing.
      IdentityOauthHolder.clear();
      throw response.getFailure();
    }
    // With no usable credentials an empty string is returned instead of throwing; callers must
    // check for it.
    return "";
  }

  /**
   * Returns the oauth token expired/expiration time from IDHolder
   */
  public long getOAuthExpiryTime() {
    return IdentityOauthHolder.getExpiresAtTimeMillis();
  }

  /**
   * Returns a boolean value whether valid or not
   */
  public boolean isTokenValid() {
    return IdentityOauthHolder.isTokenValid();
  }

  /**
   * Returns the oauth string from IDHolder if present
   */
  public String getCachedOAuthToken() {
    return IdentityOauthHolder.getOauthAccessToken();
  }

  /**
   * Returns the token refresh string from IDHolder if present
   */
  public String getRefreshToken() {
    return IdentityOauthHolder.getRefreshToken();
  }

  /**
   * Clears tokens & refresh tokens stored in internal oauth holder
   */
  public void clearStoredTokens() {
    IdentityOauthHolder.clearStoredTokens();
  }

  /**
   * Returns the current oauth token string
   */
  public String getCurrentOauthString() {
    return IdentityOauthHolder.getOauthAccessToken();
  }

  /**
   * Used to sign users in, creates new NetworkCall, which uses RetrofitExecutor
   *
   * @return UserAccountData network call
   */
  public NetworkCall<UserAccountData> signInWithCredentials(String username, String password) {
    IdentityUserResponseMapper userMapper = mapperProvider
        .getDataMapper(IdentityUserResponseMapper.class);
    // The realm header is added only when a realm is set; the realm is also sent as a query
    // parameter in either case.
    Map<String, String> header = TextUtils.isEmpty(IdentityEndpointHelper.getRealm()) ?
        ImmutableMap.of(
            HEADER_USERNAME, username,
            HEADER_PASSWORD, password
        ) : ImmutableMap.of(
            HEADER_REALM, IdentityEndpointHelper.getRealm(),
            HEADER_USERNAME, username,
            HEADER_PASSWORD, password
        );
    Call<UserAccountInfo> call = apiProvider.getIdentityApi()
        .signIn(IdentityEndpointHelper.getRealm(), header);

    RetrofitExecutor<?, UserAccountData> executor = new RetrofitExecutor<>(userMapper, call);
    return new NetworkCall<>(executor);
  }


  public NetworkCall<UserAccountData> signInWithToken(String tokenKey, String encryptedToken) {
    IdentityUserResponseMapper userMapper = mapperProvider
            .getDataMapper(IdentityUserResponseMapper.class);
    // tokenKey is the header name for the token; a tokenKey equal to the realm header name would
    // make ImmutableMap reject the duplicate key.
    Map<String, String> header = TextUtils.isEmpty(IdentityEndpointHelper.getRealm()) ?
            ImmutableMap.of(
                    tokenKey,encryptedToken
            ) : ImmutableMap.of(
                    HEADER_REALM, IdentityEndpointHelper.getRealm(),
                    tokenKey,encryptedToken
            );
    Call<UserAccountInfo> call = apiProvider.getIdentityApi()
            .signIn(IdentityEndpointHelper.getRealm(), header);

    RetrofitExecutor<?, UserAccountData> executor = new RetrofitExecutor<>(userMapper, call);
    return new NetworkCall<>(executor);
  }

  /**
   * used for linking facebook token to account
   *
   * @param facebookToken - facebook access token
   * @return UserAccountData network call
   */
  public NetworkCall<UserAccountData> linkFacebook(
      Map<String, String> facebookToken) {
    IdentityUserResponseMapper userMapper = mapperProvider
        .getDataMapper(IdentityUserResponseMapper.class);
    Call<UserAccountInfo> call = apiProvider.getIdentityApi()
        .facebookLink(IdentityEndpointHelper.getRealm(), facebookToken);

    RetrofitExecutor<?, UserAccountData> executor = new RetrofitExecutor<>(userMapper, call);
    return new NetworkCall<>(executor);
  }

  /**
   * Allows for the sending of a reset password email to trigger email reset password flow
   *
   * @param emailAddress for user account
   */
  public NetworkCall<GenerateResetPasswordEmailData> generateResetPasswordEmail(String emailAddress) {
    GenerateResetPasswordEmailMapper userMapper = mapperProvider
        .getDataMapper(GenerateResetPasswordEmailMapper.class);
    Map<String, String> header;
    Map<String, String> body;
    // With no realm the header map is empty and the body holds only the email; otherwise both
    // carry the realm.
    if (TextUtils.isEmpty(IdentityEndpointHelper.getRealm())) {
      header = Collections.emptyMap();
      body = ImmutableMap.of(
          BODY_EMAIL, emailAddress);
    } else {
      header = ImmutableMap.of(HEADER_REALM, IdentityEndpointHelper.getRealm());
      body = ImmutableMap.of(
          BODY_EMAIL, emailAddress, BODY_REALM, IdentityEndpointHelper.getRealm());
    }
    Call<GenerateResetPasswordEmailResponse> call =
        apiProvider
            .getIdentityApi()
            .generateResetPasswordEmail(IdentityEndpointHelper.getRealm(), header, body);
    return new NetworkCall<>(new RetrofitExecutor<>(userMapper, call));
  }


  /**
   * Allows for the setting/updating of new Password
   *
   * @param password        for user account
   * @param confirmPassword for user account, sent as the new password
   * @param resetToken      required in body JSON request for resetpassword email triggered
   */
  public NetworkCall<UserAccountData> resetPassword(String password,
      String confirmPassword, String resetToken) {
    IdentityUserResponseMapper userMapper = mapperProvider
        .getDataMapper(IdentityUserResponseMapper.class);
    Map<String, String> header;
    Map<String, String> body;
    if (TextUtils.isEmpty(IdentityEndpointHelper.getRealm())) {
      header = Collections.emptyMap();
      // Only confirmPassword is sent as the new password; the password argument is not used.
      body = ImmutableMap.of(
          BODY_NEW_PASSWORD, confirmPassword,
          TokenKey.RESET_PASSWORD_TOKEN, resetToken);
    } else {
      header = ImmutableMap.of(HEADER_REALM, IdentityEndpointHelper.getRealm());
      body = ImmutableMap.of(
          BODY_NEW_PASSWORD, confirmPassword,
          TokenKey.RESET_PASSWORD_TOKEN, resetToken,
          BODY_REALM, IdentityEndpointHelper.getRealm());
    }
    Call<UserAccountInfo> call =
        apiProvider
            .getIdentityApi()
            .resetPassword(IdentityEndpointHelper.getRealm(), header, body);
    return new NetworkCall<>(new RetrofitExecutor<>(userMapper, call));
  }

  /**
   * Used to create new user accounts, creates new NetworkCall, which uses IdentityRetrofitExecutor
   *
   * @param requestBody from user input to generate JSON for new user creation request
   * @return UserAccountData network call
   */
  public NetworkCall<UserAccountData> createTicketmasterAccount(NewUserRequestBody requestBody) {
    IdentityUserResponseMapper userMapper = mapperProvider
        .getDataMapper(IdentityUserResponseMapper.class);
    // The realm is written into the caller's request body object, which changes it in place.
    requestBody.setRealm(IdentityEndpointHelper.getRealm());
    Call<UserAccountInfo> call = apiProvider
        .getIdentityApi()
        .createTicketmasterAccount(IdentityEndpointHelper.getRealm(), requestBody);

    // Account creation and refresh use IdentityRetrofitExecutor, while the other calls use
    // RetrofitExecutor.
    IdentityRetrofitExecutor<?, UserAccountData> executor = new IdentityRetrofitExecutor<>(userMapper, call);
    return new NetworkCall<>(executor);
  }

  /**
   * Method used only for voltron to retrieve refresh tokens
   */
  public NetworkCall<OauthTokenData> refreshOauthToken(String refreshToken) {
    IdentityOauthTokenMapper userMapper = mapperProvider
        .getDataMapper(IdentityOauthTokenMapper.class);
    Map<String, String> headers = TextUtils.isEmpty(IdentityEndpointHelper.getRealm()) ?
        ImmutableMap.of(
            HEADER_REFRESH_TOKEN, refreshToken) : ImmutableMap.of(
        HEADER_REALM, IdentityEndpointHelper.getRealm(),
        HEADER_REFRESH_TOKEN, refreshToken
    );
    Call<UserAccountInfo.Tokens> call = apiProvider
        .getIdentityApi()
        .refreshToken(IdentityEndpointHelper.getRealm(), headers);
    IdentityRetrofitExecutor<?, OauthTokenData> executor = new IdentityRetrofitExecutor<>(userMapper, call);
    return new NetworkCall<>(executor);
  }

  /**
   * Returns the Retrofit instance used for the account APIs, if already created
   */
  public Retrofit getIdentityRetrofit() {
    // Returns null until getIdentityApi has been called once.
    return apiProvider.getIdentityApiRetrofit();
  }

  /**
   * Getter for the response cookies
   */
  public HashSet<String> getResponseCookies() {
    return IdentityCredentialsHolder.getResponseCookies();
  }


  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
      // Source-retention only; the market strings are checked by lint, not at run time.
      Market.IE, Market.MX, Market.UK, Market.NA, Market.NZ, Market.AU
  })
  public @interface Market {
    String NA = "NA";
    String IE = "IE";
    String UK = "UK";
    String MX = "MX";
    String NZ = "NZ";
    String AU = "AU";
  }

  /**
   * Same values as the GraphQL endpoints, but 2 means INTQA here.
   */
  @IntDef({Endpoint.ENDPOINT_PRODUCTION, Endpoint.ENDPOINT_PREPROD, Endpoint.ENDPOINT_INTQA})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Endpoint {

    int ENDPOINT_PREPROD = 1;

    int ENDPOINT_INTQA = 2;

    int ENDPOINT_PRODUCTION = 0;
  }

  @StringDef({TokenKey.RESET_PASSWORD_TOKEN, TokenKey.TICKETMASTER_TOKEN})
  @Retention(RetentionPolicy.SOURCE)
  public @interface TokenKey {

    // RESET_PASSWORD_TOKEN is also used as the body key of the reset-password request.
    String TICKETMASTER_TOKEN = "tm-token";
    String RESET_PASSWORD_TOKEN = "token";

  }

}
