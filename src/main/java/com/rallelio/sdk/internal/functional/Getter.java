/*
 * Single-method supplier whose get returns a value each time it is called.
 */
package com.rallelio.sdk.internal.functional;

/**
 * Supplies a value on demand.
 */
public interface Getter<T> {
    T get();
}
