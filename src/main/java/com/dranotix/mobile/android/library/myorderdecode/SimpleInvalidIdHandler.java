/*
 * An error callback that supplies a fallback string without seeing the exception or the ID.
 */
package com.dranotix.mobile.android.library.myorderdecode;

@FunctionalInterface
public interface SimpleInvalidIdHandler {
    String onError();
}
