/*
 * Holds the id and name of a classification's genre or sub-genre.
 */
package com.dranotix.voltron.internal.response.classification;

public class GenreResponse {

    public String id;
    public String name;
}
