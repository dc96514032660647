/*
 * RetrofitExecutor whose failures are IdentityNetworkFailure. When an error body is present, it is
 * parsed with the shared Gson into IdentityApiError. The request URL, HTTP code and status message
 * are copied from the raw response.
 */
package com.dranotix.voltron;

import com.google.gson.JsonParseException;
import com.dranotix.voltron.internal.DataMapper;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A RetrofitExecutor whose failures carry the account API's error body.
 */
class IdentityRetrofitExecutor<R, D> extends RetrofitExecutor<R, D> {

    IdentityRetrofitExecutor(DataMapper<Response<R>, D> mapper, Call<R> call) {
        super(mapper, call);
    }

    @Override
    public NetworkFailure buildNetworkFailure(Response<R> response) {
        IdentityApiError error = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // A body that is not valid JSON for IdentityApiError leaves error null instead of
                // throwing, so the failure is still reported with its HTTP code.
                error = GsonProvider.getGson().fromJson(errorBody.charStream(), IdentityApiError.class);
            } catch (JsonParseException e) {
                error = null;
            }
        }

        IdentityNetworkFailure failure = new IdentityNetworkFailure(response.message(), error);
        failure.setUrl(response.raw().request().url().toString());
        failure.setHttpCode(response.raw().code());
        failure.setServerMessage(response.raw().message());
        return failure;
    }
}
