/*
 * Holds an auth request's response: a status string, a PollingCallback for polling, a list of
 * errors and a verify Callback. All four are plain mutable fields with no defaults, so each getter
 * returns null until its setter has run.
 */
package com.obrenor.app.model.helios;

import java.util.List;

/**
 * AuthRequest Response maps the response from the Auth Request
 */
public class AuthRequestResponse {

    private String status;
    /**
     * Unlike verify, this callback also carries a wait value from PollingCallback.
     */
    private PollingCallback polling;
    private List<Error> errors;
    private Callback verify;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PollingCallback getPolling() {
        return polling;
    }

    public void setPolling(PollingCallback polling) {
        this.polling = polling;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public Callback getVerify() {
        return verify;
    }

    public void setVerify(Callback verify) {
        this.verify = verify;
    }
}
