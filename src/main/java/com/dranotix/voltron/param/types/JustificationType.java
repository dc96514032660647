/*
 * Annotation type that holds justification labels as string constants. Each value equals its
 * constant's name, so stored strings compare directly with the names.
 */
package com.dranotix.voltron.param.types;

public @interface JustificationType {
        String CLIENT_SERVICES = "CLIENT_SERVICES";
        String MARKETING = "MARKETING";
        String MARKET_RESEARCH_AND_AGGREGATED_ANALYTICS = "MARKET_RESEARCH_AND_AGGREGATED_ANALYTICS";
        String PROVIDING_PRODUCTS_AND_SERVICES = "PROVIDING_PRODUCTS_AND_SERVICES";
        String PREVENT_UNLAWFUL_BEHAVIOR = "PREVENT_UNLAWFUL_BEHAVIOR";
        String EVENT_MANAGEMENT = "EVENT_MANAGEMENT";
        String STAFF_ADMINISTRATION = "STAFF_ADMINISTRATION";
}
