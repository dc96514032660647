/*
 * Fetches a resource as raw bytes over Volley. The caller's params, if any, become the
 * form-encoded body of a POST or PUT, and the response body goes unchanged to the listener given
 * at construction.
 */
package com.dranotix.presencesdk.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a file (e.g. a ticket PDF) as raw bytes.
 */
public class TmxInputStreamNetworkRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> mListener;
    private final Map<String, String> mParams;

    public TmxInputStreamNetworkRequest(int method, String url, Response.Listener<byte[]> listener,
                                        Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        // the file is kept by the caller, not in Volley's cache
        setShouldCache(false);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null map is turned into an empty one, and Volley sends no body for empty params.
        return mParams != null ? mParams : new HashMap<String, String>();
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // response.data is handed on as is, with no charset decoding, so the listener gets exactly
        // the bytes read.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
