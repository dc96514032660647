/*
 * Runs a Retrofit call synchronously through the NetworkExecutor base and turns the outcome into a
 * ResponseHolder. Retrofit2Requester executes the call and rewraps IOException as
 * RuntimeException, so onExecute catches transport and mapping errors in one place; a 2xx response
 * goes through the mapper, and any other status becomes a NetworkFailure built from the raw HTTP
 * response.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.DataMapper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitExecutor<R, D> extends NetworkExecutor<Response<R>, D> {

    public RetrofitExecutor(DataMapper<Response<R>, D> mapper, Call<R> call) {
        super(mapper, new Retrofit2Requester<>(call));
    }

    @Override
    public ResponseHolder<D> onExecute() {
        try {
            Response<R> response = networkRequester.makeRequest();

            // isSuccessful covers codes 200 to 299; a 404, for example, is not thrown but returned
            // as a failure carrying the request URL, code and server message.
            if (response.isSuccessful()) {
                D data = mapper.mapResponse(response);

                return new ResponseHolder<>(data);
            } else {
                return new ResponseHolder<D>(buildNetworkFailure(response));
            }
        } catch (RuntimeException e) {
            return new ResponseHolder<D>(new NetworkFailure(e));
        }
    }

    public NetworkFailure buildNetworkFailure(Response<R> response) {
        NetworkFailure failure = new NetworkFailure(true, response.message());

        failure.setUrl(response.raw().request().url().toString());
        failure.setHttpCode(response.raw().code());
        failure.setServerMessage(response.raw().message());

        return failure;
    }

    protected static class Retrofit2Requester<R> implements NetworkExecutor.NetworkRequester<Response<R>> {
        private final Call<R> call;

        protected Retrofit2Requester(Call<R> call) {
            this.call = call;
        }

        @Override
        public Response<R> makeRequest() throws RuntimeException {
            try {
                return call.execute();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }
}
