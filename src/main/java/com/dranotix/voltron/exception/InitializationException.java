package com.dranotix.voltron.exception;

/**
 * An {@code InitializationException} is thrown when SDK is not properly initialized.
 */
public class InitializationException extends RuntimeException {

    /**
     * Both constructors pass straight to RuntimeException, so callers need not declare or catch
     * this.
     */
    public InitializationException(String errorMessage) {
        super(errorMessage);
    }

    public InitializationException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
