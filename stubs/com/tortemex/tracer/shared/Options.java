/*
 * Stand-in for the tracer SDK's options (com.tortemex.tracer.shared), which no registry serves:
 * component name, access token, collector URL and the tracer-wide tags. build() makes the
 * collector URL, so a bad protocol fails there with MalformedURLException.
 */
package com.tortemex.tracer.shared;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Options {

    public final String componentName;
    public final String accessToken;
    public final URL collectorUrl;
    public final Map<String, Object> tags;

    private Options(String componentName, String accessToken, URL collectorUrl, Map<String, Object> tags) {
        this.componentName = componentName;
        this.accessToken = accessToken;
        this.collectorUrl = collectorUrl;
        this.tags = Collections.unmodifiableMap(tags);
    }

    public static class OptionsBuilder {
        private String componentName;
        private String accessToken;
        private String collectorHost;
        private String collectorProtocol = "https";
        private final Map<String, Object> tags = new HashMap<>();

        public OptionsBuilder withComponentName(String name) {
            this.componentName = name;
            return this;
        }

        public OptionsBuilder withAccessToken(String token) {
            this.accessToken = token;
            return this;
        }

        public OptionsBuilder withCollectorHost(String host) {
            this.collectorHost = host;
            return this;
        }

        public OptionsBuilder withCollectorProtocol(String protocol) {
            this.collectorProtocol = protocol;
            return this;
        }

        public OptionsBuilder withTag(String key, Object value) {
            tags.put(key, value);
            return this;
        }

        public Options build() throws MalformedURLException {
            URL url = new URL(collectorProtocol, collectorHost == null ? "" : collectorHost, -1, "/");
            return new Options(componentName, accessToken, url, tags);
        }
    }
}
