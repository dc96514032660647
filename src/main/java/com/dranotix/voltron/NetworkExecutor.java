/*
 * Base of the executors that NetworkCall drives: a subclass's onExecute uses the NetworkRequester
 * to fetch the raw R and the DataMapper to turn it into D, while cancel() is passed straight to
 * the requester.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.DataMapper;

/**
 * Makes one request through its {@link NetworkRequester} and maps the raw response R into D.
 */
public abstract class NetworkExecutor<R, D> {

    protected final DataMapper<R, D> mapper;
    protected final NetworkRequester<R> networkRequester;

    protected NetworkExecutor(DataMapper<R, D> mapper, NetworkRequester<R> networkRequester) {
        this.mapper = mapper;
        this.networkRequester = networkRequester;
    }

    /**
     * Runs the request on the calling thread.
     */
    public abstract ResponseHolder<D> onExecute();

    /**
     * cancel touches only the requester, so it reaches the network side but not the mapper.
     */
    public void cancel() {
        networkRequester.cancel();
    }

    /**
     * Sends the request and returns the raw response.
     */
    public interface NetworkRequester<R> {
        R makeRequest() throws RuntimeException;

        void cancel();
    }
}
