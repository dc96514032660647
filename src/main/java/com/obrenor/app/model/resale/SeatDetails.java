/*
 * Holds the section, row and seat range of a resale offer as strings with getters only; seat
 * values are neither parsed nor checked for order.
 */
package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * Where the seats of a resale offer are: section, row and the first and last seat.
 */
public class SeatDetails implements Serializable {

    private String section;
    private String row;
    private String startSeat;
    private String endSeat;

    public String getSection() {
        return section;
    }

    public String getRow() {
        return row;
    }

    public String getStartSeat() {
        return startSeat;
    }

    public String getEndSeat() {
        return endSeat;
    }
}
