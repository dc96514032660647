/*
 * Holds one DateRange, which is read through getDate and never set in this class.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A presale of an event: the period in which it runs.
 */
public class Presale implements Serializable {

    private DateRange date;

    public DateRange getDate() {
        return date;
    }
}
