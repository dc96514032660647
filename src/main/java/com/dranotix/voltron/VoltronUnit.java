package com.dranotix.voltron;

/**
 * A client of one remote API that is registered with {@link Voltron#with} and looked up by its
 * class through {@link Voltron#getUnit}.
 */
public interface VoltronUnit {
}
