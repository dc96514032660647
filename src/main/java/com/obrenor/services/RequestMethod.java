/*
 * Declaration order fixes each constant's ordinal: GET is 0 and DELETE is 3.
 */
package com.obrenor.services;

/**
 * The HTTP methods a request can use.
 */
public enum RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
