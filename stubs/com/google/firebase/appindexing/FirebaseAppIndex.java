/*
 * Stand-in for Firebase App Indexing's FirebaseAppIndex (com.google.firebase.appindexing), which no
 * registry serves. The app only removes everything from its on-device index; the stand-in keeps
 * no index, so removeAll ends the user actions still open.
 */
package com.google.firebase.appindexing;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /**
     * Returns void here, whereas Firebase's removeAll returns a Task<Void>.
     */
    public void removeAll() {
        FirebaseUserActions actions = FirebaseUserActions.getInstance();
        for (Action action : actions.getStartedActions()) {
            actions.end(action);
        }
    }
}
