package com.obrenor.app.model.helios;

/**
 * PollingCallback extends Callback with a 'wait' value
 * for polling the url with the corresponding http method.
 */
public class PollingCallback extends Callback {

    /**
     * Boxed, so a missing wait stays null rather than zero.
     */
    private Double wait;

    /**
     * Sets the inherited url and httpVerb fields directly, with no check on any argument.
     */
    public PollingCallback(String url, String httpVerb, Double wait) {
       this.url = url;
       this.httpVerb = httpVerb;
       this.wait = wait;
    }

    public Double getWait() {
        return wait;
    }

    public void setWait(Double wait) {
        this.wait = wait;
    }
}
