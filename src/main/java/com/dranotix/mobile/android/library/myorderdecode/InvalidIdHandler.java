/*
 * Maps a decoding failure and the encoded ID to the string that decode returns.
 */
package com.dranotix.mobile.android.library.myorderdecode;

@FunctionalInterface
public interface InvalidIdHandler {
    String onError(InvalidEncodedId exception, String encodedId);
}
