/*
 * Builds OauthTokenData from a token response body by choosing which pair of token fields to use.
 * It returns null when the body is missing or when neither pair is present.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.OauthTokenData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.UserAccountInfo;

import retrofit2.Response;

public class IdentityOauthTokenMapper extends DataMapper<Response<UserAccountInfo.Tokens>, OauthTokenData> {
    @Override
    public OauthTokenData mapResponse(Response<UserAccountInfo.Tokens> response) {

        // An unsuccessful retrofit response has a null body, so it falls through to the null
        // return at the end.
        if (response.body() != null) {

            UserAccountInfo.Tokens tokenResponse = response.body();

            // The tmToken/tmrToken pair wins whenever tmToken is set, even if refreshToken is also
            // filled. Only when tmToken is null is the accessToken/refreshToken pair used, and
            // only if refreshToken is non-null. In both branches, expires supplies expiresIn.
            if (tokenResponse.tmToken != null) {

                return OauthTokenData.builder()
                        .accessToken(tokenResponse.tmToken)
                        .refreshToken(tokenResponse.tmrToken)
                        .expiresIn(tokenResponse.expires)
                        .build();
            } else if (tokenResponse.refreshToken != null) {

                return OauthTokenData.builder()
                        .accessToken(tokenResponse.accessToken)
                        .refreshToken(tokenResponse.refreshToken)
                        .expiresIn(tokenResponse.expires)
                        .build();
            }
        }

        return null;
    }
}
