package com.dranotix.presencesdk;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.HttpUrl;

/**
 * Test helper: the ticket SDK's Volley clients open HttpURLConnections to its hosts
 * (TmxGlobalConstants, which every setEnvironment of the app's SDK set-up rewrites). While a route
 * is set, connections to those hosts go to a local server instead; every other address is opened
 * by the JDK's own handlers as usual. The JVM takes one URL handler factory, and each Robolectric
 * sandbox has its own copy of this class, so the state lives in system properties.
 */
public final class SdkHostsRouting {

    private static final String SDK_DOMAIN = ".tixhub.example";
    private static final String ROUTE = "test.sdk.hosts.route";
    private static final String INSTALLED = "test.sdk.hosts.routing";

    private SdkHostsRouting() {
    }

    public static synchronized void routeTo(HttpUrl local) throws IOException {
        if (System.getProperty(INSTALLED) == null) {
            // made before the factory: these keep the JDK's handlers
            URL http = new URL("http://localhost/");
            URL https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Handler(http, http, 80)
                    : "https".equals(protocol) ? new Handler(https, http, 443) : null);
            System.setProperty(INSTALLED, "yes");
        }
        System.setProperty(ROUTE, local.host() + ":" + local.port());
    }

    public static void stop() {
        System.clearProperty(ROUTE);
    }

    private static final class Handler extends URLStreamHandler {
        private final URL usual;
        private final URL plain;
        private final int defaultPort;

        Handler(URL usual, URL plain, int defaultPort) {
            this.usual = usual;
            this.plain = plain;
            this.defaultPort = defaultPort;
        }

        /** A URL made against a context of the same protocol takes the context's handler. */
        private URL target(URL u) throws IOException {
            String route = System.getProperty(ROUTE);
            if (route != null && u.getHost().endsWith(SDK_DOMAIN)) {
                return new URL(plain, "http://" + route + u.getFile());
            }
            return new URL(usual, u.toString());
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return target(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return target(u).openConnection(p);
        }

        @Override
        protected int getDefaultPort() {
            return defaultPort;
        }
    }
}
