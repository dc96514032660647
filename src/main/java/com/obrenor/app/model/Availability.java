/*
 * Describes how much of something is on offer: an exposed flag, total and available counts, and a
 * coarse Status parsed leniently from text.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Availability implements Serializable {
    private static Logger logger = LoggerFactory.getLogger(Availability.class);
    @SuppressWarnings("UnusedDeclaration")
    public enum Status {
        NONE,
        LIMITED,
        AVAILABLE;

        /**
         * Trims and uppercases before lookup, so " limited " gives LIMITED. Only a null input
         * returns null.
         */
        public static Status valueOfRaw(String value) {
            if (value == null) return null;
            value = value.trim().toUpperCase();
            return getValueOf(value);
        }

        /**
         * Any name that is not a constant, including null passed straight here, yields AVAILABLE
         * and is logged only at debug level, so "SOLD_OUT" reads as AVAILABLE.
         */
        public static Status getValueOf(String value) {
            Status status = AVAILABLE;
            try { status = valueOf(value); } catch (IllegalArgumentException e) { logger.debug("Exception in Availability.valueOfRaw(" + value + "):" + e.getMessage()); } catch (NullPointerException e) { logger.debug("Exception in Availability.valueOfRaw(" + value + "):" + e.getMessage()); };
            return status;
        }
    }

    private boolean exposed;
    private int total;
    private int available;
    private Status status;

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static Status getStatusLimited() {
        return Status.LIMITED;
    }


    /**
     * Has no members and SOURCE retention, so it exists only in source and is dropped from
     * compiled classes.
     */
    @SuppressWarnings("UnnecessaryInterfaceModifier")
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataState {
    }

}
