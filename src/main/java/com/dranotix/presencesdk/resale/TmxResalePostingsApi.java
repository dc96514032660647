/*
 * Declares the two resale posting calls, update and initiate, each taking request parameters.
 */
package com.dranotix.presencesdk.resale;

interface TmxResalePostingsApi {
    void updateResale(TmxResalePostingsApiImpl.RequestParameters requestParameters);
    void initiateResale(TmxResalePostingsApiImpl.RequestParameters requestParameters);
}
