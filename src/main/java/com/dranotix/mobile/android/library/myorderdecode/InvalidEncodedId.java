/*
 * An unchecked exception that DecoderImpl raises for a null input, a failing block or an empty
 * result, and then passes to its handler.
 */
package com.dranotix.mobile.android.library.myorderdecode;

public class InvalidEncodedId extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public InvalidEncodedId(String message) {
        this(message, null);
    }
    public InvalidEncodedId(String message, Exception cause) {
        super(message, cause);
    }
}
