/*
 * Has no fields of its own; everything comes from AbstractEntity.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A seating area of a venue, named by its id.
 */
public class Area extends AbstractEntity implements Serializable {

    public Area() {
        super();
    }
}
