/*
 * Maps a Retrofit response to its status code, boxed as an Integer, and never reads the body.
 * Success and error codes alike come back as the result.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.internal.DataMapper;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * For calls whose reply has no content worth reading: the result is the HTTP code.
 */
public class HttpCodeMapper extends DataMapper<Response<ResponseBody>, Object> {

    @Override
    public Object mapResponse(Response<ResponseBody> response) {
        return response.code();
    }
}
