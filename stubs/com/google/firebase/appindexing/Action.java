/*
 * Stand-in for Firebase App Indexing's Action (com.google.firebase.appindexing), which no registry
 * serves: a user action on an object, by type, object name and URL.
 */
package com.google.firebase.appindexing;

public class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
