package com.dranotix.voltron;

/**
 * Retrofit definitions of the recommendation API; no request of it is made in this app yet.
 */
public interface RecommendationApi {
}
