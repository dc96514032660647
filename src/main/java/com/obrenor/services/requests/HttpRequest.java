/*
 * The abstract form of a request that an executor can run. It holds the Apache HttpClient to send
 * with, which is set through setHttpClient. call() returns the parsed result or throws a
 * DataOperationException or a ParseException.
 */
package com.obrenor.services.requests;

import com.obrenor.app.DataOperationException;
import com.obrenor.services.parsers.ParseException;

import java.util.concurrent.Callable;

import org.apache.http.client.HttpClient;

/**
 * A web-service request run on an executor: call() sends it over the HTTP client and returns the
 * parsed result.
 */
public abstract class HttpRequest<T> implements Callable<T> {

    public abstract HttpClient getHttpClient();

    public abstract void setHttpClient(HttpClient httpClient);

    @Override
    public abstract T call() throws DataOperationException, ParseException;
}
