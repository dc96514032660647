/*
 * Groups the enum constants used by the tracking and favorite types: source, token type, entity
 * type, entity source, tracking type and device type.
 */
package com.dranotix.voltron.datamodel;

public  class GraphqlEnum {

    /**
     * Each constant's name is its name() and valueOf() string, so renaming a constant changes any
     * text form derived from it.
     */
    public enum TrackingSource {
        TRACKING,
        TMOL,
        TMAPP
    }

    public enum TokenType {
        JWT,
        OAUTH
    }

    public enum TrackingEntityType {
        ATTRACTION,
        VENUE,
        EVENT
    }

    public enum TrackingEntitySource {
        DISCOVERY,
        SPOTIFY
    }

    public enum TrackingType {
        FAV
    }

    public enum TrackingDeviceType {
        ANDROID,
        DESKTOP,
        IOS,
        MOBILEWEB
    }
}
