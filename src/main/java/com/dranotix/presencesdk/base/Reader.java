package com.dranotix.presencesdk.base;

public interface Reader<O, I> {
    O read(I input);
}
