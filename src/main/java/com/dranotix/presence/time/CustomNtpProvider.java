/*
 * Holds a single host name supplied at construction and reports it as an NTP provider.
 */
package com.dranotix.presence.time;

class CustomNtpProvider implements NtpProvider {

    CustomNtpProvider(String host) {
        this.host = host;
    }

    private final String host;

    @Override public String getHost() {
        return host;
    }

}
