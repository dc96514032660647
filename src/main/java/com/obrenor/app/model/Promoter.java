/*
 * Holds an id and a name, both null until they are set.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The promoter of an event.
 */
public class Promoter implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
