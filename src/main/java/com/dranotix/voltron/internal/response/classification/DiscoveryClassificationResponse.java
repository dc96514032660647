/*
 * Holds one classification of an event: a segment, genre and sub-genre, type and sub-type, plus
 * whether it is primary.
 */
package com.dranotix.voltron.internal.response.classification;

public class DiscoveryClassificationResponse {

    public SegmentResponse segment;
    public GenreResponse genre;
    public GenreResponse subGenre;
    public TypeResponse type;
    public TypeResponse subType;
    public boolean primary;

}
