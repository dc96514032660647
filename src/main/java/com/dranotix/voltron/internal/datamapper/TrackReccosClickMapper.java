/*
 * Returns a retrofit response's string body unchanged; an unsuccessful response yields retrofit's
 * null body.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.internal.DataMapper;

import retrofit2.Response;

public class TrackReccosClickMapper extends DataMapper<Response<String>, String> {

    @Override
    public String mapResponse(Response<String> response) {
        return response.body();
    }
}
