/*
 * Parsers implement both forms: one for an already-read response, one reading the body stream with
 * request details.
 */
package com.obrenor.services.parsers;

import java.io.InputStream;

/**
 * Turns a raw response of type S, or the response stream, into a T.
 */
public interface DataParser<S, T> {

    T parse(S raw) throws ParseException;

    T parse(InputStream input, int length, String requestName, int statusCode, String responseHeaders)
            throws ParseException;
}
