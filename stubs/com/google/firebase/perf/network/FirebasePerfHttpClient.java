/*
 * Stand-in for Firebase Performance's HttpClient instrumentation (com.google.firebase.perf.network),
 * which no registry serves: it just runs the request. Nothing is measured or sent.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class FirebasePerfHttpClient {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        // Firebase Performance would also time and record this call.
        return client.execute(request);
    }
}
