/*
 * Wraps a list of id strings in a final field; the list passed in is kept and returned as it is.
 */
package com.obrenor.app.model.ui;

import java.util.List;

/**
 * The ids of the entities (artists, events or venues) a user has marked as favourites.
 */
public class EntityList {

    private final List<String> entityList;

    public EntityList(List<String> entityList) {
        this.entityList = entityList;
    }

    public List<String> getEntityList() {
        return entityList;
    }
}
