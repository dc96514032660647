/*
 * Fans log messages out to every registered Tree. plant adds one, d sends debug messages, and e
 * sends error messages along with the throwable. All three are synchronized on the class, so
 * planting while logging cannot disturb the loop over the list.
 */
package com.dranotix.voltron.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Voltron's logger: messages go to every planted {@link Tree}; with none planted nothing is
 * logged.
 */
public final class Stump {

    private static final List<Tree> trees = new ArrayList<>();

    private Stump() {
    }

    /**
     * Duplicates are kept, so planting the same tree twice logs each message twice.
     */
    public static synchronized void plant(Tree tree) {
        trees.add(tree);
    }

    public static synchronized void d(String message) {
        for (Tree tree : trees) {
            tree.log(Log.DEBUG, message, null);
        }
    }

    public static synchronized void e(Throwable t, String message) {
        for (Tree tree : trees) {
            tree.log(Log.ERROR, message, t);
        }
    }

    public interface Tree {
        void log(int priority, String message, Throwable t);
    }

    /**
     * Writes to logcat under the tag "Voltron".
     */
    public static class VoltronTree implements Tree {
        private static final String TAG = "Voltron";

        @Override
        public void log(int priority, String message, Throwable t) {
            if (t != null) {
                message = message + '\n' + Log.getStackTraceString(t);
            }
            Log.println(priority, TAG, message);
        }
    }
}
