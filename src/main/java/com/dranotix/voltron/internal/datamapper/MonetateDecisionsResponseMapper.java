/*
 * Passes the decision response body through unchanged, because the response and data types are the
 * same. A null response returns null, and an unsuccessful one yields retrofit's null body.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DecisionResponseBody;

import retrofit2.Response;

public class MonetateDecisionsResponseMapper extends DataMapper<Response<DecisionResponseBody>, DecisionResponseBody> {

    @Override
    public DecisionResponseBody mapResponse(Response<DecisionResponseBody> response) {
        if (response==null) {
            return null;
        }
        return response.body();
    }
}
