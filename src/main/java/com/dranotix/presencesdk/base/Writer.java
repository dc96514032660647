package com.dranotix.presencesdk.base;

public interface Writer<T> {
    void write(final T input);
}
