/*
 * Sends the outcome of an auth challenge, along with a source token, to the API and hands back the
 * digest string the API returns. The API client, storage and receiver go to AuthenticatedCommand,
 * while execute makes the single report call and logs the digest.
 */
package com.rallelio.sdk.internal.commands;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.FailableReceiver;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.models.AuthChallenge;
import com.rallelio.sdk.internal.util.ButtonLog;

public class AuthChallengePostbackCommand extends AuthenticatedCommand {

    private static final String TAG = "AuthChallengePostback";

    private final ButtonApi mButtonApi;
    private final AuthChallenge mAuthChallenge;
    private final String mAuthResult;
    private final String mSourceToken;

    public AuthChallengePostbackCommand(final ButtonApi buttonApi,
                                        final Storage storage,
                                        final AuthChallenge authChallenge,
                                        final String authResult,
                                        final String sourceToken,
                                        final FailableReceiver receiver) {
        // Only the base class gets the receiver; this class keeps its own reference to the API
        // client for execute.
        super(buttonApi, storage, receiver);

        mButtonApi = buttonApi;
        mAuthChallenge = authChallenge;
        mAuthResult = authResult;
        mSourceToken = sourceToken;
    }

    @Override
    public String execute() throws Exception {
        // Report the challenge result to Button
        String authResultDigest = mButtonApi.reportAuthChallengeResult(mAuthChallenge, mAuthResult, mSourceToken);

        ButtonLog.infoFormat(TAG, "Posted auth challenge result (%s}", authResultDigest);
        return authResultDigest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality also needs the base class's state to match; beyond that only challenge, result
        // and token are compared, not the API client.
        if (!super.equals(o)) return false;

        AuthChallengePostbackCommand that = (AuthChallengePostbackCommand) o;

        if (mAuthChallenge != null ? !mAuthChallenge.equals(that.mAuthChallenge) : that.mAuthChallenge != null)
            return false;
        if (mAuthResult != null ? !mAuthResult.equals(that.mAuthResult) : that.mAuthResult != null)
            return false;
        return mSourceToken != null ? mSourceToken.equals(that.mSourceToken) : that.mSourceToken == null;
    }

    @Override
    public int hashCode() {
        // Folds in the same three fields equals compares, so equal commands hash alike.
        int result = super.hashCode();
        result = 31 * result + (mAuthChallenge != null ? mAuthChallenge.hashCode() : 0);
        result = 31 * result + (mAuthResult != null ? mAuthResult.hashCode() : 0);
        result = 31 * result + (mSourceToken != null ? mSourceToken.hashCode() : 0);
        return result;
    }

    @Override
    public String key() {
        // Constant for every instance, unlike equals, so it names the command type rather than a
        // particular challenge.
        return "AuthChallengePostbackCommand";
    }
}
