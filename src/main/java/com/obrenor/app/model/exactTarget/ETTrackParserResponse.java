/*
 * Holds a single status string, set through its one setter.
 */
package com.obrenor.app.model.exactTarget;

/**
 * The outcome of an ExactTarget tracking request.
 */
public class ETTrackParserResponse {

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
