/*
 * Holds a span between two millisecond timestamps and tests whether an instant falls inside it.
 * The constructors that take only an end use the current clock time as the start, and the Date
 * versions throw IllegalArgumentException on null.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.Date;

public class DateRange implements Serializable {
	/**
	 * Shared marker that contains compares against; start and end take its value when an instance
	 * is created.
	 */
	public static long UNDEFINED;
    private long start = UNDEFINED;
    private long end = UNDEFINED;
    
    public DateRange(long endTime) {
        setStart(new Date().getTime());
        setEnd(endTime);
    }
    
    public DateRange(Date end) {
    	if (end == null)
    		throw new IllegalArgumentException("Invalid DateRange parameters, a non-null  end date must be supplied.");
    	setStart(new Date().getTime());
    	setEnd(end.getTime());   
    }
    
    public DateRange(Date start, Date end) {
    	if ( (start == null) || (end == null) )
    		throw new IllegalArgumentException("Invalid DateRange parameters, a non-null end date must be supplied.");
    	setStart(start.getTime());
    	setEnd(end.getTime());
    }
    
    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }
    
    /**
     * Bounds are inclusive: with start 100 and end 200, times 100 and 200 are in range and 201 is
     * not. An end equal to UNDEFINED with a defined start accepts any time at or after start.
     */
    public boolean contains(long time) {
    	boolean isInRange = true;
    	if (end == UNDEFINED && start != UNDEFINED) {
    		// If the end is not defined, we say it is in range if start is <= time
    		if (start > time)
    			isInRange = false;
    	}
    	else if (start > time || end < time)
    		isInRange = false;
        return isInRange;
    }
    
    public boolean containsCurrentTime() {
    	return contains(System.currentTimeMillis());
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<start=").append(start);
        sb.append("end=").append(end).append(">");
        return sb.toString();
    }
    
    /**
     * True only when both values are zero or below: start 0 and end -5 is empty, but start 0 and
     * end 10 is not.
     */
    public boolean isEmpty() {
    	if (start <= 0 && end <= 0)
    		return true;
    	else
    		return false;
    }
}
