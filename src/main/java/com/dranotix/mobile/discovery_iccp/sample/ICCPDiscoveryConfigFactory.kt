/*
 * Builds a discovery configuration for one market from a market suffix given by the caller.
 * createConfig uppercases the suffix and picks one of five markets, with the United Kingdom as the
 * fallback. It then calls that market's four private builders for market identity, region map,
 * endpoints and supported URLs, and assembles the results into one ICCPConfigDiscovery. The market
 * and region builders use only fixed values and ICCPDiscoveryConstants. The endpoint and URL
 * builders also read AppPreference through the Context each time they are called, so preference
 * changes show up only in configs built afterwards.
 */
package com.dranotix.mobile.discovery_iccp.sample

import android.content.Context
import android.net.Uri

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigEndpoints
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigMarket
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigRegions
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser
import com.dranotix.mobile.discovery_iccp.data.ICCPEndpoint

/**
 * Holds no state of its own; every method lives in the companion object and builds new objects on
 * each call.
 */
class ICCPDiscoveryConfigFactory {
    /**
     * The companion makes createConfig callable as ICCPDiscoveryConfigFactory.createConfig without
     * an instance; the per-market builders stay private, so createConfig is the only entry point.
     */
    companion object {
        /**
         * Create an instance of ICCPConfigDiscovery for the desired market.
         * @param context A Context object.
         * @param marketSuffix Case insensitive market suffix.
         */
        fun createConfig(
            context: Context,
            marketSuffix: String
        ): ICCPConfigDiscovery {
            // These match values are compared against the uppercased suffix; uppercase() on
            // literals that are already uppercase leaves them unchanged, so they must stay
            // uppercase to keep matching.
            val ireland = "IE".uppercase()
            val australia = "AU".uppercase()
            val newZealand = "NZ".uppercase()
            val mexico = "MX".uppercase()

            // Kotlin's uppercase() is locale-invariant, so "ie", "Ie" and "IE" all become "IE" and
            // select Ireland whatever the device locale is.
            val suffix = marketSuffix.uppercase()

            // The four values are declared without initialisers, so the compiler checks that every
            // branch of the when below assigns all four before the builder uses them; a new market
            // branch must set all four too.
            val market: ICCPConfigMarket
            val regions: ICCPConfigRegions
            val categorizer: ICCPConfigUrlCategoriser
            val endpoints: ICCPConfigEndpoints

            // The branch conditions are local vals rather than constants, so when compares the
            // suffix to each one with equals, in order, and takes the first match.
            when (suffix) {
                ireland -> {
                    market = createIEMarketConfig()
                    regions = createIERegionsConfig()
                    categorizer = createIEUrlCategorizer(context)
                    endpoints = createIEEndpointsConfig(context)
                }
                australia -> {
                    market = createAUMarketConfig()
                    regions = createAURegionsConfig()
                    categorizer = createAUUrlCategorizer(context)
                    endpoints = createAUEndpointsConfig(context)
                }
                newZealand -> {
                    market = createNZMarketConfig()
                    regions = createNZRegionsConfig()
                    categorizer = createNZUrlCategorizer(context)
                    endpoints = createNZEndpointsConfig(context)
                }
                mexico -> {
                    market = createMXMarketConfig()
                    regions = createMXRegionsConfig()
                    categorizer = createMXUrlCategorizer(context)
                    endpoints = createMXEndpointsConfig(context)
                }
                else -> {
                    //Default to United Kingdom Config
                    market = createUKMarketConfig()
                    // Any suffix not listed above, such as "UK", "GB" or "FR", ends here and gets
                    // the United Kingdom configuration instead of an error.
                    regions = createUKRegionsConfig()
                    categorizer = createUKUrlCategorizer(context)
                    endpoints = createUKEndpointsConfig(context)
                }
            }

            // The URL categoriser is passed through supported(), and the other three parts go to
            // setters named after them; the builder receives exactly one of each for the chosen
            // market.
            return ICCPConfigDiscovery.Builder()
                .market(market)
                .regions(regions)
                .endpoints(endpoints)
                .supported(categorizer)
                .build()
        }

        /**
         * The build suffix is "UK" while the ISO alpha-2 code is "GB", so the two values are not
         * interchangeable for this market.
         */
        private fun createUKMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                .name("United Kingdom of Great Britain and Northern Ireland")
                .buildSuffix("UK")
                .isoAlpha2("GB")
                .isoNumeric(ICCPDiscoveryConstants.UK_MARKET_ISO3166_NUMERIC_CODE)
                .marketId(ICCPDiscoveryConstants.UK_MARKET_ID)
                .build()
        }

        /**
         * The region map comes straight from the constant for this market; no filtering or copying
         * happens here.
         */
        private fun createUKRegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                .marketMap(ICCPDiscoveryConstants.UK_MARKET_TO_REGION_MAP).build();
        }

        private fun createUKEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                .environment("release").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-uk.example")).build())
                .environment("alpha").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://alpha.shop-uk.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-uk.example")).build())
                .environment("beta").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://beta.shop-uk.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-uk.example")).build())
                .environment("local").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("http://iccp.shop-uk.example:8081")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-uk.example")).build())
                .environment("demo").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context))).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-uk.example")).build())
                .environment("dev").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://dev.shop-uk.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-uk.example")).build())
                .build()
        }

        /**
         * Reads the supported URL list from preferences at call time; the builder for every market
         * does the same, so the market choice does not change this part of the config.
         */
        private fun createUKUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                .supported(AppPreference.getICCPDiscoverySupportedUrls(context))
                .build()
        }

        /**
         * Here the ISO alpha-2 code and the build suffix are the same, "IE".
         */
        private fun createIEMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                .name("Ireland")
                .buildSuffix("IE")
                .isoAlpha2("IE")
                .isoNumeric(ICCPDiscoveryConstants.IE_MARKET_ISO3166_NUMERIC_CODE)
                .marketId(ICCPDiscoveryConstants.IE_MARKET_ID)
                .build()
        }

        /**
         * Uses the Irish region map constant; it has the same shape as the other markets' maps, so
         * it can be swapped per market.
         */
        private fun createIERegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                .marketMap(ICCPDiscoveryConstants.IE_MARKET_TO_REGION_MAP).build();
        }

        /**
         * Has the same layout as the UK endpoints, including dev, but declares dev before demo;
         * each override still comes straight after the endpoint of the environment declared before
         * it.
         */
        private fun createIEEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                .environment("release").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-ie.example")).build())
                .environment("alpha").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://alpha.shop-ie.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-ie.example")).build())
                .environment("beta").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://beta.shop-ie.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-ie.example")).build())
                .environment("local").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("http://iccp.shop-ie.example:8081")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-ie.example")).build())
                .environment("dev").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://dev.shop-ie.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-ie.example")).build())
                .environment("demo").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context))).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-ie.example")).build())
                .build()
        }

        /**
         * Gives the same result as the UK version given the same Context, because both read the
         * same preference.
         */
        private fun createIEUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                .supported(AppPreference.getICCPDiscoverySupportedUrls(context))
                .build()
        }

        /**
         * Builds the Australian market identity from fixed text and ICCPDiscoveryConstants, with
         * matching "AU" suffix and ISO code.
         */
        private fun createAUMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                .name("Australia")
                .buildSuffix("AU")
                .isoAlpha2("AU")
                .isoNumeric(ICCPDiscoveryConstants.AU_MARKET_ISO3166_NUMERIC_CODE)
                .marketId(ICCPDiscoveryConstants.AU_MARKET_ID)
                .build()
        }

        /**
         * The Australian region map is taken directly from ICCPDiscoveryConstants.
         */
        private fun createAURegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                .marketMap(ICCPDiscoveryConstants.AU_MARKET_TO_REGION_MAP).build();
        }

        /**
         * Declares release, alpha, beta, local and demo but no dev, so a lookup for dev in an
         * Australian config finds nothing set by this factory.
         */
        private fun createAUEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                .environment("release").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-au.example")).build())
                .environment("alpha").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://alpha.shop-au.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-au.example")).build())
                .environment("beta").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://beta.shop-au.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-au.example")).build())
                .environment("local").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("http://iccp.shop-au.example:8081")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-au.example")).build())
                .environment("demo").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context))).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-au.example")).build())
                .build()
        }

        /**
         * Reads the supported URL list from the same preference as every other market.
         */
        private fun createAUUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                .supported(AppPreference.getICCPDiscoverySupportedUrls(context))
                .build()
        }

        /**
         * Builds the New Zealand market identity; suffix and ISO alpha-2 are both "NZ".
         */
        private fun createNZMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                .name("New Zealand")
                .buildSuffix("NZ")
                .isoAlpha2("NZ")
                .isoNumeric(ICCPDiscoveryConstants.NZ_MARKET_ISO3166_NUMERIC_CODE)
                .marketId(ICCPDiscoveryConstants.NZ_MARKET_ID)
                .build()
        }

        /**
         * The New Zealand region map is taken directly from ICCPDiscoveryConstants.
         */
        private fun createNZRegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                .marketMap(ICCPDiscoveryConstants.NZ_MARKET_TO_REGION_MAP).build();
        }

        /**
         * Same environment set as Australia: no dev entry. The demo host again comes from
         * preferences and the overrides point at the release host.
         */
        private fun createNZEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                .environment("release").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-nz.example")).build())
                .environment("alpha").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://alpha.shop-nz.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-nz.example")).build())
                .environment("beta").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://beta.shop-nz.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-nz.example")).build())
                .environment("local").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("http://iccp.shop-nz.example:8081")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-nz.example")).build())
                .environment("demo").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context))).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-nz.example")).build())
                .build()
        }

        /**
         * Reads the supported URL list from the same preference as every other market.
         */
        private fun createNZUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                .supported(AppPreference.getICCPDiscoverySupportedUrls(context))
                .build()
        }

        /**
         * Builds the Mexican market identity; suffix and ISO alpha-2 are both "MX".
         */
        private fun createMXMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                .name("Mexico")
                .buildSuffix("MX")
                .isoAlpha2("MX")
                .isoNumeric(ICCPDiscoveryConstants.MX_MARKET_ISO3166_NUMERIC_CODE)
                .marketId(ICCPDiscoveryConstants.MX_MARKET_ID)
                .build()
        }

        /**
         * The Mexican region map is taken directly from ICCPDiscoveryConstants.
         */
        private fun createMXRegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                .marketMap(ICCPDiscoveryConstants.MX_MARKET_TO_REGION_MAP).build();
        }

        /**
         * Like Australia and New Zealand, Mexico has no dev environment. Local is the only http
         * endpoint, and every non-release environment overrides back to the release host.
         */
        private fun createMXEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                .environment("release").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-mx.example")).build())
                .environment("alpha").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://alpha.shop-mx.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-mx.example")).build())
                .environment("beta").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://beta.shop-mx.example")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-mx.example")).build())
                .environment("local").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("http://iccp.shop-mx.example:8081")).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-mx.example")).build())
                .environment("demo").endpoint(ICCPEndpoint.Builder().uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context))).build())
                .override(ICCPEndpoint.Builder().uri(Uri.parse("https://www.shop-mx.example")).build())
                .build()
        }

        /**
         * Reads the supported URL list from the same preference as every other market, so a change
         * to that preference affects all five markets alike.
         */
        private fun createMXUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                .supported(AppPreference.getICCPDiscoverySupportedUrls(context))
                .build()
        }
    }
}
