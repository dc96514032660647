/*
 * One element can fall into a different category depending on the criteria string passed in.
 */
package com.obrenor.app.model;

/**
 * An element a CategorizedMap can group: it has an id and names its category under a criteria.
 */
public interface Categorized {

    String getId();

    String getCategoryName(String criteria);
}
