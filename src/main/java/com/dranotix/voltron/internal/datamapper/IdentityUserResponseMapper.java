/*
 * Maps a user-account response body to UserAccountData, copying the profile fields and nesting an
 * OauthTokenData built from the tokens block. A missing body gives null. A missing tokens block
 * leaves both oauthToken and fbToken null, while the profile fields are still filled.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.OauthTokenData;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.UserAccountInfo;

import retrofit2.Response;

public class IdentityUserResponseMapper extends DataMapper<Response<UserAccountInfo>, UserAccountData> {
    @Override
    public UserAccountData mapResponse(Response<UserAccountInfo> response) {

        if (response.body() != null) {

            UserAccountInfo userInfoResponse = response.body();

            // The response's postalCode field is stored under the builder's postCode name. The
            // Facebook token is pulled from the same tokens block as the OAuth pair.
            return UserAccountData.builder()
                    .email(userInfoResponse.email)
                    .firstName(userInfoResponse.firstName)
                    .lastName(userInfoResponse.lastName)
                    .displayName(userInfoResponse.displayName)
                    .pictureUrl(userInfoResponse.pictureUrl)
                    .hmacId(userInfoResponse.hmacId)
                    .id(userInfoResponse.id)
                    .fbUserId(userInfoResponse.fbUserId)
                    .marketId(userInfoResponse.marketId)
                    .postCode(userInfoResponse.postalCode)
                    .oauthToken(mapOauthToken(userInfoResponse.tokens))
                    .fbToken(userInfoResponse.tokens != null ? userInfoResponse.tokens.fbToken : null)
                    .build();
        }

        return null;
    }

    /**
     * Always reads the tmToken/tmrToken pair. It never falls back to accessToken/refreshToken as
     * IdentityOauthTokenMapper does. A present tokens block whose tmToken is null still produces
     * an OauthTokenData, just with null token fields.
     */
    private OauthTokenData mapOauthToken(UserAccountInfo.Tokens tokens) {

        if (tokens != null) {
            return OauthTokenData.builder()
                    .accessToken(tokens.tmToken)
                    .refreshToken(tokens.tmrToken)
                    .expiresIn(tokens.expires)
                    .build();
        }

        return null;
    }
}
