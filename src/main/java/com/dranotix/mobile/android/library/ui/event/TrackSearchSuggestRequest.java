package com.dranotix.mobile.android.library.ui.event;

public class TrackSearchSuggestRequest {
    /**
     * Label text used for the "see all events" selection.
     */
    public static final String SEE_ALL_EVENTS = "See all events";

    /**
     * Each suffix begins with a space so it can be appended directly to a description.
     */
    public enum TrackingSuffix {
        SUGG_TOP_ADP(" (SUGG_TOP_ADP)"),
        SUGG_TOP_EDP(" (SUGG_TOP_EDP)"),
        SUGG_TOP_MORE_EVENTS(" (SUGG_TOP_MORE_EVENTS)"),
        SUGG_EDP(" (SUGG_EDP)"),
        SUGG_ADP(" (SUGG_ADP)"),
        SUGG_VDP(" (SUGG_VDP)"),
        SUGG_HIST(" (SUGG_HIST)"),
        NO_SUGG(" (NO_SUGG)");

        private String suffix;

        TrackingSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    private TrackingSuffix trackingSuffix;
    private String eventDescription;

    /**
     * Construct the Tracking request to notify the tracker of the selection, and the type of selection.
     * @param trackingSuffix Suffix to add to the tracking document.
     * @param eventDescription The name of the event, or other description of the document.
     */
    public TrackSearchSuggestRequest(final TrackingSuffix trackingSuffix, final String eventDescription) {
        this.trackingSuffix = trackingSuffix;
        this.eventDescription = eventDescription;
    }

    public TrackingSuffix getTrackingSuffix() {
        return this.trackingSuffix;
    }

    public String getEventDescription() {
        return this.eventDescription;
    }
}
