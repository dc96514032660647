/*
 * Stand-in for Firebase App Indexing's FirebaseUserActions (com.google.firebase.appindexing), which
 * no registry serves: keeps the actions started and not yet ended, in memory. Nothing is sent.
 */
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private final List<Action> started = new ArrayList<>();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    /**
     * Returns void here, whereas Firebase's start and end return a Task<Void>.
     */
    public synchronized void start(Action action) {
        started.add(action);
    }

    public synchronized void end(Action action) {
        started.remove(action);
    }

    public synchronized List<Action> getStartedActions() {
        return new ArrayList<>(started);
    }
}
