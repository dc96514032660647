/*
 * Holds the id and name of a classification's type or sub-type.
 */
package com.dranotix.voltron.internal.response.classification;

public class TypeResponse {

    public String id;
    public String name;
}
