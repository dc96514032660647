/*
 * A checked exception the parsers throw when input cannot be read. The two-argument form keeps the
 * underlying cause.
 */
package com.obrenor.services.parsers;

/**
 * Thrown when a response or a stored value cannot be read into its model.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
