/*
 * Plain holder; callers read the public name field directly.
 */
package com.dranotix.voltron.internal.response;

/**
 * One artist of a top-artists page; only the name is read.
 */
public class ArtistDetails {
    public String name;
}
