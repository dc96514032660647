/*
 * Produces a value of type T on demand, taking no input.
 */
package com.dranotix.presencesdk.base;

public interface Fetcher<T> {
    T fetch();
}
