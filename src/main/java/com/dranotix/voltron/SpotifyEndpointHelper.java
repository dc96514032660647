/*
 * Supplies the fixed base URL that SpotifyApiProvider uses when it builds its Retrofit service.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

final class SpotifyEndpointHelper {
    private static final String SPOTIFY_BASE = "https://api.spotify.com";

    private SpotifyEndpointHelper() {
    }

    static String getSpotifyEndpoint() throws InitializationException {
        return SPOTIFY_BASE;
    }
}
