/*
 * Stand-in for Firebase Performance's URLConnection instrumentation
 * (com.google.firebase.perf.network), which no registry serves: it hands back the connection
 * as given and opens streams directly. Nothing is measured or sent.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        // Firebase Performance returns a timing wrapper, not the given object.
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
