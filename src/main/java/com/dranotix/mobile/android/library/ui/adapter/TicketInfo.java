/*
 * Holds one section for the back of a ticket: a title plus either a description or, for charges,
 * label and price texts. The first constructor lets the caller pick the layout type, and the
 * second always makes a CHARGES section. A click span can be attached for the venue address.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.text.style.ClickableSpan;

public class TicketInfo {
    public enum TicketSectionType {
        STARDARD,

        SIX_LINE,

        CHARGES,

        /**
         * Special type for venue address.
         */
        VENUE

    };

    private String title = "";
    private String desc = "";

    /**
     * Newline-separated fee labels and amounts, built line by line in step with each other.
     */
    private String pricelabels = "";
    private String prices = "";
    private TicketSectionType type = TicketSectionType.STARDARD;

    private ClickableSpan clickableSpan;

    public TicketInfo(String title, String desc, TicketSectionType type) {
        this.title = title;
        this.desc = desc;
        this.type = type;
    }

    public TicketInfo(String title, String pricelabels, String prices) {
        this.title = title;
        this.pricelabels = pricelabels;
        this.prices = prices;
        this.type = TicketSectionType.CHARGES;
    }
	
    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public TicketSectionType getType() {
        return type;
    }

    public ClickableSpan getClickableSpan() {
        return clickableSpan;
    }

    public void setClickableSpan(ClickableSpan clickableSpan) {
        this.clickableSpan = clickableSpan;
    }

    public String getPricelabels() {
        return pricelabels;
    }

    public String getPrices() {
        return prices;
    }

}
