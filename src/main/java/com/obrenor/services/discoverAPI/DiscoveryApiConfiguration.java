package com.obrenor.services.discoverAPI;

/**
 * Configuration for the DiscoveryDataProvider.  Needs to be initialized before
 * any http calls are made.
 */
public class DiscoveryApiConfiguration {

    /**
     * Starts as an empty string so getApiKey never returns null before init runs; hostname and
     * scheme stay null until then.
     */
    private static String apiKey = "";
    private static String hostname;
    private static String scheme;
    private static final String PATH = "discovery/v2";


    /**
     * Must be initialized with a set of parameters.
     * 
     * @param hostname
     * @param scheme
     * @param apiKey
     */
    public static void init(String hostname, String scheme, String apiKey) {
        // The three fields are plain static writes with no synchronization, so init should run
        // once before any request reads them.
        DiscoveryApiConfiguration.hostname = hostname;
        DiscoveryApiConfiguration.scheme = scheme;
        DiscoveryApiConfiguration.apiKey = apiKey;
    }

    public static String getApiKey() {
        return apiKey;
    }
    
    public static String getHostName() {
        return hostname;
    }
    
    public static String getScheme() {
        return scheme;
    }
    
    public static String getPath() {
        return PATH;
    }
}
