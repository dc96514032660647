/*
 * Holds a url and an HTTP method name as protected fields.
 */
package com.obrenor.app.model.helios;

/**
 * A url to call back, with the HTTP method to call it with.
 */
public class Callback {

    protected String url;
    protected String httpVerb;

}
