/*
 * Fixed set of public NTP server host names, each usable directly as an NtpProvider wherever one
 * is expected.
 */
package com.dranotix.presence.time;

enum NtpHost implements NtpProvider {

    APPLE("time.apple.com"),

    GOOGLE("time.google.com"),

    MICROSOFT("time.microsoft.com"),

    NTP_POOL_PROJECT("pool.ntp.org");

    private String host;

    NtpHost(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return host;
    }

}
