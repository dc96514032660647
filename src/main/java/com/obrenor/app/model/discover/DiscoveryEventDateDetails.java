/*
 * Jackson binding for an event's start. The date, time and combined date-time are kept exactly as
 * the strings received, with no parsing, and unknown keys are skipped.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventDateDetails implements Serializable {

    @JsonProperty("localDate")
    private String localDate;
    @JsonProperty("localTime")
    private String localTime;
    @JsonProperty("dateTime")
    private String dateTime;
    /**
     * These four flags are primitives, so a missing key reads false, and callers cannot tell an
     * absent flag from an explicit false.
     */
    @JsonProperty("dateTBD")
    private boolean isDateTBD;
    @JsonProperty("dateTBA")
    private boolean isDateTBA;
    @JsonProperty("timeTBA")
    private boolean isTimeTBA;
    @JsonProperty("noSpecificTime")
    private boolean noSpecificTime;

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isDateTBD() {
        return isDateTBD;
    }

    public void setDateTBD(boolean dateTBD) {
        isDateTBD = dateTBD;
    }

    public boolean isDateTBA() {
        return isDateTBA;
    }

    public void setDateTBA(boolean dateTBA) {
        isDateTBA = dateTBA;
    }

    public boolean isTimeTBA() {
        return isTimeTBA;
    }

    public void setTimeTBA(boolean timeTBA) {
        isTimeTBA = timeTBA;
    }

    public boolean isNoSpecificTime() {
        return noSpecificTime;
    }

    public void setNoSpecificTime(boolean noSpecificTime) {
        this.noSpecificTime = noSpecificTime;
    }
}
